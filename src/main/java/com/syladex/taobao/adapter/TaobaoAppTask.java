/*
 * Loads a shop's home-page data on a background thread, packs it into a Bundle for BaseActivity,
 * records a statistics entry, and then starts BaseActivity and finishes the launching activity.
 * doInBackground calls getAppIndex(aid) on the Taobao_individuationManager and then reads every
 * section from that same manager. When haveIndiv is 1, each present section (banners,
 * single-picture links, category groups, picture stacks) is stored along with a companion map
 * keyed by each entry's first cid. On the first successful run it also stores image-size suffixes
 * chosen from the screen width. Any exception clears flag, so onPostExecute shows a message
 * instead of navigating.
 */
package com.syladex.taobao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.syladex.taobao.activity.Base.BaseActivity;
import com.syladex.taobao.activity.Base.TaobaoAppActivity;
import com.syladex.taobao.mgr.Taobao_individuationManager;
import com.syladex.taobao.mgr.Taobao_statisticsManager;
import com.syladex.taobao.model.banner.Banner_m;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.individuation.SinglePicLink;
import com.syladex.taobao.model.individuation.TopTitle;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.statistics.Statistics;
import com.syladex.taobao.tool.MyApplication;
import com.syladex.taobao.tool.MyLog;
import com.syladex.taobao.tool.StreamTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaobaoAppTask extends AsyncTask<String, Integer, String> {

	/**
	 * Category entries for the picture-stack section; each entry's first cid becomes a key in
	 * childMaps_stack.
	 */
	private List<SellerCat_child> picStacks;
	/**
	 * One list of category entries per group; childMapsList holds one map per group at the same
	 * index.
	 */
	private List<List<SellerCat_child>> listSellerCats;
	private List<Map<Long, List<SellerCat>>> childMapsList;

	private List<SinglePicLink> singlePicLinks;

	/**
	 * 进度条文本
	 */
	private TextView textView = null;
	private Context context = null;
	private Activity activity = null;
	private Intent intent = null;
	private Bundle bundle = null;
	private SharedPreferences sp = null;
	private Taobao_statisticsManager manager_stat = null;
	private Taobao_individuationManager manager_individ;
	private ShopBanner sBanner = null;
	/**
	 * Stays true unless doInBackground throws; onPostExecute uses it to choose between navigating
	 * and showing the failure text.
	 */
	private boolean flag = true;
	private List<Integer> sorts = null;

	/**
	 * 顶部分类
	 */
	private TopTitle topTitle = null;

	/**
	 * 其它信息
	 */
	private Shop shop = null;

	/**
	 * 标记出店铺是否有个性化装修,0没有，1有
	 */
	private int haveIndiv = 0;

	/**
	 * 传递堆叠图分类名及其对应的分类
	 */
	private Map<Long, List<SellerCat>> childMaps_stack = null;

	private int aid;
	/**
	 * Shared monitor that the background thread may block on near the end of doInBackground; calls
	 * to wait on it must hold this monitor.
	 */
	public static Object lock = new Object();
	private String TAG = "TaobaoAppTaskTAG";
	private String shopName;

	public TaobaoAppTask(TextView textView, Context context,
			Activity activity, int aid) {
		super();
		this.textView = textView;
		this.context = context;
		this.activity = activity;
		this.aid = aid;
		manager_individ = new Taobao_individuationManager(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		try {

			sp = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
			MyLog.i(TAG, "background");
			// Runs before each getter below, which all read from this same manager.
			manager_individ.getAppIndex(aid);
			listSellerCats = manager_individ.getListSellerCats();
			sBanner = manager_individ.getShopBanners();
			sorts = manager_individ.getSorts();
			singlePicLinks = manager_individ.getSinglePicLinks();
			topTitle = manager_individ.getTopTitle();
			shop = manager_individ.getShop();
			// If getShop returns null this throws, the catch clears flag, and the user sees the
			// failure text.
			shopName=shop.getNick();
			((MyApplication) ((Activity) context).getApplication())
			.setShop_name(shopName);
			picStacks = manager_individ.getPicStacks();
			haveIndiv = manager_individ.getHaveIndiv();

			intent = new Intent(context, BaseActivity.class);
			bundle = new Bundle();
			MyLog.i(TAG, "new bundle");

			/**
			 * 当店铺没有个性化装修时，haveIndiv=0
			 * 此时bundle中不存放个性化数据
			 */

			if (haveIndiv == 1) {

				// -----------------------------------------------------------------------
				/**
				 * 广告板块
				 */
				if (sBanner != null) {
					MyLog.i(TAG, "come in sBanner");
					bundle.putSerializable("sBanner", sBanner);

					List<Banner_m> banners = sBanner.getBanner_ms();
					// 存入map，键值为二级分类
					Map<Long, List<SellerCat>> sBanner_childMaps = new HashMap<Long, List<SellerCat>>();

					int size = banners.size();
					MyLog.i(TAG, "banner size " + size);
					for (int i = 0; i < size; i++) {
						List<SellerCat> childList_inMap = new ArrayList<SellerCat>();
						MyLog.i(TAG, "banner for-----1");
						// The first element pairs the first cid with the title, and the loop below
						// then adds every cid again; e.g. cids [11, 12] titled "A" give [(11,"A"),
						// (11), (12)] under key 11; an empty cid list throws and ends as a
						// failure.
						SellerCat sc_temp = new SellerCat(banners.get(i)
								.getCids().get(0), banners.get(i).getTitle());
						childList_inMap.add(sc_temp);
						MyLog.i(TAG, "banner for-----2");
						for (int j = 0; j < banners.get(i).getCids().size(); j++) {
							SellerCat sc = new SellerCat(banners.get(i)
									.getCids().get(j));
							childList_inMap.add(sc);
						}

						// Entries sharing a first cid overwrite each other, so the last one wins.
						sBanner_childMaps.put(
								banners.get(i).getCids().get(0),
								childList_inMap);
						MyLog.i(TAG, "banner for-----3");
						MyLog.i(TAG, "banner for-----4");
					}
					bundle.putSerializable("sBanner_childMaps",
							(Serializable) sBanner_childMaps);
				}
				// -----------------------------------------------------------------------
				MyLog.i(TAG, "-----------1");
				
				if(sorts!=null){
					// The cast needs sorts to be an ArrayList at runtime; any other List type
					// throws ClassCastException and ends as a failure.
					bundle.putIntegerArrayList("sorts", (ArrayList<Integer>) sorts);
				}
				
				if (singlePicLinks != null) {
					bundle.putSerializable("singlePicLinks",
							(Serializable) singlePicLinks);
					int size = singlePicLinks.size();
					Map<Long, List<SellerCat>> single_childMaps = new HashMap<Long, List<SellerCat>>();
					for (int i = 0; i < size; i++) {
						List<SellerCat> childList_inMap = new ArrayList<SellerCat>();
						// Same layout as the banner map: a titled entry for the first cid,
						// followed by one entry for each cid.
						SellerCat sc_temp = new SellerCat(singlePicLinks.get(i)
								.getCids().get(0), singlePicLinks.get(i)
								.getTitle());
						childList_inMap.add(sc_temp);
						for (int j = 0; j < singlePicLinks.get(i).getCids()
								.size(); j++) {
							SellerCat sc = new SellerCat(singlePicLinks.get(i)
									.getCids().get(j));
							childList_inMap.add(sc);
						}

						single_childMaps.put(singlePicLinks.get(i).getCids()
								.get(0), childList_inMap);

					}
					bundle.putSerializable("single_childMaps",
							(Serializable) single_childMaps);
				}
				MyLog.i(TAG, "-----------------2");
				// ----------------------------------------------------------------------
				// 传回topTitle
				if (topTitle != null) {
					bundle.putSerializable("topTitle", topTitle);
				}

				// ----------------------------------------------------------------------
				// 传回一些shop信息
				if (shop != null) {
					bundle.putSerializable("shop", shop);
				}
				
				MyLog.i(TAG, "-----------------3");
				// -----------------------------------------------------------------------
				// listSellerCats不为空时，分类List
				if (listSellerCats != null) {
					// Map i is built from group i, so the two bundle lists stay index-aligned.
					childMapsList = new ArrayList<Map<Long, List<SellerCat>>>();
					int size = listSellerCats.size();
					for (int i = 0; i < size; i++) {
						// childMaps存入map，键值为二级分类
						Map<Long, List<SellerCat>> childMaps = new HashMap<Long, List<SellerCat>>();
						for (int j = 0; j < listSellerCats.get(i).size(); j++) {
							List<SellerCat_child> sellerCats = listSellerCats
									.get(i);
							List<SellerCat> childList_inMap = new ArrayList<SellerCat>();
							// The titled entry uses the category name instead of a banner title.
							SellerCat sc_temp = new SellerCat(sellerCats.get(j)
									.getCids().get(0), sellerCats.get(j)
									.getName());
							childList_inMap.add(sc_temp);

							for (int k = 0; k < sellerCats.get(j).getCids()
									.size(); k++) {
								SellerCat sc = new SellerCat(sellerCats.get(j)
										.getCids().get(k));
								childList_inMap.add(sc);
							}
							childMaps.put(sellerCats.get(j).getCids().get(0),
									childList_inMap);
							MyLog.i(TAG,
									""
											+ sellerCats.get(j).getCids()
													.get(0));

						}
						childMapsList.add(childMaps);

					}
					bundle.putSerializable("sellerCat",
							(Serializable) listSellerCats);
					bundle.putSerializable("childMaps",
							(Serializable) childMapsList);
				}
				MyLog.i(TAG, "-----------------4");
				// -----------------------------------------------------------------------
				// picStacks不为空时，堆叠图分类并同时生成二级分类列表只需要取得id和name
				if (picStacks != null) {
					// Picture stacks get the same key and list layout as the other sections, but
					// are kept in a field.
					childMaps_stack = new HashMap<Long, List<SellerCat>>();
					int size = picStacks.size();
					for (int i = 0; i < size; i++) {
						List<SellerCat> childList_inMap = new ArrayList<SellerCat>();
						SellerCat sc_temp = new SellerCat(picStacks.get(i)
								.getCids().get(0), picStacks.get(i).getName());
						childList_inMap.add(sc_temp);
						for (int j = 0; j < picStacks.get(i).getCids().size(); j++) {
							SellerCat sc = new SellerCat(picStacks.get(i)
									.getCids().get(j));
							childList_inMap.add(sc);
						}

						childMaps_stack.put(picStacks.get(i).getCids().get(0),
								childList_inMap);

					}
					bundle.putSerializable("picStacks",
							(Serializable) picStacks);
					bundle.putSerializable("childMaps_stack",
							(Serializable) childMaps_stack);
				}
				MyLog.i(TAG, "-----------------5");
			}
			// -----------------------------------------------------------------------
			// 统计设备信息
			String ip = StreamTool.GetHostIp();
			// A "stat" value of 0 means no launch has succeeded yet; onPostExecute sets it to 1
			// only after a successful run.
			if (sp.getInt("stat", 0) == 0) {

				// 获取此设备系统宽度，大中小图片全部列出，供全应用访问
				DisplayMetrics outMetrics = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getMetrics(outMetrics);
				int width = outMetrics.widthPixels;

				// 获取并存放
				sp.edit().putInt("sc_width", width).commit();

				// Widths of 480 and 720 fall into the higher tier; e.g. width 600 stores
				// "_460x460.jpg" for the gallery and "_100x100.jpg" for lists.
				if (width < 480) {
					sp.edit().putString("pic_gallery", "_300x300.jpg")
							.commit();
					sp.edit().putString("pic_list", "_100x100.jpg").commit();
				} else if (width >= 480 && width < 720) {
					sp.edit().putString("pic_gallery", "_460x460.jpg")
							.commit();
					sp.edit().putString("pic_list", "_100x100.jpg").commit();
				} else if (width >= 720) {
					sp.edit().putString("pic_gallery", "_600x600.jpg")
							.commit();
					sp.edit().putString("pic_list", "_200x200.jpg").commit();
				}

				// The shop name is saved only on the first run.
				sp.edit().putString("shopName", shopName).commit();

				// 更新数据
				Statistics stat = new Statistics(String.valueOf(aid), ip, 1, 1,
						1, 0);
				manager_stat = new Taobao_statisticsManager(context);
				manager_stat.addShopStat(stat);

				// 默认为待推送
				sp.edit().putInt("pushSetting", 1).commit();

			} else {
				// 更新数据
				Statistics stat = new Statistics(String.valueOf(aid), ip, 1, 0,
						1, 0);
				manager_stat = new Taobao_statisticsManager(context);
				manager_stat.addShopStat(stat);
			}
			MyLog.i(TAG, "-----------------6");

			// One-shot handshake: if the flag is set, it is cleared and this thread blocks until
			// something notifies lock; otherwise work continues at once. An interruption lands in
			// the catch and clears flag.
			if (TaobaoAppActivity.isNotWaiting) {
				TaobaoAppActivity.isNotWaiting = false;
				MyLog.i(TAG, "wait-----------");
				synchronized (lock) {
					lock.wait();
				}
			}
			MyLog.i(TAG, "------------continue");
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		// The result is always null; onPostExecute works from the fields set above.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// Set once the background work succeeded, so the first-run block above is not repeated on
		// later launches; a failed launch leaves it to the next one.
		if (flag && sp.getInt("stat", 0) == 0) {
			sp.edit().putInt("stat", 1).commit();
		}

		if (flag) {
			((MyApplication) ((Activity) context).getApplication())
					.setPic_gallery_size(sp
							.getString("pic_gallery", "_300x300.jpg"));
			// When haveIndiv is 0, the bundle carries no individuation keys.
			intent.putExtras(bundle);

			try {

				// Brings an existing BaseActivity instance to the front instead of stacking a new
				// one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
				// Finishing the launching activity keeps it from remaining behind BaseActivity.
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Reached only on failure; the task does not retry by itself.
			textView.setText("网络不给力哦！");
		}
	}

}
