package com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the pages of a LooperView.
 */
public interface LooperViewHolder {
    /**
     * A new page view for the pager container (not yet added to it).
     */
    View createView(ViewGroup container);

    /**
     * Fills a page: data is the object given to LooperView.updateData, item the list entry at
     * realPosition.
     */
    void bindView(View view, Object data, Object item, int realPosition);
}
