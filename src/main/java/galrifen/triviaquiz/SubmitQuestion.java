/*
 * Collects a question, four answers and the correct answer, and checks that none of them is blank.
 * It then hands the text to an email app addressed to the questions mailbox. The Submit button
 * runs validateAndSend, while Cancel just finishes the activity.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class SubmitQuestion extends Activity {

	private EditText question;
	private EditText a1;
	private EditText a2;
	private EditText a3;
	private EditText a4;
	private EditText ac;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.submit_question);
	 question=(EditText)findViewById(R.id.question);
	 a1=(EditText)findViewById(R.id.q1);
	 a2=(EditText)findViewById(R.id.q2);
	 a3=(EditText)findViewById(R.id.q3);
	 a4=(EditText)findViewById(R.id.q4);
	 ac=(EditText)findViewById(R.id.answer);
	 
	 findViewById(R.id.SubmitQ).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
		 validateAndSend();
			
		}
	});
	 
	 findViewById(R.id.sunCancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			finish();
			}
		});
}

private void validateAndSend(){
	 
	// Fields are checked in screen order and only the first empty one is reported. Because of
	// trim, a field holding only spaces counts as empty.
	if(question.getText().toString().trim().length()<1){
	Toast.makeText(this,"Question Field Required...",Toast.LENGTH_LONG).show();	
	}else if(a1.getText().toString().trim().length()<1){
		Toast.makeText(this,"Answer 1 Field Required...",Toast.LENGTH_LONG).show();	
	}else if(a2.getText().toString().trim().length()<1){
		Toast.makeText(this,"Answer 2 Field Required...",Toast.LENGTH_LONG).show();	
	}else if(a3.getText().toString().trim().length()<1){
		Toast.makeText(this,"Answer 3 Field Required...",Toast.LENGTH_LONG).show();	
	}else if(a4.getText().toString().trim().length()<1){
		Toast.makeText(this,"Answer 4 Field Required...",Toast.LENGTH_LONG).show();	
	}else if(ac.getText().toString().trim().length()<1){
		Toast.makeText(this,"Correct Answer Field Required...",Toast.LENGTH_LONG).show();	
	}else{
		
		// The body uses the untrimmed text, each value after its label and followed by a blank
		// line, e.g. "Answer 1:" + text + "\n\n".
		String body = "Question:\n";
		//Question
		body += question.getText().toString() + "\n\n";
		//answer1
		body += "Answer 1:";body += a1.getText().toString() + "\n\n";body += "Answer 2:";
		//answer2
		body += a2.getText().toString() + "\n\n"; body += "Answer 3:";
		//answer3
		body += a3.getText().toString() + "\n\n";body += "Answer 4:";
		//answer4
		body += a4.getText().toString() + "\n\n";body += "Correct Answer:";
		//CorrectAnswer
		body += ac.getText().toString() + "\n\n Regards: Trivia Question";
		//receiver
		String to = "questions@quiz.example";
		// ACTION_SEND with the message/rfc822 type and a chooser lets the user pick a mail app,
		// with recipient, subject and body prefilled from the extras.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
		//subject
		email.putExtra(Intent.EXTRA_SUBJECT, "New Question:");
		email.putExtra(Intent.EXTRA_TEXT, body);
		//need this to prompts email client only
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, "Choose an Email client :"));
		
	}
	
}


}
