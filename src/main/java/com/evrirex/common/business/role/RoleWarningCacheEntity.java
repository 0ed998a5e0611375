package com.evrirex.common.business.role;

import android.net.Uri;

/**
 * 身份提醒页的跳转目标（按 unique 缓存）
 */
public class RoleWarningCacheEntity {
    /** 目标身份 */
    private String targetRole;
    /** 切换后跳转的地址 */
    private Uri targetUri;
    /** 切换后打开的首页 tab */
    private String tabIndex;

    public String getTargetRole() {
        return targetRole;
    }

    public void setTargetRole(String targetRole) {
        this.targetRole = targetRole;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }
}
