package com.syladex.taobao.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures kept on the external storage. Paths are relative to sdcardPath.
 */
public class FileUtil {
	/**
	 * The external storage root, without a trailing slash.
	 */
	public static String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static void saveImageInSdcard(String dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		File folder = new File(sdcardPath + "/" + dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			bitmap.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The picture at that path, or null when there is none.
	 */
	public static Bitmap getImageInSdcard(String path) {
		File file = new File(sdcardPath + "/" + path);
		if (!file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static boolean isImage(String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp");
	}
}
