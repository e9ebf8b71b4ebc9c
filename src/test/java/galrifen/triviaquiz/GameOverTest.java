/*
 * Tests the end-of-game screen with an intent carrying the same extras Quiz sends: the shown name
 * and summary, one score_board row per opened screen, the best total kept in Preferences, and
 * where Replay and Back lead.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

public class GameOverTest extends AppTest {

	/**
	 * The other extras are fixed so the summary can be checked word for word; only score changes.
	 */
	static Intent over(String score) {
		return new Intent(app(), GameOver.class).putExtra("score", score).putExtra("Ques", "Q?")
				.putExtra("yrans", "mine").putExtra("ans", "right").putExtra("amount", "500");
	}

	@Test
	public void eachGameAddsARowAndTheBestTotalIsKept() {
		Preferences.setPlayerName("Ann");
		UserEntry.playerName = "Ann";
		GameOver first = open(GameOver.class, over("500"));
		assertEquals("Ann", text(first, R.id.user));
		assertEquals("Question :Q?\n    Your Answer :mine\n    Correct Answer :right"
				+ "\n\nYou have reached the level of $500", text(first, R.id.scoreid));
		// 100 after 500: the total must stay 500, not become 100 or 600, so the best is kept
		// rather than the last or the sum.
		open(GameOver.class, over("100"));
		assertEquals(500, Preferences.getTotalPoints());

		SQLiteDatabase db = new DataBaseHelper(app()).getReadableDatabase();
		try (Cursor c = db.rawQuery("select * from score_board", null)) {
			assertEquals(2, c.getCount());
			c.moveToLast();
			// The first column is a date; only its shape is checked, since its value changes from
			// day to day.
			assertTrue(c.getString(0).matches("\\d\\d/\\d{1,2}/\\d{4}"));
			assertEquals("Ann", c.getString(1));
			assertEquals(100, c.getInt(2));
		}
	}

	@Test
	public void replayStartsAFreshGameAndBackGoesHome() {
		GameOver end = open(GameOver.class, over("0"));
		// These are set after GameOver opened, so the fresh level and lifelines checked below must
		// come from Replay or the screen it starts.
		Quiz.level_count = 4;
		Quiz.QuestionCount = 3;
		Quiz.lifeline1 = Quiz.lifeline2 = Quiz.lifeline3 = 0;
		end.findViewById(R.id.replay).performClick();
		Quiz quiz = open(Quiz.class, started(end, Quiz.class));
		assertEquals("1", bankRow(quiz.Question)[4]);
		assertEquals(3, Quiz.lifeline1 + Quiz.lifeline2 + Quiz.lifeline3);

		GameOver again = open(GameOver.class, over("0"));
		again.onBackPressed();
		started(again, Start.class);
	}
}
