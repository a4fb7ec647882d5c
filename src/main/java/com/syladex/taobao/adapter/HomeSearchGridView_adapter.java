/*
 * Shows search keywords in a grid, with one text cell per Keyword. The third cell and the last
 * cell get a second background. No view is cached; each cell is built on demand.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syladex.taobao.model.db.Keyword;
import com.dordevio.client119.R;

import java.util.List;

public class HomeSearchGridView_adapter extends BaseAdapter {
	private List<Keyword> lists;

	private Context context;
	private LayoutInflater inflater = null;

	public HomeSearchGridView_adapter(Context context, List<Keyword> lists) {
		this.context = context;
		this.lists = lists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	// 当GridView需要显示Item时就会调用getView()函数...
	public View getView(int position, View convertView, ViewGroup arg2) {

		// A fresh view is inflated on every call, and convertView is never reused.
		View view = inflater.inflate(R.layout.base_search_gridview_style, null);
		TextView txt = (TextView) view.findViewById(R.id.txt);
		txt.setText(lists.get(position).getKeyword());
		// With 3 keywords these two tests pick the same cell. With fewer than 3, only the last
		// cell gets keyword_bg_2.
		if (position == 2 || position == lists.size() - 1) {
			txt.setBackgroundResource(R.drawable.keyword_bg_2);
		}
		return view;

	}

}
