/*
 * A process-wide singleton combining a soft-reference cache with a three-thread pool. A cache hit
 * returns the bitmap at once and skips the callback. A miss returns null and loads the bitmap on a
 * worker. On success the worker caches the bitmap and posts the callback to the main thread.
 */
package com.syladex.taobao.download2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.syladex.taobao.download.BitmapLoader;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives a cached picture at once, or loads it on a worker thread and hands it to the callback on
 * the main thread.
 */
public class ImageLoad {
	private static ImageLoad instance;
	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure. An entry
	 * whose bitmap has been reclaimed counts as a miss and is loaded again.
	 */
	private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	public static synchronized ImageLoad getInstance() {
		if (instance == null) {
			instance = new ImageLoad();
		}
		return instance;
	}

	public Bitmap getBitmap(final String url, final ImageCallback callback) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(url);
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		// Every miss starts its own load, so two calls for the same url before the first finishes
		// both download it.
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = BitmapLoader.loadBitmap(url);
				// On a failed load, nothing is cached and the callback is never called.
				if (bitmap == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, new SoftReference<Bitmap>(bitmap));
				}
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(bitmap, url);
					}
				});
			}
		});
		// null tells the caller to wait for the callback.
		return null;
	}
}
