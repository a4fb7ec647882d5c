/*
 * Shows a QR code for an item: reads the item id from the "item" extra, builds the item's mobile
 * page URL and encodes it into a bitmap shown in the image view. If encoding fails, the error is
 * logged and the image stays empty. The cancel button only closes the activity.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.syladex.Zxing.view.ViewCreatQRCode;
import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

public class ItemDetail_QR extends Activity{
	private Button btn_cancel;
	private ImageView img;
	private Long num_iid;
	private Intent intent;
	private String str;
	private Bundle bundle;
	private Bitmap bmp;
	private static String TAG = "ItemDetail_QR";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_menu_qr_code);
		MyLog.v(TAG, "QR model");
		img = (ImageView)findViewById(R.id.img_qr_code);
		btn_cancel = (Button)findViewById(R.id.btn_cancel);
		intent = getIntent();
		bundle = intent.getExtras();
		if(bundle!=null)
		{
			// A missing "item" key gives 0, so a URL is still built and encoded.
			num_iid = bundle.getLong("item");
			str = "http://a.m.taobao.com/i"+num_iid.toString()+".htm";
			try {
				bmp = ViewCreatQRCode.Create2DCode(str);
				img.setImageBitmap(bmp);
			} catch (WriterException e) {
				MyLog.e(TAG, "QR exception"+e.getMessage());
			}
		}
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
