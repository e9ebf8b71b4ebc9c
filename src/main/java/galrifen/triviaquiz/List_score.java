package galrifen.triviaquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows the list_score layout; it reads no extras and keeps no state.
 */
public class List_score extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_score);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_score, menu);
		return true;
	}

}
