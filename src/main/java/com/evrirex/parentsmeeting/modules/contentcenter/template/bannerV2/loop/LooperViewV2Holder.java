package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the pages of a looping banner.
 */
public interface LooperViewV2Holder {
    /**
     * A new page view for the pager container (not yet added to it).
     */
    View createView(ViewGroup container);

    /**
     * Fills a page: data is the banner's data, umsData the entry at position (for logging),
     * position the real index into the banner's list.
     */
    void bindView(View view, Object data, Object umsData, int position);
}
