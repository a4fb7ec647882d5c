/*
 * Wraps android.util.Log for the info, verbose and error levels and drops every call when DEBUG is
 * false.
 */
package com.syladex.taobao.tool;

import android.util.Log;

import com.dordevio.client119.BuildConfig;

/**
 * Log calls that print only in debug builds.
 */
public class MyLog {
	/**
	 * Taken from the build's generated BuildConfig, so release builds skip logging, though callers
	 * still build their message strings.
	 */
	public static final boolean DEBUG = BuildConfig.DEBUG;

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}
}
