/*
 * Holder pairing a View with its item view type; the no-arg constructor leaves them null and 0.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

public class ViewAndType {
    View view;
    int itemViewType;

    public ViewAndType() {
    }

    public ViewAndType(View view, int itemViewType) {
        this.view = view;
        this.itemViewType = itemViewType;
    }
}
