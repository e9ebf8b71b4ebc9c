package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Between-level screen: advances Start.level_no and shows the score of the level just finished.
 */
public class NextLevel extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nextlevel);
		TextView tv1=(TextView)findViewById(R.id.textv1);
		TextView tv2=(TextView)findViewById(R.id.tv2);
		// p keeps the finished level; with level_no 2 it shows "Level 3" and "Score of level 2".
		// A recreated screen has already advanced the level.
		int p=savedInstanceState==null ? Start.level_no : Start.level_no-1;
		Start.level_no=p+1;
		 tv1.setText("Level "+Start.level_no);
		 // The "score" extra is required.
		 tv2.setText("Score of level " +p+" is "+getIntent().getStringExtra("score").toString());
		 
		 Button b1=(Button)findViewById(R.id.play);
		 Button b2=(Button)findViewById(R.id.exit);
		 
		 
		 b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(NextLevel.this,Quiz.class);
				// Passes the already incremented level number on to Quiz.
				i.putExtra("level",Start.level_no);
				startActivity(i);
				finish();
			}
		});
		 b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Exit only closes this screen, because back is ignored.
				finish();
			}
		});


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.next_level, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		// back is disabled on this screen
	}

}
