/*
 * Callback for a tap on a banner page, given the tapped view and its data position.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

import android.view.View;

public interface CtOnPageClickListener {
    void onPageClick(View view, int position);
}
