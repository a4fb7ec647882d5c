/*
 * Checks the launch screen against the ShopServer that StubServer returns, once with the server up
 * and once after it is stopped. When the server answers, the launcher must start BaseActivity,
 * finish itself, fill the application object and store its settings in the "stat" preferences.
 * When it is down, the launcher must show a network message and stay open. Both tests poll with
 * StubServer.waitFor because the screen finishes its work after setupActivity returns.
 */
package com.syladex.taobao.activity.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.syladex.taobao.StubServer;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchLoadsIndexRecordsVisitAndOpensHome() throws Exception {
		ShopServer server = StubServer.get();
		// The count is taken before launch so that it is the index of the visit this launch
		// records; reading get(visits) then finds this run's entry even when earlier tests have
		// already added some.
		int visits = server.statistics("addShopStatis").size();
		final TaobaoAppActivity launcher = Robolectric.setupActivity(TaobaoAppActivity.class);
		// The home intent is queued some time after setupActivity returns, so the test polls for
		// it before popping it.
		StubServer.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent home = shadowOf(launcher).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(6, home.getExtras().getIntegerArrayList("sorts").size());
		assertTrue(launcher.isFinishing());
		MyApplication app = (MyApplication) launcher.getApplication();
		assertEquals(119, app.getAid());
		assertEquals("悦品小店", app.getShop_name());
		assertEquals("1", server.statistics("addShopStatis").get(visits).get("stream"));
		SharedPreferences sp = launcher.getSharedPreferences("stat", Context.MODE_PRIVATE);
		assertEquals(1, sp.getInt("pushSetting", 0));
		assertEquals(1, sp.getInt("stat", 0));
		assertNotNull(sp.getString("pic_list", null));
		assertEquals(sp.getString("pic_gallery", null), app.getPic_gallery_size());
	}

	@Test
	public void serverDownShowsNetworkMessageAndStays() throws Exception {
		StubServer.stop();
		try {
			final TaobaoAppActivity launcher = Robolectric.setupActivity(TaobaoAppActivity.class);
			final TextView text = (TextView) launcher.findViewById(R.id.txtView);
			// The message arrives after setup, so the test polls the label instead of reading it
			// at once.
			StubServer.waitFor(() -> "网络不给力哦！".equals(text.getText().toString()));
			assertNull(shadowOf(launcher).getNextStartedActivity());
			assertFalse(launcher.isFinishing());
			// The first-run settings are still to be stored by a launch that loads.
			assertEquals(0, launcher.getSharedPreferences("stat", Context.MODE_PRIVATE).getInt("stat", 0));
		} finally {
			// This runs even when an assertion above fails, making the same StubServer.get() call
			// the other tests make so the stop does not outlive this test.
			StubServer.get();
		}
	}
}
