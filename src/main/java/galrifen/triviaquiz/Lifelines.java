package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

/**
 * Lifeline picker. The Quiz counters hold remaining uses and are only decremented while above
 * zero.
 */
public class Lifelines extends Activity {
Button half,expert,refresh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lifelines);
		half=(Button)findViewById(R.id.play);
		expert=(Button)findViewById(R.id.exit);
		refresh=(Button)findViewById(R.id.refresh);
		
		// The "ans" extra is required here; it is forwarded to ExpertAdvice.
		String Ans=getIntent().getStringExtra("ans").toString();
		
		half.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Quiz.lifeline1>0)
					Quiz.lifeline1--;
				finish();
			}
		});
		//expert button
		expert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//Ye answer hai check karo
				if(Quiz.lifeline2>0)
				{
				Quiz.lifeline2--;
				Intent i = new Intent(Lifelines.this,ExpertAdvice.class);
				i.putExtra("ans", Ans);
				startActivity(i);
				}
				else 
					finish();
			}
		});
		//refresh button
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//Questions aur option change karo set kardo
				if(Quiz.lifeline3>0)
				{
				Quiz.lifeline3--;
				Intent i =new Intent(Lifelines.this,Quiz.class);
				// Rolls QuestionCount back by one before Quiz is started again.
				Quiz.QuestionCount--;
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				}
				else
					finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lifelines, menu);
		return true;
	}
	/**
	 * Back is ignored; the buttons above close the screen with finish().
	 */
	@Override
	public void onBackPressed() {
		// back is disabled on this screen
	}
}
