/*
 * Holds the image view and four text views of one trade row.
 */
package com.syladex.taobao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class Holder {
	public ImageView trade_img;
	public TextView trade_content;
	public TextView trade_date;
	public TextView trade_user;
	public TextView trade_color;

}
