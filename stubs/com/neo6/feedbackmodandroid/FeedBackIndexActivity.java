// Stand-in for the feedback module: the text is logged under the tag "Feedback".
package com.neo6.feedbackmodandroid;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FeedBackIndexActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Feedback");
		EditText text = new EditText(this);
		Button send = new Button(this);
		send.setText("Send");
		send.setOnClickListener(v -> {
			Log.i("Feedback", text.getText().toString());
			finish();
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(text);
		layout.addView(send);
		setContentView(layout);
	}
}
