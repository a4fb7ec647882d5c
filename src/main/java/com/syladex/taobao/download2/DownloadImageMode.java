package com.syladex.taobao.download2;

import android.widget.ImageView;

/**
 * One queued picture download: where it comes from and the view that shows it.
 */
public class DownloadImageMode {
	private String imgUrl;
	private ImageView imageView;
	private DownloadImage.ImageCallback callback;

	public DownloadImageMode(String imgUrl, ImageView imageView, DownloadImage.ImageCallback callback) {
		this.imgUrl = imgUrl;
		this.imageView = imageView;
		this.callback = callback;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public DownloadImage.ImageCallback getCallback() {
		return callback;
	}
}
