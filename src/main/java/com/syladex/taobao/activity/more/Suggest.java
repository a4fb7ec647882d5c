/*
 * Shows a feedback screen with a text field and a send button; the button only closes the screen.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dordevio.client119.R;

public class Suggest extends Activity
{
	/**
	 * Text field for the feedback message; its text is not read anywhere in this class.
	 */
	private EditText edt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_contact_suggest);

		Button btnSend = (Button) findViewById(R.id.send);
		edt = (EditText) findViewById(R.id.edt);
		btnSend.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
