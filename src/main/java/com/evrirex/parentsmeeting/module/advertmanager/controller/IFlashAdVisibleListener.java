package com.evrirex.parentsmeeting.module.advertmanager.controller;

/**
 * Tells the launch page whether a valid flash advert was found and is shown.
 */
public interface IFlashAdVisibleListener {

    void onSuccessReceiveAd();

    void onFailedToReceiveAd();
}
