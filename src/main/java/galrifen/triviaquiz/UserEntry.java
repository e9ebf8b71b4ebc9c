/*
 * Asks for the player's name before opening Quiz. onCreate hands the default SharedPreferences to
 * Preferences, and onResume, which follows onCreate, jumps straight to Quiz when
 * Preferences.GetCheck() is already set. The exitgame button plays a click unless
 * Start.sound_check is true, then accepts a name of three or more characters. An accepted name is
 * stored in Preferences, the check flag is set, the name is saved to this class's own preference
 * file, and moveNext opens Quiz.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class UserEntry extends Activity {

	EditText et;
	private CountDownTimer cdt;
	MediaPlayer mp3;
	Cursor c = null;
	static String playerName;
	static String Last_entry = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_entry);
		// Preferences.setUp receives the settings and editor here, before onResume calls
		// Preferences.GetCheck.
		loadSharedPreferences();

		et = (EditText) findViewById(R.id.editText1);

		et.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter key
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// Enter is consumed so it never reaches the field, and the user is pointed to
					// the button instead.
					Toast.makeText(getBaseContext(), "Press Start .!!", Toast.LENGTH_SHORT)
							.show();
					return true;
				}
				return false;
			}
		});

		findViewById(R.id.exitgame).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						mp3 = MediaPlayer.create(getBaseContext(),
								R.raw.click);
						if (Start.sound_check != true) {
							mp3.start();
						} else {
							mp3.release();
						}
						mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.reset();
								mp.release();
							}
						});
						Last_entry = et.getText().toString();
						playerName = et.getText().toString();
						Last_entry = et.getText().toString();

						// Length is taken untrimmed, so "ab" is rejected while three spaces pass.
						if (playerName.length() > 2) {
							Preferences.setPlayerName(et.getText().toString());
							Preferences.setCheck(true);
							saveName();
							moveNext();
						} else {
							Toast.makeText(
									UserEntry.this,
									"Enter your name atleast 3 character", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Once the check flag is set, returning to this screen forwards at once, so a saved entry
		// bypasses the name prompt.
		if (Preferences.GetCheck()) {
			moveNext();
		}

	}

	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

	private void moveNext() {
		// With sound_check true, later presses of the exitgame click in this class skip playback.
		Start.sound_check = true;
		Intent i = new Intent(this, Quiz.class);
		// CLEAR_TOP together with finish leaves no UserEntry instance behind Quiz.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	private void saveName() {
		// Writes to a preference file named after this class, separate from the default
		// preferences handed to Preferences.
		SharedPreferences.Editor edit = getSharedPres().edit();
		edit.putString("name", et.getText().toString());
		edit.commit();
	}

	private void loadName() {
		String text = getSharedPres().getString("name", null);
		if (text != null) {
			et.setText(text);
		}
	}

	private SharedPreferences getSharedPres() {
		return getSharedPreferences(getClass().getName(), MODE_PRIVATE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.user_entry, menu);
		return true;
	}

	/**
	 * Same test as ScoreBoard.CheckInternet: true only when an active network exists and is
	 * connected.
	 */
	public static boolean CheckInternet(Context context) {

		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();

		// true only if there is an active network and it is connected
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
