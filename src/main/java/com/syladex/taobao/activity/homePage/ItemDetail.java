/*
 * Shows one shop item by loading its data on background threads and building the detail view on
 * the main thread once a Handler message arrives. onCreate reads the item id from the intent, or,
 * when the extras say it was opened from a push, first resolves the id through the push manager
 * using an "aid" read from properties. A detail thread fetches the item, its promotion, one good
 * rating and the rating total, then posts UPDATE or ERROR. UPDATE inflates and fills the view and
 * sets canKeyClick. Share, cart and contact actions check that flag, so they run only after the
 * item has loaded.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syladex.taobao.activity.customView.MenuPopupWindow;
import com.syladex.taobao.adapter.FreshCats_AysLoadGallery;
import com.syladex.taobao.adapter.GallerySelectedChange;
import com.syladex.taobao.adapter.ItemDetail_gallery_adapter;
import com.syladex.taobao.mgr.Taobao_PushManager;
import com.syladex.taobao.mgr.Taobao_itemManager;
import com.syladex.taobao.mgr.Taobao_traderateManager;
import com.syladex.taobao.model.marketing.PromotionDisplayTop;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.model.traderate.TradeRate;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ItemDetail extends Activity{

	private int aid;
	private View convertView;											//detail view added to the layout
	private LayoutInflater inflater;
	private LinearLayout layout;
	private Bundle bundle = null;
	private Intent intent = null;
	private Button back,btn_share;										//back button, share button
	private Taobao_itemManager itemManager = null;
	private Item item;
	private PromotionDisplayTop pDisplayTop;
	private ProgressDialog progressDialog = null;		//shown while data is loading
	private FreshCats_AysLoadGallery gallery;
	private ItemDetail_gallery_adapter adapter;
	private Taobao_traderateManager manager_tr = null;
	private int total;
	private List<TradeRate> tradeRates_temp_good = null;
	private Long item_num_id;											//item num_id
	private TextView txtTop;
	private int flag_push = 0;
	private Taobao_PushManager manager_push = null;
	private boolean canKeyClick = false;    							//whether the menu actions may be used yet
	private String TAG = "ItemDetail";
	private Thread thread_detail;
	public static final int UPDATE=0;
	public static final int ERROR=1;
	public static final int NO_TR=2;
    private static String [] pop_strs = {"\u5206\u4eab","\u8d2d\u7269\u8f66","\u8054\u7cfb\u5356\u5bb6"};
    private static int [] pop_imgs = {R.drawable.pop_icon_share,R.drawable.pop_icon_shop,R.drawable.pop_icon_contact};
	private MenuPopupWindow menuPopup;									//menu popup window
	private Message msg;												//message sent to the handler
	private PopupWindow pw;												//share popup window
	/**
	 * Created on the main thread, so every case here runs on the UI thread after the loader
	 * threads have written item, pDisplayTop, tradeRates_temp_good and total.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case UPDATE:
					// Only this case sets canKeyClick, so share, shopcart and contactSeller can
					// rely on item being non-null from here on.
					canKeyClick= true;
					btn_share.setClickable(true);
					ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					convertViewInit();
					layout.addView(convertView, param);
					((MyApplication)getApplication()).setPic_url(item.getPic_url()+"_100x100.jpg");
					// A title longer than 9 characters is cut to its first 8 plus "...", so a
					// 12-character title shows 8 characters; a 9-character title is shown whole.
					if(item.getTitle().length()>9)								//shorten long titles
					{
						txtTop.setText(item.getTitle().substring(0, 8)+"...");
					}
					else
					{
						txtTop.setText(item.getTitle());	
					}
					
					if (progressDialog!=null) {
						progressDialog.dismiss();
					}
					break;
				case ERROR:
					if (progressDialog!=null) {
						progressDialog.dismiss();
					}
					Toast.makeText(ItemDetail.this, "\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}	
	};
	/**
	 * Menu popup buttons close the popup before running their action; the ids are matched against
	 * the share and cart buttons in its layout.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			menuPopup.dismiss();
			switch (v.getId())
			{
				case R.id.btn_share:
					share();
					break;
				case R.id.btn_shop_cart:
					shopcart();
					break;
				default:
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_scrollview);
		layout = (LinearLayout)findViewById(R.id.layout);
		inflater = LayoutInflater.from(this);
		txtTop = (TextView)findViewById(R.id.txtTop);					//title text
		intent = getIntent();
		bundle = intent.getExtras();
		itemManager = new  Taobao_itemManager(ItemDetail.this);
		manager_tr = new Taobao_traderateManager(ItemDetail.this);
		// With no extras, progressInit never runs, so nothing loads and menuPopup stays null;
		// onKeyDown checks for that null.
		if(bundle!=null)
		{
			flag_push = bundle.getInt("flag_push");
			MyLog.i(TAG, "flag_push = "+flag_push);
			if(flag_push==0)											//item not opened from a push
			{
				item_num_id = bundle.getLong("item");
			}
			progressInit();
			menuPopup = new MenuPopupWindow(ItemDetail.this,itemsOnClick);
		}
		back = (Button)findViewById(R.id.btn_back);
		btn_share = (Button)findViewById(R.id.btn_share);
		btn_share.setClickable(false);									//enabled once the item is loaded
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// An activity opened from a push returns to the main activity on back instead of
				// to whatever was below it.
				if(flag_push==1)
				{
					Intent intent = new Intent(Intent.ACTION_MAIN);
					ComponentName componentName = new ComponentName(getPackageName(),"com.syladex.taobao.activity.Base.TaobaoAppActivity");
					intent.setComponent(componentName);
					startActivity(intent);
				}
				finish();
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popInit();
			}
		});
	}
	//starts loading and shows the progress dialog
	private void progressInit() {
		
			// thread_detail must exist before the push thread starts, because that thread calls
			// thread_detail.start() as soon as it has an id.
			loadDetailThread();
			//when opened from a push, the item id is fetched first and then the detail thread is started
			if(flag_push==1)
			{
				try {
					// If the property is missing or not a number, the error is only logged and aid
					// keeps its default of 0, which is still passed to pushMethod.
					aid = Integer.valueOf(StreamTool.prop(ItemDetail.this, "aid"));
				} catch (NumberFormatException e) {
					MyLog.e(TAG, "NumberFormatException");
				} catch (FileNotFoundException e) {
					MyLog.e(TAG, "FileNotFoundException");
				} catch (IOException e) {
					MyLog.e(TAG, "IOException");
				}
				manager_push = new Taobao_PushManager(ItemDetail.this);
				Thread thread_push = new Thread(new Runnable() {
					
					@Override
					public void run() {
						// A null id from the push manager means no item can be loaded, so ERROR is
						// posted instead of starting the detail thread.
						item_num_id = manager_push.pushMethod(aid);
						if(item_num_id!=null)
						{
							MyLog.i(TAG, "thread_detail");
							thread_detail.start();
							
						}
						else
						{
							msg = mHandler.obtainMessage();
							msg.what = ERROR;
							msg.sendToTarget();	
						}
					}
				});
				thread_push.start();
			}
			// The dialog is created after the threads start, but their messages are handled on the
			// main thread only after onCreate returns, so progressDialog is set before UPDATE or
			// ERROR reads it.
			progressDialog = new ProgressDialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setMessage(getString(R.string.str_waiting));
			progressDialog.show();
	}
	private void loadDetailThread()
	{
		// Built here but started either at the end of this method or, for push launches, by the
		// push thread once item_num_id is known; a Thread can be started only once.
		thread_detail = new Thread(new Runnable() {
			@Override
			public void run() {
				item = itemManager.taobao_item_get(item_num_id, "");						//item info
				pDisplayTop = itemManager.getPromotionDisplayTop(item_num_id);				//promotion info
				String nick = ((MyApplication)getApplication()).getShop_name();
				tradeRates_temp_good = manager_tr.taobao_traderates_get(nick, item_num_id, "good", 1, 1, "num_iid");	//one good rating
				// -1 from the rating manager marks a failed rating request and leads to ERROR even
				// when the item itself loaded.
				total = manager_tr.total_results_get();										//total number of ratings
				if(item!=null)
				{
					// Each image URL gets the application's gallery size suffix appended, so the
					// gallery adapter receives the sized URLs.
					int size = item.getItem_imgs().size();
					for(int i=0;i<size;i++)												//append the gallery size to each image url
					{
						item.getItem_imgs().get(i).setPic_url(item.getItem_imgs().get(i).getPic_url()+((MyApplication)getApplication()).getPic_gallery_size());
					}
					// Image links in the description are rewritten to 300x300 versions: "a.jpg"
					// becomes "a.jpg_300x300.jpg" and "a.png" also becomes "a.jpg_300x300.jpg".
					// The .jpg pass runs first, so rewritten .png links are not suffixed twice.
					item.setDesc(item.getDesc().replace(".jpg", ".jpg_300x300.jpg").replace(".png",".jpg_300x300.jpg"));
					if(total!=-1)
					{
						msg = mHandler.obtainMessage();
						msg.what = UPDATE;
						msg.sendToTarget();
					}
					else																//loading the ratings failed
					{
						msg = mHandler.obtainMessage();
						msg.what = ERROR;
						msg.sendToTarget();
					}
				}
				else																	//loading the item failed
				{
					msg = mHandler.obtainMessage();
					msg.what = ERROR;
					msg.sendToTarget();	
				}
			}
		});
		// Push launches skip this start; the push thread starts the thread instead once it has
		// resolved the id.
		if(item_num_id!=null&&flag_push!=1)
		{
			thread_detail.start();
		}
	}
	/******* device key events ******/
	public boolean onKeyDown(int keyCode, KeyEvent event)	
	{
		// The menu key toggles the popup at the bottom centre of the root view, and only once the
		// popup was created in onCreate.
		if(keyCode == KeyEvent.KEYCODE_MENU && menuPopup != null)
		{  
  			if(!menuPopup.isShowing())
  			{  
 				menuPopup.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
  			}  
  			else 
  			{
  				menuPopup.dismiss();
  			}
 		} 
		// For push launches, back opens the main activity before finishing, like the on-screen
		// back button.
		if(keyCode==KeyEvent.KEYCODE_BACK&&flag_push==1)
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName componentName = new ComponentName(getPackageName(),"com.syladex.taobao.activity.Base.TaobaoAppActivity");
			intent.setComponent(componentName);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onStop()	
	{
		super.onStop();
		// Both popups are dismissed when the activity stops so they do not stay attached to a
		// window that is no longer visible.
		if(menuPopup!=null&&menuPopup.isShowing())
		{
			menuPopup.dismiss();
		}
		if(pw!=null&&pw.isShowing())
		{
			pw.dismiss();
		}
	}
	/********************* detail view setup *****************************/
    private void convertViewInit() 
    {
    	// Called only from the UPDATE case, so item is non-null here; pDisplayTop and
    	// tradeRates_temp_good may still be null and are checked below.
    	convertView = inflater.inflate(R.layout.item_detail_scrollstyle, null);
    	TextView item_title = (TextView) convertView.findViewById(R.id.item_title);
    	TextView item_price = (TextView) convertView.findViewById(R.id.item_price);
    	TextView item_detail_price = (TextView) convertView.findViewById(R.id.item_detail_price);
    	TextView item_place = (TextView) convertView.findViewById(R.id.item_place);
    	TextView item_carriage = (TextView) convertView.findViewById(R.id.item_carriage);
    	Button item_sketch = (Button)convertView.findViewById(R.id.item_sketch);
    	Button imb_buy = (Button)convertView.findViewById(R.id.item_buy);
    	ImageView item_contact = (ImageView)convertView.findViewById(R.id.item_cotact);
    	TextView item_appraise_name = (TextView) convertView.findViewById(R.id.item_appraise_name);
		TextView item_appraise_content = (TextView) convertView.findViewById(R.id.item_appraise_content);
		TextView item_appraise_date = (TextView) convertView.findViewById(R.id.item_appraise_date);
		TextView item_prop_names = (TextView)convertView.findViewById(R.id.item_prop_names);
		TextView item_really_beat = (TextView)convertView.findViewById(R.id.item_really_beat);
		TextView item_service = (TextView)convertView.findViewById(R.id.service);
		ImageView item_server_1 = (ImageView)convertView.findViewById(R.id.img_server_1);
		TextView item_server_3 = (TextView)convertView.findViewById(R.id.img_server_3);
		TextView item_promotion = (TextView)convertView.findViewById(R.id.promation);
		TextView item_price_normal = (TextView)convertView.findViewById(R.id.sales_prime_cost_y);
		TextView item_price_y = (TextView)convertView.findViewById(R.id.item_price_y);
		TextView item_sale_promotion = (TextView)convertView.findViewById(R.id.sales_promotion);
		RelativeLayout relat_traderate = (RelativeLayout)convertView.findViewById(R.id.relat_appraise);
		relat_traderate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItemDetail.this, ItemTradeRate.class);//ratings page
				// The incoming extras bundle is reused, so the ratings page gets the same keys
				// this activity received plus the rating total.
				bundle.putInt("trade_count", total);							
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		if(item.isSell_promise())
		{
			item_server_1.setImageResource(R.drawable.server_01);
		}
		if (pDisplayTop!=null) 
		{
			// Only the first shop promotion is shown, as the badge text and the visible promotion
			// description.
			if(pDisplayTop.getPromotion_in_shops()!=null)						//shop promotion
			{
				item_server_3.setBackgroundResource(R.drawable.server_03);
				item_server_3.setTextColor(Color.WHITE);
				item_server_3.setText(pDisplayTop.getPromotion_in_shops().get(0).getName());
				item_promotion.setText(pDisplayTop.getPromotion_in_shops().get(0).getPromotion_detail_desc());
				item_promotion.setVisibility(View.VISIBLE);
			}
			else												//no promotion and no promise: hide the service row
			{
				// The service row is hidden only when there is neither a shop promotion nor a sell
				// promise.
				if(item.isSell_promise()==false)
				{
					item_service.setVisibility(View.GONE);							
				}
			}
			// With an item promotion, its first promotional price is shown and the regular price
			// is struck through; otherwise the regular price is highlighted in colour and bold.
			if(pDisplayTop.getPromotion_in_items()!=null)						//promotion price
			{
				item_price.setVisibility(View.VISIBLE);
				item_price_y.setVisibility(View.VISIBLE);
				item_sale_promotion.setVisibility(View.VISIBLE);
				item_price.setText(pDisplayTop.getPromotion_in_items().get(0).getItem_promo_price()+"");
				item_price_normal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				//strike through the regular price
			}
			else 
			{
				item_price_normal.setTextColor(getResources().getColor(R.color.color_y));
				item_price_normal.getPaint().setFakeBoldText(true);
			}
		}
		if(tradeRates_temp_good!=null)
		{
			// Only the first of the fetched good ratings is shown.
			item_appraise_name.setText(tradeRates_temp_good.get(0).getNick());
			item_appraise_content.setText(tradeRates_temp_good.get(0).getContent());
			item_appraise_date.setText(tradeRates_temp_good.get(0).getCreated());
		}
		imb_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(ItemDetail.this,Item_buy_webView.class);		//buy page
				Bundle bundle = new Bundle();
				// Item_buy_webView receives flag 1 from this buy button, 2 from contactSeller and
				// 4 from shopcart.
				bundle.putInt("flag", 1);
				bundle.putLong("num_id", item.getNum_id());
				bundle.putString("title", item.getTitle());
				intent.putExtras(bundle); 
				ItemDetail.this.startActivity(intent);
			}
		});
		item_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)									//contact the seller
			{
				contactSeller();
			}
		});
		item_sketch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(ItemDetail.this,SketchDetail.class);
				bundle.putString("url", item.getDesc());
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
		galleryInit();
		item_prop_names.setText(item.getProps_name());
		item_really_beat.setText(item.getProp_names_2());
    	item_title.setText(item.getTitle());
    	item_price_normal.setText(ItemDetail.this.getResources().getString(R.string.item_detail_price)+item.getPrice());
    	item_detail_price.setText(item.getNum()+"");
    	item_place.setText(item.getLocation().getCity());
    	// The carriage text is set only when the seller pays; any other payer leaves the layout's
    	// own text.
    	if(item.getFreight_payer().equals("seller"))					//seller pays the freight
    	{
    		item_carriage.setText("\u5356\u5bb6\u627f\u62c5\u8fd0\u8d39");
    	}
	}
    /*********************** gallery setup *************************/
	private void galleryInit() 
	{
		gallery = (FreshCats_AysLoadGallery) convertView.findViewById(R.id.item_pic);
		adapter = new ItemDetail_gallery_adapter(ItemDetail.this, item.getItem_imgs(), true);
		gallery.setAdapter(adapter);
		// Unselected gallery images are drawn at about 39% opacity (100/255).
		gallery.setUnselectedAlpha(100 / 255f);
		gallery.setOnSelectedChange(new GallerySelectedChange() {
			@Override
			public void onSelectedChange(int pos) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {		//open the full gallery
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				Intent intent = new Intent(ItemDetail.this, ItemDetail_galleryInside.class);
				((MyApplication)getApplication()).setItemImgs(item.getItem_imgs());
				startActivity(intent);
			}
		});
	}
	/******************** share popup window setup ********************/
    private void popInit() 
    {
    	View view = inflater.inflate(R.layout.item_detail_pop_style, null);
    	// A new 230-pixel-wide popup is built on every share-button tap and stored in pw so onStop
    	// can dismiss the latest one.
    	pw = new PopupWindow(view, 230, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    	pw.setFocusable(true);
    	pw.setOutsideTouchable(true);
    	pw.update();
    	// A background drawable is set so touches outside the popup can dismiss it.
    	pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(findViewById(R.id.btn_share));                    //shown below the share button
		ListView lstView = (ListView)view.findViewById(R.id.list);
		MyAdapter adapter = new MyAdapter();
		lstView.setAdapter(adapter);
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Positions 0, 1 and 2 follow the order of pop_strs and pop_imgs: share, cart,
				// contact.
				if(position==0)
				{
					if(pw.isShowing())
					{
						pw.dismiss();
					}
					share();
				}
				else if(position==1)
				{
					if(pw.isShowing())
					{
						pw.dismiss();
					}
					shopcart();
				}
				else if(position==2)
				{
					if(pw.isShowing())
					{
						pw.dismiss();
					}
					contactSeller();
				}
			}
		});
	}
	/******************** share *****************************/
	private void share()
	{
		// Does nothing until UPDATE has set canKeyClick, so taps before loading finishes are
		// ignored.
		if(canKeyClick)
		{
			Intent shareInt = new Intent(android.content.Intent.ACTION_SEND);
			shareInt.setType("text/plain"); 
			shareInt.putExtra(android.content.Intent.EXTRA_TEXT,
					"\u4eb2\u7231\u7684,\u6211\u89c9\u5f97\u8fd9\u6b3e\u5b9d\u8d1d\u975e\u5e38\u4e0d\u9519,\u5206\u4eab\u7ed9\u4f60http://shop.example/lx/Shop/good/num_iid/"+item_num_id.toString());
			// Needed so the chooser can start as a new task.
			shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			startActivity(Intent.createChooser(shareInt, "\u5206\u4eab"));
		}
	}
	/*************** shopping cart ************************/
	private void shopcart()
	{
		if(canKeyClick)
		{
			Intent intent = new Intent(ItemDetail.this,Item_buy_webView.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", item.getTitle());											
			bundle.putLong("num_id", item.getNum_id());
			bundle.putInt("flag", 4);
			// Flag 4 together with this cart address selects the cart view in Item_buy_webView.
			bundle.putString("shopping_cart", "http://d.m.taobao.com/my_bag.htm");
			intent.putExtras(bundle);
			ItemDetail.this.startActivity(intent);
		}
	}
	/*************** contact the seller ************************/
	private void contactSeller()
	{
		if(canKeyClick)
		{
			Intent intent = new Intent(ItemDetail.this,Item_buy_webView.class);
			Bundle bundle = new Bundle();
			bundle.putLong("num_id", item.getNum_id());
			bundle.putString("title", item.getTitle());
			bundle.putInt("flag", 2);
			intent.putExtras(bundle);
			ItemDetail.this.startActivity(intent);
		}
	}
	/************** adapter for the share popup list **************/
	class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return pop_strs.length;
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list provides one and only rebinds its icon and
			// label.
			if(convertView==null)
			{
				convertView = inflater.inflate(R.layout.item_detail_pop_list_style, null);	
			}
			ImageView img = (ImageView)convertView.findViewById(R.id.img_pic);				//icon
			TextView txt = (TextView)convertView.findViewById(R.id.txt_str);				//label
			img.setImageResource(pop_imgs[position]);
			txt.setText(pop_strs[position]);
			return convertView;
		}
	}
}
