/*
 * Sends the two gift and red-packet card requests through the inherited sendPost: one asks for the
 * card list with no body parameters, the other activates a card by sending its number and password
 * as body fields. Each call returns at once, and the answer reaches the caller only through the
 * HttpCallBack it passes in.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

/**
 * 新礼物、红包卡管理
 *
 */
public class GiftCardHttpManager extends BaseHttpBusiness{

    public GiftCardHttpManager(Context context) {
        super(context);
    }

    /**
     * 新礼物卡和红包卡列表
     * @param httpCallBack
     */
    public void getGiftCardList (HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();

        sendPost(PersonalsConfig.URL_GET_GIFT_CARD_LIST, params, httpCallBack);
    }

    /**
     * 新礼物卡激活
     *
     * @param cardNo 卡号
     * @param cardPass 卡密
     */
    public void postActivateGiftCard(String cardNo,String cardPass,HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // No check is made on cardNo or cardPass before they are added, so blank values go out as
        // given.
        params.addBodyParam("cardNo",cardNo);
        params.addBodyParam("cardPass",cardPass);

        sendPost(PersonalsConfig.URL_POST_ACTIVE_GIFT_CARD, params, httpCallBack);
    }

}
