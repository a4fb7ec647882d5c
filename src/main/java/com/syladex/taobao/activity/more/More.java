/*
 * Menu screen whose three rows each start another activity: search, the Sina Weibo screen, and the
 * AboutShop screen. Beyond wiring each row's click listener to an explicit intent, it keeps no
 * state and handles no results.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.syladex.taobao.activity.weibo.Weibo_sina;
import com.dordevio.client119.R;

public class More extends Activity 
{
	private LinearLayout line_search;
	private LinearLayout line_weibo;
	private LinearLayout line_shop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_main);
		
		line_search = (LinearLayout)findViewById(R.id.line_search);
		line_weibo = (LinearLayout)findViewById(R.id.line_weibo);
		line_shop = (LinearLayout)findViewById(R.id.line_shop);
		line_search.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View arg0)
			{
				Intent intent = new Intent(More.this, Search.class);
				
				startActivity(intent);
			}
		});
		
		line_weibo.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				Intent intent = new Intent(More.this, Weibo_sina.class);
				
				startActivity(intent);
			}
		});
		
		line_shop.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				// Opens AboutShop, which loads the seller and shop data on its own.
				Intent intent = new Intent(More.this, AboutShop.class);
				
				startActivity(intent);
			}
		});
	}
}
