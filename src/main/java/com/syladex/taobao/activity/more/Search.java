/*
 * Runs a product search screen: a grid of saved keywords loaded on a background thread, and a
 * result list that grows one page at a time as the user scrolls. A search click clears both item
 * lists, increments search_no and sets flag_down. One worker thread polls flag_down, fetches page
 * page_no and posts UPDATE_DOWN or ERROR tagged with the search number. mHandler drops messages
 * from older searches and appends each page to items_notify, which backs the list adapter. The
 * scroll listener calls loadNext to raise page_no and set flag_down again, and onDestroy clears
 * flag_run so the worker loop exits.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syladex.taobao.activity.homePage.ItemDetail;
import com.syladex.taobao.adapter.HomeSearchGridView_adapter;
import com.syladex.taobao.download3.FinalImageLoader;
import com.syladex.taobao.mgr.SQLSearch_keywordManager;
import com.syladex.taobao.mgr.Taobao_itemManager;
import com.syladex.taobao.model.db.Keyword;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * “查找”界面
 *
 */
public class Search extends Activity
{
	/**
	 * Message codes for mHandler; ERROR and UPDATE_DOWN carry the search number in arg1, while
	 * KEY_DOWN carries none and is exempt from the stale-search check.
	 */
	public static final int ERROR = 1;
	public static final int UPDATE_DOWN = 2;
	private static final int KEY_DOWN = 3;

