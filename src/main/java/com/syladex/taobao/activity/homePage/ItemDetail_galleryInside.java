/*
 * Shows the product's images full screen in a gallery. The image list is read from the application
 * object and bound through an adapter; when that list is null the gallery stays empty.
 */
package com.syladex.taobao.activity.homePage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.syladex.taobao.adapter.FreshCats_AysLoadGallery;
import com.syladex.taobao.adapter.GallerySelectedChange;
import com.syladex.taobao.adapter.ItemDetail_gallery_adapter;
import com.syladex.taobao.model.product.ItemImg;
import com.syladex.taobao.tool.MyApplication;
import com.dordevio.client119.R;

import dalvik.system.VMRuntime;

import java.util.List;

/**
 * 商品图片的全屏 gallery
 */
public class ItemDetail_galleryInside extends Activity {
	private FreshCats_AysLoadGallery gallery = null;
	private ItemDetail_gallery_adapter adapter = null;
	private List<ItemImg> itemImgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the VM to aim for 75% heap use before the image-heavy layout is inflated.
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_detail_gallery);
		gallery = (FreshCats_AysLoadGallery) findViewById(R.id.gallery);
		// The list is shared state on the application, so it must be stored there before this
		// screen opens; a null list skips the adapter and listener.
		itemImgs = ((MyApplication) getApplication()).getItemImgs();
		if (itemImgs != null) {
			adapter = new ItemDetail_gallery_adapter(this, itemImgs, false);
			gallery.setAdapter(adapter);
			// Selection changes are received but nothing is done with them.
			gallery.setOnSelectedChange(new GallerySelectedChange() {
				@Override
				public void onSelectedChange(int position) {
				}
			});
		}
		// 设置没有选中的图片透明度
		gallery.setUnselectedAlpha(100 / 255f);
	}

	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
}
