/*
 * Rewrites the link spans of styled text so that tapping a non-phone link fires an intent with a
 * caller-given action. For detail links, the intent also carries a student id and a suffix such as
 * AXH_SUFFIX or JZH_SUFFIX. urlClick copies the text and lays a MyURLSpan over each non-tel link
 * range, and MyURLSpan builds and starts the intent when tapped.
 */
package com.evrirex.xesalib.escape;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class EscapeUtil {

	public static final String AXH_SUFFIX = "/0";
	public static final String JZH_SUFFIX = "/1";

	/**
	 * 这个类和{@link MyURLSpan} 逃逸跳转涉及
	 * 
	 * @param text
	 * @param ctx
	 * @param action
	 * @param enstuId
	 * @return
	 */
	public static SpannableStringBuilder urlClick(CharSequence text,
			Context ctx, String action, String enstuId, String suffix) {
		// Stays null when the text carries no spans, so callers get null back for plain strings.
		SpannableStringBuilder style = null;
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

			style = new SpannableStringBuilder(text);
			for (URLSpan url : urls) {
				// Phone links keep a plain URLSpan over their range instead of the custom handler.
				if (url.getURL().startsWith("tel:")) {
					style.setSpan(url, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), ctx,
							action, enstuId, suffix);
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}
		}
		return style;
	}

	/**
	 * 处理url链接响应回调
	 */
	private static class MyURLSpan extends ClickableSpan {

		private String mUrl;
		private Context ctx;
		private String action;
		private String enstuId;
		private String suffix;

		public MyURLSpan(String url, Context ctx, String action,
				String enstuId, String suffix) {
			this.mUrl = url;
			this.ctx = ctx;
			this.action = action;
			this.enstuId = enstuId;
			this.suffix = suffix;
		}

		@Override
		public void onClick(View widget) {

			try {
				Intent intent = new Intent();
				intent.setAction(action);
				Uri content_url = null;
				// Only detail links get the id and suffix appended, e.g. ".../AxhSignup/detail/5"
				// with id "42" and AXH_SUFFIX becomes ".../AxhSignup/detail/5/42/0". Other links
				// pass through unchanged.
				if (mUrl.contains("AxhSignup/detail")) {
					content_url = Uri.parse(mUrl + "/" + enstuId + suffix);
				} else {
					content_url = Uri.parse(mUrl);
				}
				intent.setData(content_url);
				ctx.startActivity(intent);
			} catch (Exception e) {
				// Any failure to start the activity, such as no matching handler, is printed and
				// the tap does nothing.
				e.printStackTrace();
			}
		}

	}
}
