/*
 * Tests the name entry screen: a name of at least three characters is saved in two places and
 * starts the quiz, a shorter one is refused with a toast, Enter in the field only prompts, and a
 * player marked as returning skips the screen.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserEntryTest extends AppTest {

	static UserEntry enter(String name) {
		UserEntry entry = open(UserEntry.class, null);
		((EditText) entry.findViewById(R.id.editText1)).setText(name);
		// exitgame is the start button despite its id.
		entry.findViewById(R.id.exitgame).performClick();
		return entry;
	}

	@Test
	public void aNameOfThreeCharactersIsSavedAndStartsTheQuiz() {
		UserEntry entry = enter("Ann");
		started(entry, Quiz.class);
		assertEquals("Ann", Preferences.GetPlayerNameSave());
		// The second copy sits in the preferences file named after UserEntry, under key "name".
		assertEquals("Ann", entry.getSharedPreferences(UserEntry.class.getName(), 0)
				.getString("name", null));
	}

	@Test
	public void aShorterNameIsRefused() {
		UserEntry entry = enter("Al");
		assertEquals("Enter your name atleast 3 character", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(entry).getNextStartedActivity());
		// A refused name leaves the saved name as an empty string.
		assertEquals("", Preferences.GetPlayerNameSave());
	}

	@Test
	public void enterKeyAsksToPressStart() {
		UserEntry entry = open(UserEntry.class, null);
		entry.findViewById(R.id.editText1)
				.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Press Start .!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReturningPlayerGoesStraightToTheQuiz() {
		// With the check set, the screen forwards to the quiz as it opens and finishes.
		Preferences.setCheck(true);
		UserEntry entry = open(UserEntry.class, null);
		started(entry, Quiz.class);
		assertTrue(entry.isFinishing());
	}
}
