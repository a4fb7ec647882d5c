/*
 * Loads the URL from the "weibo" setting into an in-app WebView with JavaScript enabled. The back
 * button finishes.
 */
package com.syladex.taobao.activity.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.IOException;

/**
 * The shop's Weibo page (the "weibo" setting) in a WebView.
 */
public class Weibo_sina extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weibo_webview);
		webView = (WebView) findViewById(R.id.weibo_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser app.
		webView.setWebViewClient(new WebViewClient());
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		try {
			String url = StreamTool.prop(this, "weibo");
			// A missing setting or a read error leaves the WebView blank.
			if (url != null) {
				webView.loadUrl(url);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
