package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

/**
 * Callback of the card request: the url of the card page, or why it could not be had.
 */
public interface GetCardContract {
    interface IRequestCallback {
        void onRequestSuccess(String url);

        void onRequestFailure(String errMsg);
    }
}
