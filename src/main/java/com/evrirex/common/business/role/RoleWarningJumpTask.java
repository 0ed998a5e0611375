package com.evrirex.common.business.role;

import android.net.Uri;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

/**
 * 切换身份后、首页启动之后，再打开原来要去的页面（RoleWarningBll 中按 unique 缓存的目标），
 * 并清掉这条缓存。
 */
public class RoleWarningJumpTask implements Runnable {

    private final String unique;

    public RoleWarningJumpTask(String unique) {
        this.unique = unique;
    }

    /**
     * 排到主线程队列中，在已请求的首页启动之后执行
     */
    public void start() {
        AppMainHandler.post(this);
    }

    @Override
    public void run() {
        Uri targetUri = RoleWarningBll.getInstance().getTargetUri(unique);
        RoleWarningBll.getInstance().removeCache(unique);
        if (targetUri != null) {
            JumpBll.getInstance(ContextManager.getContext()).startMoudle(targetUri);
        }
    }
}
