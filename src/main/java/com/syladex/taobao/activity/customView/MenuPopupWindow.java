/*
 * Builds a full-width popup from item_base_menu. The share and cart buttons both use the caller's
 * single listener, which must tell them apart by the clicked view. The QR image closes the popup
 * and opens ItemDetail_QR with a copy of the host activity's intent extras, so the QR page sees
 * the same item.
 */
package com.syladex.taobao.activity.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syladex.taobao.activity.homePage.ItemDetail_QR;
import com.dordevio.client119.R;

/**
 * The item page's MENU popup: share and shopping cart go to the given listener; the QR entry
 * opens ItemDetail_QR with the activity's own extras.
 */
public class MenuPopupWindow extends PopupWindow {

	public MenuPopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View menuView = LayoutInflater.from(context).inflate(R.layout.item_base_menu, null);
		menuView.findViewById(R.id.btn_share).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.btn_shop_cart).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.img_qr_code).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissed before the new activity starts, so the popup does not stay over it.
				dismiss();
				Intent intent = new Intent(context, ItemDetail_QR.class);
				if (context.getIntent().getExtras() != null) {
					intent.putExtras(context.getIntent().getExtras());
				}
				context.startActivity(intent);
			}
		});
		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup take touches and the Back key.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// An ARGB colour: black at alpha 0xb0, which is 176 of 255, about 69% opaque.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
