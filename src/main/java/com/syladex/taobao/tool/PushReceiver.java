package com.syladex.taobao.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syladex.taobao.activity.homePage.ItemDetail;

/**
 * Opens the pushed item when the user opens a push notification: ItemDetail with flag_push 1
 * looks the item up itself.
 */
public class PushReceiver extends BroadcastReceiver {
	public static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent detail = new Intent(context, ItemDetail.class);
			detail.putExtra("flag_push", 1);
			detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(detail);
		}
	}
}
