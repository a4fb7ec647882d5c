/*
 * Checks the shop, user, individuation, push and statistics managers against the stub server kept
 * in setUp. getAppIndex(aid) fills the individuation manager, and its getters are read afterwards.
 * For a shop without individuation the section lists are empty or null. For an aid the server
 * doesn't answer, the shop, sorts and top title stay null. The statistics test counts the posts of
 * an action before calling, so it reads its own post even when earlier tests have sent some.
 */
package com.syladex.taobao.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.statistics.Statistics;
import com.syladex.taobao.model.user.User;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopCallsTest {
	private static final String NICK = "悦品小店";
	private Context context;
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		// The server is kept so the statistics posts the managers send can be read back from it.
		server = StubServer.get();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void sellerCatsShopAndSellerUser() {
		Taobao_shopManager shops = new Taobao_shopManager(context);
		List<SellerCat> cats = shops.taobao_sellercats_list_get(NICK);
		assertEquals(6, cats.size());
		// The second category is a child of category 10.
		assertEquals(Long.valueOf(10), cats.get(1).getParent_cid());
		Shop shop = shops.taobao_shop_get(NICK, "sid", "title");
		assertEquals("4.9", shop.getShop_score().getService_score());
		User user = new Taobao_userManager(context).taobao_user_seller_get(NICK);
		assertEquals(Long.valueOf(8), user.getSeller_credit().getLevel());
	}

	@Test
	public void appIndexGivesSectionsInSortsOrder() {
		Taobao_individuationManager index = new Taobao_individuationManager(context);
		// Fills the manager's fields in place; the getters below return nothing useful until this
		// call.
		index.getAppIndex(119);
		assertEquals(1, index.getHaveIndiv());
		// The expected order is 0, 2, 1, not ascending, so the manager must keep the order it was
		// given rather than sort it.
		assertEquals(Arrays.asList(0, 2, 1, 3, 4, 5), index.getSorts());
		assertEquals(NICK, index.getShop().getNick());
		// A banner entry can carry one cid (the second here) or a list of cids (the first, on the
		// next line).
		assertEquals(Long.valueOf(1001), index.getShopBanners().getBanner_ms().get(1).getCid());
		assertEquals(Arrays.asList(10L, 11L, 12L), index.getShopBanners().getBanner_ms().get(0).getCids());
		assertEquals(3, index.getListSellerCats().get(0).size());
		assertEquals(3, index.getSellerCats().get(2).getUrlType());
		assertEquals(Long.valueOf(1003), index.getSinglePicLinks().get(1).getCid());
		assertEquals(Arrays.asList(30L), index.getPicStacks().get(0).getCids());
		assertTrue(index.getTopTitle().getPic_url().contains("/pic/top"));
	}

	@Test
	public void appIndexWithoutIndividuationOrWithBadReply() {
		Taobao_individuationManager plain = new Taobao_individuationManager(context);
		plain.getAppIndex(120);
		// Aid 120 has no individuation, so haveIndiv is 0 and the only section is 0.
		assertEquals(0, plain.getHaveIndiv());
		assertEquals(Arrays.asList(0), plain.getSorts());
		assertTrue(plain.getListSellerCats().isEmpty());
		assertNull(plain.getShopBanners());
		assertNull(plain.getSinglePicLinks());
		Taobao_individuationManager bad = new Taobao_individuationManager(context);
		bad.getAppIndex(999);
		assertNull(bad.getShop());
		assertNull(bad.getSorts());
		assertNull(bad.getTopTitle());
		// A failed reply leaves haveIndiv at 0, the same as a shop without individuation.
		assertEquals(0, bad.getHaveIndiv());
	}

	@Test
	public void pushedItemIdAndStatisticsPosts() {
		// For aid 119 pushMethod returns the pushed item's num_iid, 1005; for an unknown aid it
		// returns null.
		assertEquals(Long.valueOf(1005), new Taobao_PushManager(context).pushMethod(119));
		assertNull(new Taobao_PushManager(context).pushMethod(999));
		Taobao_statisticsManager stat = new Taobao_statisticsManager(context);
		// The count before the call is the index the new post will have in the list.
		int goods = server.statistics("addGoodStatis").size();
		assertTrue(stat.addItemStat(new Statistics("119", "10.0.0.7", 1, 0, 1, 1001)).contains("ok"));
		Map<String, String> good = server.statistics("addGoodStatis").get(goods);
		assertEquals("1001", good.get("num_iid"));
		assertEquals("119", good.get("aid"));
		// Counted separately for addShopStatis, since each action's posts form their own list.
		int shopsBefore = server.statistics("addShopStatis").size();
		stat.addShopStat(new Statistics("119", "10.0.0.7", 1, 1, 1, 0));
		assertEquals("1", server.statistics("addShopStatis").get(shopsBefore).get("stream"));
	}
}
