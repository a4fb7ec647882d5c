/*
 * Adapter for a Gallery that shows an item's pictures at full size, one ImageView per picture.
 * Each getView creates a view that shows a loading image, queues the picture address with
 * DownloadImage and starts the queue. The callback then puts the bitmap into that view. The
 * constructor also reads a screen width from the "stat" preferences.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.syladex.taobao.download2.DownloadImage;
import com.syladex.taobao.download2.DownloadImageMode;
import com.syladex.taobao.model.product.ItemImg;
import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

import java.util.List;

public class ItemDetail_gallery_adapter extends BaseAdapter {
	private static String TAG = "ItemDetail_gallery_adapter";
	Gallery.LayoutParams lp = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
	// 商品图片数据
	private List<ItemImg> list;
	private boolean flag;

	private Context context;
	private int width;
	// 下载图片
	private DownloadImage downloadImage;
	// 读取保存的屏幕宽度
	private SharedPreferences sp = null;

	public ItemDetail_gallery_adapter(Context context, List<ItemImg> list,
			boolean flag) {
		this.context = context;
		this.list = list;
		this.flag = flag;
		sp = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
		// Uses 400 when no "sc_width" value was saved.
		width = sp.getInt("sc_width", 400);
		downloadImage = DownloadImage.getInstance();
		// Reads list.get(0), so an empty list throws IndexOutOfBoundsException here.
		MyLog.i(TAG, "GA" + list.get(0).getPic_url());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so returning to a position
		// queues its download again.
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(lp);
		imageView.setImageResource(R.drawable.viewer_pic_loading);
		downloadImage.addTask(list.get(position).getPic_url(), imageView,
				new DownloadImage.ImageCallback() {
					// Only the DownloadImageMode overload sets the bitmap; this String overload
					// does nothing.
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					}

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							DownloadImageMode callBackTag) {
						imageView.setImageBitmap(imageBitmap);
					}
				});
		downloadImage.doTask();
		return imageView;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
