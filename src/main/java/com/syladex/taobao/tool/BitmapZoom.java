package com.syladex.taobao.tool;

import android.graphics.Bitmap;

public class BitmapZoom {

	/**
	 * Scales the bitmap to the given width and keeps its aspect ratio; null gives null.
	 */
	public static Bitmap bitmapZoomByWidth(Bitmap bitmap, int width) {
		if (bitmap == null || width <= 0) {
			return null;
		}
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
