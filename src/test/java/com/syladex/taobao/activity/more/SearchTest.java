/*
 * Tests the Search screen against the server from StubServer. A keyword search must show the
 * total, page through all 25 results, open an item and save the keyword so the next Search screen
 * offers it. A second search begun while the first is still fetching must end showing only its own
 * results. A search with an empty box must shake the box and neither search nor save anything. The
 * tests drive search_auto and the search button directly and destroy every controller in finally.
 */
package com.syladex.taobao.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.activity.homePage.ItemDetail;
import com.syladex.taobao.mgr.SQLSearch_keywordManager;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		StubServer.get();
		((MyApplication) RuntimeEnvironment.getApplication()).setShop_name("悦品小店");
	}

	@Test
	public void searchPagesCountsOpensItemsAndSavesKeyword() throws Exception {
		ActivityController<Search> controller = Robolectric.buildActivity(Search.class).setup();
		try {
			final Search search = controller.get();
			search.search_auto.setText("连衣裙");
			search.findViewById(R.id.search_imb).performClick();
			final ListView list = (ListView) search.findViewById(R.id.search_item_list);
			final TextView total = (TextView) search.findViewById(R.id.search_total);
			// The condition holds while the first page's UPDATE_DOWN message is queued, so the
			// scroll is placed before that page is shown.
			StubServer.scrollBeforeFirstPageShows(list, () -> search.mHandler.hasMessages(Search.UPDATE_DOWN));
			StubServer.waitFor(() -> StubServer.rows(list) >= 10);
			assertEquals("共找到25件商品", total.getText().toString());
			// The first page shows at least 10 rows; pageThrough must bring in the rest of the 25.
			StubServer.pageThrough(list, 25);
			assertEquals(1001, (long) ((Item) list.getItemAtPosition(0)).getNum_id());
			// Position 24 is the last of the 25 rows; rows run from item 1001, so this opens item
			// 1025.
			list.performItemClick(null, 24, 0);
			Intent detail = shadowOf(search).getNextStartedActivity();
			assertEquals(ItemDetail.class.getName(), detail.getComponent().getClassName());
			assertEquals(1025, detail.getExtras().getLong("item"));
		} finally {
			controller.destroy();
		}
		// Closing the screen ends its search worker.
		StubServer.waitFor(() -> !StubServer.running("com.syladex.taobao.activity.more.Search$"));
		// The next search screen offers the saved keyword; a tap fills the box.
		ActivityController<Search> again = Robolectric.buildActivity(Search.class).setup();
		try {
			final GridView grid = (GridView) again.get().findViewById(R.id.grid_keywords);
			StubServer.waitFor(() -> grid.getAdapter() != null);
			// A single entry: the one search above saved 连衣裙 once.
			assertEquals(1, grid.getAdapter().getCount());
			grid.performItemClick(null, 0, 0);
			assertEquals("连衣裙", again.get().search_auto.getText().toString());
		} finally {
			again.destroy();
		}
	}

	@Test
	public void searchStartedDuringAFetchShowsItsOwnResults() throws Exception {
		ActivityController<Search> controller = Robolectric.buildActivity(Search.class).setup();
		// The second search is typed only after the fetch method shows as running while this
		// socket is held, so it really starts during the first fetch.
		Socket hold = StubServer.hold();
		try {
			Search search = controller.get();
			search.search_auto.setText("连衣裙");
			search.findViewById(R.id.search_imb).performClick();
			StubServer.waitFor(() -> StubServer.running("com.syladex.taobao.dao.imp.Taobao_itemService.taobao_item_onsale_get_search"));
			search.search_auto.setText("衬衫");
			search.findViewById(R.id.search_imb).performClick();
			// With the hold closed, both fetches can finish. The screen must end with 衬衫's five
			// results starting at item 1026, not 连衣裙's 25.
			hold.close();
			final ListView list = (ListView) search.findViewById(R.id.search_item_list);
			StubServer.waitFor(() -> StubServer.rows(list) >= 0);
			assertEquals("共找到5件商品", ((TextView) search.findViewById(R.id.search_total)).getText().toString());
			assertEquals(5, StubServer.rows(list));
			assertEquals(1026, (long) ((Item) list.getItemAtPosition(0)).getNum_id());
		} finally {
			// Closed again so an early failure still releases it; closing a Socket that is already
			// closed has no further effect.
			hold.close();
			controller.destroy();
		}
	}

	@Test
	public void emptyTextShakesAndSearchesNothing() throws Exception {
		ActivityController<Search> controller = Robolectric.buildActivity(Search.class).setup();
		try {
			AutoCompleteTextView box = controller.get().search_auto;
			controller.get().findViewById(R.id.search_imb).performClick();
			// The empty search leaves an animation on the box, the shake.
			assertNotNull(box.getAnimation());
			assertEquals("", ((TextView) controller.get().findViewById(R.id.search_total)).getText().toString());
			// Nothing was saved to the keyword store.
			assertTrue(new SQLSearch_keywordManager(controller.get()).getAllKeyWords().isEmpty());
		} finally {
			controller.destroy();
		}
	}
}
