package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.callback;

/**
 * Result of taking a coupon from the search result: success with the server's toast text, or
 * failure with the message to show.
 */
public interface CouponGetCallBack {
    void success(String msg);

    void fail(String msg);
}
