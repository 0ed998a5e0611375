package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener;

/**
 * Asked to open the gift list (from the thumbs-up view).
 */
public interface GiftSendListener {
    void showGiftList();
}
