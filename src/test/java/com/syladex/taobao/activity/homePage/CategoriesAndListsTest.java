/*
 * Tests the category screen and the ItemsList screen it opens, both fed by the server StubServer
 * provides. The category test taps the expandable list and checks which SellerCat list each tap
 * passes to ItemsList under "childMaps". The error test stops the server and expects a toast. The
 * list test builds ItemsList by hand with a prepared extra, pages through all 25 results, checks a
 * row picture's size and opens an item. setUp sets the shop name on the application before each
 * test.
 */
package com.syladex.taobao.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.activity.category.ShopSellerCats;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAndListsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.get();
		((MyApplication) RuntimeEnvironment.getApplication()).setShop_name("悦品小店");
	}

	@SuppressWarnings("unchecked")
	private static List<SellerCat> cats(Intent intent) {
		assertEquals(ItemsList.class.getName(), intent.getComponent().getClassName());
		return (List<SellerCat>) intent.getExtras().getSerializable("childMaps");
	}

	@Test
	public void categoriesOpenItemListsOfGroupOrChild() throws Exception {
		final ShopSellerCats screen = Robolectric.setupActivity(ShopSellerCats.class);
		final ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.shopseller_list);
		StubServer.waitFor(() -> list.getExpandableListAdapter() != null);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		// 配件 has no children: a tap on the group opens its list.
		list.performItemClick(null, 2, 0);
		List<SellerCat> single = cats(shadowOf(screen).getNextStartedActivity());
		assertEquals(Arrays.asList("配件"), names(single));
		// 女装 expands to itself and its two children; the child 连衣裙 opens alone.
		list.expandGroup(0);
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
		// With group 0 expanded, its rows take positions 1 to 3 in the order 女装, 连衣裙, T恤. Position
		// 2 is therefore 连衣裙, and position 1 is the parent's own row, which carries the whole
		// branch.
		list.performItemClick(null, 2, 0);
		assertEquals(Arrays.asList("连衣裙"), names(cats(shadowOf(screen).getNextStartedActivity())));
		list.performItemClick(null, 1, 0);
		assertEquals(Arrays.asList("女装", "连衣裙", "T恤"), names(cats(shadowOf(screen).getNextStartedActivity())));
	}

	@Test
	public void categoriesServerErrorToasts() throws Exception {
		StubServer.stop();
		try {
			Robolectric.setupActivity(ShopSellerCats.class);
			StubServer.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		} finally {
			// This runs even if the toast check fails, repeating the StubServer.get() call from
			// setUp so the stop does not carry into later tests.
			StubServer.get();
		}
	}

	/**
	 * Reduces SellerCat lists to their names, keeping the order, so they compare with plain string
	 * lists.
	 */
	private static List<String> names(List<SellerCat> cats) {
		List<String> names = new ArrayList<String>();
		for (SellerCat cat : cats) {
			names.add(cat.getName());
		}
		return names;
	}

	@Test
	public void itemListPagesToTheEndAndOpensItems() throws Exception {
		// The stored "pic_list" suffix sets the size at which row pictures are fetched; the
		// picture check below expects width 200 because of it.
		RuntimeEnvironment.getApplication().getSharedPreferences("stat", 0).edit().putString("pic_list", "_200x200.jpg").commit();
		// Both categories carry id 11. Only the first one's name reaches the header, and that name
		// has 11 characters, so it gets cut.
		List<SellerCat> cats = new ArrayList<SellerCat>(Arrays.asList(new SellerCat(11L, "夏季碎花连衣裙专区推荐"), new SellerCat(11L)));
		Bundle extras = new Bundle();
		extras.putSerializable("childMaps", (Serializable) cats);
		// Only create() has run, so the list exists but the screen is not started yet. This leaves
		// room to arrange an early scroll before the first page is handled.
		ActivityController<ItemsList> controller = Robolectric.buildActivity(ItemsList.class,
				new Intent(RuntimeEnvironment.getApplication(), ItemsList.class).putExtras(extras)).create();
		try {
			final ItemsList screen = controller.get();
			// Over 9 characters: the first 8.
			assertEquals("夏季碎花连衣裙专", ((TextView) screen.findViewById(R.id.item_detai_top)).getText().toString());
			final ListView list = (ListView) screen.findViewById(R.id.item_list);
			// The condition is true while the first page's UPDATE_LISTVIEW message is still queued
			// on the screen's handler, which lets StubServer place a scroll ahead of that page.
			StubServer.scrollBeforeFirstPageShows(list, () -> screen.mHandler.hasMessages(ItemsList.UPDATE_LISTVIEW));
			controller.start().postCreate(null).resume().visible();
			// The first page shows at least 10 rows; pageThrough then has to reach all 25.
			StubServer.waitFor(() -> StubServer.rows(list) >= 10);
			StubServer.pageThrough(list, 25);
			assertNotNull(shadowOf(list).findIndexOfItemContainingText("夏季新款碎花连衣裙 25号"));
			// A row's picture comes through FinalBitmap at the stored list size.
			final ImageView picture = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_pic);
			StubServer.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 200);
			// Rows run from item 1001, so position 1 opens item 1002.
			list.performItemClick(null, 1, 0);
			Intent detail = shadowOf(screen).getNextStartedActivity();
			assertEquals(ItemDetail.class.getName(), detail.getComponent().getClassName());
			assertEquals(1002, detail.getExtras().getLong("item"));
		} finally {
			controller.destroy();
		}
	}
}
