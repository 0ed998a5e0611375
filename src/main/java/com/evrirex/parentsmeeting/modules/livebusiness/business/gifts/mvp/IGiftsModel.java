/*
 * Declares the gift feature's data operations: sending a chosen gift with a result callback, and
 * showing a gift danmaku message.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;

public interface IGiftsModel {
    void sendGift(GiftsDetailEntity detailEntity, final AbstractBusinessDataCallBack abstractBusinessDataCallBack);

    void showDanmaku(String giftName,String giftIcon,String modeImage,boolean isSend);
}
