/*
 * Posts a form-style payload and turns a JSON reply into a MyMessage. Post returns the decoded
 * reply text, or null on failure, and parse accepts that string and returns null for null, so a
 * failed Post also yields null from parse.
 */
package com.evrirex.lib.analytics.umsagent;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
	private static Logger logger = LoggerFactory.getLogger("NetworkUtil");

	public static String Post(String url, String data) {
		logger.d("URL = " + url);
		logger.d("Data = " + data);
		PrintWriter out = null;
		BufferedReader is = null;
		String response = "";
		try {
			URL u = new URL(url);
			URLConnection urlConnection = u.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			out = new PrintWriter(urlConnection.getOutputStream());

			// The whole string, the key and '=' included, is URL-encoded as UTF-8 before it is
			// written.
			out.print(URLEncoder.encode("content=" + data, "UTF-8"));
			out.flush();

			is = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String s;
			while ((s = is.readLine()) != null) {
				response += s + '\n';
			}
			// Lines are joined with '\n' and the whole reply is URL-decoded as UTF-8; a malformed
			// escape throws, and the method then returns null.
			response = URLDecoder.decode(response, "UTF-8");
		} catch (Exception e) {
			logger.e(e);
			return null;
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
		return response;
	}

	public static MyMessage parse(String str) {
		if (str == null) {
			return null;
		}

		try {
			// Needs a "flag" integer and a "msg" string; a missing key or invalid JSON returns
			// null rather than a partly filled message.
			JSONObject obj = new JSONObject(str);
			MyMessage msg = new MyMessage();
			msg.setFlag(obj.getInt("flag"));
			msg.setMsg(obj.getString("msg"));
			return msg;
		} catch (JSONException e) {
			logger.e(e);
			return null;
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}
}
