package com.evrirex.parentsmeeting.modules.creative.common.widget.pageState;

/**
 * Why a page could not load: errCode 1 when there is no network, 2 for a server or request
 * failure. The page state views show the matching error layout.
 */
public class CtPageError {
    private int errCode;

    public CtPageError(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
