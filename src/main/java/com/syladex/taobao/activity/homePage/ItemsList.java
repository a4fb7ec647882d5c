/*
 * Lists a shop's on-sale items for the seller categories passed in "childMaps", ten per page, and
 * loads further pages as the list is scrolled to the end. A background thread loops while flag_run
 * is set and fetches page page_no whenever flag_down is set. loadNext is the only place that
 * advances page_no and sets flag_down. Each fetched page goes through mHandler to the main thread,
 * where it is appended to items_notify, the list the adapter shows. A loading footer stays
 * attached while a page is pending. Tapping a row opens ItemDetail with that item's num_id, and
 * onDestroy clears both flags so the thread's loops end.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syladex.taobao.download3.FinalImageLoader;
import com.syladex.taobao.mgr.Taobao_itemManager;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ItemsList extends Activity{
	private List<SellerCat> sellerCats = null;
	private Intent intent = null;
	private Bundle bundle = null;
	private ListView listView = null;
	private Taobao_itemManager manager = null;
	/**
	 * Holds the most recently fetched page. items_notify accumulates every page shown so far and
	 * is the only list the adapter reads.
	 */
	private List<Item> items = new ArrayList<Item>();
	private List<Item> items_notify;
	private StringBuilder seller_cid = null;
	private int page_no = 0;
	private View footView;
	/**
	 * Set by the main thread in loadNext and cleared by the loader thread. Being volatile lets
	 * each thread see the other's writes.
	 */
	private volatile boolean flag_down = true;
	private volatile boolean flag_run = true;
	private int total;
	private ItemDetail_adapter adapter = null;
	private TextView page_title = null;
	/**
	 * Starts at 1 so the first loadNext goes ahead before the total is known. It is recomputed
	 * after page 1 arrives.
	 */
	private int total_page = 1;
	private String shopName;
	/**
	 * Page size for every request and for the total_page division.
	 */
	public static Long page_size = 10L;
	private SharedPreferences sp = null;
	private static String TAG = "ItemsList";
	private FinalImageLoader finalLoader = null;
	private FinalBitmap fb = null;
	private Button back = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout._items_list);
		finalLoader = new FinalImageLoader();
		fb = finalLoader.getFinalBitmap(this);
		fb.configLoadingImage(R.drawable.waiting);
		fb.configLoadfailImage(R.drawable.waiting);
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		shopName = ((MyApplication)getApplication()).getShop_name();
		// The "stat" preferences supply the picture-size suffix read by the adapter.
		sp = getSharedPreferences("stat", MODE_PRIVATE);
		intent = getIntent();
		bundle = intent.getExtras();
		if(bundle != null){
			sellerCats = (List<SellerCat>) bundle.getSerializable("childMaps");
			items_notify = new ArrayList<Item>();
			Init();
		}
		// background loader: fetches the next page whenever flag_down is set
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(flag_run){
					while(flag_down){
						// Page 1 is the only pass that builds seller_cid and learns the total, so
						// the category string is assembled once. For cids [5,7,9] the code appends
						// the second cid and then the rest, giving "7,9". For [0,7,9] it appends a
						// space first, giving " ,9".
						if(page_no == 1){
							int size = sellerCats.size();							
							if(size == 1){
								seller_cid.append(sellerCats.get(0).getCid().toString());
							}else{								
								if(sellerCats.get(0).getCid() == 0){
									seller_cid.append(" ");
								}else{
									seller_cid.append(sellerCats.get(1).getCid().toString());
								}
								for(int i=2;i<size;i++){
									seller_cid.append(","+sellerCats.get(i).getCid().toString());
								}						
							}
							items = manager.taobao_item_onsale_get(shopName, Long.valueOf(page_no),page_size, seller_cid);
							total = manager.total_results_get();
							// A total of 0 reports an error and breaks out of the inner loop, so
							// no page is ever fetched again.
							if(total == 0){
								flag_down = false;
								msg = mHandler.obtainMessage();
								msg.what = UPDATE_ERROR;
								msg.sendToTarget();
								break;
							}else if(total%page_size==0){
								total_page = total/page_size.intValue();
							}else{
								total_page = total/page_size.intValue()+1;
							}
							if(items == null){								
								flag_down = false;
								msg = mHandler.obtainMessage();
								msg.what = UPDATE_ERROR;
								msg.sendToTarget();
								break;								
							}else{
								msg = mHandler.obtainMessage();
								msg.what = UPDATE_LISTVIEW;
								msg.obj = items;
								msg.sendToTarget();
							}
						}else{
							List<Item> temp = manager.taobao_item_onsale_get(shopName, Long.valueOf(page_no), page_size, seller_cid);
							if(temp != null){
								// Each page goes in its own message, so a page asked for before
								// the handler shows the last one can't replace it.
								items = temp;
								msg = mHandler.obtainMessage();
								msg.what = UPDATE_LISTVIEW;
								msg.obj = items;
								msg.sendToTarget();
							}else{
								msg = mHandler.obtainMessage();
								msg.what = UPDATE_ERROR;
								msg.sendToTarget();
							}
							
						}
						// Clearing the flag after one page makes the loop wait until the next
						// loadNext sets it again.
						flag_down = false;
					}
				}
			}
		});
		thread.start();
		MyLog.v(TAG, "");
		// The position indexes items_notify, which holds the rows in the order the pages were
		// appended.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putLong("item", items_notify.get(position).getNum_id());
				bundle.putInt("flag_push", 0);
				Intent intent = new Intent(ItemsList.this,ItemDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Written only by the loader thread, then handed to mHandler.
	 */
	private Message msg;
	public static final int UPDATE_LISTVIEW = 1;
	public static final int UPDATE_ERROR = 2;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		flag_down = false;
		// Clearing flag_run lets the outer loop end once the inner one exits.
		flag_run = false;
	}
	private void Init(){
		manager = new Taobao_itemManager(ItemsList.this);
		seller_cid = new StringBuilder();
		// The footer is inflated once and added and removed repeatedly as pages load.
		footView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_listview, null);
		footView.setClickable(true);
		page_title = (TextView) findViewById(R.id.item_detai_top);
		// Names longer than 9 characters are cut to their first 8. A name of exactly 9 characters
		// is shown whole.
		if(sellerCats.get(0).getName().length() > 9){
			page_title.setText(sellerCats.get(0).getName().substring(0, 8));
		}else{
			page_title.setText(sellerCats.get(0).getName());
		}
		listView = (ListView) findViewById(R.id.item_list);
		adapter = new ItemDetail_adapter(ItemsList.this);
		listView.setOnScrollListener(new MyScrollListener());
		listView.addFooterView(footView);
		listView.setAdapter(adapter);
		// total_page starts at 1, so this always passes and sets page_no to 1. That makes the
		// loader's first pass take the page-1 branch.
		loadNext();
	}
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case UPDATE_LISTVIEW:
				// Pages are appended in the order their messages arrive. Removing the footer here
				// marks the page as done, both on success and in the UPDATE_ERROR case.
				items_notify.addAll((List<Item>) msg.obj);
				listView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.removeFooterView(footView);
				break;
			case UPDATE_ERROR:
				listView.removeFooterView(footView);
				break;
			}
			
		}
		
	};
	class MyScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// totalItemCount includes the footer while it is attached. The inner test only passes
			// when the last row is visible. For example, with 10 items plus the footer, 3 and 8
			// give 11 > 10, so the next page loads.
			if((firstVisibleItem+visibleItemCount>=totalItemCount-3)&&(flag_down == false)){
				if(firstVisibleItem+visibleItemCount>totalItemCount-1){
					loadNext();
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
	}
	private void loadNext(){
		// Stops after total_page pages. Removing the footer first keeps exactly one footer at the
		// bottom.
		if(page_no<total_page){
			listView.removeFooterView(footView);
			listView.addFooterView(footView);
			// The page number advances before the fetch, so the loader reads the new value once
			// flag_down is set.
			page_no = page_no + 1;
			flag_down = true;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	class Holder{
		public TextView item_name;
		public ImageView item_pic;
		public TextView item_count;
		public TextView item_price;
	}
	class ItemDetail_adapter extends BaseAdapter{
		private Holder holder;
		private LayoutInflater inflat;	
		private String pic_pixel;
		public ItemDetail_adapter(Context context){
			inflat = LayoutInflater.from(context);
			// The suffix is appended to every picture URL, for example "…/a.jpg" + "_100x100.jpg".
			pic_pixel = sp.getString("pic_list", "_100x100.jpg");
		}
		@Override
		public int getCount() {
			return items_notify.size();
		}

		@Override
		public Object getItem(int position) {
			return items_notify.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Always 0. Only positions are used to tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = inflat.inflate(R.layout.listview_items_list_style, null);
				holder = new Holder();
				holder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
				holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
				holder.item_count = (TextView)convertView.findViewById(R.id.item_count);
				holder.item_price = (TextView)convertView.findViewById(R.id.item_price);
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			StringBuilder url_pic = new StringBuilder();
			url_pic.append(items_notify.get(position).getPic_url()).append(pic_pixel);
			String imgUrl = url_pic.toString();
			ImageView imgView = holder.item_pic;  
			// While loading or on failure, FinalBitmap shows the waiting image set up in onCreate.
			fb.display(imgView, imgUrl);
			holder.item_name.setText(items_notify.get(position).getTitle());
			holder.item_count.setText(items_notify.get(position).getNum().toString());
			holder.item_price.setText("RMB "+items_notify.get(position).getPrice());
			return convertView;
		}
	}
}
