/*
 * Home screen: Play resets the static game counters kept in Quiz and then opens the name entry,
 * and the second button opens the question form. The static fields here and in Quiz are read and
 * written by other screens, so newGame has to run before the first Quiz screen of each new game.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: Play starts a new game through UserEntry, Submit a question opens SubmitQuestion.
 */
public class Start extends Activity {

	/**
	 * True means muted: click and answer sounds play only while it is false.
	 */
	public static boolean sound_check = false;
	/**
	 * The finished level that NextLevel shows and advances.
	 */
	public static int level_no = 1;

	/**
	 * Resets the static quiz state for a new game: level 1, no questions, each lifeline once,
	 * amount zero.
	 */
	static void newGame() {
		Quiz.level_count = 1;
		Quiz.QuestionCount = 0;
		Quiz.lifeline1 = 1;
		Quiz.lifeline2 = 1;
		Quiz.lifeline3 = 1;
		Quiz.totalamount = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The reset comes before startActivity so that the screens that follow read level
				// 1, all three lifelines and an amount of zero.
				newGame();
				startActivity(new Intent(Start.this, UserEntry.class));
			}
		});

		findViewById(R.id.submitQuestion).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						startActivity(new Intent(Start.this, SubmitQuestion.class));
					}
				});
	}
}
