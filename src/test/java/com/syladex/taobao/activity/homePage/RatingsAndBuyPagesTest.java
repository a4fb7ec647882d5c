/*
 * Tests the three rating lists, the screen that leads to them, and Item_buy_webView, all against
 * the server from StubServer. The rating tests check that each entry opens the matching list with
 * the item id, that each list pages through to its full count (also when a scroll arrives before
 * the first page), and that an item with no ratings shows only the footer. The buy tests start
 * Item_buy_webView with a "flag" that picks the page it loads, and check its share dialog. setUp
 * stores the shop name, id and a 100x100 picture address on the application.
 */
package com.syladex.taobao.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RatingsAndBuyPagesTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.get();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setShop_name("悦品小店");
		app.setAid(119);
		app.setPic_url("http://shop-api.example/pic/item1001.jpg_100x100.jpg");
	}

	/**
	 * A bare explicit intent; each caller adds the extras its screen reads.
	 */
	private static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void ratingEntriesOpenEachListWithTheItem() {
		ItemTradeRate rates = Robolectric.buildActivity(ItemTradeRate.class,
				intent(ItemTradeRate.class).putExtra("item", 1001L).putExtra("trade_count", 23)).setup().get();
		assertEquals("23", ((TextView) rates.findViewById(R.id.text_count)).getText().toString());
		// The two arrays are parallel: entry i must open list class i.
		int[] entries = { R.id.text1, R.id.text2, R.id.text3 };
		Class<?>[] lists = { ItemTradeRateGood.class, ItemTradeRateNeutral.class, ItemTradeRateBad.class };
		for (int i = 0; i < entries.length; i++) {
			rates.findViewById(entries[i]).performClick();
			Intent list = shadowOf(rates).getNextStartedActivity();
			assertEquals(lists[i].getName(), list.getComponent().getClassName());
			assertEquals(1001, list.getExtras().getLong("item"));
		}
	}

	@Test
	public void ratingListsPageToTheirEnd() throws Exception {
		Class<?>[] lists = { ItemTradeRateGood.class, ItemTradeRateNeutral.class, ItemTradeRateBad.class };
		// Totals follow the order of lists: 23 good, 2 neutral, 1 bad.
		int[] totals = { 23, 2, 1 };
		for (int i = 0; i < lists.length; i++) {
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					(Class<? extends Activity>) lists[i], intent(ItemTradeRate.class).putExtra("item", 1001L)).setup();
			try {
				final ListView list = (ListView) controller.get().findViewById(R.id.tradeRate_list);
				// A first page holds at most 20 rows. The wait is therefore for 20 on the good
				// list and for the whole count, 2 or 1, on the others, where waiting for 20 would
				// never succeed.
				final int first = Math.min(20, totals[i]);
				StubServer.waitFor(() -> StubServer.rows(list) >= first);
				StubServer.pageThrough(list, totals[i]);
			} finally {
				// Destroyed in finally so a failing list does not leave its screen alive while the
				// loop or later tests go on.
				controller.destroy();
			}
		}
	}

	@Test
	public void pageAskedBeforeTheFirstShowsFollowsIt() throws Exception {
		ActivityController<ItemTradeRateGood> controller = Robolectric.buildActivity(ItemTradeRateGood.class,
				intent(ItemTradeRateGood.class).putExtra("item", 1001L)).create();
		try {
			final ItemTradeRateGood screen = controller.get();
			final ListView list = (ListView) screen.findViewById(R.id.tradeRate_list);
			// The condition holds while the first page's DONE message waits on the handler, which
			// lets the scroll land before that page is shown.
			StubServer.scrollBeforeFirstPageShows(list, () -> screen.mHandler.hasMessages(ItemTradeRateGood.DONE));
			controller.start().postCreate(null).resume().visible();
			// The first page brings 20 of the 23 good ratings; pageThrough must fetch the
			// remaining 3.
			StubServer.waitFor(() -> StubServer.rows(list) >= 20);
			StubServer.pageThrough(list, 23);
		} finally {
			controller.destroy();
		}
	}

	@Test
	public void itemWithoutRatingsShowsEmptyFooter() throws Exception {
		ActivityController<ItemTradeRateGood> controller = Robolectric.buildActivity(ItemTradeRateGood.class,
				intent(ItemTradeRateGood.class).putExtra("item", 1010L)).setup();
		try {
			final ListView list = (ListView) controller.get().findViewById(R.id.tradeRate_list);
			// The footer is in the list once loading ends; the next wait further requires its
			// container to be visible.
			StubServer.waitFor(() -> list.getFooterViewsCount() == 1);
			final View footer = controller.get().findViewById(R.id.txtfootView);
			StubServer.waitFor(() -> ((View) footer.getParent()).getVisibility() == View.VISIBLE);
			// Subtracting the footer from the adapter count leaves the data rows, and there must
			// be none.
			assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
		} finally {
			controller.destroy();
		}
	}

	/**
	 * The flag picks the page: 1 the item page, 2 a chat with the seller, 4 the address in
	 * "shopping_cart". num_id and title feed the addresses and the share dialog.
	 */
	private static Item_buy_webView buyPage(int flag) {
		Intent intent = intent(Item_buy_webView.class).putExtra("flag", flag).putExtra("num_id", 1001L)
				.putExtra("title", "夏季新款碎花连衣裙 1号").putExtra("shopping_cart", "http://d.m.taobao.com/my_bag.htm");
		return Robolectric.buildActivity(Item_buy_webView.class, intent).setup().get();
	}

	private static void waitForUrl(final WebView web, final String url) throws Exception {
		// Polls the shadow's last loaded address, so it passes only once the screen has requested
		// exactly that one.
		StubServer.waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
	}

	/**
	 * As on a device, a WebView loads nothing that it is asked for off the main thread.
	 */
	@Implements(WebView.class)
	public static class MainThreadWebView extends ShadowWebView {
		@Implementation
		@Override
		protected void loadUrl(String url) {
			// A call from any other thread is dropped, so a page requested off the main thread
			// never counts as loaded and waitForUrl times out.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				super.loadUrl(url);
			}
		}
	}

	@Test
	@Config(shadows = MainThreadWebView.class)
	public void buyContactAndCartPagesLoadTheirUrls() throws Exception {
		// The count is taken first; the visit this buy page records is then at index visits.
		int visits = server.statistics("addGoodStatis").size();
		Item_buy_webView buy = buyPage(1);
		WebView web = (WebView) buy.findViewById(R.id.buy_webView);
		waitForUrl(web, "http://a.m.taobao.com/i1001.htm");
		// The visit is recorded after the page starts, so the test waits for the list to grow
		// before reading the new entry.
		StubServer.waitFor(() -> server.statistics("addGoodStatis").size() > visits);
		assertEquals("1001", server.statistics("addGoodStatis").get(visits).get("num_iid"));
		waitForUrl((WebView) buyPage(2).findViewById(R.id.buy_webView),
				"http://im.m.taobao.com/ww/wap_ww_dialog.htm?item_num_id=1001&to_user=悦品小店");
		Item_buy_webView cart = buyPage(4);
		WebView cartWeb = (WebView) cart.findViewById(R.id.buy_webView);
		waitForUrl(cartWeb, "http://d.m.taobao.com/my_bag.htm");
		// The back button finishes the screen.
		cart.findViewById(R.id.imb_activity_back).performClick();
		assertTrue(cart.isFinishing());
	}

	@Test
	public void shareDialogLimitsTextAndShares() throws Exception {
		Item_buy_webView buy = buyPage(2);
		buy.findViewById(R.id.imb_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("夏季新款碎花连衣裙 1号", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		final ImageView picture = (ImageView) dialog.findViewById(R.id.img);
		StubServer.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// Width 100 matches the "_100x100.jpg" picture address set in setUp.
		assertEquals(100, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		EditText text = (EditText) dialog.findViewById(R.id.share_edt);
		// The first input filter limits the text to 128 characters.
		assertEquals(140 - 12, ((InputFilter.LengthFilter) text.getFilters()[0]).getMax());
		text.setText("好看");
		dialog.findViewById(R.id.share).performClick();
		Intent share = shadowOf(buy).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text begins with what was typed, followed directly by the fixed message.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("好看我正在看这款宝贝"));
		dialog.findViewById(R.id.cancel).performClick();
		// Cancel dismisses the dialog.
		assertTrue(!dialog.isShowing());
	}
}
