package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Account and profile calls of the account service. Each answers through its callback on the
 * main thread.
 */
public class TalAccRequestApi {

    public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req,
            TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("sendSmsCode", callBack);
    }

    public void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int color, int radius,
            TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCalls.serviceCall("loginByCode", callBack);
    }

    public void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("editUserInfo", callBack);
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
        TalAccCalls.serviceCall("getAddressList", callBack);
    }

    public void addAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.AddAddressResp> callBack) {
        TalAccCalls.serviceCall("addAddress", callBack);
    }

    public void editAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("editAddress", callBack);
    }

    public void deleteAddress(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("deleteAddress", callBack);
    }
}
