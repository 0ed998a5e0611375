package com.evrirex.parentsmeeting.modules.contentcenter.widget;

/**
 * Implemented by a host activity that can share the content its media controller plays: the
 * controller asks it to show the share panel, or shares through its XesMallShare.
 */
public interface ShareClick {
    void showShare();

    XesMallShare getXesMallShare();
}
