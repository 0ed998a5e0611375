package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf;

/**
 * Told when starring (liking) a work has succeeded or failed.
 */
public interface StarLikeListener {
    void onSuccess(String responseStr);

    void onFailure(String errorStr);
}
