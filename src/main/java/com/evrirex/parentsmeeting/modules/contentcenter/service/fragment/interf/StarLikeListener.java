package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf;

/**
 * Told when starring (liking) a work has succeeded.
 */
public interface StarLikeListener {
    void onSuccess(String responseStr);
}
