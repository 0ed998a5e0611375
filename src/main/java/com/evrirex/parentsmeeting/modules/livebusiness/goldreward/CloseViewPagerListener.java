package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

/**
 * Told when a result / toast view closes itself.
 */
public interface CloseViewPagerListener {
    void closeActionView();
}
