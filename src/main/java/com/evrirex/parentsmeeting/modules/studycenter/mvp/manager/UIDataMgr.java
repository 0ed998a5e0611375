package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;

/**
 * Screen sizes the study center's lists lay their task views out by.
 */
public class UIDataMgr {

    /** The current screen width in pixels (the window's width in its present orientation). */
    public static int getScreenWidth() {
        return ContextUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
