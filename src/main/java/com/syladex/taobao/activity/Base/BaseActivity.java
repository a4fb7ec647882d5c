/*
 * Builds the shop home page from the intent extras. The fixed bottom bar is wired first. Only when
 * a "sorts" list is present does sectionsInit walk it and append one section per code to the
 * vertical container. Every picture is added with a placeholder and queued on the shared
 * DownloadImage, and a single doTask after all sections exist starts the whole batch. Taps go
 * through tap(), which chooses between the item page and the item list. The MENU ids are created
 * in onCreateOptionsMenu and dispatched in onOptionsItemSelected.
 */
package com.syladex.taobao.activity.Base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syladex.Zxing.CaptureActivity;
import com.syladex.taobao.activity.category.ShopSellerCats;
import com.syladex.taobao.activity.homePage.ItemDetail;
import com.syladex.taobao.activity.homePage.ItemsList;
import com.syladex.taobao.activity.more.ContactSeller;
import com.syladex.taobao.activity.more.More;
import com.syladex.taobao.activity.more.PushSetting;
import com.syladex.taobao.activity.more.Recommend;
import com.syladex.taobao.activity.more.Search;
import com.syladex.taobao.activity.userCenter.UserCenter;
import com.syladex.taobao.adapter.SellerCat_Adapter;
import com.syladex.taobao.download2.DownloadImage;
import com.syladex.taobao.download2.DownloadImageMode;
import com.syladex.taobao.model.banner.Banner_m;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.individuation.SinglePicLink;
import com.syladex.taobao.model.individuation.TopTitle;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.dordevio.client119.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 店铺首页: the sections TaobaoAppTask packed, in "sorts" order, above the bar that leads to the
 * categories, the user centre and "more". The MENU key opens the shop's menu.
 */
public class BaseActivity extends Activity {
	/**
	 * The ids start at Menu.FIRST and step by one, and onOptionsItemSelected switches on these
	 * same constants.
	 */
	public static final int MENU_CONTACT = Menu.FIRST;
	public static final int MENU_SETTING = Menu.FIRST + 1;
	public static final int MENU_RECOMMEND = Menu.FIRST + 2;
	public static final int MENU_SCAN = Menu.FIRST + 3;
	/**
	 * The bar's entries; position 0 is this page.
	 */
	private static final String[] BAR = { "首页", "分类", "用户中心", "更多" };
	/**
	 * Index-parallel to BAR. A null target makes that position do nothing, so tapping position 0
	 * stays on this page. Both arrays must keep the same length and order.
	 */
	private static final Class<?>[] BAR_TARGETS = { null, ShopSellerCats.class, UserCenter.class, More.class };

