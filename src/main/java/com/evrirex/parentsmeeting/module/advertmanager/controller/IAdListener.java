package com.evrirex.parentsmeeting.module.advertmanager.controller;

/**
 * Events of the flash advert view: the advert was clicked, or its skip button was pressed.
 */
public interface IAdListener {

    void onViewClick();

    void onSkip();
}
