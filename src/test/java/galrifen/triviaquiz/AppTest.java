/*
 * Base class for the Robolectric tests. Before each test it resets every static field the screens
 * share, so that no test depends on what an earlier one left in them. Its helpers open an activity
 * through the full create, start and resume set-up, check which activity was started, move the
 * main looper's clock, and read a view's text or a question's row in the bank.
 */
package galrifen.triviaquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared set-up: the app's static game state starts fresh and sounds have media info. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshGame() {
		// Every MediaPlayer data source is reported as 100 ms long with no preparation delay, so
		// the app's sounds can be prepared and played in the shadowed player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Start.newGame();
		// last_random is reset here as well, since newGame does not touch it.
		Quiz.last_random = 0;
		Start.sound_check = false;
		UserEntry.playerName = null;
		Preferences.setUp(PreferenceManager.getDefaultSharedPreferences(app()),
				PreferenceManager.getDefaultSharedPreferences(app()).edit());
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent that the activity started last, checked to open the given type. */
	static Intent started(Activity from, Class<? extends Activity> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
		// the next one; if nothing was started the null makes the test fail on getComponent.
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	static void idle(long millis) {
		// idleFor moves the paused main looper's clock forward and runs the tasks due by then; 0
		// runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Options 1 to 4 and the level of a question in the shipped bank, or null. */
	static String[] bankRow(String question) {
		// A new helper opens the same database file that the app's screens use.
		SQLiteDatabase db = new DataBaseHelper(app()).getReadableDatabase();
		try (Cursor c = db.rawQuery(
				"select Option1, Option2, Option3, Option4, Level from Quiz where Question = ?",
				new String[] { question })) {
			// Index 4 is Level read as text, so callers compare it with "1" or "2".
			return c.moveToFirst() ? new String[] { c.getString(0), c.getString(1),
					c.getString(2), c.getString(3), c.getString(4) } : null;
		}
	}
}
