/*
 * Popup windows that wrap an inflated emoji layout: the one-argument constructor inflates the
 * dynamic-emoji layout and the two-argument one the paster-emoji layout. Both size the popup to
 * its content, make it focusable and dismissible by an outside touch, and hand the inflated root
 * out through getRootView so callers can find its children.
 */
package com.evrirex.contentcommon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evrirex.contentcommon.R;

public class DynamicEmojiPopupWindow extends PopupWindow {
	private View conentView;

	public DynamicEmojiPopupWindow(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		conentView = inflater.inflate(R.layout.layout_dynamic_emoji, null);

		int w = ViewGroup.LayoutParams.WRAP_CONTENT;
		int h = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.setWidth(w);
		this.setHeight(h);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Measuring with unspecified specs gives the content a measured size before the popup is
		// shown, so callers can read it through getRootView to place the window.
		conentView.measure(0, 0);

		// The transparent background, together with outside-touchable, lets a touch outside the
		// popup dismiss it without drawing any frame.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setContentView(conentView);
	}

	public DynamicEmojiPopupWindow(final Context context,boolean isPaster){
		LayoutInflater inflater = LayoutInflater.from(context);
		conentView = inflater.inflate(R.layout.layout_dynamic_paster_emoji, null);

		int w = ViewGroup.LayoutParams.WRAP_CONTENT;
		int h = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.setWidth(w);
		this.setHeight(h);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		conentView.measure(0, 0);

		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setContentView(conentView);
	}

	public View getRootView() {
		return conentView;
	}
}
