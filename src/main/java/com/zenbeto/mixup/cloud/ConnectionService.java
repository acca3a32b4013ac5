package com.zenbeto.mixup.cloud;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeoutException;

/**
 * Posts a form field to the lesson server and keeps the reply body in response. The system
 * property mixup.server, when set, names the server to use in place of the given URL.
 */
public class ConnectionService {

	public static final String REQUEST_TYPE_POST = "POST";
	public static final String SERVER_PROPERTY = "mixup.server";
	private static final int TIMEOUT_MILLIS = 15000;
	/**
	 * Static, so it holds the reply of the latest post from any instance. Read it only after that
	 * call returns.
	 */
	public static String response;

	private String url;
	private String requestType;

	public ConnectionService(String url, String requestType) throws TimeoutException {
		// The property, when set, wins over the given URL; DownloadTest sets it to reach its local
		// server.
		this.url = System.getProperty(SERVER_PROPERTY, url);
		this.requestType = requestType;
	}

	/**
	 * Sends key=value as a form; a failure is logged and leaves response null.
	 */
	public void prepareDataAndPostRequest(String key, String value) {
		// Cleared first, so a failed post never leaves an earlier reply in place.
		response = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(requestType);
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			// Key and value are URL-encoded in UTF-8, as the form content type expects. The body
			// must be written before the reply is read.
			out.write((URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, read);
			}
			in.close();
			connection.disconnect();
			// Set last, and only once the whole body has been read.
			response = body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("ConnectionService", "" + e);
		}
	}
}
