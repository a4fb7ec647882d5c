/*
 * Checks the home page that the launcher opens: each section's taps lead to the right screen with
 * the right extras, and the bottom bar and options menu open their screens. Before every test the
 * server is started, the launcher runs until it queues its next activity, and the home page is
 * built from that intent. Taps are read back from Robolectric's queue of started activities, which
 * each read pops, so every tap is followed by exactly one read.
 */
package com.syladex.taobao.activity.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.syladex.Zxing.CaptureActivity;
import com.syladex.taobao.StubServer;
import com.syladex.taobao.activity.category.ShopSellerCats;
import com.syladex.taobao.activity.homePage.ItemDetail;
import com.syladex.taobao.activity.homePage.ItemsList;
import com.syladex.taobao.activity.more.ContactSeller;
import com.syladex.taobao.activity.more.More;
import com.syladex.taobao.activity.more.PushSetting;
import com.syladex.taobao.activity.more.Recommend;
import com.syladex.taobao.activity.more.Search;
import com.syladex.taobao.activity.userCenter.UserCenter;
import com.syladex.taobao.model.shop.SellerCat;
import com.dordevio.client119.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	private BaseActivity home;
	private LinearLayout sections;

	@Before
	public void launch() throws Exception {
		StubServer.get();
		final TaobaoAppActivity launcher = Robolectric.setupActivity(TaobaoAppActivity.class);
		StubServer.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		home = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		sections = (LinearLayout) home.findViewById(R.id.llContainer);
	}

	/**
	 * Clicks the view and pops the next started intent; the result is null when the click starts
	 * nothing.
	 */
	private Intent tap(View view) {
		view.performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Reaches one entry of a scrolling section: the section's first child is the row container,
	 * and that container's children are the entries.
	 */
	private View row(int section, int index) {
		return ((ViewGroup) ((ViewGroup) sections.getChildAt(section)).getChildAt(0)).getChildAt(index);
	}

	/**
	 * The list comes back from the childMaps extra as a Serializable, so the cast is unchecked;
	 * the class check fails first when the tap opened another screen.
	 */
	@SuppressWarnings("unchecked")
	private static List<SellerCat> cats(Intent intent) {
		assertEquals(ItemsList.class.getName(), intent.getComponent().getClassName());
		return (List<SellerCat>) intent.getExtras().getSerializable("childMaps");
	}

	/**
	 * An item tap must open ItemDetail with the item id in the long extra "item"; a missing extra
	 * reads 0, which fails the comparison.
	 */
	private static void assertItem(long item, Intent intent) {
		assertEquals(ItemDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(item, intent.getExtras().getLong("item"));
	}

	@Test
	public void sectionsInSortsOrderOpenItemsOrLists() {
		// title, banners, nav, search, two single links, two stacked pictures
		assertEquals(8, sections.getChildCount());
		// Section 0 is the top picture, recognised by a content description that holds its picture
		// path.
		assertTrue(sections.getChildAt(0).getContentDescription().toString().contains("/pic/top"));
		// In the banner row, entry 0 links to a category list whose first name and fourth cid are
		// checked, and entry 1 links straight to item 1001.
		List<SellerCat> banner = cats(tap(row(1, 0)));
		assertEquals("女装上新", banner.get(0).getName());
		assertEquals(Long.valueOf(12), banner.get(3).getCid());
		assertItem(1001, tap(row(1, 1)));
		assertEquals(Long.valueOf(11), cats(tap(row(2, 0))).get(1).getCid());
		assertItem(1002, tap(row(2, 2)));
		// Section 3 is the search block; its search_imb button is the view tapped, and it must
		// open Search.
		assertEquals(Search.class.getName(), tap(sections.getChildAt(3).findViewById(R.id.search_imb)).getComponent().getClassName());
		assertEquals("男装专区", cats(tap(sections.getChildAt(4))).get(0).getName());
		assertItem(1003, tap(sections.getChildAt(5)));
		assertEquals(Long.valueOf(30), cats(tap(sections.getChildAt(6))).get(1).getCid());
	}

	@Test
	public void barAndMenuOpenTheOtherScreens() {
		GridView bar = (GridView) home.findViewById(R.id.main_gridViewBar);
		Class<?>[] targets = { ShopSellerCats.class, UserCenter.class, More.class };
		for (int i = 0; i < targets.length; i++) {
			// Bar positions 1 to 3 map in order to the three targets; position 0 is not tapped
			// here.
			bar.performItemClick(null, i + 1, i + 1);
			assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		int[] items = { BaseActivity.MENU_CONTACT, BaseActivity.MENU_SETTING, BaseActivity.MENU_RECOMMEND, BaseActivity.MENU_SCAN };
		Class<?>[] screens = { ContactSeller.class, PushSetting.class, Recommend.class, CaptureActivity.class };
		for (int i = 0; i < items.length; i++) {
			// assertTrue fails unless the activity reports the menu item handled, so it also
			// checks that the menu holds that item.
			assertTrue(shadowOf(home).clickMenuItem(items[i]));
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
