package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * Told when the back key is pressed while a pager is on top.
 */
public interface LivePagerBack {
    void onBack(LiveBasePager pager);
}
