/*
 * A process-wide singleton that holds a pending list and a three-thread pool. addTask only records
 * the url, view and callback. doTask submits every pending task to the pool and empties the list.
 * Each worker loads its bitmap and, when the result is not null, posts the DownloadImageMode
 * overload of its callback to the main thread. Both methods are synchronized on the instance, so a
 * task added during doTask waits until the batch is submitted.
 */
package com.syladex.taobao.download2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.syladex.taobao.download.BitmapLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues picture downloads (addTask) and runs the queue (doTask) on worker threads through
 * BitmapLoader's caches; each loaded picture comes back on the main thread.
 */
public class DownloadImage {
	private static DownloadImage instance;
	private final List<DownloadImageMode> tasks = new ArrayList<DownloadImageMode>();
	/**
	 * At most three downloads run at once; the rest wait in the executor's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Bound to the main looper, so callbacks can touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageBitmap, String imageUrl);

		public void imageLoaded(Bitmap imageBitmap, DownloadImageMode callBackTag);
	}

	/**
	 * Created lazily. synchronized makes concurrent first calls share a single instance.
	 */
	public static synchronized DownloadImage getInstance() {
		if (instance == null) {
			instance = new DownloadImage();
		}
		return instance;
	}

	public synchronized void addTask(String url, ImageView imageView, ImageCallback callback) {
		tasks.add(new DownloadImageMode(url, imageView, callback));
	}

	public synchronized void doTask() {
		for (final DownloadImageMode task : tasks) {
			executor.execute(new Runnable() {
				public void run() {
					final Bitmap bitmap = BitmapLoader.loadBitmap(task.getImgUrl());
					// When loading yields null, the callback is never called and the view keeps
					// its placeholder.
					if (bitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								task.getCallback().imageLoaded(bitmap, task);
							}
						});
					}
				}
			});
		}
		// Cleared after submitting, so each task runs once. Each runnable already holds its own
		// task reference.
		tasks.clear();
	}
}
