package com.evrirex.parentsmeeting.module.fusionlogin.callback;

/**
 * Called once the login process has worked out its next page.
 */
public interface RelationShowRuleCallBack {

    void onResponse();
}
