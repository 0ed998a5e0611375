package com.evrirex.parentsmeeting.module.browser.listener;

/**
 * The comment callback of the web screen's comment dialog; the same contract as
 * {@link com.evrirex.parentsmeeting.module.browser.fragment.CommentCallBack}.
 */
public interface CommentCallBack extends com.evrirex.parentsmeeting.module.browser.fragment.CommentCallBack {

}
