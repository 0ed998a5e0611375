/*
 * Static HTTP helpers that copy every entry of a caller-supplied header map onto the connection
 * before sending. get returns the response body as text, or null on failure. The three POST
 * variants differ in body encoding, timeouts and how they report the outcome, and none returns the
 * body. A null header map throws inside each method's try block and is handled like any other
 * exception there.
 */
package com.evrirex.lib.analytics.umsagent;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class NetworkNewUtil {
	private static Logger logger = LoggerFactory.getLogger("NetworkNewUtil");

	/**
	 * Uses a 15s connect timeout and a 60s read timeout; an HTTP error status makes getInputStream
	 * throw, so the caller gets null just as for a network failure.
	 */
	public static String get(String url, Map<String, String> mapHead) {
		HttpURLConnection connection = null;
		InputStream in = null;
		BufferedReader is = null;
		String response = null;
		try {
			Map<String, String> heads;
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			heads = mapHead;
			for (Map.Entry<String, String> entry : heads.entrySet()) {
				connection.addRequestProperty(entry.getKey(), entry.getValue());
			}
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15 * 1000);
			connection.setReadTimeout(60 * 1000);
			connection.connect();
            in = connection.getInputStream();
			is = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = is.readLine()) != null) {
				// Every line gets CRLF appended, so a non-empty body always ends with CRLF
				// whatever line endings the server used.
				sb.append(line).append("\r\n");
			}
			response = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * Setting doOutput makes the HTTP connection send a POST. The body is "content=" plus data,
	 * written unencoded through a PrintWriter in the platform default charset, and no timeouts are
	 * set. Returns true once the response has been read and false on any exception; the response
	 * text is collected but not returned.
	 */
	public static boolean Post(String url, String data,
                               Map<String, String> mapHead) {
		PrintWriter out = null;
		BufferedReader is = null;
		String response = "";
		try {
			URL u = new URL(url);
			URLConnection urlConnection = u.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			Map<String, String> heads = mapHead;
			for (Map.Entry<String, String> entry : heads.entrySet()) {
				urlConnection.addRequestProperty(entry.getKey(),
						entry.getValue());
			}
			out = new PrintWriter(urlConnection.getOutputStream());

			out.print("content=" + data);
			logger.i("UmsAgentTest,content=" + data);
			out.flush();

			is = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String s;
			while ((s = is.readLine()) != null) {
				response += s + '\n';
			}

		} catch (Exception e) {
			logger.e(e);
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				logger.e(e);
			}
		}
		return true;
	}


	/**
	 * Sends the byte array unchanged as the POST body and logs the headers before and the response
	 * after; the true/false rule is the same as in Post.
	 */
	public static boolean postLiberal(String url, byte[] data,
			Map<String, String> mapHead) {
        OutputStream out = null;
		BufferedReader is = null;
		String response = "";
		try {
			logger.i("log_umsAgent_art,systemLogLength:head="+mapHead.toString());
			URL u = new URL(url);
			URLConnection urlConnection = u.openConnection();

			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			Map<String, String> heads = mapHead;
			for (Map.Entry<String, String> entry : heads.entrySet()) {
				urlConnection.addRequestProperty(entry.getKey(),
						entry.getValue());
			}
			out = urlConnection.getOutputStream();
			out.write(data);
			out.flush();
            is = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            String s;
			while((s = is.readLine()) != null) {
				response += s + '\n';
			}
			logger.i("log_umsAgent_art,result="+response);

		} catch (Exception e) {
			logger.e(e);
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				logger.e(e);
			}
		}
		return true;
    }
	/**
	 * Sets POST explicitly with 30s connect and read timeouts and encodes param in the platform
	 * default charset. It returns true in every case, including when the request throws, so its
	 * result carries no outcome.
	 */
	public static boolean sendPostRequest(String requestUrl, String param,
			Map<String, String> mapHead) {
		try {
			URL url = new URL(requestUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			Map<String, String> heads = mapHead;
			for (Map.Entry<String, String> entry : heads.entrySet()) {
				conn.addRequestProperty(entry.getKey(), entry.getValue());
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			OutputStream outputStream = conn.getOutputStream();
			outputStream.write(param.getBytes());
			outputStream.flush();
			outputStream.close();
			// Reading the status makes the request complete; after it only the first response line
			// is read.
			conn.getResponseCode();
			InputStream inputStream = conn.getInputStream();
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				reader.readLine();
			} finally {
				inputStream.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
