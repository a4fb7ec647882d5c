/*
 * Shows a seller's credit level icon and three shop scores, loading both from network managers off
 * the main thread. onCreate shows a progress dialog, reads the shop nick from the application
 * object and starts a worker thread. The worker first fetches the seller user and maps its credit
 * level to an icon, then fetches the shop, and posts DONE or ERROR to mHandler. The worker writes
 * the user, level, drawable_id and shop fields, and the handler reads them only after the message
 * arrives, so every field the handler reads is already set.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syladex.taobao.mgr.Taobao_shopManager;
import com.syladex.taobao.mgr.Taobao_userManager;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.user.User;
import com.syladex.taobao.tool.Fields;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

public class AboutShop extends Activity
{	
	private TextView shopName = null;
	private ImageView imgLevel = null;
	private TextView txtDesc = null;
	private TextView txtServer = null;
	private TextView txtSend = null;
	
	/**
	 * Seller credit level read by the worker. Only values 1 to 20 map to an icon in LevelInit.
	 */
	private int level = 0;
	
	/**
	 * The key for both the user lookup and the shop lookup. It is set in onCreate before the
	 * worker starts.
	 */
	private String shopNick = null;
	
	private ProgressDialog pd = null;
	
	private User user = null;
	
	private Shop shop = null;
	
	private Button btnBack= null;
	
	private Taobao_userManager manager_user = null;
	
	private Taobao_shopManager manager = null;
	
	/**
	 * Resource id of the level icon. The worker writes it and the handler applies it on DONE.
	 */
	private int drawable_id;
	
	/**
	 * This handler runs on the main thread. It gets DONE only when both the user and the shop were
	 * loaded, and ERROR when either lookup returned null. Only DONE touches the views.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) 
			{			
				case Fields.DONE: 
					if (pd.isShowing())
						pd.dismiss();				
					
					// LevelInit set drawable_id on the worker thread before DONE was sent.
					// For a level outside 1..20 it keeps its earlier value, which is 0 on a first
					// load.
					imgLevel.setImageResource(drawable_id);
					// shop cannot be null here, because the worker sends DONE only after its shop
					// null check passes.
					txtDesc.setText(shop.getShop_score().getItem_score());
					txtServer.setText(shop.getShop_score().getService_score());
					txtSend.setText(shop.getShop_score().getDelivery_score());
					
					break;
				case Fields.ERROR:
					if (pd.isShowing())
						pd.dismiss();
					
					break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about_shop);
		
		shopName = (TextView)findViewById(R.id.shop_name);
		imgLevel = (ImageView)findViewById(R.id.img_level);
		txtDesc = (TextView)findViewById(R.id.txt_desc);
		txtServer = (TextView)findViewById(R.id.txt_server);
		txtSend = (TextView)findViewById(R.id.txt_send);
		btnBack = (Button)findViewById(R.id.btn_back);
		
		manager = new Taobao_shopManager(AboutShop.this);
		
		manager_user = new Taobao_userManager(AboutShop.this);
		
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(getString(R.string.str_waiting));		
		// The dialog is shown before the thread starts. DONE or ERROR dismisses it, and
		// onDestroy does too if it is still showing.
		pd.show();
		
		// Read before the thread is created, so the worker always sees the nick already set.
		shopNick = ((MyApplication)getApplication()).getShop_name();
		
		//判断信息是否成功加载
		Thread thread = new Thread(new Runnable()
		{			
			public void run()
			{
				// One message is obtained per run, and each of the three branches below sends it
				// exactly once.
				Message msg = mHandler.obtainMessage();
				
				user = manager_user.taobao_user_seller_get(shopNick);
				
				 if (user != null)
				 {
					 // The level is turned into an icon before the shop is fetched, so drawable_id
					 // is ready whenever DONE follows.
					 level = user.getSeller_credit().getLevel().intValue();
					 LevelInit(level);
					 
					 shop = manager.taobao_shop_get(shopNick, "");
						 if (shop != null)
						 {			
							msg.what = Fields.DONE;
														
							msg.sendToTarget();
						 }
						 else 
						 {
							msg.what = Fields.ERROR;
							 
							msg.sendToTarget();
						 }
				 }
				 else
				 {
					msg.what = Fields.ERROR;
					
					msg.sendToTarget();
				 }
			}
		});
		
		thread.start();
				
		btnBack.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				AboutShop.this.finish();
			}
		});
	}
	
	/**
	 * Levels 1 to 20 fall into four groups of five. Level n picks buyer_g_s, where g = (n-1)/5+1
	 * and s = (n-1)%5+1. For example, level 7 gives (6/5)+1 = 2 and (6%5)+1 = 2, so buyer_2_2.
	 */
	private void LevelInit(int level)
	{
		switch (level) 
		{
			case 1:
				drawable_id = R.drawable.buyer_1_1;
				break;
			case 2:
				drawable_id = R.drawable.buyer_1_2;
				break;
			case 3:
				drawable_id = R.drawable.buyer_1_3;
					break;
			case 4:
				drawable_id = R.drawable.buyer_1_4;
				break;
			case 5:
				drawable_id = R.drawable.buyer_1_5;
				break;
			case 6:
				drawable_id = R.drawable.buyer_2_1;
				break;
			case 7:
				drawable_id = R.drawable.buyer_2_2;
				break;
			case 8:
				drawable_id = R.drawable.buyer_2_3;
				break;
			case 9:
				drawable_id = R.drawable.buyer_2_4;
				break;
			case 10:
				drawable_id = R.drawable.buyer_2_5;
				break;
			case 11:
				drawable_id = R.drawable.buyer_3_1;
				break;
			case 12:
				drawable_id = R.drawable.buyer_3_2;
				break;
			case 13:
				drawable_id = R.drawable.buyer_3_3;
				break;
			case 14:
				drawable_id = R.drawable.buyer_3_4;
				break;
			case 15:
				drawable_id = R.drawable.buyer_3_5;
				break;
			case 16:
				drawable_id = R.drawable.buyer_4_1;
				break;
			case 17:
				drawable_id = R.drawable.buyer_4_2;
				break;
			case 18:
				drawable_id = R.drawable.buyer_4_3;
				break;
			case 19:
				drawable_id = R.drawable.buyer_4_4;
				break;
			case 20:
				drawable_id = R.drawable.buyer_4_5;
				break;										
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the dialog when the screen is left before the worker has reported.
		if (pd.isShowing())
			pd.dismiss();
	}
}
