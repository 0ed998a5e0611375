/*
 * Implements the login model on top of the account SDK. Each request method first initialises the
 * SDK through LoginTalAccUtils, then passes the phone and code to the SDK's request API along with
 * the caller's callback. After a successful sign-in, saveUser copies the SDK's user fields into a
 * MyUserInfoEntity, prepares the app's per-user store and login state, and broadcasts the login
 * action within the app's own package. The Context given at construction is used only to address
 * and send that broadcast.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.model.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.login.LogInBroadcast;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.model.LoginModel;

public class LoginModelImpl implements LoginModel{

    /** A code asked for signing in (the account SDK's sms type). */
    private static final String SMS_TYPE_LOGIN = "0";

    /**
     * Read only by saveUser, for the package name and for sendBroadcast.
     */
    private Context mContext;

    public LoginModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void sendCode(Activity activity, String phone, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        // The SDK is initialised on every call, so either request can be the first use of the SDK.
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(activity,
                new TalAccReq.SendSmsCodeReq(null, phone, SMS_TYPE_LOGIN), callBack);
    }

    @Override
    public void loginByCode(Activity activity, String phone, String code, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().loginByCode(activity, new TalAccReq.LoginByCodeReq(null, phone, code),
                Color.parseColor("#FF7A00"), 20, callBack);
    }

    /**
     * Hands the signed-in user to the app: the user's own store and the user cache (UserBll), the login
     * state, then the login broadcast, which tells the app's screens (LoginActionEvent).
     */
    @Override
    public void saveUser(TalAccResp.TokenResp tokenResp) {
        // A missing user_info becomes an empty UserInfo, so every field below copies its default
        // value instead of throwing.
        TalAccResp.UserInfo info = tokenResp.user_info == null ? new TalAccResp.UserInfo() : tokenResp.user_info;
        MyUserInfoEntity user = new MyUserInfoEntity();
        user.setStuId(info.stu_id);
        // The phone number is used as both the user name and the mobile number.
        user.setUserName(info.phone);
        user.setMobile(info.phone);
        user.setNickName(info.nickname);
        user.setRealName(info.realname);
        user.setSex(info.sex);
        user.setHeadImg(info.avatar_url);
        user.setSchoolYear(info.school_year);
        user.setGradeCode(info.grade_id);
        user.setGradeName(info.grade_name);
        user.setAreaCode(info.area_code);
        user.setAreaName(info.area_name);
        user.setCityCode(info.city_code);
        user.setCityName(info.city_name);
        // tal_id comes from the token response itself, not from user_info.
        user.setTalStuNo(tokenResp.tal_id);
        AppBll.getInstance().initUserSp(info.stu_id);
        UserBll.getInstance().clearUserInfo();
        UserBll.getInstance().saveMyUserInfo(user);
        AppBll.getInstance().autoLogin(info.stu_id);
        Intent intent = new Intent(LogInBroadcast.LOGIN_ACTION);
        // Setting the package keeps the broadcast within this app's package.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("userName", info.phone);
        mContext.sendBroadcast(intent);
    }
}
