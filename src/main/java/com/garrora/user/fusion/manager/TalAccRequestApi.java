package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalHttpRequestParams;

/**
 * Account and profile calls of the account service. Each answers through its callback on the
 * main thread.
 */
public class TalAccRequestApi {

    public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req,
            TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        put(params, "symbol", req.symbol);
        put(params, "phone", req.phone);
        put(params, "type", req.type);
        TalAccCalls.request(TalAccConstant.SEND_SMS_CODE(), params, TalAccResp.StringResp.class, callBack);
    }

    /**
     * Signs in; the session keeps the answer's token and account id before the caller hears of it. The
     * colour and radius style the SDK's own follow-up pages (account merge), which this sign-in opens none of.
     */
    public void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int color, int radius,
            final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        put(params, "symbol", req.symbol);
        put(params, "phone", req.phone);
        put(params, "code", req.code);
        TalAccCalls.request(TalAccConstant.LOGIN_BY_CODE(), params, TalAccResp.TokenResp.class,
                new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp tokenResp) {
                        ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).login(tokenResp.tal_token,
                                tokenResp.tal_id);
                        callBack.onSuccess(tokenResp);
                    }

                    @Override
                    public void onError(TalAccErrorMsg errorMsg) {
                        callBack.onError(errorMsg);
                    }
                });
    }

    /** Sends the fields that are set, for the signed-in session's account. */
    public void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        put(params, "tal_token", TalAccApiFactory.getTalAccSession().getToken());
        put(params, "version", String.valueOf(req.version));
        put(params, "nickname", req.nickname);
        put(params, "sex", req.sex);
        put(params, "province", req.province);
        put(params, "city", req.city);
        put(params, "county", req.county);
        put(params, "school_year", req.school_year);
        put(params, "en_name", req.en_name);
        put(params, "realname", req.realname);
        put(params, "talName", req.talName);
        TalAccCalls.request(TalAccConstant.EDIT_USER_INFO(), params, TalAccResp.StringResp.class, callBack);
    }

    public void uploadAvatar(TalAccReq.UploadAvatar req, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callBack) {
        TalAccCalls.serviceCall("uploadAvatar", callBack);
    }

    public void getClassInfo(TalAccApiCallBack<TalAccResp.ClassInfo> callBack) {
        TalAccCalls.serviceCall("getClassInfo", callBack);
    }

    public void getUserSafeInfo(TalAccApiCallBack<TalAccResp.SafeInfoResp> callBack) {
        TalAccCalls.serviceCall("getUserSafeInfo", callBack);
    }

    public void getAddressList(TalAccApiCallBack<TalAccResp.AddressListResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        put(params, "tal_token", TalAccApiFactory.getTalAccSession().getToken());
        TalAccCalls.request(TalAccConstant.GET_ADDRESS_LIST(), params, TalAccResp.AddressListResp.class, callBack);
    }

    public void addAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.AddAddressResp> callBack) {
        TalHttpRequestParams params = new TalHttpRequestParams();
        put(params, "tal_token", TalAccApiFactory.getTalAccSession().getToken());
        put(params, "name", req.name);
        put(params, "phone", req.phone);
        put(params, "province", req.province);
        put(params, "city", req.city);
        put(params, "county", req.county);
        put(params, "detail", req.detail);
        put(params, "is_default", String.valueOf(req.is_default));
        TalAccCalls.request(TalAccConstant.ADD_ADDRESS(), params, TalAccResp.AddAddressResp.class, callBack);
    }

    public void editAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("editAddress", callBack);
    }

    public void deleteAddress(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("deleteAddress", callBack);
    }

    private static void put(TalHttpRequestParams params, String key, String value) {
        if (value != null) {
            params.addBodyParam(key, value);
        }
    }
}
