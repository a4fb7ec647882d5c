/*
 * Shows the rating count from the "trade_count" extra. Three entries each forward the entire
 * incoming bundle to the good, neutral or bad rating page, and the back button finishes.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordevio.client119.R;

/**
 * 宝贝评价: the rating count and the entries to the good, neutral and bad ratings.
 */
public class ItemTradeRate extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_traderate);
		final Bundle bundle = getIntent().getExtras();
		// With no extras, the count text stays as the layout has it. A missing key makes getInt
		// return 0.
		if (bundle != null) {
			((TextView) findViewById(R.id.text_count)).setText(bundle.getInt("trade_count") + "");
		}
		entry(R.id.text1, ItemTradeRateGood.class, bundle);
		entry(R.id.text2, ItemTradeRateNeutral.class, bundle);
		entry(R.id.text3, ItemTradeRateBad.class, bundle);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The bundle is captured once. When it is null, the target opens with no extras.
	 */
	private void entry(int id, final Class<?> target, final Bundle bundle) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ItemTradeRate.this, target);
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				startActivity(intent);
			}
		});
	}
}
