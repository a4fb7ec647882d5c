/*
 * Fills a grid with the pictures of Item entries. Each cell is inflated once and then reused
 * through a Holder. Its ImageView is tagged with the picture address. If ImageLoad has the bitmap
 * cached, it is scaled and set at once; otherwise the waiting placeholder is shown. When the
 * download ends, the callback finds the cell by its tag and sets the scaled image.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.syladex.taobao.download2.ImageLoad;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.tool.BitmapZoom;
import com.dordevio.client119.R;

import java.util.List;

public class GridView_adapter extends BaseAdapter {
	private List<Item> items;
	private Context context;
	private ImageLoad imageLoad = null;
	private LayoutInflater inflater = null;
	private GridView gView;
	private Bitmap bitmap_no;
	private int width;

	public GridView_adapter(Context context, List<Item> items, GridView gView,
			int width) {
		this.items = items;
		this.context = context;
		imageLoad = ImageLoad.getInstance();
		this.gView = gView;
		bitmap_no = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.waiting);
		inflater = LayoutInflater.from(context);
		// Each image's width is a third of the given width less 4 px, for example 480 gives 156.
		this.width = width / 3 - 4;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * getItem returns null and getItemId returns 0; no code in this adapter reads them.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.home_photowall_gridview_style, null);
			holder = new Holder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();
		String imgUrl = items.get(position).getPic_url();
		// The tag ties the cell to its current address, so a cell reused for another item no
		// longer matches an earlier download.
		holder.imageView.setTag(imgUrl);
		// 有缓存时直接返回图片，否则下载完成后通过回调按tag找到对应的ImageView
		Bitmap cacheBitmap = this.imageLoad.getBitmap(imgUrl,
				new ImageLoad.ImageCallback() {

					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						// The cell is looked up by tag rather than through holder, because
						// findViewWithTag returns null once no visible view carries this address.
						ImageView iv = (ImageView) gView
								.findViewWithTag(imageUrl);
						if (iv != null && bitmap != null) {
							Bitmap bitmap_2 = BitmapZoom.bitmapZoomByWidth(
									bitmap, width);
							if (bitmap_2 != null)
								iv.setImageBitmap(bitmap_2);
						}
					}
				});
		if (cacheBitmap != null) {

			Bitmap bitmap = BitmapZoom.bitmapZoomByWidth(cacheBitmap, this.width);
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			}

		} else {
			// The placeholder is decoded once in the constructor, but it is scaled again on each
			// call without a cached bitmap.
			Bitmap bitmap = BitmapZoom.bitmapZoomByWidth(bitmap_no, this.width);
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			}
		}

		return convertView;
	}

	class Holder {
		ImageView imageView;
	}
}
