package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp;

import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;

/**
 * What the gift views ask of the gift business.
 */
public interface IGiftsPresenter {
    void sendGift(GiftsEntity giftsEntity, GiftsDetailEntity detailEntity);

    void closeGiftList(GiftsEntity giftsEntity);

    void closeGiveThumbsUp(GiftsEntity giftsEntity);
}
