/*
 * Renders an HTML string passed in the "url" extra in a WebView, with zoom enabled and a
 * single-column layout at a smaller text size.
 */
package com.syladex.taobao.activity.homePage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dordevio.client119.R;

@SuppressLint("SetJavaScriptEnabled")
public class SketchDetail extends Activity{
	
	private WebView web;
	private Bundle bundle;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_sketch_detail);
		web = (WebView) findViewById(R.id.web);
		Intent intent = getIntent();
		bundle = intent.getExtras();
		if(bundle != null){
			url = bundle.getString("url");
			// The "url" extra is treated as HTML markup and rendered directly, not fetched. With a
			// null base URL, relative links inside it have nothing to resolve against.
			web.loadDataWithBaseURL(null,url, "text/html","utf-8", null);
			WebSettings settings = web.getSettings();
			web.getSettings().setBuiltInZoomControls(true);
			web.getSettings().setSupportZoom(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setTextSize(WebSettings.TextSize.SMALLER);
		}
	}
}
