/*
 * Tests the home screen's two buttons and that a Quiz opened on fresh state shows a level-1 bank
 * question, its options in bank order, on the $100 rung.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void playResetsTheGameAndAsksForTheName() {
		Quiz.level_count = 7;
		Quiz.QuestionCount = 6;
		Quiz.lifeline1 = Quiz.lifeline2 = Quiz.lifeline3 = 0;
		Quiz.totalamount = 5000;
		Start home = open(Start.class, null);
		home.findViewById(R.id.play).performClick();
		started(home, UserEntry.class);
		// Order: level_count, QuestionCount, lifeline1 to 3, totalamount, all back to newGame's
		// values.
		assertArrayEquals(new int[] { 1, 0, 1, 1, 1, 0 }, new int[] { Quiz.level_count,
				Quiz.QuestionCount, Quiz.lifeline1, Quiz.lifeline2, Quiz.lifeline3, Quiz.totalamount });
	}

	@Test
	public void submitAQuestionOpensTheForm() {
		Start home = open(Start.class, null);
		home.findViewById(R.id.submitQuestion).performClick();
		started(home, SubmitQuestion.class);
	}

	@Test
	public void quizOpensOnALevelOneQuestionOfTheBank() {
		Quiz quiz = open(Quiz.class, null);
		String[] row = bankRow(text(quiz, R.id.ques));
		assertEquals("1", row[4]);
		// Options must appear as Option1 to Option4 in the bank, unshuffled.
		assertArrayEquals(new String[] { row[0], row[1], row[2], row[3] },
				new String[] { text(quiz, R.id.option1), text(quiz, R.id.option2),
						text(quiz, R.id.option3), text(quiz, R.id.option4) });
		assertEquals("$100", text(quiz, R.id.Rupee));
	}
}
