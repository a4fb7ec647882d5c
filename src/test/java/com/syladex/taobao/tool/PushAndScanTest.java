/*
 * Drives two entry points. In the first, a "notification opened" broadcast to PushReceiver starts
 * ItemDetail in a new task for the pushed item; its back button then starts TaobaoAppActivity and
 * finishes the detail screen. In the second, CaptureActivity reads camera preview frames and skips
 * those without a QR code. On a decoded URL it starts Item_buy_webView with flag 3 and the URL,
 * then finishes. Robolectric shadows stand in for the app, activities and camera; the ZXing writer
 * builds the code frames.
 */
package com.syladex.taobao.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syladex.Zxing.CaptureActivity;
import com.syladex.taobao.StubServer;
import com.syladex.taobao.activity.Base.TaobaoAppActivity;
import com.syladex.taobao.activity.homePage.ItemDetail;
import com.syladex.taobao.activity.homePage.Item_buy_webView;
import com.dordevio.client119.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class PushAndScanTest {

	@Test
	public void openedPushShowsThePushedItemAndBackOpensLauncher() throws Exception {
		StubServer.get();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setShop_name("悦品小店");
		// The suffix has the form the stub server reads sizes from, so pictures requested with it
		// are drawn at 460x460.
		app.setPic_gallery_size("_460x460.jpg");
		// setPackage limits the broadcast to this app's own receivers.
		app.sendBroadcast(new Intent(PushReceiver.NOTIFICATION_OPENED).setPackage(app.getPackageName()));
		// The activity starts only after the push lookup returns, so the test polls for it instead
		// of checking at once.
		StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(ItemDetail.class.getName(), opened.getComponent().getClassName());
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an activity, such as the receiver here.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		final ItemDetail detail = Robolectric.buildActivity(ItemDetail.class, opened).setup().get();
		final LinearLayout layout = (LinearLayout) detail.findViewById(R.id.layout);
		// The layout gets children only once the item has loaded, which can happen after setup().
		StubServer.waitFor(() -> layout.getChildCount() > 0);
		assertEquals("夏季新款碎花连衣裙 5号", ((TextView) detail.findViewById(R.id.item_title)).getText().toString());
		detail.findViewById(R.id.btn_back).performClick();
		// Back starts the launcher activity rather than just closing the page, and it finishes the
		// detail screen.
		assertEquals(TaobaoAppActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	/**
	 * A preview frame (NV21: luminance, then chroma) that shows the text as a QR code, or
	 * nothing but grey.
	 */
	private static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds width * height luminance bytes followed by half as many interleaved chroma
		// bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
		byte[] data = new byte[size.width * size.height * 3 / 2];
		// 128 makes the luminance plane mid grey and the chroma neutral, so a frame without text
		// holds no code.
		Arrays.fill(data, (byte) 128);
		if (text != null) {
			// The code is height by height, so it fits the shorter side of a landscape preview.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					// Columns to the right of the code stay light, as quiet space.
					boolean dark = x < code.getWidth() && code.get(x, y);
					// Only the luminance plane is written; the chroma bytes keep the neutral 128.
					data[y * size.width + x] = (byte) (dark ? 0 : 255);
				}
			}
		}
		return data;
	}

	@Test
	public void scannerOpensTheDecodedPageAndSkipsFramesWithoutCode() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers a back-facing camera with id 0 so the activity has a camera to open.
		ShadowCamera.addCameraInfo(0, back);
		CaptureActivity scanner = Robolectric.setupActivity(CaptureActivity.class);
		// The camera is reached through the private field "camera" by reflection, so renaming that
		// field breaks this test.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		ShadowCamera device = shadowOf(camera);
		assertTrue(device.isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A plain grey frame decodes to nothing, and the scanner must stay open.
		device.invokePreviewCallback(frame(size, null));
		assertFalse(scanner.isFinishing());
		device.invokePreviewCallback(frame(size, "http://shop.example/lx/Shop/good/num_iid/1001"));
		Intent page = shadowOf(scanner).getNextStartedActivity();
		assertEquals(Item_buy_webView.class.getName(), page.getComponent().getClassName());
		// The decoded URL is passed on unchanged, with flag 3.
		assertEquals(3, page.getExtras().getInt("flag"));
		assertEquals("http://shop.example/lx/Shop/good/num_iid/1001", page.getExtras().getString("zxing_url"));
		assertTrue(scanner.isFinishing());
	}
}
