/*
 * Builds a plain-text report from four string extras of the starting intent and offers it to
 * whichever e-mail app the user picks through a chooser. It sets no layout and finishes straight
 * after starting the chooser, so it never shows a screen of its own.
 */
package galrifen.triviaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends GameOver's issue report by e-mail: the picked category, the question, the player's answer
 * and the correct one. It closes once the e-mail chooser is started.
 */
public class SendEmail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();

		// A missing extra appears as the text "null", since getStringExtra returns null and string
		// concatenation prints it.
		String body = "Issue:\n" + in.getStringExtra("picker") + "\n\n";
		body += "Question:\n" + in.getStringExtra("Ques") + "\n\n";
		body += "Your Answer:" + in.getStringExtra("ans") + "\n\n";
		body += "Correct Answer:" + in.getStringExtra("ac") + "\n\n Regards: Trivia Question";

		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "questions@quiz.example" });
		email.putExtra(Intent.EXTRA_SUBJECT, "Report an issue:");
		email.putExtra(Intent.EXTRA_TEXT, body);
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, "Choose an Email client :"));
		// Finishing only marks this activity to close; the chooser already started goes on without
		// it.
		finish();
	}
}