	private Taobao_itemManager manager = null;
	private List<Item> items = null;
	private List<Item> items_notify;
	/**
	 * Keeps the worker loop alive; it is set when the first search starts the worker, and later
	 * searches reuse that thread instead of starting another.
	 */
	private volatile boolean flag_run = false;
	/**
	 * A page request is pending: set by a search click or loadNext, cleared by the worker once the
	 * fetch ends, and checked by the scroll listener so it does not request again meanwhile.
	 */
	private volatile boolean flag_down = false;
	/**
	 * Counts the searches started; a page fetched for an earlier one is not shown.
	 */
	private volatile int search_no = 0;
	/**
	 * Message field filled by the worker thread before each post.
	 */
	private Message msg;
	private ListView listView;
	private Button search_imb = null;
	private Button search_cancel = null;
	/**
	 * Used both as the page size sent with each request and as the divisor for total_page.
	 */
	private Long page_size = 10L;
	private TextView search_total = null;
	private int total_size;
	/**
	 * 1-based page index; reset to 1 by every new search and raised only by loadNext.
	 */
	private int page_no = 1;
	private View footView;
	/**
	 * Computed from the first page's total result count and bounds loadNext.
	 */
	private int total_page = 0;
	private ItemDetail_adapter_search adapter_search;
	private SharedPreferences sp = null;
	private String shopName;
	public AutoCompleteTextView search_auto;
	public ArrayAdapter<String> aAdapter;
	public String data;
	public List<String> suggest;
	private List<Keyword> keywords;
	private GridView grid_keywords;
	private String TAG = "Search";
	private FinalImageLoader finalLoader = null;
	private FinalBitmap fb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_search);
		// The loader and its placeholder images are set up before searchInit, because the
		// adapter's getView displays every row picture through fb.
		finalLoader = new FinalImageLoader();
		fb = finalLoader.getFinalBitmap(Search.this);
		fb.configLoadingImage(R.drawable.waiting);
		fb.configLoadfailImage(R.drawable.waiting);
		searchInit();
	}

	private void searchInit()
	{
		MyApplication myApplication = (MyApplication) getApplication();
		shopName = myApplication.getShop_name();
		// Must be assigned before the adapter is built below, since the adapter constructor reads
		// the picture suffix from these preferences.
		sp = getSharedPreferences("stat", MODE_PRIVATE);
		search_auto = (AutoCompleteTextView) findViewById(R.id.search_auto);
		grid_keywords = (GridView) findViewById(R.id.grid_keywords);
		grid_keywords.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Loads the saved keywords off the UI thread; the grid is filled when its KEY_DOWN message
		// arrives.
		thread_key.start();
		search_imb = (Button) findViewById(R.id.search_imb);
		search_cancel = (Button) findViewById(R.id.search_cancel);
		listView = (ListView) findViewById(R.id.search_item_list);
		footView = LayoutInflater.from(this).inflate(R.layout.loading_listview, null);
		footView.setClickable(true);
		// The loading footer stays hidden until the first search.
		footView.setVisibility(View.GONE);
		search_total = (TextView) findViewById(R.id.search_total);
		adapter_search = new ItemDetail_adapter_search(Search.this);
		items = new ArrayList<Item>();
		items_notify = new ArrayList<Item>();
		listView.setOnScrollListener(new MyScrollListener());
		// The footer is attached before setAdapter, which older platform versions require for list
		// footers.
		listView.addFooterView(footView);
		listView.setAdapter(adapter_search);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		search_imb.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// An empty field shakes instead of starting a search.
				if (search_auto.getText().toString().equals("") || search_auto.getText() == null)
				{
					Animation shake = AnimationUtils.loadAnimation(Search.this, R.anim.shake);
					search_auto.startAnimation(shake);
				}
				else
				{

					// Removing and then re-adding the footer leaves exactly one copy attached,
					// whether or not the previous load had already removed it.
					listView.removeFooterView(footView);
					items_notify.clear();
					items.clear();
					listView.addFooterView(footView);
					footView.setVisibility(View.VISIBLE);
					adapter_search.notifyDataSetChanged();
					// The searched keyword joins the saved ones that the grid shows.
					Keyword keyword = new Keyword();
					keyword.setKeyword(search_auto.getText().toString());
					new SQLSearch_keywordManager(Search.this).insert(keyword);
					page_no = 1;
					// Raising the counter makes any page or error still in flight for an earlier
					// search stale, so mHandler drops it.
					search_no++;
					flag_down = true;
					// Only the first search starts the worker; later ones just set flag_down for
					// the running loop.
					if (!flag_run)
					{
						if (manager == null)
						{
							manager = new Taobao_itemManager(Search.this);
						}

						flag_run = true;
						new Thread(runnable).start();
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (imm.isActive())
					{
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		});

		search_cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(Search.this, ItemDetail.class);
				Bundle bundle = new Bundle();
				// The position indexes items_notify, the same list the adapter draws from, and the
				// item's numeric id is passed to the detail screen.
				bundle.putLong("item", items_notify.get(position).getNum_id());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		grid_keywords.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Choosing a saved keyword fills the field and moves the cursor to its end; the
				// search itself still needs a button click.
				search_auto.setText(keywords.get(position).getKeyword());
				Editable etext = search_auto.getText();
				int index = etext.length();
				Selection.setSelection(etext, index);
			}
		});

		search_auto.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Any edit shows the result list; afterTextChanged then brings the keyword grid
				// back if the field became empty.
				grid_keywords.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Non-empty text swaps the cancel button for the search button; empty text
				// restores the grid and the cancel button.
				if (!search_auto.getText().toString().equals("") && search_auto.getText() != null)
				{
					search_imb.setVisibility(View.VISIBLE);
					search_cancel.setVisibility(View.GONE);
				}
				else
				{
					grid_keywords.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					search_imb.setVisibility(View.GONE);
					search_cancel.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Ends the worker loop.
		flag_run = false;
	}

	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			while (flag_run)
			{
				if (flag_down)
				{
					// Snapshot of the counter, so the posted result is tagged with the search it
					// was requested for even if a new search starts during the fetch.
					int search = search_no;
					// The field text and page_no are read when the request is made, so a new
					// search started just before uses its own keyword and page 1.
					List<Item> temp = manager.taobao_item_onsale_get_search(search_auto.getText().toString(),
							shopName,
							(long) page_no,
							page_size, "");
					// 首次搜索的时候，如果网络不行，temp是空
					if (temp == null)
					{
						// A null first page counts as zero results, and ERROR reports the count.
						if (page_no == 1)
						{
							total_size = 0;
						}
						msg = mHandler.obtainMessage();
						msg.what = ERROR;
						msg.arg1 = search;
						msg.sendToTarget();
					}
					else
					{
						// 网络好，继续加载
						if (page_no == 1)
						{
							total_size = manager.total_results_get();
							// Ceiling division: 25 results at 10 per page gives 25 % 10 = 5, so 25
							// / 10 + 1 = 3 pages, while 20 results gives 20 / 10 = 2 pages.
							if ((total_size % page_size) == 0)
							{
								total_page = total_size / page_size.intValue();
							}
							else
							{
								total_page = total_size / page_size.intValue() + 1;
							}
						}
						// items holds only the latest page; its own message hands it to the
						// handler, which appends it to items_notify on the UI thread.
						items = temp;

						msg = mHandler.obtainMessage();
						msg.what = UPDATE_DOWN;
						msg.arg1 = search;
						msg.obj = items;
						msg.sendToTarget();
					}

					// Cleared after success or failure, which lets the scroll listener request the
					// next page again; set again when a new search started during the fetch.
					flag_down = false;
					if (search != search_no)
					{
						flag_down = true;
					}
				}
			}
		}
	};

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			HomeSearchGridView_adapter gd_adapter;
			// A page or error fetched for an earlier search is dropped.
			if (msg.what != KEY_DOWN && msg.arg1 != search_no)
			{
				return;
			}
			switch (msg.what)
			{
			case ERROR:
				// Removing the footer ends the loading indicator even though no rows were added.
				listView.removeFooterView(footView);
				search_total.setText("共找到" + total_size + "件商品");
				break;

			case UPDATE_DOWN:
				// Pages accumulate here in order, and the adapter is refreshed at once so the new
				// rows appear.
				items_notify.addAll((List<Item>) msg.obj);
				adapter_search.notifyDataSetChanged();
				listView.removeFooterView(footView);
				search_total.setText("共找到" + total_size + "件商品");
				break;
			case KEY_DOWN:
				// The grid adapter is built only after thread_key has filled keywords.
				gd_adapter = new HomeSearchGridView_adapter(Search.this, keywords);
				grid_keywords.setAdapter(gd_adapter);
				break;
			default:
				break;
			}
		}
	};

	Thread thread_key = new Thread(new Runnable()
	{
		@Override
		public void run()
		{
			SQLSearch_keywordManager mgr = new SQLSearch_keywordManager(Search.this);
			keywords = mgr.getAllKeyWords();
			if (keywords != null)
			{
				// Its own message, not the msg field that the search worker fills at the same time.
				Message msg = mHandler.obtainMessage();
				msg.what = KEY_DOWN;
				msg.sendToTarget();
			}
		}
	});

	/**
	 * Asks the worker for the next page only while pages remain: with page_no 3 and total_page 3
	 * nothing happens. The footer is shown again as the loading row.
	 */
	private void loadNext()
	{
		if (page_no < total_page)
		{
			listView.addFooterView(footView);
			page_no++;
			flag_down = true;
		}
	}

	/**
	 * Caches a row's child views in its tag so recycled rows skip the findViewById lookups.
	 */
	class Holder
	{
		public ImageView item_pic;
		public TextView item_name;
		public TextView item_count;
		public TextView item_price;
	}

	class MyScrollListener implements OnScrollListener
	{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// totalItemCount includes the footer while it is attached. With 10 rows plus footer
			// (11) and rows 5 to 10 visible, 5 + 6 = 11 passes both tests, since 11 >= 8 and 11 >
			// 10, so the next page is requested once the last entry is in view and no request is
			// pending.
			if (((firstVisibleItem + visibleItemCount) >= (totalItemCount - 3)) && !flag_down)
			{
				if (((firstVisibleItem + visibleItemCount) > totalItemCount - 1))
				{
					loadNext();
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		}
	}

	class ItemDetail_adapter_search extends BaseAdapter
	{
		private LayoutInflater inflat;
		/**
		 * Reused across getView calls, so it is only valid for the row being bound.
		 */
		private Holder holder;
		private String pic_pixel;

		public ItemDetail_adapter_search(Context context)
		{
			inflat = LayoutInflater.from(context);
			// Suffix appended to each picture URL to pick its size, "_100x100.jpg" unless the
			// preference holds another.
			pic_pixel = sp.getString("pic_list", "_100x100.jpg");
		}

		@Override
		public int getCount()
		{
			// A null list counts as zero rows.
			return items_notify != null ? items_notify.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return items_notify.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Rows have no ids; click handling uses the position instead.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			if (convertView == null)
			{
				convertView = inflat.inflate(R.layout.listview_items_list_style, null);
				holder = new Holder();
				holder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
				holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
				holder.item_count = (TextView) convertView.findViewById(R.id.item_count);
				holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}

			// The row image URL is the item's picture URL plus the size suffix read in the
			// constructor.
			String imgUrl = items_notify.get(position).getPic_url() + pic_pixel;
			MyLog.i(TAG, "imgURL" + imgUrl);
			ImageView imgView = holder.item_pic;
			fb.display(imgView, imgUrl);
			holder.item_name.setText(items_notify.get(position).getTitle());
			holder.item_count.setText(items_notify.get(position).getNum().toString());
			holder.item_price.setText(items_notify.get(position).getPrice() + "");
			return convertView;
		}
	}

	/**
	 * Only calls the parent implementation.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
