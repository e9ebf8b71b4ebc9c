/*
 * Displays the text received in the "ans" extra and, on button press, leaves by the same path as
 * the back key.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ExpertAdvice extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expertdvice);
		TextView tv=(TextView)findViewById(R.id.experttext);
		Button b=(Button)findViewById(R.id.expertbt);

		// The extra must be present: a missing key gives null, and calling toString on it throws.
		String Ans=getIntent().getStringExtra("ans").toString();
		tv.setText(Ans);
		//on button click
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.expert_advice, menu);
		return true;
	}

}
