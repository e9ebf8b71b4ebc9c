/*
 * Shows a title-less splash layout and, after three seconds, opens Start unless the user pressed
 * back first.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class Splashscreen extends Activity {

	private static final int SPLASH_DURATION = 3000; // 3 seconds
	/**
	 * Set by onBackPressed and read by the delayed task, so leaving the splash early keeps Start
	 * from launching afterwards.
	 */
	private boolean mIsBackButtonPressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splashscreen);

		Handler handler = new Handler();
		// run a task after SPLASH_DURATION to start the home screen
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// make sure we close the splash screen so the user won't come
				// back when it presses back key

				if (!mIsBackButtonPressed) {
					// start the home activity
					Intent i = new Intent(Splashscreen.this, Start.class);
					// Finishing before startActivity drops the splash from the back stack, so back
					// from Start does not return here.
					finish();

					startActivity(i);
				}

			}
		}, SPLASH_DURATION); // time in milliseconds (1 second = 1000
								// milliseconds) until the run() method will be
								// called
	}

	@Override
	public void onBackPressed() {
		mIsBackButtonPressed = true;
		super.onBackPressed();
	}

}
