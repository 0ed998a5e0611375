/*
 * Callback for a tapped banner, given the banner's view and its real list index.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

import android.view.View;

public interface OnPageClickListener {
	void onPageClick(View clickedView, int position);
}
