/*
 * Static wrapper around one SharedPreferences instance and its editor, storing the player's name,
 * a current-game flag and the best score under the key constants declared here. setUp must run
 * before any getter or setter, because until then both fields are null and every call throws
 * NullPointerException.
 */
package galrifen.triviaquiz;

import android.content.SharedPreferences;

public class Preferences {

	public static final String TOTAL_POINT = "total_point";

	// EVENT
	public static final String EVENT_NAME = "event_name";
	public final static String PLAYER_NAME_SAVE = "player_name_save";

	// LIST
	public static final String LIST = "list";
	public static final String LIST_SIZE = "list_size";

	// GAME TYPE
	public final static String GAME_TYPE = "game_type";
	public static final String CHECK_CURRENTGAME = "check_current_game";
	public final static String PLAYER_ID = "player_id";
	public static final String NR_OF_PLAYERS = "nr_of_players";
	public static final String PLAYER_WORDS = "player_words";
	public static final String PLAYER_NAME = "player_name";
	public final static String PLAYER_TIME = "player_time";
	public final static String PLAYER_DIFFICULTY = "player_difficulty";
	public static final String DIFFICULTY_KEY = "dif_key";

	public static final String WORDSIZE_KEY = "word_size";
	public static final String GRIDSIZE_KEY = "grid_size";
	public static final String ALLOWREVERSE_KEY = "allow_reverse";
	public static final String SOUND_KEY = "sound_key";
	public final static String UPPERCASE_KEY = "upper_case";
	// category
	public final static String CATEGORY = "category";
	public final static String LANGUAGE = "language";

	public static final String PREFS_NAME = "options";

	private static SharedPreferences settings = null;
	private static SharedPreferences.Editor editor = null;

	/**
	 * Holds the given objects as shared state for every later call; calling it again replaces
	 * them.
	 */
	public static void setUp(SharedPreferences s, SharedPreferences.Editor e) {
		settings = s;
		editor = e;
	}

	public static void setPlayerName(String s) {
		// commit writes synchronously and blocks until the write finishes.
		editor.putString(PLAYER_NAME_SAVE, s);
		editor.commit();
	}

	public static String GetPlayerNameSave() {
		return settings.getString(PLAYER_NAME_SAVE, "");
	}

	public static void setCheck(boolean s) {
		editor.putBoolean(CHECK_CURRENTGAME, s);
		editor.commit();
	}

	public static boolean GetCheck() {
		return settings.getBoolean(CHECK_CURRENTGAME, false);
	}

	/**
	 * Overwrites the stored value; GameOver calls it only when the new score is higher, which
	 * keeps it as the best score.
	 */
	public static void updateTotalPoints(int score) {
		editor.putInt(TOTAL_POINT, score);
		editor.commit();
	}

	/**
	 * Returns 0 until any score has been stored.
	 */
	public static int getTotalPoints() {
		return settings.getInt(TOTAL_POINT, 0);
	}
}
