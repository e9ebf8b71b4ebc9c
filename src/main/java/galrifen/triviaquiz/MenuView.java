/*
 * Entry screen that resets the shared quiz counters and sound flags held in static fields of Quiz,
 * Start and GameOver. It then either forwards straight to Start or waits for the player to tick a
 * checkbox before Start can be pressed. The check_ok flag picks the path: while it is true, every
 * creation resets and forwards immediately.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class MenuView extends Activity {
	/**
	 * Static, so it outlives this activity; the start button sets it to true so later launches
	 * skip the checkbox.
	 */
	public static boolean check_ok = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Resets the level to 1, each lifeline to one use and the question count to 0 before
		// anything else runs.
		Quiz.level_count = 1;
		Quiz.lifeline1 = 1;
		Quiz.lifeline2 = 1;
		Quiz.lifeline3 = 1;
		Quiz.QuestionCount = 0;
		GameOver.checkReplay = false;
		Quiz.soundCheck = false;
		Start.sound_check = false;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu);

		if (check_ok) {
			Quiz.level_count = 1;
			Quiz.lifeline1 = 1;
			Quiz.lifeline2 = 1;
			Quiz.lifeline3 = 1;
			Quiz.QuestionCount = 0;
			GameOver.checkReplay = false;
			Quiz.soundCheck = false;
			Start.sound_check = false;

			Intent next = new Intent(MenuView.this, Start.class);
			next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(next);
			// finish() does not stop onCreate, so the buttons below are still wired on the
			// finishing screen.
			finish();
		}
		Button bstart = (Button) findViewById(R.id.bNew);
		CheckBox cb = (CheckBox) findViewById(R.id.cb);
		Button bExit = (Button) findViewById(R.id.bExit);
		// Start stays disabled until the checkbox is ticked, and unticking disables it again.
		bstart.setEnabled(false);

		cb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isChecked = ((CheckBox) v).isChecked();
				if (isChecked)
					bstart.setEnabled(true);
				else
					bstart.setEnabled(false);
			}
		});

		bstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				check_ok = true;
				MediaPlayer mp3 = MediaPlayer.create(getBaseContext(),
						R.raw.click);
				mp3.start();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.reset();
						mp.release();
					}
				});

				Intent next = new Intent(MenuView.this, Start.class);
				
				next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(next);
				finish();
			}
		});

		bExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MediaPlayer mp3 = MediaPlayer.create(getBaseContext(),
						R.raw.click);
				mp3.start();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.reset();
						mp.release();
					}
				});
				// Terminates the process right after starting the click, so the sound may be cut
				// short.
				System.exit(0);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_view, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// back is disabled on this screen
	}
}
