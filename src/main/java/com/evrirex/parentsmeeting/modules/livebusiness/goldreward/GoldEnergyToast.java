package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import org.json.JSONObject;

/**
 * The gold / energy toast shown after a question is answered (GoldEnergyToastView,
 * GoldEnergyToastStarLevelView and their 1v6 / 3v3 forms).
 */
public interface GoldEnergyToast {
    /**
     * Builds and shows the toast from the answer result; false when nothing is shown.
     */
    boolean createGoldToastView(JSONObject testResultJson, boolean flyGold, boolean isEnglish, boolean isForce);

    /**
     * The listener that hears when the toast closes itself.
     */
    void setOnCloseListener(CloseViewPagerListener closeListener);

    /**
     * Removes the toast at once.
     */
    void destroy();
}
