/*
 * Adapts a list of top categories and a map from cid to child list for an ExpandableListView.
 * Group positions index sellerCats. Each group's children are looked up in the map on every call
 * by that group's cid, so changes to the map show on the next redraw. Views are reused through
 * convertView, and only their title text is rebound.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syladex.taobao.model.shop.SellerCat;
import com.dordevio.client119.R;

import java.util.List;
import java.util.Map;

/**
 * 店铺分类的展开列表: the groups are the top categories, and a group's children are its list in
 * childMaps, the top category itself first.
 */
public class SellerCats_expand_adapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * Keyed by a top category's cid. A missing key means the group has no children.
	 */
	private Map<Long, List<SellerCat>> childMaps;
	private List<SellerCat> sellerCats;

	public SellerCats_expand_adapter(Context context, Map<Long, List<SellerCat>> childMaps,
			List<SellerCat> sellerCats) {
		inflater = LayoutInflater.from(context);
		this.childMaps = childMaps;
		this.sellerCats = sellerCats;
	}

	/**
	 * Looked up fresh on each call; returns null when the map has no entry for the group.
	 */
	private List<SellerCat> children(int groupPosition) {
		return childMaps.get(sellerCats.get(groupPosition).getCid());
	}

	@Override
	public int getGroupCount() {
		return sellerCats.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<SellerCat> children = children(groupPosition);
		// A missing entry counts as zero children, so the group expands empty. The list asks
		// getChild and getChildView only for positions below this count, so they need no null
		// check.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return sellerCats.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions. hasStableIds returning false tells the list that an id may
		// point to a different row after the data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// Inflates only when there is no view to reuse. The title is always overwritten, so a
		// reused view never shows an old name.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_shopseller_expand_style, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.category_title);
		title.setText(sellerCats.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_shopseller_expand_child_style, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.child_category_title);
		title.setText(children(groupPosition).get(childPosition).getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child click listeners fire.
		return true;
	}
}
