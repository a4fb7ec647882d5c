/*
 * Tests ItemDetail and the screens it opens, using items the server from StubServer knows. setUp
 * gives the application the shop name, the id 119 and the gallery picture size that the screens
 * read. open() builds ItemDetail from an intent made by item() and waits until the main layout has
 * children, taking that as the sign that the item has loaded. The tests then read texts, click
 * entries, inspect the intents that were started, and sometimes build the target screen from that
 * intent to check what it shows. An item the server lacks must end in a toast.
 */
package com.syladex.taobao.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syladex.taobao.StubServer;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.get();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setShop_name("悦品小店");
		app.setAid(119);
		app.setPic_gallery_size("_460x460.jpg");
	}

	/**
	 * Each detail intent carries the item id under "item" and sets "flag_push" to 0.
	 */
	static Intent item(long id) {
		return new Intent(RuntimeEnvironment.getApplication(), ItemDetail.class).putExtra("item", id).putExtra("flag_push", 0);
	}

	static ItemDetail open(Intent intent) throws Exception {
		final ItemDetail detail = Robolectric.buildActivity(ItemDetail.class, intent).setup().get();
		final LinearLayout layout = (LinearLayout) detail.findViewById(R.id.layout);
		// setup() returns before the item arrives and the layout stays empty until then, so
		// reading views any earlier would see blank or stale texts.
		StubServer.waitFor(() -> layout.getChildCount() > 0);
		return detail;
	}

	private static String text(android.app.Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Pops the next started intent. If nothing was started, this throws a NullPointerException,
	 * which fails the test at the click that should have opened a screen.
	 */
	private static String started(ItemDetail detail) {
		return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void detailsWithPromotionAndOneGoodRating() throws Exception {
		ItemDetail detail = open(item(1001));
		// Item 1001's long title is cut to eight characters followed by "...", while the
		// nine-character title of item 1026 below is shown whole.
		assertEquals("夏季新款碎花连衣...", text(detail, R.id.txtTop));
		assertEquals("79.0", text(detail, R.id.item_price));
		assertEquals("价格：¥99.0", text(detail, R.id.sales_prime_cost_y));
		assertEquals("满就送", text(detail, R.id.img_server_3));
		assertEquals("满200元包邮", text(detail, R.id.promation));
		assertEquals("杭州", text(detail, R.id.item_place));
		assertEquals("卖家承担运费", text(detail, R.id.item_carriage));
		// Each property name is followed by a newline, including the last one.
		assertEquals("M\nL\n黑色\n", text(detail, R.id.item_prop_names));
		assertEquals("买家good1", text(detail, R.id.item_appraise_name));
		detail.findViewById(R.id.relat_appraise).performClick();
		Intent rates = shadowOf(detail).getNextStartedActivity();
		assertEquals(ItemTradeRate.class.getName(), rates.getComponent().getClassName());
		assertEquals(23, rates.getExtras().getInt("trade_count"));
		// A shorter title shows whole, and the buyer pays the carriage.
		ItemDetail shirt = open(item(1026));
		assertEquals("商务纯棉衬衫 1号", text(shirt, R.id.txtTop));
		assertEquals("买家承担运费", text(shirt, R.id.item_carriage));
	}

	@Test
	public void entriesOpenGalleryDescriptionAndBuyPages() throws Exception {
		ItemDetail detail = open(item(1001));
		android.widget.Gallery gallery = (android.widget.Gallery) detail.findViewById(R.id.item_pic);
		// Tapping the first picture stores the item's three pictures on the application.
		// ItemDetail_galleryInside, started below with no extras, shows exactly those three.
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		assertEquals(ItemDetail_galleryInside.class.getName(), started(detail));
		assertEquals(3, ((MyApplication) detail.getApplication()).getItemImgs().size());
		ItemDetail_galleryInside inside = Robolectric.setupActivity(ItemDetail_galleryInside.class);
		assertEquals(3, ((android.widget.Gallery) inside.findViewById(R.id.gallery)).getAdapter().getCount());
		detail.findViewById(R.id.item_sketch).performClick();
		Intent sketch = shadowOf(detail).getNextStartedActivity();
		// The description address carries the "_300x300.jpg" size suffix after the description
		// picture's name.
		assertTrue(sketch.getExtras().getString("url").contains("desc1001.jpg_300x300.jpg"));
		// SketchDetail is built from the very intent the click produced, and its WebView must
		// receive HTML that contains an img tag.
		SketchDetail description = Robolectric.buildActivity(SketchDetail.class, sketch).setup().get();
		assertTrue(shadowOf((android.webkit.WebView) description.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<img"));
		detail.findViewById(R.id.item_buy).performClick();
		// The buy and contact entries differ only in "flag", 1 and 2. The cart row below sends 4;
		// these are the values Item_buy_webView is started with in RatingsAndBuyPagesTest.
		assertEquals(1, shadowOf(detail).getNextStartedActivity().getExtras().getInt("flag"));
		detail.findViewById(R.id.item_cotact).performClick();
		assertEquals(2, shadowOf(detail).getNextStartedActivity().getExtras().getInt("flag"));
		// The share popup's rows: share, cart, contact.
		detail.findViewById(R.id.btn_share).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = (ListView) pop.getContentView().findViewById(R.id.list);
		assertEquals(3, rows.getAdapter().getCount());
		// Position 1 is the cart row, so the intent carries flag 4 and the cart page address.
		rows.performItemClick(null, 1, 0);
		Intent cart = shadowOf(detail).getNextStartedActivity();
		assertEquals(4, cart.getExtras().getInt("flag"));
		assertEquals("http://d.m.taobao.com/my_bag.htm", cart.getExtras().getString("shopping_cart"));
	}

	@Test
	public void menuPopupSharesAndShowsQrCode() throws Exception {
		ItemDetail detail = open(item(1001));
		// The menu key is delivered by calling onKeyDown directly, and this is what shows the
		// popup.
		detail.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		// The share goes through a chooser, so the ACTION_SEND intent sits nested under
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("num_iid/1001"));
		// The menu is opened again so that the QR entry is tapped on a freshly shown popup.
		detail.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		menu.getContentView().findViewById(R.id.img_qr_code).performClick();
		Intent qr = shadowOf(detail).getNextStartedActivity();
		assertEquals(ItemDetail_QR.class.getName(), qr.getComponent().getClassName());
		ItemDetail_QR code = Robolectric.buildActivity(ItemDetail_QR.class, qr).setup().get();
		Bitmap bmp = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
		// The pixels are copied out as ARGB ints so that ZXing can read the drawn code back into
		// text. This proves the image encodes the item's mobile page address.
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
		assertEquals("http://a.m.taobao.com/i1001.htm", decoded);
	}

	@Test
	public void itemTheServerLacksToasts() throws Exception {
		// Item 999 is one the server does not have, so the load fails; the toast is the only
		// result to wait for.
		Robolectric.buildActivity(ItemDetail.class, item(999)).setup();
		StubServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals("网络不给力哦", ShadowToast.getTextOfLatestToast());
	}
}
