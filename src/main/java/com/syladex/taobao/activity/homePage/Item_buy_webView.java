/*
 * Shows a web page for one shop item and reports page loads through a progress dialog. init reads
 * the launch extras and builds the item and chat URLs from "num_id" and the application's shop
 * name. It sets up the WebView, then loads one page chosen by the "flag" extra. Every load goes
 * through loadUrl, which sends message 0 to handler to show the dialog. The WebChromeClient sends
 * message 1 at full progress to hide it. The share button opens a dialog that is built once and
 * reused, offering the system share chooser with a link built from num_iid.
 */
package com.syladex.taobao.activity.homePage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syladex.taobao.download2.DownloadImage;
import com.syladex.taobao.download2.DownloadImageMode;
import com.syladex.taobao.mgr.Taobao_statisticsManager;
import com.syladex.taobao.model.statistics.Statistics;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class Item_buy_webView extends Activity {
	private ImageButton imb_web_back = null;
	private ImageButton imb_web_forward = null;
	private ImageButton imb_activity_back = null;
	private ImageButton imb_share = null;
	private WebView webView = null;
	// Both URLs are built in init from num_iid. url_contact also uses shopName, so shopName has to
	// be read first.
	private String url_buy ;
	private String url_contact;
	private int aid;
	private Long num_iid;
	private String shopName;
	private String item_title;
	// Created in init, shown and hidden only by handler, and set to null in onStop. After onStop
	// every use of it is skipped by its null checks.
	private ProgressDialog pd = null;
	private DownloadImage downloadImage = null;
	// Built on the first share tap and kept, so later taps show the same dialog again.
	private Dialog dialog = null;
	private Intent intent;
	private Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_buy_webview);
		// Read before init, because init puts shopName into url_contact.
		shopName = ((MyApplication)getApplication()).getShop_name();
		aid = ((MyApplication)getApplication()).getAid();
		// init finds the buttons, so the listeners below can only be attached after it runs.
		init();
		//goback
		imb_web_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView.canGoBack()){
					webView.goBack();
				}
			}
		});
		//退出
		imb_activity_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if((pd != null)&&(pd.isShowing())){
					pd.hide();
				}else{
					finish();
				}				
			}
		});
		//forwrad
		imb_web_forward.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView.canGoForward()){
					webView.goForward();
				}
			}
		});
		// A view keeps just one click listener, so this one and the two below replace the three
		// set above. As a result, exit always finishes the activity, even while the progress
		// dialog is showing.
		imb_web_back.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(webView.canGoBack()){
							webView.goBack();
						}
					}
				});
		//退出
		imb_activity_back.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();						
					}
				});
		//forwrad
		imb_web_forward.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(webView.canGoForward()){
							webView.goForward();
						}
					}
				});
		//输出分享界面
		imb_share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog_init();
					}
				});
	}

	private void init() {
		intent = getIntent();
		bundle = intent.getExtras();
		if(bundle != null){
			// getInt returns 0 when "flag" is absent. No branch below matches 0, so nothing is
			// loaded.
			int flag_bundle = bundle.getInt("flag");
			pd = new ProgressDialog(this);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pd.setMessage(getString(R.string.str_waiting));
			item_title = bundle.getString("title");
			num_iid = bundle.getLong("num_id");
			url_buy = "http://a.m.taobao.com/i"+num_iid+".htm";
			url_contact = "http://im.m.taobao.com/ww/wap_ww_dialog.htm?item_num_id="+num_iid+"&to_user="+shopName;
			webView = (WebView) findViewById(R.id.buy_webView);
			imb_web_back = (ImageButton)findViewById(R.id.imb_web_back);
			imb_web_forward = (ImageButton)findViewById(R.id.imb_web_forward);
			imb_activity_back = (ImageButton)findViewById(R.id.imb_activity_back);
			imb_share = (ImageButton) findViewById(R.id.imb_share);
			WebSettings settings = webView.getSettings();
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setTextSize(WebSettings.TextSize.SMALLER);
			webView.setWebViewClient(new WebViewClient() {				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					loadUrl(view, url);
					return true;
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// hide the page's own back link and top buttons
					webView.loadUrl("javascript:document.getElementsByClassName('back')[0].style.display='none';");
					// Each script acts only on the first matching element. If a page has no such
					// element, the script fails inside the page without touching the Java side.
					webView.loadUrl("javascript:var b=document.getElementsByTagName('a')[0]; b.style.display='none'; ");
					webView.loadUrl("javascript: document.getElementsByClassName('tpbtn')[0].style.display='none'; ");
				}				
			});
			webView.setWebChromeClient(new WebChromeClient() {
				
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Only a full load hides the dialog. Partial progress leaves it showing.
					if(newProgress == 100){
						handler.sendEmptyMessage(1);
					}
					super.onProgressChanged(view, newProgress);
				}
			});
			// Only the buy entry also records a statistics entry. It runs on its own thread so the
			// manager's work stays off the main thread.
			if(flag_bundle == 1){
				
				MyLog.v(TAG,"this activity come from ItemDetail button of buy");
				loadUrl(webView, url_buy);
				Thread thread = new Thread(new Runnable() {
								
					@Override
					public void run() {
						Taobao_statisticsManager manager_stat = new Taobao_statisticsManager(Item_buy_webView.this);
						Statistics stat = new Statistics(aid+"",StreamTool.GetHostIp(),1,0,1,num_iid);
						manager_stat.addItemStat(stat);
					}
				});
				// The thread was just created and not started, so isAlive is false and it always
				// starts here.
				if(!thread.isAlive()){
					thread.start();
					MyLog.v(TAG, "thread start");
				}			
			}else if(flag_bundle == 2){	
				MyLog.v(TAG, "this activity come from ItemDetail button of contact");
				loadUrl(webView, url_contact);
			}else if(flag_bundle == 3){
				MyLog.v(TAG, "this activity come from Zxing");
				loadUrl(webView, bundle.getString("zxing_url"));
			}else if(flag_bundle == 4){
				MyLog.v(TAG, "this activity come from shop-carting");
				loadUrl(webView, bundle.getString("shopping_cart"));
			}
		}
	}
	private void dialog_init(){
		MyLog.v(TAG, "sina weibo");
		if(dialog == null){
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(R.layout.item_web_share);
			dialog.setCancelable(true);
		}
		// The views are looked up again on every open. The listeners and the image task are set
		// again each time, replacing the previous ones.
		dialog.show();
		TextView title = (TextView) dialog.findViewById(R.id.title);
		final ImageView img = (ImageView) dialog.findViewById(R.id.img);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		TextView share = (TextView) dialog.findViewById(R.id.share);
		final EditText share_edt = (EditText) dialog.findViewById(R.id.share_edt);
		title.setText(item_title);
		int length = title.length();
		// The share text limit is 140 minus the title length. For example, a 20-character title
		// leaves 120 characters.
		share_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140-length)});
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog.isShowing()){					
					dialog.dismiss();
				}
			}
		});
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareInt = new Intent(Intent.ACTION_SEND);
				shareInt.setType("text/plain");
				// The shared text is the user's input, then a fixed message, then a shop link
				// ending in num_iid.
				shareInt.putExtra(Intent.EXTRA_TEXT,share_edt.getText()+"我正在看这款宝贝,非常不错，分享给你http://shop.example/Shop/good/num_iid/"+num_iid.toString());
				shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(shareInt, "分享"));
			}
		});
		
		// The picture URL comes from the application object and is queued for the ImageView. Only
		// the DownloadImageMode form of the callback sets the bitmap; the URL form does nothing.
		downloadImage = DownloadImage.getInstance();
		downloadImage.addTask(((MyApplication)getApplication()).getPic_url(), img,
				new DownloadImage.ImageCallback() {
			
					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						img.setImageBitmap(imageBitmap);
					}
				});
		downloadImage.doTask();
	}
	// 0 shows the progress dialog, 1 hides it
	Handler handler = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			// Messages are handled on the main thread, which is not interrupted in normal running,
			// so both cases are normally reached.
			if(!Thread.currentThread().isInterrupted()){
				switch(msg.what){
				case 0:
					if((pd != null)&&(!pd.isShowing())){
						pd.show();
					}
					break;
				case 1:
					// hide keeps the dialog, so the next message 0 can show the same instance
					// again.
					if((pd != null)&&(pd.isShowing())){
						pd.hide();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
		
	};
	// Instance fields are set before onCreate runs, so TAG is ready for init even though it is
	// declared below.
	private String TAG = "Item_buy_webView";
	// Posts message 0 to show the progress dialog, then loads on the main thread, the only one a
	// WebView takes calls on. URLUtil.isNetworkUrl() is false for null and for anything but
	// http/https, so those are logged and skipped.
	private void loadUrl(final WebView view,final String url){
		if(!URLUtil.isNetworkUrl(url)){
			MyLog.v(TAG, "url not loaded: " + url);
			return;
		}
		new Thread(){

			@Override
			public void run() {
				// The show message is queued before the load is posted, so the dialog normally
				// appears before the page starts.
				handler.sendEmptyMessage(0);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						view.loadUrl(url);
					}
				});
			}
			
		}.start();
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing here and dropping the reference means that a later message 0 or 1 finds pd
		// null and does nothing.
		if((pd != null)&&(pd.isShowing())){
			pd.dismiss();
		}
		pd = null;
	}
}