	private LinearLayout container;
	private Bundle bundle;
	private DownloadImage downloadImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_scrollview_main);
		container = (LinearLayout) findViewById(R.id.llContainer);
		downloadImage = DownloadImage.getInstance();
		barInit();
		// Without extras, or without "sorts", the page shows only the bar.
		bundle = getIntent().getExtras();
		if (bundle != null && bundle.getIntegerArrayList("sorts") != null) {
			sectionsInit();
		}
	}

	private void barInit() {
		GridView bar = (GridView) findViewById(R.id.main_gridViewBar);
		bar.setAdapter(new ArrayAdapter<String>(this, R.layout.base_auto_iitem, R.id.auto_item, BAR));
		bar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (BAR_TARGETS[position] != null) {
					startActivity(new Intent(BaseActivity.this, BAR_TARGETS[position]));
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void sectionsInit() {
		// sellerCat and childMaps are parallel lists: the nth nav section uses entry n of both.
		List<List<SellerCat_child>> sellerCat = (List<List<SellerCat_child>>) bundle.getSerializable("sellerCat");
		List<Map<Long, List<SellerCat>>> childMaps = (List<Map<Long, List<SellerCat>>>) bundle.getSerializable("childMaps");
		// nav counts the nav sections seen so far. It is advanced even when no list exists, so
		// later nav sections keep their index. For example, sorts [1, 0, 1] uses nav 0 and then
		// nav 1.
		int nav = 0;
		for (int sort : bundle.getIntegerArrayList("sorts")) {
			switch (sort) {
			// Code 0 is the title picture: full width, with no tap action.
			case 0:
				TopTitle topTitle = (TopTitle) bundle.getSerializable("topTitle");
				if (topTitle != null) {
					picture(container, topTitle.getPic_url(), null);
				}
				break;
			case 1:
				// Only sellerCat is bounds-checked, so childMaps must be non-null and hold at
				// least as many entries as sellerCat.
				if (sellerCat != null && nav < sellerCat.size()) {
					navInit(sellerCat.get(nav), childMaps.get(nav));
				}
				nav++;
				break;
			// Code 2 is the banner, shown as one sideways-scrolling row.
			case 2:
				ShopBanner sBanner = (ShopBanner) bundle.getSerializable("sBanner");
				if (sBanner != null) {
					bannerInit(sBanner.getBanner_ms(),
							(Map<Long, List<SellerCat>>) bundle.getSerializable("sBanner_childMaps"));
				}
				break;
			case 3:
				// Code 3 is the search bar; its button opens Search.
				View search = getLayoutInflater().inflate(R.layout.home_search_style, container, false);
				search.findViewById(R.id.search_imb).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(BaseActivity.this, Search.class));
					}
				});
				container.addView(search);
				break;
			case 4:
				// Code 4 adds one full-width picture per link. A link's categories are looked up
				// by its first cid, and a link without cids passes null.
				List<SinglePicLink> links = (List<SinglePicLink>) bundle.getSerializable("singlePicLinks");
				Map<Long, List<SellerCat>> single_childMaps = (Map<Long, List<SellerCat>>) bundle.getSerializable("single_childMaps");
				if (links != null) {
					for (SinglePicLink link : links) {
						picture(container, link.getPic_path(), tap(link.getUrl_type(), link.getCid(),
								link.getCids() == null ? null : single_childMaps.get(link.getCids().get(0))));
					}
				}
				break;
			case 5:
				// Code 5 adds the picture stacks. Each stack must have at least one cid, and its
				// first cid keys both the tap target and the category lookup.
				List<SellerCat_child> picStacks = (List<SellerCat_child>) bundle.getSerializable("picStacks");
				Map<Long, List<SellerCat>> childMaps_stack = (Map<Long, List<SellerCat>>) bundle.getSerializable("childMaps_stack");
				if (picStacks != null) {
					for (SellerCat_child stack : picStacks) {
						Long first = stack.getCids().get(0);
						picture(container, stack.getPic_url(), tap(stack.getUrlType(), first, childMaps_stack.get(first)));
					}
				}
				break;
			default:
				break;
			}
		}
		// Starts every download queued by picture() above in one batch. Pictures queued after this
		// call wait for the next doTask.
		downloadImage.doTask();
	}

	/**
	 * Each banner taps through to the categories of its first cid. Both banners and
	 * sBanner_childMaps must be non-null.
	 */
	private void bannerInit(List<Banner_m> banners, Map<Long, List<SellerCat>> sBanner_childMaps) {
		LinearLayout row = scrollingRow();
		for (Banner_m banner : banners) {
			picture(row, banner.getPicPath(), tap(banner.getUrl_type(), banner.getCid(),
					sBanner_childMaps.get(banner.getCids().get(0))));
		}
	}

	/**
	 * A new section: a row that scrolls sideways.
	 */
	private LinearLayout scrollingRow() {
		// Adding the row to a scroll view gives it sideways scrolling; pictures placed in the row
		// keep their own width (see picture).
		HorizontalScrollView scroll = new HorizontalScrollView(this);
		LinearLayout row = new LinearLayout(this);
		scroll.addView(row);
		container.addView(scroll);
		return row;
	}

	/**
	 * One view per category, taken from SellerCat_Adapter without recycling. The views' clicks are
	 * routed to tap(), keyed by each category's first cid.
	 */
	private void navInit(List<SellerCat_child> cats, Map<Long, List<SellerCat>> childMap) {
		LinearLayout row = scrollingRow();
		SellerCat_Adapter adapter = new SellerCat_Adapter(this, cats);
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is null, so the adapter builds a new view for each position.
			View view = adapter.getView(i, null, row);
			Long first = cats.get(i).getCids().get(0);
			view.setOnClickListener(tap(cats.get(i).getUrlType(), first, childMap.get(first)));
			row.addView(view);
		}
	}

	/**
	 * url_type 3 opens the item itself; any other type opens the item list of its categories.
	 */
	private View.OnClickListener tap(final int urlType, final Long item, final List<SellerCat> cats) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				Intent intent;
				if (urlType == 3) {
					intent = new Intent(BaseActivity.this, ItemDetail.class);
					extras.putLong("item", item);
					extras.putInt("flag_push", 0);
				} else {
					intent = new Intent(BaseActivity.this, ItemsList.class);
					extras.putSerializable("childMaps", (Serializable) cats);
				}
				intent.putExtras(extras);
				startActivity(intent);
			}
		};
	}

	/**
	 * Shows the "waiting" drawable until the download's callback swaps in the real bitmap; the url
	 * doubles as the content description.
	 */
	private void picture(ViewGroup parent, String url, View.OnClickListener onTap) {
		final ImageView img = new ImageView(this);
		img.setAdjustViewBounds(true);
		img.setImageResource(R.drawable.waiting);
		img.setContentDescription(url);
		if (onTap != null) {
			img.setOnClickListener(onTap);
		}
		// Full width when the picture sits directly in the page container; its own width inside a
		// scrolling row.
		parent.addView(img, new LinearLayout.LayoutParams(
				parent == container ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Both overloads set the same bitmap. DownloadImage.doTask calls the DownloadImageMode
		// overload.
		downloadImage.addTask(url, img, new DownloadImage.ImageCallback() {
			public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
				img.setImageBitmap(imageBitmap);
			}

			public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag) {
				img.setImageBitmap(imageBitmap);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The fourth argument fixes the display order, from 0 to 3.
		menu.add(0, MENU_CONTACT, 0, "联系卖家");
		menu.add(0, MENU_SETTING, 1, "设置");
		menu.add(0, MENU_RECOMMEND, 2, "推荐");
		menu.add(0, MENU_SCAN, 3, "扫一扫");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_CONTACT:
			startActivity(new Intent(this, ContactSeller.class));
			return true;
		case MENU_SETTING:
			startActivity(new Intent(this, PushSetting.class));
			return true;
		case MENU_RECOMMEND:
			startActivity(new Intent(this, Recommend.class));
			return true;
		case MENU_SCAN:
			startActivity(new Intent(this, CaptureActivity.class));
			return true;
		default:
			// Ids not handled here go to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
