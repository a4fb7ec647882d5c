package com.syladex.taobao.activity.Base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.syladex.taobao.adapter.TaobaoAppTask;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.IOException;

/**
 * The launcher: shows the progress text while TaobaoAppTask loads the shop's home page for the
 * shop id "aid" of the settings file, then the task opens BaseActivity.
 */
public class TaobaoAppActivity extends Activity {
	/**
	 * When true, the next TaobaoAppTask waits on TaobaoAppTask.lock before opening the home page.
	 */
	public static boolean isNotWaiting = false;
	private static final String TAG = "TaobaoAppActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		TextView text = (TextView) findViewById(R.id.txtView);
		int aid = 0;
		try {
			aid = Integer.valueOf(StreamTool.prop(this, "aid"));
		} catch (NumberFormatException e) {
			MyLog.e(TAG, "NumberFormatException");
		} catch (IOException e) {
			MyLog.e(TAG, "IOException");
		}
		((MyApplication) getApplication()).setAid(aid);
		new TaobaoAppTask(text, this, this, aid).execute();
	}
}
