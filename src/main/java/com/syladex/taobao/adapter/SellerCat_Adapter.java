/*
 * Adapter for a list of seller categories that shows each category's name and picture. Each row is
 * inflated fresh. When the picture address passes the check, DownloadImage gets a task for the
 * row's image view and is started right away. Both callback overloads put the bitmap into that
 * view.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syladex.taobao.download2.DownloadImage;
import com.syladex.taobao.download2.DownloadImageMode;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.dordevio.client119.R;

import java.util.List;

/*
 * 商家分类的适配器
 */
public class SellerCat_Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	// 商家分类的集合
	private List<SellerCat_child> sellerCats;

	// 下载图片的核心类
	private DownloadImage downloadImage = null;

	public SellerCat_Adapter(Context context, List<SellerCat_child> sellerCats) {
		inflater = LayoutInflater.from(context);
		this.sellerCats = sellerCats;
		downloadImage = DownloadImage.getInstance();
	}

	@Override
	public int getCount() {
		return sellerCats.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing parent with attachToRoot false applies the row layout's parameters without
		// adding the row to the list.
		View view = inflater.inflate(R.layout.listview_sellcats_style, parent,
				false);
		final ImageView sellcat_pic = (ImageView) view
				.findViewById(R.id.sellcat_pic);
		final TextView sellcat_name=(TextView)view.findViewById(R.id.sellcat_name);
		
		if (sellerCats != null) {
			if (sellerCats.get(position).getPic_url() != null
					&& !" ".equals(sellerCats.get(position).getPic_url())) {
				downloadImage.addTask(sellerCats.get(position).getPic_url(),
						sellcat_pic, new DownloadImage.ImageCallback() {
							public void imageLoaded(Bitmap imageBitmap,
									String imageUrl) {
								sellcat_pic.setImageBitmap(imageBitmap);
							}
							public void imageLoaded(Bitmap imageBitmap,
									DownloadImageMode callBackTag) {
								
								sellcat_pic.setImageBitmap(imageBitmap);
								
								}
						});
				downloadImage.doTask();
			}
			
			// The name is set whether or not a picture download was queued.
			sellcat_name.setText(sellerCats.get(position).getName());
		}

		return view;
	}

}
