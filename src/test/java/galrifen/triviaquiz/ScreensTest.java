/*
 * Tests the smaller screens: the issue report from GameOver through a category dialog to SendEmail
 * and its chooser, the question form with its required-field order, the menu's reset and forward,
 * NextLevel's level counter, the Lifelines screen, and that the two score list screens inflate
 * their layouts.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

	/** The e-mail that the activity offered through a chooser. */
	static Intent email(Activity from) {
		// The started intent is the chooser; the e-mail itself is carried in its EXTRA_INTENT.
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		return email;
	}

	static Intent report(GameOver end, int category) {
		end.findViewById(R.id.reportIssue).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Category 0 leaves the dialog untouched, so the report is submitted without a pick.
		if (category != 0)
			picker.findViewById(category).performClick();
		picker.findViewById(R.id.submitFeedback).performClick();
		return started(end, SendEmail.class);
	}

	@Test
	public void reportAnIssueSendsTheCategoryQuestionAndAnswers() {
		GameOver end = open(GameOver.class, GameOverTest.over("0"));
		Intent unpicked = report(end, 0);
		// With nothing picked the extra is an empty string, not null.
		assertEquals("", unpicked.getStringExtra("picker"));
		assertEquals("Q?", unpicked.getStringExtra("Ques"));

		Intent picked = report(end, R.id.spellMistake);
		assertEquals("Spelling mistake", picked.getStringExtra("picker"));
		SendEmail send = open(SendEmail.class, picked);
		String body = email(send).getStringExtra(Intent.EXTRA_TEXT);
		for (String part : new String[] { "Spelling mistake", "Q?", "mine", "right" })
			assertTrue(body, body.contains(part));
		assertTrue(send.isFinishing());
	}

	@Test
	public void submitQuestionAsksForEachFieldThenSendsTheForm() {
		SubmitQuestion form = open(SubmitQuestion.class, null);
		int[] fields = { R.id.question, R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.answer };
		String[] names = { "Question", "Answer 1", "Answer 2", "Answer 3", "Answer 4",
				"Correct Answer" };
		// Each click with field f still empty must toast that field's name and start nothing;
		// filling f then moves the check to the next field, which pins the order.
		for (int f = 0; f < fields.length; f++) {
			form.findViewById(R.id.SubmitQ).performClick();
			assertEquals(names[f] + " Field Required...", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(form).getNextStartedActivity());
			((EditText) form.findViewById(fields[f])).setText("v" + f);
		}
		form.findViewById(R.id.SubmitQ).performClick();
		Intent email = email(form);
		assertArrayEquals(new String[] { "questions@quiz.example" },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("New Question:", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Question:\nv0\n\nAnswer 1:v1\n\nAnswer 2:v2\n\nAnswer 3:v3\n\n"
				+ "Answer 4:v4\n\nCorrect Answer:v5\n\n Regards: Trivia Question",
				email.getStringExtra(Intent.EXTRA_TEXT));
		form.findViewById(R.id.sunCancel).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void menuViewResetsTheGameAndForwardsHome() {
		// Values away from a new game show that opening the menu itself runs the reset.
		Quiz.level_count = 5;
		Quiz.lifeline2 = 0;
		MenuView menu = open(MenuView.class, null);
		started(menu, Start.class);
		assertTrue(menu.isFinishing());
		assertEquals(1, Quiz.level_count);
		assertEquals(1, Quiz.lifeline2);
	}

	@Test
	public void nextLevelShowsTheScoreAndPlaysOn() {
		Start.level_no = 1;
		NextLevel next = open(NextLevel.class,
				new Intent(app(), NextLevel.class).putExtra("score", "700"));
		assertEquals("Level 2", text(next, R.id.textv1));
		assertEquals("Score of level 1 is 700", text(next, R.id.tv2));
		next.findViewById(R.id.play).performClick();
		started(next, Quiz.class);
		// This screen is created twice through recreate yet still shows Level 3 and level 2, one
		// step past the first screen.
		NextLevel again = Robolectric.buildActivity(NextLevel.class,
				new Intent(app(), NextLevel.class).putExtra("score", "0")).setup().recreate().get();
		assertEquals("Level 3", text(again, R.id.textv1));
		assertEquals("Score of level 2 is 0", text(again, R.id.tv2));
		again.findViewById(R.id.exit).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void lifelinesScreenSpendsEachLifeline() {
		Intent in = new Intent(app(), Lifelines.class).putExtra("ans", "Paris");
		Lifelines lifelines = open(Lifelines.class, in);
		// Button ids do not match their roles: play spends lifeline1, exit lifeline2 and opens the
		// expert, refresh lifeline3 and reopens Quiz.
		lifelines.findViewById(R.id.play).performClick();
		assertEquals(0, Quiz.lifeline1);
		assertTrue(lifelines.isFinishing());
		lifelines = open(Lifelines.class, in);
		lifelines.findViewById(R.id.exit).performClick();
		assertEquals(0, Quiz.lifeline2);
		assertEquals("Paris", started(lifelines, ExpertAdvice.class).getStringExtra("ans"));
		// Count 3 becomes 2: the skip steps the count back one so the replacement question lands
		// on the same rung.
		Quiz.QuestionCount = 3;
		lifelines.findViewById(R.id.refresh).performClick();
		assertEquals(0, Quiz.lifeline3);
		assertEquals(2, Quiz.QuestionCount);
		started(lifelines, Quiz.class);
		assertTrue(lifelines.isFinishing());
	}

	@Test
	public void scoreListsOpenTheirLayouts() {
		// Only checks that each layout inflates.
		assertNotNull(open(List_score.class, null).findViewById(R.id.list_score));
		ScoreList list = open(ScoreList.class, null);
		assertNotNull(((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0));
	}
}
