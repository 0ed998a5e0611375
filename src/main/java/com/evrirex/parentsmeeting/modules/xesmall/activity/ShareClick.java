/*
 * Contract for screens that can trigger a share and supply the XesMallShare it uses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallShare;

public interface ShareClick {
    void showShare();

    XesMallShare getXesMallShare();
}
