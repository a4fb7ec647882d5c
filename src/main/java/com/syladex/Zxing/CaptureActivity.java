/*
 * Opens the camera each time the activity resumes and releases it on pause, with the activity
 * itself as the preview callback. Each preview frame is decoded in turn with one shared QR reader.
 * The first frame that yields a code hands its text to the web view activity and ends the scanner.
 */
package com.syladex.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syladex.taobao.activity.homePage.Item_buy_webView;
import com.syladex.taobao.tool.MyLog;
import com.dordevio.client119.R;

import java.io.IOException;

/**
 * 扫一扫: decodes the camera's preview frames until one holds a QR code, then opens its text in
 * Item_buy_webView (flag 3).
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
	private static final String TAG = "CaptureActivity";
	private Camera camera;
	private SurfaceHolder holder;
	/**
	 * One reader serves every frame, so it is reset after each attempt, whether or not the attempt
	 * succeeds.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_zxing);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened here rather than in onCreate so that onPause can release the camera to other apps
		// whenever this screen is left.
		camera = Camera.open();
		if (camera == null) {
			MyLog.e(TAG, "no camera");
			return;
		}
		try {
			// If attaching the surface fails, the error is only logged and the preview and
			// callback still start.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			MyLog.e(TAG, "preview display: " + e);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before the camera is stopped and released, so no frame can
			// reach onPreviewFrame for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The size is read for every frame. The source covers the whole frame from offset 0,0,
		// unmirrored, and takes luminance from its first width*height bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			Intent intent = new Intent(this, Item_buy_webView.class);
			intent.putExtra("flag", 3);
			intent.putExtra("zxing_url", text);
			// Finishing right after the new activity starts keeps Back from returning to the
			// scanner; onPause then releases the camera.
			startActivity(intent);
			finish();
		} catch (NotFoundException e) {
			// No code in this frame: keep scanning.
		} catch (ReaderException e) {
			// Decode failures other than "no code found" are logged, and scanning goes on with the
			// next frame.
			MyLog.v(TAG, "frame not decoded: " + e);
		} finally {
			reader.reset();
		}
	}
}
