/*
 * Shows the static recommendation layout and has no behaviour of its own.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.os.Bundle;

import com.dordevio.client119.R;

public class Recommend extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.more_recommended_main);
	}
}
