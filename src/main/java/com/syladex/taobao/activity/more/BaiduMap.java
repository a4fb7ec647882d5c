/*
 * Reads lat, lng and address from the settings through StreamTool.prop and passes them to the map
 * view's showLocation. The back button finishes.
 */
package com.syladex.taobao.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.baidu.mapapi.map.MapView;
import com.syladex.taobao.tool.StreamTool;
import com.dordevio.client119.R;

import java.io.IOException;

/**
 * The shop's location (settings lat, lng and address) on the map.
 */
public class BaiduMap extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_map_activity);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Both coordinates must parse as decimals before the location is shown. A read failure
		// only prints the trace and leaves the map without a location.
		try {
			double lat = Double.parseDouble(StreamTool.prop(this, "lat"));
			double lng = Double.parseDouble(StreamTool.prop(this, "lng"));
			((MapView) findViewById(R.id.bmapsView)).showLocation(lat, lng,
					StreamTool.prop(this, "address"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
