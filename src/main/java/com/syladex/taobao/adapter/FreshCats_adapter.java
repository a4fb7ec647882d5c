package com.syladex.taobao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.syladex.taobao.download.BitmapLoader;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.util.List;

/**
 * Gallery adapter whose item bitmaps are downloaded in the background for a window of positions.
 */
public class FreshCats_adapter extends BaseAdapter {
	private Context context;
	private List<Item> list;
	/**
	 * Each cell is 140 px wide, and its height wraps its content.
	 */
	Gallery.LayoutParams lp = new Gallery.LayoutParams(140, Gallery.LayoutParams.WRAP_CONTENT);
	private int begin, begin2;
	private int end, end2;
	private int i;
	private Item item;

	public FreshCats_adapter(Context context, List<Item> list) {
		this.context = context;
		this.list = list;
		// Positions 0 to 5 are loaded as soon as the adapter is built.
		LoadImage(0, 5);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Bitmap bitmap = list.get(position).getBmp();
		if (null == bitmap) {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.waiting);
		}
		// The waiting placeholder is used until the item's bitmap arrives. The shadow is drawn
		// again on every call.
		bitmap = StreamTool.drawImageShadow(bitmap);
		ImageView img = new ImageView(context);
		img.setAdjustViewBounds(true);
		img.setScaleType(ImageView.ScaleType.CENTER);
		img.setPadding(5, 5, 5, 5);
		img.setLayoutParams(lp);
		img.setImageBitmap(bitmap);
		return img;
	}

	/**
	 * The range may wrap around the list. A negative begin counts from the end, and an end past
	 * the last index wraps to the start, no further than the last index. With size 10,
	 * LoadImage(-2, 3) loads 0..3 and then 8..9; with size 2, LoadImage(0, 5) loads 0..1.
	 */
	public void LoadImage(int begin, int end) {
		int size = list.size();
		if (begin < 0)
			begin += size;
		if (end > size - 1)
			end = Math.min(end - size, size - 1);
		// A wrapped range is split into a front part and a tail part, and both are loaded by one
		// task.
		if (begin > end) {
			this.begin = 0;
			this.end = end;
			this.begin2 = begin;
			this.end2 = size - 1;
			PicLoadTask task = new PicLoadTask();
			task.execute("type2");
			System.out.println("b:" + begin + " e:" + end);
			System.out.println("b:" + this.begin + " e:" + this.end
					+ "----b2:" + begin2 + "  e2:" + end2);
		} else {
			this.begin = begin;
			this.end = end;
			PicLoadTask task = new PicLoadTask();
			task.execute();
		}
	}

	class PicLoadTask extends AsyncTask<String, Integer, String> {
		// The range as LoadImage set it, kept when a later call changes it before this task runs.
		private final int begin = FreshCats_adapter.this.begin, end = FreshCats_adapter.this.end;
		private final int begin2 = FreshCats_adapter.this.begin2, end2 = FreshCats_adapter.this.end2;

		protected String doInBackground(String... params) {
			loadImage(begin, end);
			
			if (params != null && params.length > 0
					&& "type2".equals(params[0])) {
				loadImage(begin2, end2);
			}
			return null;
		}

		protected void onProgressUpdate(Integer... values) {
			// -1 marks a failed download, so no refresh is made for it.
			if (values[0] != -1)
				notifyDataSetChanged();
		}

		void loadImage(int begin, int end) {
			// Bounds outside the list skip loading entirely.
			if (end <= list.size() - 1 && begin >= 0) {
				for (i = begin; i <= end; i++) {
					item = list.get(i);

					// Only items that have a non-empty url and no bitmap yet are downloaded, so
					// repeated calls don't fetch again.
					if (item.getPic_url() != null
							&& !"".equals(item.getPic_url())
							&& item.getBmp() == null) {
						try {
							System.out.println(item.getPic_url());
							item.setBmp(BitmapLoader.loadBitmap(item
									.getPic_url()));
							publishProgress(i);
						} catch (Exception e) {
							publishProgress(-1);
						}
					}
				}
			}
		}
	}
}
