/*
 * Covers three paths. First, the crash handler saves a crash report file in the app's files
 * directory, passes the exception on to the handler that was installed before it, and later posts
 * saved reports to the server and deletes them. Second, the banner and shop managers read the shop
 * index and the shop categories. Third, the grid and gallery adapters load item pictures from the
 * stub server. Picture URLs get a size suffix, and the stub server draws images at that size,
 * which lets the tests check exact scaled dimensions.
 */
package com.syladex.taobao.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.adapter.FreshCats_adapter;
import com.syladex.taobao.adapter.GridView_adapter;
import com.syladex.taobao.mgr.Taobao_bannerManager;
import com.syladex.taobao.mgr.Taobao_itemManager;
import com.syladex.taobao.mgr.Taobao_shopManager;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.model.shop.ShopCat;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CrashAndUnusedCallsTest {

	private static File[] reports() {
		// Only files whose names start with "crash-" count as reports.
		return RuntimeEnvironment.getApplication().getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
	}

	@Test
	public void crashReportIsSavedThenSentAndDeleted() throws Exception {
		final ShopServer server = StubServer.get();
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Set before init, so the handler installs itself in front of this lambda and passes the
		// exception on to it. The finally block puts back the JVM's own handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
		try {
			CrashHandler handler = CrashHandler.getInstance();
			handler.init(RuntimeEnvironment.getApplication());
			RuntimeException crash = new IllegalStateException("boom in the cart");
			// Calls the installed default handler directly instead of throwing, so the test thread
			// isn't killed.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			assertEquals(1, reports().length);
			// The number of crash posts before sending is the index the new report will have.
			final int sent = server.statistics("addCrash").size();
			handler.sendPreviousReportsToServer();
			// Waits until the report files are gone, so the test holds whether sending runs on
			// this thread or another.
			StubServer.waitFor(() -> reports().length == 0);
			Map<String, String> report = server.statistics("addCrash").get(sent);
			assertTrue(report.get("content").contains("boom in the cart"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void shopIndexAndShopCategories() throws Exception {
		StubServer.get();
		// 119 is the aid the stub server knows.
		ShopBanner index = new Taobao_bannerManager(RuntimeEnvironment.getApplication()).getShopIndex(119);
		assertEquals("悦品小店", index.getNick());
		assertEquals("女装上新", index.getBanner_ms().get(0).getTitle());
		List<ShopCat> cats = new Taobao_shopManager(RuntimeEnvironment.getApplication()).taobao_shopcats_list_get("cid", "name");
		assertEquals(3, cats.size());
		assertEquals("男装", cats.get(1).getName());
	}

	private static android.graphics.Bitmap picture(View cell) {
		return ((BitmapDrawable) ((ImageView) cell.findViewById(com.dordevio.client119.R.id.img)).getDrawable()).getBitmap();
	}

	@Test
	public void gridAndGalleryAdaptersShowItemPictures() throws Exception {
		StubServer.get();
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<Item> items = new Taobao_itemManager(activity).taobao_item_onsale_get("悦品小店", 1L, 6L, new StringBuilder("11"));
		for (Item item : items) {
			// The suffix makes the stub server draw each picture at 200x100, a 2:1 shape that
			// shows whether scaling keeps the ratio.
			item.setPic_url(item.getPic_url() + "_200x100.jpg");
		}
		final GridView grid = new GridView(activity);
		activity.setContentView(grid);
		grid.setAdapter(new GridView_adapter(activity, items, grid, 480));
		// Each cell gets its 200x100 picture scaled to a third of 480 less 4 px: 156x78 (the
		// square placeholder until then).
		StubServer.waitFor(() -> grid.getChildCount() > 0 && picture(grid.getChildAt(0)).getHeight() == 78);
		assertEquals(156, picture(grid.getChildAt(0)).getWidth());
		// The gallery adapter stores each loaded bitmap on its item (getBmp), which is what the
		// wait below polls.
		final FreshCats_adapter galleryAdapter = new FreshCats_adapter(activity, items);
		new Gallery(activity).setAdapter(galleryAdapter);
		StubServer.waitFor(() -> items.get(5).getBmp() != null);
		// With no view to reuse, the adapter builds a fresh ImageView from the loaded bitmap.
		ImageView picture = (ImageView) galleryAdapter.getView(5, null, null);
		// The item's picture with its shadow: 4 px wider than the picture itself.
		assertEquals(items.get(5).getBmp().getWidth() + 4, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
