/*
 * Lists a product's neutral ratings, loading 20 more each time the list is scrolled to its end. A
 * background thread waits on flag_next, fetches page page_no, and on its first call works out how
 * many pages the total allows. It sends the result to mHandler, which adds it to the list the
 * adapter wraps and removes the loading footer. The scroll listener advances page_no and sets
 * flag_next again. Clearing flag in onDestroy lets the thread finish.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.Toast;

import com.syladex.taobao.adapter.TraderateAdapter;
import com.syladex.taobao.mgr.Taobao_traderateManager;
import com.syladex.taobao.model.traderate.TradeRate;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品的中评
 */
public class ItemTradeRateNeutral extends Activity {

	private ListView lstView;
	private View footViewMore;
	private View footViewHead;
	private TraderateAdapter adapter;
	private LayoutInflater inflater;

	private List<TradeRate> tradeRates = null;
	private List<TradeRate> tradeRates_temp = null;
	private volatile boolean flag = true;
	private volatile boolean flag_next = true;
	private int page_no = 1;
	private int page_size = 20;
	/**
	 * Holds -1 until the first request reports a total count; the handler reads it to decide
	 * between the empty-state footer and a network toast.
	 */
	private int total = -1;
	private Message msg;
	private Thread thread;
	public static final int DONE = 20;
	public static final int ERROR = 30;
	private Bundle bundle;
	private Long num_iid;
	private String nick;
	/**
	 * Total pages, rounded up; the scroll listener stops paging once page_no reaches it.
	 */
	private int page_index;
	private Taobao_traderateManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_traderate_listview);
		Intent intent = getIntent();
		bundle = intent.getExtras();
		// No extras means no views, thread or adapter are set up. tradeRates must be replaced in
		// threadInit before lstViewInit hands it to the adapter, or the handler would fill a list
		// the adapter never sees.
		if (bundle != null) {
			footViewInit();
			threadInit();
			lstViewInit();
		}
	}

	private void lstViewInit() {
		lstView = (ListView) findViewById(R.id.tradeRate_list);
		adapter = new TraderateAdapter(this, tradeRates);
		// Added before setAdapter, which older ListView versions require; the empty-state footer
		// stays hidden until an empty load.
		lstView.addFooterView(footViewMore);
		lstView.addFooterView(footViewHead);
		footViewHead.setVisibility(View.GONE);
		lstView.setOnScrollListener(new MyScrollListener());
		lstView.setAdapter(adapter);
	}

	private void threadInit() {
		manager = new Taobao_traderateManager(this);
		num_iid = bundle.getLong("item");
		tradeRates = new ArrayList<TradeRate>();
		nick = ((MyApplication) getApplication()).getShop_name();
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Keeps running until onDestroy, but issues a request only while flag_next is set.
				while (flag) {
					if (flag_next) {
						tradeRates_temp = manager.taobao_traderates_get(nick, num_iid, "neutral",
								page_no, page_size);
						if (total == -1) {
							total = manager.total_results_get();
							int remainder_size = total % page_size;
							int count_size = total / page_size;
							// Rounds up: 45 results give 2 full pages plus a remainder of 5, so 3;
							// 20 results give exactly 1.
							page_index = remainder_size != 0 ? ++count_size : count_size;
						}
						msg = mHandler.obtainMessage();
						msg.obj = tradeRates_temp;
						if (tradeRates_temp != null) {
							msg.what = DONE;
						} else {
							msg.what = ERROR;
						}
						msg.sendToTarget();
						// Cleared after posting, which keeps the listener from asking for a new
						// page while this one is still loading.
						flag_next = false;
					}
				}
			}
		});
		thread.start();
	}

	private void footViewInit() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footViewHead = inflater.inflate(R.layout.item_traderate_footview_style, null);
		footViewHead.setClickable(true);
		footViewMore = inflater.inflate(R.layout.loading_listview, null);
		footViewMore.setClickable(true);
		tradeRates = new ArrayList<TradeRate>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flag = false;
	}

	/**
	 * 滚动到列表底部时加载下一页
	 */
	class MyScrollListener implements OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
				// Footer rows are counted in totalItemCount, so the next page is requested only
				// once the last row shows.
				if (firstVisibleItem + visibleItemCount > totalItemCount - 1) {
					if (!flag_next) {
						if (page_no < page_index) {
							page_no++;
							flag_next = true;
							lstView.addFooterView(footViewMore);
						}
					}
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DONE:
				// Processed on the main thread after onCreate returns, when the list and adapter
				// exist. footViewHead is dropped here and never added back.
				tradeRates.addAll((List<TradeRate>) msg.obj);
				adapter.notifyDataSetChanged();
				lstView.removeFooterView(footViewMore);
				lstView.removeFooterView(footViewHead);
				break;
			case ERROR:
				lstView.removeFooterView(footViewMore);
				// With no ratings and a known total the empty-state footer appears; if the total
				// was never set, a network toast appears instead.
				if (tradeRates.size() == 0 && total != -1) {
					footViewHead.setVisibility(View.VISIBLE);
				}
				if (total == -1) {
					Toast.makeText(ItemTradeRateNeutral.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};
}
