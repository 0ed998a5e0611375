/*
 * Pairs a login presenter and view covering captcha, tourist and one-key logins. Besides result
 * callbacks, the View has three getters that expose its navigation state to the Presenter it is
 * bound to: a next task code, a next page and an extras Bundle. The Presenter adds its own release
 * method next to the IPresenter base.
 */
package com.garrora.publish.business.main.contact;

import android.os.Bundle;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;

public interface LoginContract {
    interface View extends IView {
        /**
         * The int received here has the same name as the one passed into captchaLogin and
         * oneKeyClickLogin.
         */
        void officialLoginSuccessView(int changedNextPageIfNeed);

        void onGetCodeSuccess();

        void touristLoginSuccess();

        void touristLoginFail(int statusCode, String ex);

        void hideLoadingView();

        void activityFinish(boolean isBeforeFinish);

        void showLoadingView();

        void officialLoginFailView(int code, String s);

        int getNextTaskCode();

        String getNextPage();

        Bundle getExtras();

        void checkOneKeyLoginSuccess(OnClickLoginStatusBean onClickLoginStatusBean);

        void checkOneKeyLoginFail(boolean isOneKeyLogon, int code, String msg);

        /**
         * Gets a session id and an int retry next to the one-key flag and a description, so the
         * dialog has what it needs to act on that session.
         */
        void showMultiDeviceDialog(boolean isOneKeyLogon, String description, String sessionId, int retry);
    }

    interface Presenter extends IPresenter<View> {

        void captchaLogin(String phoneNum, String captcha, int changedNextPageIfNeed);

        void getCaptcha(String userName);

        void touristLogin();

        void checkOneKeyLogin(boolean isOneKeyLogin);

        void oneKeyClickLogin(int changedNextPageIfNeed);

        void release();

    }
}
