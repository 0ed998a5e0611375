/*
 * Builds POST bodies for ad search and the inquiry flow and sends them through
 * BaseHttpBusiness.sendPost, with results delivered to the given callback. Both ad searches add
 * the user's stu id (or "0" when logged out), an optional advert count, info, client, and a
 * first-register flag when user info is available. The inquiry methods forward a caller-held
 * sessionId and keep no state between calls.
 */
package com.evrirex.parentsmeeting.module.advertmanager.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.module.advertmanager.config.AdvertmanagerConfig;

public class AdvertmanagerHttpManager extends BaseHttpBusiness {
    public AdvertmanagerHttpManager(Context context) {
        super(context);
    }


    /**
     * Delegates with an empty scene, so the scene parameter is still sent, as "".
     */
    public void getAdert(int adslot_id, int advert_num, String info, String client, HttpCallBack callBack) {
        getAdert(adslot_id, advert_num, info, client, "", callBack);
    }

    public void getAdert(int adslot_id, int advert_num, String info, String client, String scene, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("adslot_uniid", adslot_id + "");
        // Logged-out requests send user_id "0". When logged in, the stu id from
        // getMyUserInfoEntity is sent instead.
        String user_id = "0";
        if (AppBll.getInstance().isAlreadyLogin()) {
            MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            user_id = userInfoEntity.getStuId();
        }
        // A count of 0 omits advert_num entirely, so 0 cannot be requested as a value.
        if (advert_num != 0) {
            httpRequestParams.addBodyParam("advert_num", advert_num + "");
        }

        httpRequestParams.addBodyParam("user_id", user_id);
        httpRequestParams.addBodyParam("info", info);
        httpRequestParams.addBodyParam("client", client);
        httpRequestParams.addBodyParam("scene", scene);
        // Unlike getMyUserInfoEntity above, this lookup may return null, and the flag is then left
        // out. Otherwise it is 1 when the code type equals LOGIN_TYPE_REGIST and 0 otherwise.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().onlyGetMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            boolean is_first_register;
            is_first_register = myUserInfoEntity.getCode_type() == LoginEnter.LOGIN_TYPE_REGIST ? true : false;
            httpRequestParams.addBodyParam("is_first_register", "" + (is_first_register ? 1 : 0));
        }
        sendPost(AdvertmanagerConfig.URL_ADVERTMANAGER_ADS_V1_SEARCH, httpRequestParams, callBack);
    }

    /**
     * Uses the same search URL but sends a slot-list string under adslot_uniid_list and sends no
     * scene parameter.
     */
    public void getAdvert(String adslot_list, int advert_num, String info, String client, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("adslot_uniid_list", adslot_list);
        String user_id = "0";
        if (AppBll.getInstance().isAlreadyLogin()) {
            MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            user_id = userInfoEntity.getStuId();
        }
        if (advert_num != 0) {
            httpRequestParams.addBodyParam("advert_num", advert_num + "");
        }
        httpRequestParams.addBodyParam("user_id", user_id);
        httpRequestParams.addBodyParam("info", info);
        httpRequestParams.addBodyParam("client", client);
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().onlyGetMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            boolean is_first_register;
            is_first_register = myUserInfoEntity.getCode_type() == LoginEnter.LOGIN_TYPE_REGIST ? true : false;
            httpRequestParams.addBodyParam("is_first_register", "" + (is_first_register ? 1 : 0));
        }
        sendPost(AdvertmanagerConfig.URL_ADVERTMANAGER_ADS_V1_SEARCH, httpRequestParams, callBack);
    }

    /**
     * 问询 start
     */
    public void inquiryStart(HttpCallBack callBack) {
        // Sends an empty body, so all context must come from the shared request setup in the base
        // class.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AdvertmanagerConfig.URL_ADVERTMANAGER_ADS_INQUIRY_START, httpRequestParams, callBack);
    }

    /**
     * 问询 页面数据
     */
    public void inquiryPageInfo(String sessionId, String pageId, HttpCallBack callBack) {
        String url = AdvertmanagerConfig.URL_ADVERT_MANAGER_ADS_INQUIRY_PAGE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // sessionId and pageId are sent as given, with no null or empty checks.
        httpRequestParams.addBodyParam("sessionId", sessionId);
        httpRequestParams.addBodyParam("pageId", pageId);
        sendPost(url, httpRequestParams, callBack);
    }

    /**
     * 问询 领取
     */
    public void inquiryReceive(String sessionId, String pageId, HttpCallBack callBack) {
        String url = AdvertmanagerConfig.URL_ADVERT_MANAGER_ADS_INQUIRY_RECEIVE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sessionId", sessionId);
        httpRequestParams.addBodyParam("pageId", pageId);
        sendPost(url, httpRequestParams, callBack);
    }

    /**
     * 问询 下一步
     */
    public void inquiryStep(String sessionId, String userAnswer, HttpCallBack callBack) {
        String url = AdvertmanagerConfig.URL_ADVERT_MANAGER_ADS_INQUIRY_STEP;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sessionId", sessionId);
        // This endpoint takes a single userAnswer, while inquiryAnswer sends a userAnswers field.
        // The field names differ by endpoint and must match exactly.
        httpRequestParams.addBodyParam("userAnswer", userAnswer);
        sendPost(url, httpRequestParams, callBack);
    }

    /**
     * 问询 提交答案
     */
    public void inquiryAnswer(String sessionId, String userAnswers, HttpCallBack callBack) {
        String url = AdvertmanagerConfig.URL_ADVERT_MANAGER_ADS_INQUIRY_ANSWER;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sessionId", sessionId);
        httpRequestParams.addBodyParam("userAnswers", userAnswers);
        sendPost(url, httpRequestParams, callBack);
    }


}
