/*
 * Binds a list of TradeRate entries to list rows, one row per entry. getView inflates the row
 * layout only when no recycled view is given, stores the looked-up child views in a Holder set as
 * the view's tag, and reuses that Holder when the view comes back. It then fills the image,
 * content, date and nick for the entry at that position.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syladex.taobao.model.traderate.TradeRate;
import com.dordevio.client119.R;

import java.util.List;

public class TraderateAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;
	private List<TradeRate> tradeRates;
	/**
	 * Holds the Holder of the row bound most recently, which getHolder returns.
	 */
	private Holder holder;

	public TraderateAdapter(Context context, List<TradeRate> tradeRates) {
		super();
		this.context = context;
		this.tradeRates = tradeRates;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the list as it is now, so changes to it show up after a refresh.
		return tradeRates.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// A null view means nothing can be recycled, so the row is inflated and its Holder is
		// created once.
		if (v == null) {
			v = inflater.inflate(R.layout.item_detail_traderate_listview_style,
					null);
			holder = new Holder();
			holder.trade_img = (ImageView) v.findViewById(R.id.trade_img);
			holder.trade_content = (TextView) v
					.findViewById(R.id.trade_content);
			holder.trade_color = (TextView) v.findViewById(R.id.trade_color);
			holder.trade_user = (TextView) v.findViewById(R.id.trade_user);
			holder.trade_date = (TextView) v.findViewById(R.id.trade_date);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		holder.trade_img.setImageResource(tradeRates.get(position)
				.getDrawableId());
		holder.trade_content.setText(tradeRates.get(position).getContent());
		holder.trade_date.setText(tradeRates.get(position).getCreated());
		holder.trade_user.setText(tradeRates.get(position).getNick());
		return v;
	}

	/**
	 * Returns null until getView has bound a row, and after that the Holder of the last bound row,
	 * not of a chosen position.
	 */
	public Holder getHolder() {
		return holder;
	}

}
