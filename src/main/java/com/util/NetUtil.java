/*
 * Posts a JSON body over HttpURLConnection and hands the response text, or null on any failure, to
 * a callback. The call runs either on the calling thread or on a worker thread that delivers the
 * result on the main looper.
 */
package com.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具类
 */
public class NetUtil {

	public interface PostCallback {
		void callback(String response);
	}

	/**
	 * post请求
	 * @param url 请求地址
	 * @param data 请求的数据
	 * @param isAsync true 在子线程请求,结果回到主线程;false 在当前线程请求
	 * @param callback 请求结果,失败时为null
	 */
	public static void post(final String url, final String data, boolean isAsync, final PostCallback callback) {
		// In sync mode the request runs on the caller's thread, which Android refuses on the main
		// thread. callback must be non-null in both modes.
		if (!isAsync) {
			callback.callback(post(url, data));
			return;
		}
		// The Handler is bound to the main looper, so the async callback always runs on the main
		// thread, whichever thread called post.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// Each async call starts its own new thread, with no pooling and no way to cancel it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String response = post(url, data);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.callback(response);
					}
				});
			}
		}).start();
	}

	/**
	 * Returns the body only for HTTP 200. Any other status, including other 2xx codes, or any
	 * exception gives null. Connect and read timeouts are 10000 ms each.
	 */
	private static String post(String url, String data) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/json;charset=" + Config.DEFAULT_CHARSET);
			OutputStream out = conn.getOutputStream();
			// The body is encoded in Config.DEFAULT_CHARSET, the same charset named in the header.
			// A null data throws inside the try and ends as a null result.
			out.write(data.getBytes(Config.DEFAULT_CHARSET));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.e("网络请求失败..." + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Reads in 1024-byte chunks until end of stream, so the whole body is held in memory.
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return bytes.toString(Config.DEFAULT_CHARSET);
		} catch (Exception e) {
			LogUtil.error("网络请求异常..." + e);
			return null;
		} finally {
			// disconnect runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
