package com.syladex.taobao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import shopstub.ShopServer;

/**
 * The stand-in shop server, started once for all tests on 127.0.0.1:80 (the tests' hosts file
 * points shop-api.example there), and a bounded wait for work that the app does on threads.
 */
public final class StubServer {
	private static ShopServer server;

	public static synchronized ShopServer get() throws Exception {
		if (server == null) {
			server = ShopServer.start(ShopServer.PORT);
		}
		return server;
	}

	/**
	 * Stops the server, so that the app finds it unreachable until the next get().
	 */
	public static synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/**
	 * Holds the server: a request whose body has not come yet keeps it from answering any other
	 * until the returned socket is closed.
	 */
	public static Socket hold() throws Exception {
		get();
		Socket socket = new Socket("127.0.0.1", ShopServer.PORT);
		socket.getOutputStream().write("POST /hold HTTP/1.1\r\nHost: shop-api.example\r\nContent-Length: 1\r\n\r\n"
				.getBytes(StandardCharsets.US_ASCII));
		waitFor(() -> running("shopstub.ShopServer.read"), false);
		return socket;
	}

	/**
	 * Whether a live thread is inside a method whose "class.method" name starts with this.
	 */
	public static boolean running(String method) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if ((frame.getClassName() + "." + frame.getMethodName()).startsWith(method)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs the main looper until the condition holds; fails after 20 seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(condition, true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(Callable<Boolean> condition, boolean idle) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			if (idle) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Asks for the next page as the list's own layout does while only its loading footer shows:
	 * once the worker has posted the first page, before the main thread shows it. Nothing is asked
	 * when the first page already shows.
	 */
	public static void scrollBeforeFirstPageShows(final ListView list, final Callable<Boolean> posted) throws Exception {
		waitFor(() -> posted.call() || rows(list) >= 0, false);
		if (posted.call()) {
			Thread.sleep(100);
			shadowOf(list).getOnScrollListener().onScroll(list, 0, list.getCount(), list.getCount());
			Thread.sleep(300);
		}
	}

	/**
	 * The rows a list shows once no page is loading (no footer), or -1 while one loads.
	 */
	public static int rows(ListView list) {
		return list.getFooterViewsCount() == 0 ? list.getAdapter().getCount() : -1;
	}

	/**
	 * Scrolls the list to its end, page after page, until it shows all rows; then once more,
	 * which must load nothing.
	 */
	public static void pageThrough(final ListView list, final int all) throws Exception {
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		for (int page = 0; page < 10 && rows(list) != all; page++) {
			final int shown = rows(list);
			scroll.onScroll(list, shown - 5, 5, shown);
			waitFor(() -> rows(list) > shown);
		}
		scroll.onScroll(list, all - 5, 5, all);
		waitFor(() -> rows(list) == all);
	}
}
