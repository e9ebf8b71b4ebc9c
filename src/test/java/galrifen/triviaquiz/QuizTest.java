/*
 * Tests the question screen against the shipped bank: right and wrong answers, time-up,
 * recreation, the three lifelines, sound, home and back, and the last rung. Quiz moves on through
 * java.util.Timer tasks on their own threads, so those tests sleep in real time and then poll the
 * main looper until the next intent appears. idle only moves the looper's clock, which drives the
 * countdown. Static counters set before open choose the level, question number and amount the
 * screen starts on.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppTest {

	static final int[] OPTIONS = { R.id.option1, R.id.option2, R.id.option3, R.id.option4 };

	/**
	 * Fails with the answer text as its message if no button shows it, so option text that differs
	 * from Quiz's fields is caught.
	 */
	static int optionOf(Quiz quiz, String answer) {
		for (int id : OPTIONS)
			if (text(quiz, id).equals(answer))
				return id;
		throw new AssertionError(answer);
	}

	static int wrongOption(Quiz quiz) {
		// Option1 is taken as the wrong choice unless it is the answer, in which case Option2 is.
		return optionOf(quiz, quiz.Answer.equals(quiz.Option1) ? quiz.Option2 : quiz.Option1);
	}

	static int color(Quiz quiz, int id) {
		// The answer marking sets plain colour backgrounds; any other drawable would fail this
		// cast.
		return ((ColorDrawable) quiz.findViewById(id).getBackground()).getColor();
	}

	/** Waits for a java.util.Timer task of the quiz to start the next screen. */
	static Intent awaitStarted(Quiz quiz, Class<?> type, long millis) throws InterruptedException {
		// The first sleep covers the timer's delay; then up to 100 polls 50 ms apart, about 5 s
		// more, let tasks the timer posted to the main thread run; if none arrives, next stays
		// null and the test fails.
		Thread.sleep(millis);
		Intent next = null;
		for (int waited = 0; next == null && waited < 100; waited++, Thread.sleep(50)) {
			idle(0);
			next = shadowOf(quiz).getNextStartedActivity();
		}
		assertEquals(type.getName(), next.getComponent().getClassName());
		assertTrue(quiz.isFinishing());
		return next;
	}

	@Test
	public void rightAnswerMovesUpOneRung() throws Exception {
		Quiz quiz = open(Quiz.class, null);
		int right = optionOf(quiz, quiz.Answer);
		quiz.findViewById(right).performClick();
		assertEquals(Color.rgb(0, 255, 0), color(quiz, right));
		assertEquals(100, Quiz.totalamount);
		idle(60000); // the answer keeps the time-up from ending the game

		// The right answer gets a 5100 ms sleep before the next Quiz appears, a wrong one only
		// 2100 ms before GameOver.
		Quiz next = open(Quiz.class, awaitStarted(quiz, Quiz.class, 5100));
		// Nothing else was started after that, so the earlier idle did not also end the game on
		// time-up.
		assertEquals(null, shadowOf(quiz).getNextStartedActivity());
		assertEquals("2", bankRow(text(next, R.id.ques))[4]);
		// On the second rung the ladder shows $100 above, $500 as the current prize and $1000
		// below.
		assertEquals("$100", text(next, R.id.RupeeTop));
		assertEquals("$500", text(next, R.id.Rupee));
		assertEquals("$1000", text(next, R.id.RupeeBot));
	}

	@Test
	public void wrongAnswerEndsTheGameWithTheLastScore() throws Exception {
		// Count 1 and amount 100 start the screen on the second question, so a wrong answer
		// reports the 100 already won as score and 500 as the rung lost.
		Quiz.QuestionCount = 1;
		Quiz.totalamount = 100;
		Quiz quiz = open(Quiz.class, null);
		int wrong = wrongOption(quiz);
		quiz.findViewById(wrong).performClick();
		assertEquals(Color.rgb(255, 0, 0), color(quiz, wrong));
		assertEquals(Color.rgb(0, 255, 0), color(quiz, optionOf(quiz, quiz.Answer)));

		Intent over = awaitStarted(quiz, GameOver.class, 2100);
		assertEquals(quiz.Question, over.getStringExtra("Ques"));
		assertEquals(text(quiz, wrong), over.getStringExtra("yrans"));
		assertEquals(quiz.Answer, over.getStringExtra("ans"));
		assertEquals("100", over.getStringExtra("score"));
		assertEquals("500", over.getStringExtra("amount"));
	}

	@Test
	public void timeUpShowsTheAnswerThenEndsTheGame() throws Exception {
		Quiz quiz = open(Quiz.class, null);
		idle(60000);
		// 60000 ms of looper time runs the countdown to zero; the answer is then shown and the
		// buttons disabled.
		assertEquals("Time Up!", text(quiz, R.id.timer));
		assertEquals(Color.rgb(0, 255, 0), color(quiz, optionOf(quiz, quiz.Answer)));
		assertFalse(quiz.findViewById(optionOf(quiz, quiz.Answer)).isEnabled());
		awaitStarted(quiz, GameOver.class, 5100);
	}

	@Test
	public void recreatingTheQuizKeepsTheRungAndStopsTheOldTimer() {
		ActivityController<Quiz> controller = Robolectric.buildActivity(Quiz.class).setup();
		Quiz before = controller.get();
		// recreate destroys this instance and builds a new one; the rung must stay $100 and the
		// old countdown must not reach "Time Up!".
		Quiz after = controller.recreate().get();
		assertEquals("$100", text(after, R.id.Rupee));
		idle(60000);
		assertNotEquals("Time Up!", text(before, R.id.timer));
	}

	@Test
	public void aTwoQuestionLevelAlternatesItsQuestions() {
		// Deleting the highest-numbered level-1 row narrows level 1 to the questions this test
		// expects to alternate.
		new DataBaseHelper(app()).getWritableDatabase().delete("Quiz",
				"Q_No = (select max(Q_No) from Quiz where Level = 1)", null);
		Timer watchdog = new Timer(true); // ends a redraw that never returns, so the test fails
		watchdog.schedule(new TimerTask() {
			@Override
			public void run() {
				Quiz.last_random = -1;
			}
		}, 20000, 1000);
		String last = open(Quiz.class, null).Question;
		// Ten more opens, each differing from the one before, means the two remaining questions
		// strictly alternate.
		for (int n = 0; n < 10; n++) {
			String question = open(Quiz.class, null).Question;
			assertNotEquals(last, question);
			last = question;
		}
		watchdog.cancel();
	}

	@Test
	public void fiftyFiftyLeavesTheAnswerAndOneOtherOnce() {
		Quiz quiz = open(Quiz.class, null);
		quiz.findViewById(R.id.life1).performClick();
		int left = 0;
		for (int id : OPTIONS) {
			Button b = (Button) quiz.findViewById(id);
			// An enabled button must have text and a disabled one must have none; exactly two
			// stay, one of them the answer.
			assertEquals(b.isEnabled(), b.getText().length() > 0);
			left += b.isEnabled() ? 1 : 0;
		}
		assertEquals(2, left);
		assertTrue(quiz.findViewById(optionOf(quiz, quiz.Answer)).isEnabled());
		// A second tap on a used lifeline only shows the toast.
		quiz.findViewById(R.id.life1).performClick();
		assertEquals("No life line", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expertShowsTheAnswer() {
		Quiz quiz = open(Quiz.class, null);
		quiz.findViewById(R.id.life2).performClick();
		// The lifeline's own intent is opened, so the expert text is checked against this
		// question's answer.
		ExpertAdvice expert = open(ExpertAdvice.class, started(quiz, ExpertAdvice.class));
		assertEquals(quiz.Answer, text(expert, R.id.experttext));
		expert.findViewById(R.id.expertbt).performClick();
		assertTrue(expert.isFinishing());
	}

	@Test
	public void skipShowsAnotherQuestionOnTheSameRungOnce() {
		Quiz next = open(Quiz.class, null);
		// Each skip must give a different level-1 question on the same $100 rung, so skipping
		// never advances the ladder.
		for (int skips = 0; skips < 8; skips++) { // skip again with a new lifeline each time
			Quiz.lifeline3 = 1;
			Quiz quiz = next;
			quiz.findViewById(R.id.life3).performClick();
			next = open(Quiz.class, started(quiz, Quiz.class));
			assertNotEquals(quiz.Question, next.Question);
			assertEquals("1", bankRow(next.Question)[4]);
			assertEquals("$100", text(next, R.id.Rupee));
		}
		// lifeline3 was not restored after the last skip, so this tap is refused.
		next.findViewById(R.id.life3).performClick();
		assertEquals("No life line", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundButtonAndPauseToggleMusicAndIcon() {
		Start.sound_check = true; // as UserEntry leaves it, so that onResume turns music on
		ActivityController<Quiz> controller = Robolectric.buildActivity(Quiz.class).setup();
		Quiz quiz = controller.get();
		ImageButton sound = (ImageButton) quiz.findViewById(R.id.sound);
		// After set-up the flag is already false and music plays, so resuming is what cleared the
		// flag and started the player.
		assertFalse(Start.sound_check);
		assertTrue(quiz.mp4.isPlaying());
		sound.performClick();
		assertTrue(Start.sound_check);
		assertEquals(R.drawable.main_0006_sound_off,
				shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertFalse(Start.sound_check);
		assertTrue(quiz.mp4.isPlaying());
		assertEquals(R.drawable.main_0005_sound_on,
				shadowOf(sound.getDrawable()).getCreatedFromResId());
		// Pausing sets the muted flag and resuming clears it, because music was on before the
		// pause.
		controller.pause();
		assertTrue(Start.sound_check);
		controller.resume();
		assertFalse(Start.sound_check);

		sound.performClick(); // muted, then the screen pauses as an answer moves on
		MediaPlayer stopped = quiz.mp4;
		controller.pause();
		// When already muted, pause keeps the same player object and resume leaves the flag set,
		// so the player's mute survives the pause.
		assertSame(stopped, quiz.mp4);
		controller.resume();
		assertTrue(Start.sound_check);
	}

	@Test
	public void homeOpensStartAndBackEndsTheGame() {
		Quiz quiz = open(Quiz.class, null);
		quiz.findViewById(R.id.home).performClick();
		started(quiz, Start.class);

		// Set before opening, so Back must report 500 as the score.
		Quiz.totalamount = 500;
		Quiz again = open(Quiz.class, null);
		again.onBackPressed();
		assertEquals("500", started(again, GameOver.class).getStringExtra("score"));
	}

	@Test
	public void fifteenthRightAnswerWinsTheMillion() throws Exception {
		// Level 15, count 14 and 500000 place the screen on the last rung; its right answer leads
		// to GameOver, not another Quiz.
		Quiz.level_count = 15;
		Quiz.QuestionCount = 14;
		Quiz.totalamount = 500000;
		Quiz quiz = open(Quiz.class, null);
		assertEquals("$1000000", text(quiz, R.id.Rupee));
		quiz.findViewById(optionOf(quiz, quiz.Answer)).performClick();
		Intent over = awaitStarted(quiz, GameOver.class, 2100);
		assertEquals("1000000", over.getStringExtra("score"));

		GameOver end = open(GameOver.class, over);
		assertTrue(text(end, R.id.scoreid).endsWith("You have reached the level of $1000000"));
		// The million becomes the best total kept in Preferences.
		assertEquals(1000000, Preferences.getTotalPoints());
	}
}
