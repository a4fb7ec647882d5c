package com.syladex.taobao.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.model.marketing.PromotionDisplayTop;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.model.traderate.TradeRate;
import com.dordevio.client119.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemCallsTest {
	private static final String NICK = "悦品小店";
	private Context context;

	@Before
	public void setUp() throws Exception {
		// The returned ShopServer isn't used here; the call only has to come before any manager
		// request.
		StubServer.get();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void itemGetSplitsPropsAndReadsImages() {
		Item item = new Taobao_itemManager(context).taobao_item_get(1001L, "");
		assertEquals("夏季新款碎花连衣裙 1号", item.getTitle());
		// Five props: the first three in props_name, the other two in prop_names_2.
		assertEquals("M\nL\n黑色\n", item.getProps_name());
		assertEquals("白色\n纯棉", item.getProp_names_2());
		assertEquals(3, item.getItem_imgs().size());
		assertEquals("杭州", item.getLocation().getCity());
		// Two props: both fields hold the whole text.
		Item shirt = new Taobao_itemManager(context).taobao_item_get(1026L, "");
		assertEquals("M\n蓝色", shirt.getProps_name());
		assertEquals(shirt.getProps_name(), shirt.getProp_names_2());
		// An unknown num_iid gives null from the manager, not an exception or an empty Item.
		assertNull(new Taobao_itemManager(context).taobao_item_get(999L, ""));
	}

	@Test
	public void itemsOnsalePageByCategory() {
		Taobao_itemManager manager = new Taobao_itemManager(context);
		// "11" is the seller category filter. Page 1 of size 10 takes the first 10 of the 25 items
		// in that category.
		List<Item> first = manager.taobao_item_onsale_get(NICK, 1L, 10L, new StringBuilder("11"));
		assertEquals(10, first.size());
		assertEquals(25, manager.total_results_get());
		// Page 3 of size 10 starts at index (3 - 1) * 10 = 20, so it holds indexes 20 to 24 of the
		// 25 matches: 5 items, the first being 1021.
		List<Item> last = manager.taobao_item_onsale_get(NICK, 3L, 10L, new StringBuilder("11"));
		assertEquals(5, last.size());
		assertEquals(Long.valueOf(1021), last.get(0).getNum_id());
		// " " asks for every category.
		manager.taobao_item_onsale_get(NICK, 1L, 10L, new StringBuilder(" "));
		// The total counts every match before paging, so it is 35 here while the page still holds
		// at most 10.
		assertEquals(35, manager.total_results_get());
	}

	@Test
	public void searchFindsKeywordInTitles() {
		Taobao_itemManager manager = new Taobao_itemManager(context);
		List<Item> found = manager.taobao_item_onsale_get_search("衬衫", NICK, 1L, 10L, "num_iid", "title");
		// All 5 matches fit on one page of 10, so the list size and the total agree.
		assertEquals(5, found.size());
		assertEquals(5, manager.total_results_get());
		assertTrue(found.get(0).getTitle().contains("衬衫"));
	}

	@Test
	public void promotionsReadBothListsAndLeaveMissingOneNull() {
		Taobao_itemManager manager = new Taobao_itemManager(context);
		// Item 1001 has both kinds of promotion, 1002 has only item promotions and 1010 has none.
		PromotionDisplayTop both = manager.getPromotionDisplayTop(1001L);
		assertEquals(79.0, both.getPromotion_in_items().get(0).getItem_promo_price(), 0.001);
		assertEquals("满200元包邮", both.getPromotion_in_shops().get(0).getPromotion_detail_desc());
		PromotionDisplayTop itemOnly = manager.getPromotionDisplayTop(1002L);
		assertEquals(88.5, itemOnly.getPromotion_in_items().get(0).getItem_promo_price(), 0.001);
		// A list the reply carries no entries for is left null rather than empty, so callers must
		// check both getters for null.
		assertNull(itemOnly.getPromotion_in_shops());
		PromotionDisplayTop none = manager.getPromotionDisplayTop(1010L);
		assertNull(none.getPromotion_in_items());
		assertNull(none.getPromotion_in_shops());
	}

	@Test
	public void tradeRatesByResultWithTotal() {
		Taobao_traderateManager manager = new Taobao_traderateManager(context);
		// Page 2 of size 20 over 23 good rates covers indexes 20 to 22, so 3 rates come back while
		// the total stays 23.
		List<TradeRate> good = manager.taobao_traderates_get(NICK, 1001L, "good", 2, 20);
		assertEquals(3, good.size());
		assertEquals(23, manager.total_results_get());
		// The result string picks the icon: good gives rate_good, neutral gives rate_mid and bad
		// gives rate_bad.
		assertEquals(R.drawable.rate_good, good.get(0).getDrawableId());
		assertEquals(R.drawable.rate_mid, manager.taobao_traderates_get(NICK, 1001L, "neutral", 1, 20).get(0).getDrawableId());
		// Uses the overload with an extra field-name argument, and it must pick the same icon by
		// result.
		assertEquals(R.drawable.rate_bad, manager.taobao_traderates_get(NICK, 1001L, "bad", 1, 20, "num_iid").get(0).getDrawableId());
		// With no rates for the item, the list is null, not empty, and the count from the previous
		// call is replaced by 0.
		assertNull(manager.taobao_traderates_get(NICK, 1010L, "good", 1, 20));
		assertEquals(0, manager.total_results_get());
	}
}
