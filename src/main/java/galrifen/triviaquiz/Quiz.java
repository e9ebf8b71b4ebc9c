/*
 * Runs one quiz question per activity instance. onCreate reads every row of the Quiz table for the
 * current level, picks one at random, shows it through putQuestion and starts a 60-second
 * countdown. A tap on an answer goes to AnswerChecked, which colors the buttons, plays a sound
 * and, after a delay, either relaunches this activity for the next rung or opens GameOver. A
 * timeout reaches GameOver the same way through TimeWaitForGameOver. Progress lives in static
 * fields, so it survives each relaunch, and Start.sound_check, where true means muted, is shared
 * by every sound path.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Quiz extends Activity {
    /**
     * Static handle filled from DataBaseHelper.myDataBase in onCreate and shared by all Quiz
     * instances.
     */
    public static SQLiteDatabase database;//Database
	Cursor c=null;//To get database values
	Timer myTimer;
	String UserAnswer="";//initializing for storing user answer
	private CountDownTimer cdt;//Timer
	/**
	 * The lifeline counters are static and start at 1, so each Quiz instance sees the uses left by
	 * earlier ones. Every tap decrements a counter, but a lifeline is granted only while its value
	 * is above zero.
	 */
	public static int lifeline1=1;
	public static int lifeline2=1;
	public static int lifeline3=1;
	/**
	 * Row index chosen by the previous instance, kept static so the next instance can avoid
	 * picking it again.
	 */
	static int last_random;
	//Binding Layout structure
	Button opt1;//button1
	Button opt2;//button2
	Button opt3;//button3
	Button opt4;//button4
	ImageButton home;
	Button back,next,rupee;
	TextView timeshow; //timer display
	/**
	 * Rung number shown to the player. putQuestion increments it, so the first question displays
	 * as 1, and a value above 15 sends the player to GameOver.
	 */
	public static int QuestionCount=0; //Keep track of question
	String Question,Option1,Option2,Option3,Option4,Answer;//show question,option1,option2,option3,option4,correct answer
	/**
	 * Prize banked so far. AnswerChecked sets it from Amount[1], and every path that hands it to
	 * GameOver or Start resets it to 0.
	 */
	public static int totalamount=0;
	int totalscore=0;//Present total score
	protected int pauseclicked=0;
	int presentQues;//Present Question number
	public static int level_no;
	long saveTime = 0;
	TextView ques;	// for questions
	static Boolean soundCheck=false;
	/**
	 * Value matched against the Level column. It rises by one on each correct answer, so each rung
	 * reads its questions from the next level.
	 */
	public static int level_count=1;
	/**
	 * Filled by GetRupee: index 0 is the previous rung's prize, 1 the current one and 2 the next.
	 */
	String[] Amount=new String[3];
	int i;
	Button rupeeBack,rupeeNext;
	MediaPlayer mp3, mp4;
	/**
	 * check_time is set once the player answers or time runs out, and TimeWaitForGameOver acts
	 * only when it is set. check_timebyanswer makes the countdown's onFinish do nothing after an
	 * answer.
	 */
	boolean check_time = false;
	boolean check_timebyanswer = false;
	/**
	 * Set when the skip lifeline relaunches the screen, so the countdown still running on this
	 * instance cannot end the game.
	 */
	boolean lifelines3_status = false;
	Boolean flag = false;

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_new);
		//Advertisement
					AdView adView = (AdView) findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build(); 
					adView.loadAd(adRequest); 
		//initialize the database
        DataBaseHelper myDbHelper;
        myDbHelper = new DataBaseHelper(this);
        try {
           // Failing to create the database is fatal and rethrown as an Error. Errors while
           // opening it are swallowed, and the static DataBaseHelper.myDataBase is used
           // regardless.
           myDbHelper.createDataBase();
        } 
        catch (IOException e) {
    		throw new Error("Unable to create database");
    	}
        try {
        	myDbHelper.openDataBase();
		}
        catch(Exception e)
        {
        	
        }
        String level = ""+level_count;
        database = DataBaseHelper.myDataBase;
		// Binds level_count as text to Level=?. For example, level_count 3 selects only rows whose
		// Level is 3.
		c=database.query("Quiz", new String[]{"Q_No","Topic","Sub_Topic","Question","Option1","Option2","Option3","Option4","Correct_Answer","Correct_Answer_num","Level"},"Level=?", new String[]{level}, null, null, null);//database query
		// Moves onto the first row and counts until the cursor passes the last one, so i ends
		// equal to the number of rows. With zero rows i stays 0 and r.nextInt(0) below throws
		// IllegalArgumentException.
		c.moveToNext();
		
		//Get number of questions for the current level
		
		i = 0;
		while(!c.isAfterLast())
		{
			i++;
			c.moveToNext();
		}
		
		c.moveToFirst();
		
		
			
		Random r=new Random();
		// Gives a row index from 0 to i-1.
		presentQues=r.nextInt(i);
		// Redraws from all rows while the pick equals the one stored by the previous instance, so
		// two questions in a row are not the same index; a level with one question keeps it.
		while(i>1 && last_random==presentQues){
			presentQues = r.nextInt(i);
		}
		// Recorded for the next instance's repeat check.
		last_random=presentQues;
		System.out.println(" dev last_random --"+last_random);
		
		// The cursor is on row 0 after moveToFirst. With presentQues 3, the loop runs three times
		// and stops on row 3.
		for(int k=0;k<presentQues;k++){
			c.moveToNext();	
		}
		System.out.println(" dev presentQues --"+presentQues);
		
		Question=c.getString(c.getColumnIndex("Question"));	//Ask question
		Log.i("above put", "Put question");
		Option1=c.getString(c.getColumnIndex("Option1"));	//Give Option1
		Log.i("above put", "Put question");
		Option2=c.getString(c.getColumnIndex("Option2"));	//Give Option2
		Log.i("above put", "Put question");
		Option3=c.getString(c.getColumnIndex("Option3"));	//Give Option3
		Log.i("above put", "Put question");
		Option4=c.getString(c.getColumnIndex("Option4"));	//Give Option4
		Log.i("above put", "Put question");
		Answer=c.getString(c.getColumnIndex("Correct_Answer"));	//Get the correct answer
		System.out.println("dev answer---"+Answer);
		// Every value has already been copied into String fields, so they stay usable after the
		// cursor and helper are closed.
		c.moveToFirst();
		myDbHelper.close();//close the database
		c.close();//close cursor
		Log.i("above put", "Put question");
		// A recreated screen offsets the increment in putQuestion, so it stays on the same rung.
		if(savedInstanceState!=null)
			QuestionCount--;
		// Shows the question, starts the countdown and advances QuestionCount. When the count is
		// already past 15 it opens GameOver and finishes instead, though the listeners below are
		// still attached.
		putQuestion();//put layout elements
		//getting values from layout structure 
		opt1 = (Button)findViewById(R.id.option1);
		opt2 = (Button)findViewById(R.id.option2);
		opt3 = (Button)findViewById(R.id.option3);
		opt4 = (Button)findViewById(R.id.option4);
		home = (ImageButton)findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() { //Home Button
			
			@Override
			public void onClick(View arg0) {
				mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
				if(!Start.sound_check)
				{
					mp3.start();
				}
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						  mp.reset();
						  mp.release();
					}
				});
				
				// Cancels the countdown so its onFinish cannot schedule a GameOver after the
				// player has left. The banked score goes to Start and is then reset.
				cdt.cancel();
				Intent i = new Intent(Quiz.this,Start.class);
				i.putExtra("score", ""+totalamount);
				totalamount = 0;
				i.putExtra("Ques",Question);
				i.putExtra("yrans", UserAnswer);
				i.putExtra("ans", Answer);
				i.putExtra("amount", ""+Amount[1]);
				// If Start is already in the back stack, the activities above it are cleared
				// instead of a second copy being stacked.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				
			}
		});
		
		opt1.setOnClickListener(new View.OnClickListener() { //Listener for Option 1
				
				@Override
				public void onClick(View arg0) {		 //OPT1 On Click
					mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
					if(!Start.sound_check)
					{
						mp3.start();
					}
					else
						mp3.release();
					mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							  mp.reset();
							  mp.release();
						}
					});
					
					// Stored before checking so every GameOver path can pass the chosen text as
					// yrans. The number passed with it is the button position used for coloring.
					UserAnswer=Option1;
					AnswerChecked(Option1,1);
					
				}//on click end
			});
				
		opt2.setOnClickListener(new View.OnClickListener() { //Listener for Option 2
					
					@Override
					public void onClick(View arg0) {			//OPT2 On Click
						mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
						if(!Start.sound_check)
						{
							mp3.start();
						}
						else
							mp3.release();
						mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer mp) {
								  mp.reset();
								  mp.release();
							}
						});
						
						UserAnswer=Option2;
						AnswerChecked(Option2,2);
					
					}//on click end
		});
		opt3.setOnClickListener(new View.OnClickListener() { //Listener for Option 3
					
					@Override
					public void onClick(View arg0) {		  //OPT3 On Click
						mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
						if(!Start.sound_check)
						{
							mp3.start();
						}
						else
							mp3.release();
						mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer mp) {
								  mp.reset();
								  mp.release();
							}
						});
						
						
						UserAnswer=Option3;
					AnswerChecked(Option3,3);
					
					}//on click end
		});	
		opt4.setOnClickListener(new View.OnClickListener() { //Listener for Option 4
					
					@Override
					public void onClick(View arg0) {		 //OPT4 On Click
						mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
						if(!Start.sound_check)
						{
							mp3.start();
						}
						else
							mp3.release();
						mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer mp) {
								  mp.reset();
								  mp.release();
							}
						});
						
						
						UserAnswer=Option4;
					AnswerChecked(Option4,4);
					
					
				}//on click end
		});			

		findViewById(R.id.life1).setOnClickListener(new View.OnClickListener() { //Lifeline 1: remove two wrong options
			
			@Override
			public void onClick(View arg0) {
				mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
				if(!Start.sound_check)
				{
					mp3.start();
				}
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						  mp.reset();
						  mp.release();
					}
				});
				
				// Blanks and disables two fixed wrong buttons and keeps the correct one plus one
				// wrong one. For example, a correct answer of 1 removes 2 and 3, leaving 1 and 4,
				// and a correct answer of 3 removes 2 and 4, leaving 1 and 3.
				if(lifeline1 > 0)
				{
					// Returns 4 whenever Answer matches none of the first three options.
					int correct = checkanswer();
					lifeline1--;
					if(correct == 1)
					{
						opt2.setText("");
						opt3.setText("");
						
						opt2.setEnabled(false);
						opt3.setEnabled(false);

					}
					if(correct == 2)
					{
						opt1.setText("");
						opt4.setText("");
						
						opt1.setEnabled(false);
						opt4.setEnabled(false);

					}
					if(correct == 3)
					{
						opt2.setText("");
						opt4.setText("");
						
						opt2.setEnabled(false);
						opt4.setEnabled(false);

					}
					if(correct == 4)
					{
						opt1.setText("");
						opt3.setText("");
						
						opt1.setEnabled(false);
						opt3.setEnabled(false);

					}
				}
				else
				{
					lifeline1--;
					Toast.makeText(Quiz.this, "No life line", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		findViewById(R.id.life2).setOnClickListener(new View.OnClickListener() { //Lifeline 2: expert advice
			
			@Override
			public void onClick(View arg0) {
				mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
				if(!Start.sound_check)
				{
					mp3.start();
				}
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						  mp.reset();
						  mp.release();
					}
				});
				if(lifeline2 > 0)
				{
					lifeline2--;
					// Only the correct answer text is passed to ExpertAdvice. The countdown on
					// this screen is not cancelled here.
					Intent i = new Intent(Quiz.this,ExpertAdvice.class);
					i.putExtra("ans", Answer);
					startActivity(i);
					
				}
				else
				{
					lifeline2--;
					Toast.makeText(Quiz.this, "No life line", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		findViewById(R.id.life3).setOnClickListener(new View.OnClickListener() { //Lifeline 3: skip to another question
			
			@Override
			public void onClick(View arg0) {
				mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
				if(!Start.sound_check)
				{
					mp3.start();
				}
				else
					mp3.release();
				mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						  mp.reset();
						  mp.release();
					}
				});
				if(lifeline3 > 0 )
				{
					// The skip reuses the relaunch path. lifelines3_status mutes this instance's
					// onFinish, and decrementing QuestionCount cancels out the new instance's
					// increment in putQuestion. level_count is unchanged, so the replacement comes
					// from the same level, and last_random keeps it to a different row when the
					// level has more than one.
					lifelines3_status = true;
					lifeline3--;
					Intent i = new Intent(Quiz.this,Quiz.class);
					QuestionCount--;
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					
				}
				else
				{
					lifeline3--;
					Toast.makeText(Quiz.this, "No life line", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		ImageButton b = (ImageButton)findViewById(R.id.sound); //getting button from layout
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setUpPlayer();
				
			}
		});
		// Sets the icon to match the current mute state when the screen is created.
		if(Start.sound_check)
			b.setImageResource(R.drawable.main_0006_sound_off);
		else
			b.setImageResource(R.drawable.main_0005_sound_on);
		
	}
	private void setUpPlayer() {
		
		ImageButton b = (ImageButton)findViewById(R.id.sound); //getting button from layout
		
		// Toggles between muted and unmuted. onResume calls this, and onPause while sound is on,
		// so a pause followed by a resume leaves the setting where it was.
		if(Start.sound_check==false)   
			{
				 // To mute, this stops the looping background music, plays the click once and then
				 // records the muted state.
				 stopMediaPlayer();
				 mp3 = MediaPlayer.create(getBaseContext(), R.raw.click);
				 mp3.start();
				 mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							  mp.reset();
							  mp.release();
						}
					});
				 
				 b.setImageResource(R.drawable.main_0006_sound_off);
				 Start.sound_check=true;
			}
		 else if (Start.sound_check==true)
		 {
			
			 // To unmute, this starts a new looping background player stored in mp4.
			 setupMediaPlayer();
			 b.setImageResource(R.drawable.main_0005_sound_on);
			 Start.sound_check=false;
			 
		 }
		
	}
	private void setupMediaPlayer() {
		mp4 = MediaPlayer.create(getBaseContext(), R.raw.background);
        mp4.setLooping(true);
        mp4.start();
		
	}
	/**
	 * Exceptions are caught and only printed, for example when mp4 is still null because this
	 * instance never started music, or when it has already been released.
	 */
	private void stopMediaPlayer() {
		try {
			mp4.pause();
			mp4.reset();
			mp4.release();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}		
	

	private void putQuestion() {		//Put Questions on the layout 
		
		// Guard for a count already past 15: it ends the game with the current values instead of
		// showing a question.
		if(QuestionCount>15)
		{
			Intent i = new Intent(this,GameOver.class);
			i.putExtra("score","" + totalamount);
			totalamount = 0;
			i.putExtra("Ques",Question);
			i.putExtra("yrans", UserAnswer);
			i.putExtra("ans", Answer);
			i.putExtra("amount",""+Amount[1]);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
			
		else
		{
			// Each question gets a fresh 60-second CountDownTimer stored in cdt, which the home,
			// back and destroy paths cancel.
			TimerFunction();
			setallenable();
			flag=false;
			ques=(TextView)findViewById(R.id.ques);
			
			opt1 = (Button)findViewById(R.id.option1);
			opt2 = (Button)findViewById(R.id.option2);
			opt3 = (Button)findViewById(R.id.option3);
			opt4 = (Button)findViewById(R.id.option4);
			// Restores the answer-space drawable, replacing any red or green flat color set
			// earlier.
			opt1.setBackgroundResource(R.drawable.main_0010_ans_space);
			opt2.setBackgroundResource(R.drawable.main_0010_ans_space);
			opt3.setBackgroundResource(R.drawable.main_0010_ans_space);
			opt4.setBackgroundResource(R.drawable.main_0010_ans_space);
			rupeeBack = (Button)findViewById(R.id.RupeeTop);
			rupee = (Button)findViewById(R.id.Rupee);
			rupeeNext = (Button)findViewById(R.id.RupeeBot);
			
			ques.setText(Question);
			opt1.setText(Option1);
			opt2.setText(Option2);
			opt3.setText(Option3);
			opt4.setText(Option4);
			// The count is incremented before GetRupee, so the first question reads rung 1 with
			// prizes 0, 100 and 500.
			QuestionCount++;
			GetRupee(QuestionCount);
			rupeeBack.setText("\u0024"+Amount[0]);
			rupee.setText("\u0024"+Amount[1]);
			rupeeNext.setText("\u0024"+Amount[2]);

		}
		
	}
		//Timer function	
		private void TimerFunction() { 
        timeshow = (TextView) findViewById(R.id.timer);		//Displaying Time	
		// 60000 ms in total, with a tick every 1000 ms. Integer division shows whole seconds, so
		// 42500 ms left displays 42.
		cdt =  new CountDownTimer(60000,1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				timeshow.setText(""+(millisUntilFinished/1000));
				timeshow.setTypeface(null, Typeface.BOLD);
			}
			
				@Override
			public void onFinish() {		//when time is finished
				timeshow.setText("Time Up!");
				timeshow.setTypeface(null, Typeface.BOLD);
				// Acts only when neither an answer nor a skip happened. It sets check_time so the
				// scheduled task proceeds, disables the buttons, shows the correct one in green
				// and opens GameOver 5 s later.
				if(check_timebyanswer == false && lifelines3_status == false)
				{
					check_time = true;
					setalldisable();
					int x = checkanswer();
					setrightcolor(x);
					Timer timer2 = new Timer();
					timer2.schedule(new TimeWaitForGameOver(), 5000);
				}
			}
		};
		
		cdt.start();  //timer start
		
	}
		
		/**
		 * Compares Answer with each option's text using equals and returns the button position 1
		 * to 4, with 4 also serving as the fallback.
		 */
		private int checkanswer() {

			if(Answer.equals(Option1))
				return 1;
			else if(Answer.equals(Option2))
				return 2;
			else if(Answer.equals(Option3))
				return 3;
			else
				return 4;
		}
		
		/**
		 * Looks up the four buttons again before disabling them so the fields point at the current
		 * layout.
		 */
		protected void setalldisable() {
			opt1 = (Button)findViewById(R.id.option1);
			opt2 = (Button)findViewById(R.id.option2);
			opt3 = (Button)findViewById(R.id.option3);
			opt4 = (Button)findViewById(R.id.option4);
			opt1.setEnabled(false);
			opt2.setEnabled(false);
			opt3.setEnabled(false);
			opt4.setEnabled(false);
		}
		private void setallenable() {
			opt1 = (Button)findViewById(R.id.option1);
			opt2 = (Button)findViewById(R.id.option2);
			opt3 = (Button)findViewById(R.id.option3);
			opt4 = (Button)findViewById(R.id.option4);
			opt1.setEnabled(true);
			opt2.setEnabled(true);
			opt3.setEnabled(true);
			opt4.setEnabled(true);
		}
		/**
		 * Setting check_time and check_timebyanswer first leaves the countdown's onFinish with
		 * nothing to do once any answer has been given.
		 */
		private void AnswerChecked(String useranswer,int option) {		//Checking the Answer
			
			check_time = true;
			setalldisable();
			if(useranswer.equals(Answer))
			{
				check_timebyanswer = true;
				flag = true;
				setrightcolor(option);
				clappingSound(option);
				// Banks the current rung's prize. For example, a correct answer on rung 3 banks
				// 1000. A wrong answer leaves the previous bank unchanged.
				totalamount = Integer.parseInt(Amount[1]);
				// Makes the next instance query the next level.
				level_count++;
				Timer timer1 = new Timer();
				// The 2 s delay leaves the green highlight and the clapping visible before the
				// next question loads.
				// After the 15th rung the game is won and ends on GameOver instead.
				timer1.schedule(QuestionCount<15 ? new TimeWait() : new TimeWaitForGameOver(), 2000);
			}
			else
			{

				check_timebyanswer = true;
				// The chosen button turns red first, then the correct one turns green, so both
				// stay visible during the 2 s wait.
				setwrongcolor(option);
				int x = checkanswer();
				setrightcolor(x);
				
				wrongsound();
				//end game
				
				Timer timer2 = new Timer();
				// GameOver receives the banked totalamount as score and the current rung's value
				// as amount.
				timer2.schedule(new TimeWaitForGameOverByWronganswer(), 2000);
			}
			
		}
		
		/**
		 * Ends the game unconditionally on a background Timer thread, passing the same extras as
		 * every other GameOver path.
		 */
		public class TimeWaitForGameOverByWronganswer extends TimerTask{

			@Override
			public void run() {
				Intent i = new Intent(Quiz.this,GameOver.class);
				i.putExtra("score","" + totalamount);
				totalamount = 0;
				i.putExtra("Ques",Question);
				i.putExtra("yrans", UserAnswer);
				i.putExtra("ans", Answer);
				i.putExtra("amount",""+Amount[1]);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}	
		}

		/**
		 * Ends the game after a timeout or the winning answer, only if check_time was set.
		 */
		public class TimeWaitForGameOver extends TimerTask {

			@Override
			public void run() {
				if(check_time)
				{
					Intent i = new Intent(Quiz.this,GameOver.class);
					i.putExtra("score","" + totalamount);
					totalamount = 0;
					i.putExtra("Ques",Question);
					i.putExtra("yrans", UserAnswer);
					i.putExtra("ans", Answer);
					i.putExtra("amount",""+Amount[1]);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}

			}

		}

		
	/**
	 * Starts a new Quiz and finishes this one. The new instance's onCreate picks a question from
	 * the level raised by AnswerChecked and advances the rung.
	 */
	public class TimeWait extends TimerTask {
		
		@Override
		public void run() {
			
			Intent i = new Intent(Quiz.this,Quiz.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}

	}
	/**
	 * Any option outside 1 to 3 falls through to button 4, as it does in setrightcolor. The flat
	 * color replaces the drawable until putQuestion restores it.
	 */
	private void setwrongcolor(int option) {				//Set color red
		opt1 = (Button)findViewById(R.id.option1);
		opt2 = (Button)findViewById(R.id.option2);
		opt3 = (Button)findViewById(R.id.option3);
		opt4 = (Button)findViewById(R.id.option4);
		if(option == 1)
			opt1.setBackgroundColor(Color.rgb(255,0,0));
		else if(option == 2)
			opt2.setBackgroundColor(Color.rgb(255,0,0));
		else if(option == 3)
			opt3.setBackgroundColor(Color.rgb(255,0,0));
		else 
			opt4.setBackgroundColor(Color.rgb(255,0,0));
	}
	private void setrightcolor(int option) {				//Set color green
		opt1 = (Button)findViewById(R.id.option1);
		opt2 = (Button)findViewById(R.id.option2);
		opt3 = (Button)findViewById(R.id.option3);
		opt4 = (Button)findViewById(R.id.option4);
		if(option == 1)
			opt1.setBackgroundColor(Color.rgb(0,255,0));
		else if(option == 2)
			opt2.setBackgroundColor(Color.rgb(0,255,0));
		else if(option == 3)
			opt3.setBackgroundColor(Color.rgb(0,255,0));
		else 
			opt4.setBackgroundColor(Color.rgb(0,255,0));
	}

	
	/**
	 * Plays only when not muted. When muted, the player is released without starting.
	 */
	private void wrongsound() {
		mp3 = MediaPlayer.create(getBaseContext(), R.raw.wrong);
		if(!Start.sound_check)
		{
			mp3.start();
		}
		else
			mp3.release();
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				  mp.reset();
				  mp.release();
			}
		});
	}
	private void clappingSound(int option) {
		mp3 = MediaPlayer.create(getBaseContext(), R.raw.clapping);
		if(!Start.sound_check)
		{
			mp3.start();
		}
		else
			mp3.release();
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				  mp.reset();
				  mp.release();
			}
		});
	}
	
	/**
	 * The table is keyed on the static QuestionCount, which putQuestion passes in as the argument
	 * too. For example, rung 7 sets 5000, 7000 and 10000, and rung 15 sets End as the next label.
	 * Counts outside 1 to 15 leave Amount unchanged.
	 */
	private void GetRupee(int questionCount) {
		if(QuestionCount==1)                                                                        
		{
			Amount[1]="100";
			Amount[0]="0";
			Amount[2]="500";
		}
		else if(QuestionCount==2)
		{                                                                                           
			Amount[1]="500";
			Amount[0]="100";
			Amount[2]="1000";
		}
		else if (QuestionCount==3)
		{
			Amount[1]="1000";
			Amount[0]="500";
			Amount[2]="2000";
		}
		else if (QuestionCount==4)
		{
			Amount[1]="2000";
			Amount[0]="1000";
			Amount[2]="3000";
		}
		else if (QuestionCount==5)
		{
			Amount[1]="3000";
			Amount[0]="2000";
			Amount[2]="5000";
		}
		else if (QuestionCount==6)
		{
			Amount[1]="5000";
			Amount[0]="3000";
			Amount[2]="7000";
		}
		else if (QuestionCount==7)
		{
			Amount[1]="7000";
			Amount[0]="5000";
			Amount[2]="10000";
		}
		else if (QuestionCount==8)
		{
			Amount[1]="10000";
			Amount[0]="7000";
			Amount[2]="15000";
		}
		else if (QuestionCount==9)
		{
			Amount[1]="15000";
			Amount[0]="10000";
			Amount[2]="25000";
		}
		else if (QuestionCount==10)
		{
			Amount[1]="25000";
			Amount[0]="15000";
			Amount[2]="50000";
		}
		else if (QuestionCount==11)
		{
			Amount[1]="50000";
			Amount[0]="25000";
			Amount[2]="100000";
		}
		else if (QuestionCount==12)
		{
			Amount[1]="100000";
			Amount[0]="50000";
			Amount[2]="250000";
		}
		else if (QuestionCount==13)
		{
			Amount[1]="250000";
			Amount[0]="100000";
			Amount[2]="500000";
		}
		else if (QuestionCount==14)
		{
			Amount[1]="500000";
			Amount[0]="250000";
			Amount[2]="1000000";
		}
		else if (QuestionCount==15)
		{
			Amount[1]="1000000";
			Amount[0]="500000";
			Amount[2]="End";
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.quiz, menu);
		return true;
	}
	
	/**
	 * Back ends the game rather than returning to an earlier screen: it cancels the countdown and
	 * hands the banked score to GameOver.
	 */
	@Override
	public void onBackPressed(){
		
		cdt.cancel();
		Intent i = new Intent(Quiz.this,GameOver.class);
		i.putExtra("score","" + totalamount);
		totalamount = 0;
		i.putExtra("Ques",Question);
		i.putExtra("yrans", UserAnswer);
		i.putExtra("ans", Answer);
		i.putExtra("amount",""+Amount[1]);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// A muted screen only flips the flag back, so no music starts behind the next screen.
		if(Start.sound_check)
			Start.sound_check=false;
		else
			setUpPlayer();
	}
	@Override
	protected void onResume() {
		super.onResume();
		setUpPlayer();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown of a screen that is gone must not end the game later.
		if(cdt!=null)
			cdt.cancel();
	}

}
