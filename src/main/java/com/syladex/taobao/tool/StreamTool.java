package com.syladex.taobao.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

public class StreamTool {
	/**
	 * The settings file that ships with the app, in its assets.
	 */
	public static final String CONFIG = "config.properties";
	private static final int SHADOW = 4;

	/**
	 * Reads one key of the settings file; null when the key is absent.
	 */
	public static String prop(Context context, String key) throws IOException {
		Properties properties = new Properties();
		InputStream in = context.getAssets().open(CONFIG);
		try {
			properties.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		return properties.getProperty(key);
	}

	/**
	 * This device's IPv4 address as text, or null when it has none but loopback.
	 */
	public static String GetHostIp() {
		try {
			Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
			while (nets != null && nets.hasMoreElements()) {
				Enumeration<InetAddress> addresses = nets.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			MyLog.e("StreamTool", e.toString());
		}
		return null;
	}

	/**
	 * The bitmap drawn over a soft grey shadow, offset to the lower right.
	 */
	public static Bitmap drawImageShadow(Bitmap bitmap) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + SHADOW,
				bitmap.getHeight() + SHADOW, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadow.setColor(Color.GRAY);
		shadow.setMaskFilter(new BlurMaskFilter(SHADOW / 2f, BlurMaskFilter.Blur.NORMAL));
		canvas.drawRect(SHADOW, SHADOW, result.getWidth(), result.getHeight(), shadow);
		canvas.drawBitmap(bitmap, 0, 0, null);
		return result;
	}
}
