/*
 * Contact screen with four rows and a back button. The address row opens BaiduMap and the
 * suggestion row opens Suggest. The message and call rows both use a phone number read once from
 * the "phone" property through StreamTool.prop. When that number is null, both rows show a short
 * toast instead of starting an intent.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.IOException;

public class ContactSeller extends Activity {
	private LinearLayout layout_address;
	private LinearLayout layout_phone;
	private LinearLayout layout_message;
	private LinearLayout layout_suggest;
	/**
	 * Stays null if the property read throws. Null switches both phone-based rows to the toast
	 * path.
	 */
	private String phoneNumber = null;
	private Button btn_back=null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_menu_contact_seller);
		
		try {
			phoneNumber=StreamTool.prop(this, "phone");
		} catch (IOException e) {
			// The failure is only logged, so the screen still opens without a number.
			e.printStackTrace();
		}
		
		layout_address = (LinearLayout) findViewById(R.id.address);
		layout_phone = (LinearLayout) findViewById(R.id.phone);
		layout_message = (LinearLayout) findViewById(R.id.message);
		layout_suggest = (LinearLayout) findViewById(R.id.suggest);
		btn_back=(Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				ContactSeller.this.finish();
			}
		});
		
		layout_address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ContactSeller.this,
						BaiduMap.class);
				startActivity(intent);
			}
		});

		layout_message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(phoneNumber!=null){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SENDTO);
					// ACTION_SENDTO with an "smsto:" URI opens a messaging app with the number
					// prefilled as the recipient.
					intent.setData(Uri.parse("smsto:" + phoneNumber));
					startActivity(intent);				
				}else{
					Toast.makeText(ContactSeller.this, "卖家暂未提供号码",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		layout_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(phoneNumber!=null){
					// ACTION_CALL places the call directly, rather than only showing the number in
					// the dialer as ACTION_DIAL would.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
					startActivity(intent);
				}else{
					Toast.makeText(ContactSeller.this, "卖家暂未提供号码",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		layout_suggest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(ContactSeller.this, Suggest.class);
				startActivity(intent);
			}
		});
	}
}
