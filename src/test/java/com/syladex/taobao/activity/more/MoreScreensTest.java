/*
 * Tests the screens reached from More: the user center, the search and weibo entries, shop info,
 * seller contact with the map and suggestion screens, and the settings screen. Each test starts
 * screens through Robolectric, clicks entries and checks started intents, toasts, dialogs, popups
 * or stored preferences. The shop info screen reads from the server StubServer provides, and one
 * test stops that server to check that the waiting dialog still closes. The settings test follows
 * push changes through the "stat" preferences and the log entries tagged "JPushStandIn", and
 * checks that the image cache is deleted from disk.
 */
package com.syladex.taobao.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.activity.userCenter.UserCenter;
import com.syladex.taobao.activity.weibo.Weibo_sina;
import com.syladex.taobao.download.FileUtil;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

	@Before
	public void setUp() throws Exception {
		StubServer.get();
		((MyApplication) RuntimeEnvironment.getApplication()).setShop_name("悦品小店");
	}

	/**
	 * Pops the next started intent and returns its target class; this throws if nothing was
	 * started.
	 */
	private static String started(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void userCenterLoadsAndRefreshGoesToStart() {
		UserCenter user = Robolectric.setupActivity(UserCenter.class);
		WebView web = (WebView) user.findViewById(R.id.user_webview);
		// Loading another page first means the refresh must go to the start page rather than
		// reload the current one.
		web.loadUrl("https://my.m.taobao.com/other.htm");
		user.findViewById(R.id.refresh).performClick();
		assertEquals("https://my.m.taobao.com/myTaobao.htm", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void moreOpensSearchWeiboAndAboutShop() throws Exception {
		More more = Robolectric.setupActivity(More.class);
		more.findViewById(R.id.line_search).performClick();
		assertEquals(Search.class.getName(), started(more));
		more.findViewById(R.id.line_weibo).performClick();
		assertEquals(Weibo_sina.class.getName(), started(more));
		// Started with no extras, the weibo screen still loads its fixed address.
		Weibo_sina weibo = Robolectric.setupActivity(Weibo_sina.class);
		assertEquals("http://weibo.example/yuepin", shadowOf((WebView) weibo.findViewById(R.id.weibo_webView)).getLastLoadedUrl());
		more.findViewById(R.id.line_shop).performClick();
		assertEquals(AboutShop.class.getName(), started(more));
		final AboutShop about = Robolectric.setupActivity(AboutShop.class);
		final TextView service = (TextView) about.findViewById(R.id.txt_server);
		// The scores arrive after setup, so the test waits for the service score before reading
		// all three.
		StubServer.waitFor(() -> service.getText().length() > 0);
		assertEquals("4.9", service.getText().toString());
		assertEquals("4.8", ((TextView) about.findViewById(R.id.txt_desc)).getText().toString());
		assertEquals("4.7", ((TextView) about.findViewById(R.id.txt_send)).getText().toString());
		// Credit level 8: second tier, third step.
		ImageView level = (ImageView) about.findViewById(R.id.img_level);
		assertEquals(R.drawable.buyer_2_3, shadowOf(level.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aboutShopServerErrorClosesTheDialog() throws Exception {
		StubServer.stop();
		try {
			Robolectric.setupActivity(AboutShop.class);
			final android.app.Dialog waiting = ShadowDialog.getLatestDialog();
			// The progress dialog is shown at once. The wait then requires the failed request to
			// dismiss it rather than leave it open.
			assertTrue(waiting instanceof android.app.ProgressDialog);
			StubServer.waitFor(() -> !waiting.isShowing());
		} finally {
			// This runs even when the wait fails, repeating the StubServer.get() call from setUp
			// so the stop does not reach later tests.
			StubServer.get();
		}
	}

	@Test
	public void contactSellerMapSmsCallAndSuggestion() throws Exception {
		ContactSeller contact = Robolectric.setupActivity(ContactSeller.class);
		contact.findViewById(R.id.address).performClick();
		assertEquals(BaiduMap.class.getName(), started(contact));
		BaiduMap map = Robolectric.setupActivity(BaiduMap.class);
		// The map view exposes the shop address and coordinates through its content description.
		assertEquals("杭州市西湖区文三路119号 (30.2741, 120.1551)", map.findViewById(R.id.bmapsView).getContentDescription());
		contact.findViewById(R.id.message).performClick();
		Intent sms = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000119", sms.getDataString());
		contact.findViewById(R.id.phone).performClick();
		assertEquals("tel:13800000119", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(R.id.suggest).performClick();
		assertEquals(Suggest.class.getName(), started(contact));
		Suggest suggest = Robolectric.setupActivity(Suggest.class);
		suggest.findViewById(R.id.send).performClick();
		assertTrue(suggest.isFinishing());
		// This only checks that the recommend screen sets up without throwing.
		Robolectric.setupActivity(Recommend.class);
		// Without a phone number, both entries only say so.
		Field phone = ContactSeller.class.getDeclaredField("phoneNumber");
		phone.setAccessible(true);
		phone.set(contact, null);
		contact.findViewById(R.id.phone).performClick();
		assertEquals("卖家暂未提供号码", ShadowToast.getTextOfLatestToast());
		// A null here means the tap started no screen.
		assertEquals(null, shadowOf(contact).getNextStartedActivity());
	}

	private static String lastPushCall() {
		java.util.List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("JPushStandIn");
		// Returns the message of the newest entry under that tag. If none was logged, get(-1)
		// throws IndexOutOfBoundsException.
		return calls.get(calls.size() - 1).msg;
	}

	@Test
	public void settingsPushToggleInfoUpdateAndCache() throws Exception {
		PushSetting settings = Robolectric.setupActivity(PushSetting.class);
		CheckBox check = (CheckBox) settings.findViewById(R.id.check);
		TextView txt = (TextView) settings.findViewById(R.id.txt);
		// Checking the box turns push off: it stores pushSetting 0 and calls stopPush.
		check.setChecked(true);
		// The default passed to getInt is the opposite of the expected value, so a key that was
		// never written fails the check.
		assertEquals(0, settings.getSharedPreferences("stat", Context.MODE_PRIVATE).getInt("pushSetting", 1));
		assertEquals("打开通知", txt.getText().toString());
		assertEquals("stopPush", lastPushCall());
		check.setChecked(false);
		assertEquals(1, settings.getSharedPreferences("stat", Context.MODE_PRIVATE).getInt("pushSetting", 0));
		assertEquals("关闭通知", txt.getText().toString());
		assertEquals("resumePush", lastPushCall());
		// Opened with push stored off, each tap turns it the other way.
		settings.getSharedPreferences("stat", Context.MODE_PRIVATE).edit().putInt("pushSetting", 0).commit();
		// A new screen reads the stored 0, so its box starts in the other state and each click
		// flips push.
		CheckBox offCheck = (CheckBox) Robolectric.setupActivity(PushSetting.class).findViewById(R.id.check);
		offCheck.performClick();
		assertEquals("resumePush", lastPushCall());
		offCheck.performClick();
		assertEquals(0, settings.getSharedPreferences("stat", Context.MODE_PRIVATE).getInt("pushSetting", 1));
		assertEquals("stopPush", lastPushCall());

		settings.findViewById(R.id.softInfo).performClick();
		PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(((TextView) info.getContentView().findViewById(R.id.txt_info)).getText().toString().startsWith("悦品小店客户端"));
		info.getContentView().findViewById(R.id.cancel).performClick();
		assertFalse(info.isShowing());

		settings.findViewById(R.id.update).performClick();
		assertEquals("目前已经是最新的", ShadowToast.getTextOfLatestToast());

		// The file ensures there is something to delete. After clearing, the parent ".syladex"
		// folder is gone too, not only imgCache.
		File cache = new File(FileUtil.sdcardPath + "/.syladex/imgCache");
		cache.mkdirs();
		assertTrue(new File(cache, "a.jpg").createNewFile());
		settings.findViewById(R.id.cache).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clearing finishes after the click returns, so the test waits for the toast.
		StubServer.waitFor(() -> "清除完毕！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cache.getParentFile().exists());
		// Nothing left to clear: it says so at once.
		ShadowToast.reset();
		settings.findViewById(R.id.cache).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StubServer.waitFor(() -> "清除完毕！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
