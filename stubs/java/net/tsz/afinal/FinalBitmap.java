/*
 * display() tags the view with its URL and shows a memory-cached bitmap directly; otherwise it
 * shows the loading picture while a fixed thread pool reads the disk cache file, named by the
 * URL's hash, or downloads and saves it. The main thread then sets the bitmap, or the fail
 * picture, only if the view's tag still holds that URL.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Working replacement for the image-loading library, which no registry serves: display() shows
 * the loading picture, loads the picture off the main thread through a memory cache and a disk
 * cache in cacheDir, and then shows it, or the fail picture when it cannot be had.
 */
public class FinalBitmap {
	private final File cacheDir;
	private final LruCache<String, Bitmap> memory;
	private final ExecutorService executor;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap(Context context, String cacheDir, int memoryBytes, int threads) {
		this.cacheDir = new File(cacheDir);
		this.memory = new LruCache<String, Bitmap>(memoryBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		this.executor = Executors.newFixedThreadPool(Math.max(1, threads));
	}

	public static FinalBitmap create(Context context, String cacheDir, int memoryBytes, int threads) {
		return new FinalBitmap(context, cacheDir, memoryBytes, threads);
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(final ImageView view, final String url) {
		view.setTag(url);
		Bitmap cached = memory.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					memory.put(url, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						if (!url.equals(view.getTag())) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (loadfailImage != 0) {
							view.setImageResource(loadfailImage);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()) + ".img");
		try {
			byte[] data = file.isFile() ? read(new FileInputStream(file)) : download(url, file);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	private byte[] download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			byte[] data = read(conn.getInputStream());
			if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			}
			return data;
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try (in) {
			return in.readAllBytes();
		}
	}
}
