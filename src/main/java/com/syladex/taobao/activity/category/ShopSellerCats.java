/*
 * Fetches a shop's seller categories on a background thread and shows them as an expandable list;
 * clicking a category opens ItemsList with the chosen categories. Init shows a waiting dialog and
 * starts the fetch for the shop name held by the application. The fetch groups each top-level
 * entry with the entries that follow it, then trims sellerCats to the top-level entries only. The
 * thread then posts DOWN or ERROR to mHandler, which closes the dialog and either binds the
 * adapter or shows a toast. Both click listeners index sellerCats by group position and look up
 * childMaps by cid, so they rely on that load having completed.
 */
package com.syladex.taobao.activity.category;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.syladex.taobao.activity.homePage.ItemsList;
import com.syladex.taobao.adapter.SellerCats_expand_adapter;
import com.syladex.taobao.mgr.Taobao_shopManager;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 宝贝店内分类列表浏览 控制器
 * 视图层
 */
public class ShopSellerCats extends Activity {
	/**
	 * Message codes sent from the loading thread to mHandler.
	 */
	public static final int DOWN = 0;
	public static final int ERROR= 1;
	
	private ExpandableListView expandableListView = null;//列表显示器
	private SellerCats_expand_adapter adapter = null;//列表适配器
	private Taobao_shopManager manager = null;//店铺管理器

	private List<SellerCat> sellerCats;//主栏目
	private List<SellerCat> sellerCats_2;//暂存选中的栏目
	/**
	 * Keyed by top-level cid, and each list starts with the top-level category itself. For a
	 * fetched order A(0), B(A), C(A), D(0), this gives A to [A, B, C] and D to [D].
	 */
	private Map<Long,List<SellerCat>> childMaps = null;//子栏目清单
	
	private String shopName ;/** 商家店名*/
	private ProgressDialog pd=null;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_shopseller_expandlistview);
		
		Init();
	}

	//控件初始化
	private void Init() {
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		pd.setMessage(this.getString(R.string.str_waiting));
		pd.show();
		
		expandableListView=(ExpandableListView)findViewById(R.id.shopseller_list);
		sellerCats_2=new ArrayList<SellerCat>();
		manager = new Taobao_shopManager(this);
		childMaps=new HashMap<Long,List<SellerCat>>();
		
		shopName = ((MyApplication) getApplication()).getShop_name();

		Thread thread=new Thread(new Runnable() {
			public void run() {
				// With no shop name, ERROR closes the waiting dialog.
				if(shopName!=null) {
					sellerCats=manager.taobao_sellercats_list_get(shopName);
					if(sellerCats!=null) {
						int size=sellerCats.size();
						for(int i=0;i<size;i++){
							if(sellerCats.get(i).getParent_cid()==0){
								List<SellerCat> childList_inMap=new ArrayList<SellerCat>();
								childList_inMap.add(sellerCats.get(i));
									// Relies on children directly following their parent in the
									// fetched order, because the scan stops at the next entry
									// whose parent cid is 0.
									for(int j=i+1;j<size;j++){
										
										if(sellerCats.get(j).getParent_cid()==0)
											break;
										else
											childList_inMap.add(sellerCats.get(j));
									}
									childMaps.put(sellerCats.get(i).getCid(), childList_inMap);
							}
						}
						// After this, sellerCats holds only top-level entries, so a group position
						// is an index into this list.
						for(Iterator<SellerCat> iter=sellerCats.iterator();iter.hasNext();){
							if(iter.next().getParent_cid()!=0)
								iter.remove();
						}

						// mHandler runs handleMessage on the thread that created it, so the dialog
						// and list are updated off the loading thread.
						Message msg=mHandler.obtainMessage();
						msg.what=DOWN;
						msg.sendToTarget();
					} else {
						Message msg=mHandler.obtainMessage();
						msg.what=ERROR;
						msg.sendToTarget();
					}
				} else {
					mHandler.sendEmptyMessage(ERROR);
				}
			}
		});
		thread.start();

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// childPosition=0，点了主栏目，其他点了子栏目
				
				Intent intent=new Intent(ShopSellerCats.this, ItemsList.class);
				Bundle bundle=new Bundle();
				
				// Index 0 of each map list is the group's own entry, so child position k maps
				// directly to list entry k.
				if (childPosition != 0) {
					sellerCats_2.add(childMaps.get(sellerCats.get(groupPosition)
							.getCid()).get(childPosition));
				} else {
					sellerCats_2.addAll(childMaps.get(sellerCats.get(groupPosition).getCid()));
				}	
				// Despite the key name, the extra carries the selected category list, not the map.
				bundle.putSerializable("childMaps", (Serializable)sellerCats_2);	
				intent.putExtras(bundle);
				startActivity(intent);
				// The sent list keeps its categories: the next click starts a new one.
				sellerCats_2=new ArrayList<SellerCat>();
				
				
				// Returning false leaves the click unconsumed, so the list still performs its
				// default handling.
				return false;
			}
		});

		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				// 如果当前主栏目无子栏目，则点后激活下一Activity
				boolean flagReturn=false;
				// A size of 1 means the list holds only the group itself. Returning true consumes
				// the click so the empty group does not expand, while false lets groups with
				// children expand.
				if (childMaps.get(sellerCats.get(groupPosition).getCid()).size() == 1){	
					flagReturn=true;
					Intent intent=new Intent(ShopSellerCats.this, ItemsList.class);
					
					Bundle bundle=new Bundle();
					sellerCats_2.addAll(childMaps.get(sellerCats.get(groupPosition).getCid()));
					bundle.putSerializable("childMaps", (Serializable)sellerCats_2);
					
					intent.putExtras(bundle);
					startActivity(intent);
					sellerCats_2=new ArrayList<SellerCat>();
				}
				return flagReturn;
			}
		});
	}
	
	
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
				case DOWN : {
					if (pd.isShowing()) {
						pd.dismiss();
					}
					// The adapter receives both the grouped map and the trimmed top-level list
					// built by the loading thread.
					adapter=new SellerCats_expand_adapter(ShopSellerCats.this, childMaps, sellerCats);
					expandableListView.setGroupIndicator(null);
					expandableListView.setAdapter(adapter);
					break;}
				case ERROR :
				
					if(pd.isShowing()) {
						pd.dismiss();
					}
					// The same toast appears whether the shop name was missing or the fetch
					// returned null.
					Toast.makeText(ShopSellerCats.this,"网络错误",Toast.LENGTH_LONG).show();
					break;
			}
			
		}
	};
	

}
