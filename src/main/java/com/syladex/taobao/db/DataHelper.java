/*
 * Sends a form-encoded POST over HttpURLConnection and reads the whole reply into memory. No state
 * is shared between calls except the timeout constant.
 */
package com.syladex.taobao.db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DataHelper {
	/**
	 * In milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * POSTs the params form-encoded and returns the reply body; throws when the server cannot be
	 * reached or does not answer 200.
	 */
	public static byte[] postFromHttpClient(String url, Map<String, String> params,
			String encoding) throws IOException {
		StringBuilder body = new StringBuilder();
		// Pairs are joined with '&', with each key and value URL-encoded. For example, {a: "x y"}
		// becomes "a=x+y". Pair order follows the map's iteration order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
		}
		// Encoded once up front, so the exact byte length is known for fixed-length streaming.
		byte[] form = body.toString().getBytes(encoding);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + encoding);
			// The body is streamed without buffering, so exactly form.length bytes must be
			// written.
			conn.setFixedLengthStreamingMode(form.length);
			OutputStream out = conn.getOutputStream();
			out.write(form);
			out.close();
			// getResponseCode completes the request and reads the status. Any status other than
			// 200, redirects included, raises an IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies 4096 bytes at a time until read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) != -1) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toByteArray();
		} finally {
			// Runs on both success and failure, so the connection is always released.
			conn.disconnect();
		}
	}
}
