/*
 * View-side operations the gift driver calls: showing and closing the send-gift panel and the gift
 * list, supplying fallback gift data, binding the send listener, and showing or hiding the
 * thumbs-up prompt.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.driver;

import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener.GiftSendListener;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.ILiveRoomAction;

import java.util.List;

/**
 * 功能：送礼物页面
 */
public interface IGiftsAction extends ILiveRoomAction {

    /**
     * 1：mode change 关闭；2：正常关闭
     */
    int CLOSE_TYPE_ONMODE_CHANGE = 1;
    int CLOSE_TYPE_NORMAL = 2;

    void closeSendGift(GiftsEntity giftsEntity, int closeType);

    void closeGiftListAction(GiftsEntity giftsEntity);

    void showSendGift(GiftsEntity giftsEntity);

    void showGiftList(GiftsEntity giftsEntity);

    /**
     * Fallback list the driver stores when the fetch fails or no list exists yet.
     */
    List<GiftsDetailEntity> getDefaultData();

    void bindSendListener(GiftSendListener onGiftSendListener);

    void showGiveThumbsUp(String msg);

    void closeGiveThumbsUp(String msg);


}
