/*
 * Shows a score table and picks its source from connectivity when the activity is created. With no
 * connected network, it reads the local score_board table, highest player_score first. Otherwise,
 * LoadGlobalScores posts the saved player name, the device's ANDROID_ID and the total points to
 * the score service, then lists the rows the service returns. Both paths fill the shared mylist
 * with maps keyed date, player_name and player_score. That list is bound through a SimpleAdapter
 * to the three columns of the score_board row layout, and the back button only finishes the
 * activity.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreBoard extends Activity {

	Cursor c;
	ListView list;
	ArrayList<HashMap<String, String>> mylist;
	HashMap<String, String> map;
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> productsList;
	JSONParser jsonParser = new JSONParser();
	JSONArray products = null;
	private SimpleAdapter mSchedule;
	TextView titlename;

	/**
	 * Parallel arrays filled by index during the online load, next to mylist; the loop below
	 * writes indices 0 to 49 only.
	 */
	String score[] = new String[5000];
	String Name[] = new String[5000];
	String device[] = new String[5000];
	String date[] = new String[5000];

	// url of the global high score service
	private static String url_update_data = "http://scores.example/WebServiceTriviaQuiz/globalhighscorever3.php";
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String TAG_DATE = "date";

	public static SQLiteDatabase database;

	JSONParser jParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_score);

		list = (ListView) findViewById(R.id.list_score);
		mylist = new ArrayList<HashMap<String, String>>();
		map = new HashMap<String, String>();

		Button btnback = (Button) findViewById(R.id.btnback);

		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Offline path: rows are read synchronously on the main thread, so the list is filled
		// before onCreate returns.
		if (CheckInternet(getBaseContext()) == false) {
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			Cursor cur = db.rawQuery(
					"select * from score_board order by player_score DESC",
					null);
			while (cur.moveToNext()) {
				map = new HashMap<String, String>();
				// Columns are read by position: 0 as the date, 1 as the name and 2 as an integer
				// score, so the table's column order must match. The score goes back to a string
				// because the adapter maps string values.
				map.put("date", cur.getString(0));
				map.put("player_name", cur.getString(1));
				map.put("player_score", "" + cur.getInt(2));
				mylist.add(map);
			}
			// Cursor and database are closed once every row has been copied into mylist, which is
			// all the adapter reads.
			cur.close();
			db.close();
			// The from-keys and to-ids pair up by position: player_name goes to column1,
			// player_score to column2, date to column3.
			mSchedule = new SimpleAdapter(ScoreBoard.this, mylist,
					R.layout.score_board, new String[] { "player_name",
							"player_score", "date" }, new int[] { R.id.column1,
							R.id.column2, R.id.column3 });
			list.setAdapter(mSchedule);
		} else {

			new LoadGlobalScores().execute();

		}
	}

	/**
	 * Background Async Task to load the global scores by making an HTTP Request
	 * */
	class LoadGlobalScores extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays covered until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(ScoreBoard.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all scores from url
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Runs on the background thread; the request carries the stored player name, this
			// device's ANDROID_ID and the current total points.
			final String android_id = Settings.Secure.getString(
					ScoreBoard.this.getBaseContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);

			params.add(new BasicNameValuePair("name",
					Preferences.GetPlayerNameSave()));
			params.add(new BasicNameValuePair("andid", android_id));
			params.add(new BasicNameValuePair("score", ""
					+ Preferences.getTotalPoints()));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(
					ScoreBoard.url_update_data, "POST", params);

			System.out.println("Eror Here");

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves mylist as created in onCreate, so
				// onPostExecute shows an empty list.
				if (success == 1) {
					// Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through the first 50 entries
					for (int i = 0; i < 50 ; i++) {
						// The loop always asks for 50 entries. With only 20, getJSONObject(20)
						// throws JSONException, the catch below ends the loop, and the 20 rows
						// already added are still shown.
						JSONObject c = products.getJSONObject(i);
						// Storing each json item in variable
						String playerScore = c.getString(TAG_PID);
						String name = c.getString(TAG_NAME);
						String deviceId = c.getString("deviceid");
						String entryDate = c.getString(TAG_DATE);

						// The server's pid field is what gets displayed as the score.
						map = new HashMap<String, String>();
						map.put("date", entryDate);
						map.put("player_name", name);
						map.put("player_score", playerScore);

						// adding HashList to ArrayList
						mylist.add(map);

						device[i] = deviceId;
						score[i] = playerScore;
						Name[i] = name;
						date[i] = entryDate;

						System.out.println(i + " id" + playerScore + " name " + name
								+ " divice " + device[i]);
					}
				} else {
					System.out.println("Not  successful");
				}
			} catch (JSONException e) {
				System.out.println("Caught Error");
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all scores
			pDialog.dismiss();
			// Runs on the UI thread after doInBackground, so the adapter is built once all rows
			// are in, with the same key-to-column pairing as the offline path.
			SimpleAdapter mSchedule2 = new SimpleAdapter(ScoreBoard.this, mylist,
					R.layout.score_board, new String[] { "player_name",
							"player_score", "date" }, new int[] { R.id.column1,
							R.id.column2, R.id.column3 });
			list.setAdapter(mSchedule2);
		}
	}

	/**
	 * Returns true only when an active network exists and is connected; a null active network
	 * gives false.
	 */
	public static boolean CheckInternet(Context context) {

		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();

		// true only if there is an active network and it is connected
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
