/*
 * Displays the scorelist layout; the activity adds no state, listeners or data loading.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.os.Bundle;

public class ScoreList extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorelist);
		
	}
}
