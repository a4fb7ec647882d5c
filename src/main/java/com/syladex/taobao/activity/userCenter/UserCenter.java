/*
 * Shows a fixed account page in a full-screen WebView without a title bar, with a waiting dialog
 * and a refresh button. onCreate sets up a WebViewClient that keeps navigation inside the view and
 * runs two scripts after each page loads, and a WebChromeClient that closes the dialog when
 * loading reaches 100 percent. onDestroy closes the dialog if the page never reached that point.
 */
package com.syladex.taobao.activity.userCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

public class UserCenter extends Activity {
	private WebView user_webView = null;
	private Button refresh;
	private ProgressDialog pd = null;
	private String url = "https://my.m.taobao.com/myTaobao.htm";
	private String TAG = "UserCenter";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_main);

		refresh = (Button) findViewById(R.id.refresh);

		user_webView = (WebView) findViewById(R.id.user_webview);

		// The dialog is shown before the first load and stays up until onProgressChanged reports
		// 100.
		pd = new ProgressDialog(UserCenter.this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(getString(R.string.str_waiting));
		pd.show();

		WebSettings set = user_webView.getSettings();
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		set.setJavaScriptEnabled(true);
		set.setBuiltInZoomControls(true);
		set.setTextSize(WebSettings.TextSize.SMALLER);
		user_webView.setWebViewClient(new WebViewClient() {
			// Each tapped link loads in this same view instead of leaving the app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}

			// This runs after every finished page, including pages reached through links, so both
			// scripts run on each of them.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 隐藏返回按钮
				user_webView
						.loadUrl("javascript:document.getElementsByClassName('back')[0].style.display='none';");
				// 隐藏页面第一个链接
				user_webView
						.loadUrl("javascript:var b=document.getElementsByTagName('a')[0]; b.style.display='none'; ");
			}

		});
		user_webView.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {
				// Progress can report 100 more than once; the isShowing check makes dismiss and
				// the log line run only the first time.
				if (progress == 100) {
					if (pd.isShowing()) {
						pd.dismiss();
						MyLog.i(TAG, "---------come in");
					}
				}
				super.onProgressChanged(view, progress);
			}
		});
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Refresh reloads the fixed start address in the field url, not the page currently
				// shown.
				user_webView.loadUrl(url);
			}
		});
		user_webView.loadUrl(url);
		user_webView.requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left before the page loaded still shows the waiting dialog.
		if (pd.isShowing()) {
			pd.dismiss();
		}
	}

}
