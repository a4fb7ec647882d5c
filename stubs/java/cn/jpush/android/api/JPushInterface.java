package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's client library, which no registry serves: it logs the calls
 * and delivers no notifications.
 */
public class JPushInterface {
	private static final String TAG = "JPushStandIn";
	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		log("init");
	}

	public static void stopPush(Context context) {
		log("stopPush");
	}

	public static void resumePush(Context context) {
		log("resumePush");
	}

	private static void log(String msg) {
		if (debugMode) {
			Log.i(TAG, msg);
		}
	}
}
