/*
 * Shows the end-of-game summary built from intent extras, keeps the best score in Preferences and
 * appends a row to the score_board SQLite table, then lets the player replay, open the score board
 * or report a problem with the last question. Replay clears the shared quiz state through
 * Start.newGame and reopens Quiz. Report opens a dialog whose radio choice sets pickerText before
 * SendEmail is started with it, and back returns to Start. An interstitial ad is shown from
 * onCreate, onPostResume and onStop whenever it has finished loading.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class GameOver extends Activity {

	String score, ans, yrans, ques;
	JSONParser jsonParser = new JSONParser();

	private static String url_update_data = "http://quizserver.example/WebServiceTriviaQuiz/updatescore.php";

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";

	private String android_id;

	/**
	 * Shared across screens: it is set to true when Replay is pressed, and MenuView sets it back
	 * to false.
	 */
	static boolean checkReplay = false;

	private ProgressDialog pDialog;

	int check = 0;
	boolean resume_check = false;

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		// loadAd works asynchronously, so this call shows the ad only if it is already loaded; the
		// calls in onPostResume and onStop give it later chances.
		displayInterstitial();

		TextView tv = (TextView) findViewById(R.id.scoreid);
		TextView username = (TextView) findViewById(R.id.user);
		Calendar c = GregorianCalendar.getInstance();

		// The month is zero-padded, the day of month is not, and the year has four digits, all
		// joined with slashes.
		String date = String.format("%1$tm/%1$te/%1$tY", c);

		// Every extra read here must be present: getStringExtra returns null for a missing key,
		// and calling toString on null throws NullPointerException.
		score = getIntent().getStringExtra("score").toString();
		ans = getIntent().getStringExtra("ans").toString();
		yrans = getIntent().getStringExtra("yrans").toString();

		String amount = getIntent().getStringExtra("amount").toString();
		ques = getIntent().getStringExtra("Ques").toString();

		String statment = "Question :" + ques + "\n    Your Answer :" + yrans
				+ "\n    Correct Answer :" + ans
				+ "\n\nYou have reached the level of $" + amount;

		tv.setText(statment);
		username.setText(Preferences.GetPlayerNameSave());

		// Total points holds the best single-game score. With 500 stored, a score of "800" writes
		// 800, while a score of "300" changes nothing. A non-numeric score makes parseInt throw.
		int check_score = Preferences.getTotalPoints();
		if (check_score < Integer.parseInt(score)) {
			Preferences.updateTotalPoints(Integer.parseInt(score));
		}

		ContentValues values = new ContentValues();
		values.put("date", date);
		// The row's name comes from UserEntry.playerName, while the screen shows the name saved in
		// Preferences.
		values.put("player_name", UserEntry.playerName);
		values.put("player_score", Integer.parseInt(score));
		// Opens the database, inserts the row and closes it synchronously on the UI thread.
		SQLiteDatabase db = new DataBaseHelper(this).getWritableDatabase();
		db.insert("score_board", null, values);
		db.close();

		findViewById(R.id.reportIssue).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pickCategory();
					}
				});

		findViewById(R.id.replay).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MediaPlayer mp3 = MediaPlayer
						.create(getBaseContext(), R.raw.click);
				// The click plays only while Start.sound_check is false; when sound is off, the
				// player is released at once.
				if (!Start.sound_check)
					mp3.start();
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.reset();
						mp.release();
					}
				});
				// remove previous data

				checkReplay = true;

				Intent i = new Intent(GameOver.this, Quiz.class);

				// Resets the static quiz state for a new game before Quiz starts.
				Start.newGame();

				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing Quiz in the task and finishes the
				// activities above it; finish() also removes this screen.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

		findViewById(R.id.scoreb).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MediaPlayer mp3 = MediaPlayer
						.create(getBaseContext(), R.raw.click);
				if (!Start.sound_check)
					mp3.start();
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.reset();
						mp.release();
					}
				});

				Intent i = new Intent(GameOver.this, ScoreBoard.class);
				startActivity(i);
			}
		});

	}

	/**
	 * Builds and shows the report dialog, keeping it in uniDia so the submit handler can dismiss
	 * it.
	 */
	private void pickCategory() {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.feeback_pipck_list, null);

		v.findViewById(R.id.submitFeedback).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Clearing uniDia after the first submit makes further taps on the same
						// button do nothing.
						if (uniDia != null) {
							if (uniDia.isShowing()) {
								uniDia.dismiss();
							}
							uniDia = null;

							Intent i = new Intent(GameOver.this,
									SendEmail.class);
							// pickerText is empty if no category was chosen. The player's answer
							// travels under "ans" and the correct answer under "ac".
							i.putExtra("picker", pickerText);
							i.putExtra("Ques", ques);
							i.putExtra("ans", yrans);
							i.putExtra("ac", ans);

							startActivity(i);
						}
					}
				});

		RadioGroup rg = (RadioGroup) v.findViewById(R.id.radioGroup);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup rrg, int arg1) {
				int selectedId = rrg.getCheckedRadioButtonId();

				showLog(selectedId + " id");

				setPickerText(selectedId);
			}
		});

		build.setView(v);

		uniDia = build.create();

		uniDia.show();

	}

	private String pickerText = "";

	/**
	 * Maps the checked radio id to a localized category string; any other id leaves the previous
	 * pickerText in place.
	 */
	private void setPickerText(int selectedId) {
		switch (selectedId) {
		case R.id.ansNotCorrect:
			showLog("ansNotCorrect");
			pickerText = getString(R.string.answer_not_correct);
			break;
		case R.id.spellMistake:
			showLog("spellMistake");
			pickerText = getString(R.string.spelling_mistake);
			break;
		case R.id.optRepeated:
			showLog("optRepeated");
			pickerText = getString(R.string.options_repeated);
			break;
		case R.id.Others:
			showLog("Others");
			pickerText = getString(R.string.others);
			break;
		default:
			break;
		}
	}

	private void sort() {

	}

	private Dialog uniDia;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_over, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(GameOver.this, Start.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * Drops the progress reference even if dismissing throws, so a later showProgressDialog starts
	 * fresh.
	 */
	protected void hideProgressDialog() {
		try {
			if (progress != null) {
				if (progress.isShowing()) {
					progress.hide();
					progress.dismiss();
				}
				progress = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			progress = null;
		}
	}

	private ProgressDialog progress;

	protected void showProgressDialog() {

		progress = new ProgressDialog(this) {
			private ProgressBar bar;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.progress_view);

				bar = (ProgressBar) findViewById(R.id.bar);
				bar.setHapticFeedbackEnabled(true);
			}
		};

		// Cancelling the spinner also closes this screen.
		progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideProgressDialog();
				finish();
			}
		});

		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.show();
	}

	public ProgressDialog getProgress() {
		return progress;
	}

	public void setProgress(ProgressDialog progress) {
		this.progress = progress;
	}

	private void showLog(String msg) {
		Log.i("AM", msg);
	}

	/**
	 * Returns true only when an active network exists and reports connected; with no active
	 * network the info is null, so the result is false.
	 */
	public static boolean CheckInternet(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo != null) {
			if (activeNetInfo.isConnected()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Show ad on stop
		displayInterstitial();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Show ad on resume
		displayInterstitial();
	}

	/**
	 * Does nothing until the ad has loaded, so it can be called at any lifecycle point.
	 */
	public void displayInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
