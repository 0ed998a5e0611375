/*
 * A back-press pager that leaves the decision to an optional InterceptBackPressed and, when the
 * press is consumed, reports to livePagerBack.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * 返回键事件拦截
 */
public class BackEventIntercept extends LiveBasePager {

    private InterceptBackPressed interceptBackPressed;

    public BackEventIntercept(Context context) {
        super(context);
    }

    @Override
    public boolean onUserBackPressed() {
        // With no interceptor set, the press is always consumed. An interceptor returning false
        // passes the press on without calling onBack.
        boolean intercept = interceptBackPressed == null || interceptBackPressed.onInterceptBack();

        if (!intercept) {
            return false;
        }

        if (livePagerBack != null) {
            livePagerBack.onBack(this);
        }
        return true;
    }

    public void setInterceptBackPressed(InterceptBackPressed interceptBackPressed) {
        this.interceptBackPressed = interceptBackPressed;
    }

    public interface InterceptBackPressed {
        boolean onInterceptBack();
    }
}
