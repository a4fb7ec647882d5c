/*
 * Settings screen with four features: a push notification toggle, a software info popup, an update
 * row and cache clearing. The push state is kept in the "stat" preferences under "pushSetting",
 * where 1 means on and is the default, and 0 means off. That stored value, not the checkbox's
 * checked flag, drives both the drawable and the label. Clearing the cache goes from a
 * confirmation dialog to the single field thread, which deletes the cache directory recursively.
 * The thread then posts what = 1 to mHandler on the main thread, which hides the progress dialog
 * and shows a toast.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.syladex.taobao.download.FileUtil;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.File;
import java.io.IOException;

public class PushSetting extends Activity
{
	private TextView txt = null;
	private CheckBox check = null;
	private SharedPreferences sp = null;
	private LinearLayout layout_softInfo;
	private LinearLayout layout_update;
	private PopupWindow pw;
	private String str = null;
	/**
	 * Popup size is screen width minus 20 pixels by screen height divided by 1.5. For example, a
	 * 480x800 screen gives 460x533.
	 */
	private int width;
	private int height;
	/**
	 * Starts as a relative suffix and is made absolute in onCreate.
	 */
	private String sdCard = "/.syladex";
	private ProgressDialog pd = null;
	private File file;
	private AlertDialog.Builder builder;
	private LinearLayout layout_cache;
	private Button btn_back = null;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_menu_setting_help);

		txt = (TextView) findViewById(R.id.txt);
		check = (CheckBox) findViewById(R.id.check);	
		layout_softInfo = (LinearLayout) findViewById(R.id.softInfo);
		layout_update = (LinearLayout) findViewById(R.id.update);
		layout_cache = (LinearLayout) findViewById(R.id.cache);
		btn_back=(Button) findViewById(R.id.btn_back);
		// Private preferences file shared by the display code below and the toggle listener.
		sp = getSharedPreferences("stat", MODE_PRIVATE);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels - 20;
		height = (int)(outMetrics.heightPixels / 1.5);
		
		// The relative "/.syladex" suffix is prefixed with the SD card path once, here.
		sdCard = FileUtil.sdcardPath + sdCard;
		
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(getString(R.string.str_delete));
		
		builder = new AlertDialog.Builder(this);
		builder.setTitle("清除缓存");
		builder.setMessage("确定要清除所有的缓存吗?").setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
					{
						file = new File(sdCard);
					
						// The delete runs only when the directory exists and the worker is not
						// alive. A missing directory reports completion at once, and a running
						// worker makes this tap just close the dialog.
						if (file.exists() && !thread.isAlive()) {
							pd.show();
							thread.start();
						} else if(!file.exists()){
							Toast.makeText(PushSetting.this, "清除完毕！",
									Toast.LENGTH_SHORT).show();
						}

						dialog.cancel();
					}
				})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		
		try
		{
			str = StreamTool.prop(this, "softInfo");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		
		// A missing key reads as 1, so push counts as on before the user ever toggles it.
		if(sp.getInt("pushSetting", 1) == 0)
		{		
			check.setButtonDrawable(R.drawable.checkbox_locked);
			
			txt.setText("打开通知");
		}
		else
		{				
			check.setButtonDrawable(R.drawable.checkbox_on);					
			txt.setText("关闭通知");
		}
		
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()		
		{			
			public void onCheckedChanged(CompoundButton arg0, boolean arg1)
			{
				// The stored value, not arg1, picks the branch, so each tap turns push the other
				// way: stored 1 turns push off and stores 0, stored 0 turns it on and stores 1.
				if (sp.getInt("pushSetting", 1) == 1)
				{
					txt.setText("打开通知");					
					check.setButtonDrawable(R.drawable.checkbox_locked);
					
					//保存推送设置到SharedPreferences
					sp.edit().putInt("pushSetting", 0).commit();
					
					// Push is stopped after 0 is stored, so the stored value already matches the
					// new state.
					JPushInterface.stopPush(getApplicationContext());
					
				} 
				else
				{
					txt.setText("关闭通知");					
					check.setButtonDrawable(R.drawable.checkbox_on);

					JPushInterface.resumePush(getApplicationContext());					
					
					//保存推送设置到SharedPreferences
					sp.edit().putInt("pushSetting", 1).commit();
					
				}
			}
		});
		
		layout_softInfo.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				PopInit();
			}
		});
		
		layout_update.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				Toast.makeText(PushSetting.this, "目前已经是最新的", Toast.LENGTH_SHORT).show();
			}
		});
		
		layout_cache.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {	
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				PushSetting.this.finish();
			}
		});
	}	
	
	private void PopInit()
	{
		// A new view and PopupWindow are built on every tap of the software info row.
		View view= LayoutInflater.from(this).inflate(R.layout.more_soft_dialog_style, null);
		
		pw = new PopupWindow(view, width, height);
		
		pw.setFocusable(true);
		
		pw.setOutsideTouchable(true);
		
		pw.update();
		
		// A background drawable is needed for the focusable popup to close on an outside touch or
		// the back key.
		pw.setBackgroundDrawable(new BitmapDrawable());
		
		// The anchor view only supplies a window token. The popup is centred in the window.
		pw.showAtLocation((View) findViewById(R.id.line), Gravity.CENTER, 0, 0);
		
		TextView txt = (TextView)view.findViewById(R.id.txt_info);
		
		Button btn = (Button)view.findViewById(R.id.cancel);
		
		// If the softInfo property failed to load, the layout's own text stays.
		if (str != null)
			txt.setText(str);
		
		btn.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View arg0)
			{
				if (pw.isShowing())
					pw.dismiss();
			}
		});
	}
	
	/**
	 * Created once with the activity. It reads the file field, which the confirm click sets just
	 * before starting it.
	 */
	Thread thread = new Thread(new Runnable() {
		public void run() {
			com.syladex.taobao.activity.more.RemoveCache.RecursionDeleteFile(file);
			Message msg = mHandler.obtainMessage();
			// 1 is the only code mHandler handles.
			msg.what = 1;
			msg.sendToTarget();
		}
	});

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch the dialog.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (pd.isShowing())
					pd.dismiss();

				Toast.makeText(PushSetting.this, "清除完毕！",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
}
