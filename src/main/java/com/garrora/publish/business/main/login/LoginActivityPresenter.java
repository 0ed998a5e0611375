/*
 * Drives the login screen's three sign-in routes: one-click phone login, SMS captcha login and
 * tourist login. Each route first calls the account provider from BookUserManager, then exchanges
 * the provider's result with the server through LoginAPI. One-click and captcha results go to
 * authorUserLogin unless they carry a notice, in which case the view shows a multi-device dialog
 * instead. A server reply passes through updateUserData, which checks required fields, updates the
 * token for official users and writes the user into the shared caches via insertUserData.
 * Afterwards the presenter chooses the next screen from the view's pending task, its next page or
 * the main activity, and finishes the login activity.
 */
package com.garrora.publish.business.main.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.api.LoginAPI;
import com.garrora.publish.business.main.contact.LoginContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UserLoginEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.UserManagerConst;
import com.garrora.publish.common.user.bean.BookUdcLoginBean;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;
import com.garrora.publish.common.user.listener.LoginByCodeCallBack;
import com.garrora.publish.common.user.listener.OnClickLoginDetectCallBack;
import com.garrora.publish.common.user.listener.OnClickLoginSuccessCallBack;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;
import com.garrora.publish.common.user.listener.SmsCodeCallBack;
import com.garrora.publish.common.user.listener.TouristLoginCallBack;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.common.utils.UserUtils;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.base.FrameworkData;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.openinstall.OpenInstallManager;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Network requests are wrapped with RxLife.as(this), so RxLife scopes their subscriptions to this
 * presenter. View calls are guarded by mView != null, so callbacks that arrive after the view is
 * gone leave it untouched.
 */
public class LoginActivityPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Built from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    LifecycleOwner lifecycleOwner;

    public LoginActivityPresenter(LifecycleOwner owner) {
        super(owner);
        this.lifecycleOwner = owner;
    }

    @Override
    public void checkOneKeyLogin(boolean isShowToast) {
        if (isShowToast && mView != null) {
            mView.showLoadingView();
        }
        BookLogger.i(TAG, "一键登录环境检测 --start isShowToast " + isShowToast);
        // The view is cast to FragmentActivity, so a view that is not a FragmentActivity throws
        // ClassCastException here. The same precondition applies to oneKeyClickLogin, captchaLogin
        // and getCaptcha.
        BookUserManager.getInstance().getAccountProvider().detectingOnClickLogin((FragmentActivity) mView, new OnClickLoginDetectCallBack() {
            @Override
            public void onSuccess(OnClickLoginStatusBean checkPhoneNumberLogin) {
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.checkOneKeyLoginSuccess(checkPhoneNumberLogin);
                }
                BookLogger.i(TAG, "一键登录环境检测 --success isShowToast " + isShowToast);
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.checkOneKeyLoginFail(isShowToast, code, error);
                }
                BookLogger.i(TAG, "一键登录环境检测 --fail isShowToast " + isShowToast + " code: " + code + " error: " + error);
            }
        });
    }

    @Override
    public void oneKeyClickLogin(int pageIndex) {
        if (mView != null) {
            mView.showLoadingView();
        }
        BookLogger.i(TAG, "一键登录--start");
        OnClickLoginSuccessCallBack callBack
                = new OnClickLoginSuccessCallBack() {
            @Override
            public void onSuccess(BookUdcLoginBean tokenResp) {
                // A non-empty notice diverts to the multi-device dialog and hands it the provider
                // code, so no server login starts on this branch. The code may be used later from
                // the dialog.
                if (!TextUtils.isEmpty(tokenResp.getNotice())) {
                    BookLogger.i(TAG, "一键登录--进入多设备登录  notice: " + tokenResp.getNotice());
                    if (mView != null) {
                        mView.showMultiDeviceDialog(false, tokenResp.getCode(), tokenResp.getNotice(), pageIndex);
                    }

                } else {
                    // false marks a one-click login. authorUserLogin uses the flag only to choose
                    // its log text.
                    authorUserLogin(false, tokenResp.getCode(), pageIndex);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null) {
                    mView.hideLoadingView();
                }
                // The provider's failure code is appended in parentheses to the failure text. For
                // example, code 1001 shows as the message followed by "(1001)".
                ToastUtils.show(ContextManager.getContext().getString(R.string.main_direct_login_fail) + "(" + code + ")");
                MainTrack.oneClickLoginFailureTrack(error);
                BookLogger.i(TAG, "一键登录-udc-fail code: " + code + " error: " + error);
            }
        };
        // The click is tracked before the provider is called, so every attempt is counted whether
        // or not it succeeds.
        MainTrack.oneClickLoginClickTrack();
        BookUserManager.getInstance().getAccountProvider().loginByOneClick((FragmentActivity) mView, callBack);
    }


    @Override
    public void captchaLogin(String phone, String code, final int mainViewPageItem) {
        if (mView != null) {
            mView.showLoadingView();
        }
        BookLogger.i(TAG, "验证码登录--start");
        BookUserManager.getInstance().getAccountProvider().loginByCode((FragmentActivity) mView, phone, code, new LoginByCodeCallBack() {
            @Override
            public void onSuccess(BookUdcLoginBean result) {
                if (!TextUtils.isEmpty(result.getNotice())) {
                    BookLogger.i(TAG, "验证码登录--多设备提示" + result);
                    if (mView != null) {
                        mView.showMultiDeviceDialog(true, result.getCode(), result.getNotice(), mainViewPageItem);
                    }

                } else {
                    BookLogger.i(TAG, "验证码登录--udc-login-success-code " + result);
                    authorUserLogin(true, result.getCode(), mainViewPageItem);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null) {
                    // The provider's own code and message are only logged. The view always
                    // receives the fixed code 102 and a generic error string.
                    mView.officialLoginFailView(102, ContextManager.getContext().getString(R.string.login_get_error));
                }
                BookLogger.i(TAG, "验证码登录--udc-login-fail-code" +
                        "error: " + error +
                        "code: " + code);
            }
        });

    }


    @Override
    public void getCaptcha(String phoneNum) {
        if (mView != null) {
            mView.showLoadingView();
        }
        BookLogger.i(TAG, "获取验证码-start");
        BookUserManager.getInstance().getAccountProvider().getCaptcha((FragmentActivity) mView, phoneNum, new SmsCodeCallBack() {
            @Override
            public void onSuccess(String result) {
                BookLogger.i(TAG, "获取验证码-success");
                if (mView != null) {
                    ToastUtils.show(ContextManager.getContext().getString(R.string.login_vertify_have_sent));
                    mView.hideLoadingView();
                    mView.onGetCodeSuccess();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtils.show(error);
                BookLogger.i(TAG, "获取验证码-fail code: " + code + " error: " + error);
                if (mView != null) {
                    mView.hideLoadingView();
                }
            }
        });
    }

    @Override
    public void touristLogin() {
        if (mView != null) {
            mView.showLoadingView();
        }
        BookLogger.i(TAG, "游客登录-start");
        BookUserManager.getInstance().getAccountProvider().loginByTourist(new TouristLoginCallBack() {
            @Override
            public void onSuccess(String talToken) {
                BookLogger.i(TAG, "游客登录-udc-login-success");
                touristLoginByServer(talToken);
            }

            @Override
            public void onFailure(int code, String error) {
                BookLogger.i(TAG, "游客登录-udc-login-fail "
                        + " code: " + code + " error: " + error);
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.touristLoginFail(code, error);
                }
            }
        });

    }

    /**
     * Sends the provider token, the fixed value "602201", the device id and the app version code.
     * The reply is validated with updateUserData(true, ...).
     */
    private void touristLoginByServer(String talToken) {
        BookLogger.i(TAG, "游客登录-uCenter-login-start");
        Api.service(LoginAPI.class)
                .touristLogin(talToken, "602201", BookUserManager.getInstance().getDevicesId(), AppUtils.getAppVersionCode(ContextManager.getContext()))
                .compose(new BaseChTranformer<>())
                .as(RxLife.<UserDataBean>as(this))
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean userDataBean) {
                        // All success handling, including writing the user data, runs only while
                        // the view exists. If the view is gone when the reply arrives, nothing is
                        // stored.
                        if (mView != null) {
                            mView.hideLoadingView();
                            int loginResult = updateUserData(true, userDataBean);
                            // For a tourist, updateUserData returns only 100 or 103, so the else
                            // branch reports 103 for a reply with a missing field.
                            if (loginResult == 100) {
                                BookLogger.i(TAG, "游客登录-uCenter-login-success");
                                // The argument 2 is used for tourist logins, while authorUserLogin
                                // passes 1 for official logins.
                                BookUserManager.getInstance().triggerUserLoginAction(2);
                                // Tourists always leave with page item 0, because the caller's
                                // page index is not passed down this path.
                                goToOtherActivity(0);
                                mView.touristLoginSuccess();
                            } else {
                                BookLogger.i(TAG, "游客登录-uCenter-login-fail code: " + loginResult);
                                mView.touristLoginFail(loginResult, "");
                            }
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (mView != null) {
                            mView.hideLoadingView();
                            if (bookException != null) {
                                BookLogger.i(TAG, "游客登录-uCenter-login-fail code: " + bookException.getCode() + " error: " + bookException.getMessage());
                                // A network or server failure reaches the view as the fixed code
                                // 110 together with the exception message. A null exception hides
                                // the loading view but reports nothing.
                                mView.touristLoginFail(110, bookException.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Returns a status code. 103 means a required field is missing, 100 means the tourist data was
     * stored, and for official users 105 means the token was updated and 106 means it was not. For
     * example, a reply with an empty tal_token gives 103 before the isTourist flag is read.
     */
    private int updateUserData(boolean isTourist, UserDataBean userInfo) {
        // The checks run left to right, so the nested userInfo is known to be non-null before
        // getUserid is read. All three strings (bok_token, the user id and tal_token) must be
        // non-empty.
        if (userInfo == null || userInfo.userInfo == null || TextUtils.isEmpty(userInfo.bok_token) || TextUtils.isEmpty(userInfo.userInfo.getUserid()) || TextUtils.isEmpty(userInfo.tal_token)) {
            return 103;
        } else {
            if (isTourist) {
                //游客登录：1.不需要更新token 2.直接插入数据
                insertUserData(true, userInfo);
                return 100;
            } else {
                // udc账户登录：1.更新token并判断是否成功 2.如token更新成功，则插入数据并重新请求最新数据
                boolean actionResult = BookUserManager.getInstance().getAccountProvider().modifyUserToken(userInfo.tal_token);
                if (actionResult) {
                    insertUserData(false, userInfo);
                    // These steps run after insertUserData, so the stored token and user id are
                    // already in place when the user-info refresh, attribution report, tracking
                    // call and UserLoginEvent follow.
                    getUserInfo();
                    // Passes the register flag and source from the reply. The two-argument
                    // overload decides whether an attribution lookup is needed.
                    reportOpenInstallId(userInfo.userInfo.getIsRegister(),userInfo.userInfo.getRegisterSource());
                    BookTrackUtil.userLoginOrModify();
                    EventBus.getDefault().post(new UserLoginEvent());
                }
                return actionResult ? 105 : 106;
            }
        }
    }

    /**
     * Copies one validated server reply into every cache the app reads the user from: per-user
     * preferences, BookUserManager, UserUtils, the optional SDK stage and FrameworkData.
     */
    private void insertUserData(boolean isTourist, UserDataBean userInfo) {
        if (userInfo == null) {
            return;
        }
        BookLogger.i(TAG, "登录回写用户数据 isTourist: " + isTourist + "  useInfo: " + userInfo);

        // The per-user preference store is set up for this user id first, before the writes below,
        // including the put of the notification flag.
        BookShareDataManager.getInstance().initUserSP(userInfo.userInfo.getUserid());
        // The tokens and role arrive beside the nested user object, so they are copied onto it
        // before it is handed to updateUserInfo.
        userInfo.userInfo.setBookToken(userInfo.bok_token);
        userInfo.userInfo.setTalToken(userInfo.tal_token);
        userInfo.userInfo.setTouristStatus(String.valueOf(isTourist
                ? UserManagerConst.ROLE_USER_TOURIST : UserManagerConst.ROLE_USER_OFFICIAL));
        BookUserManager.getInstance().updateUserInfo(userInfo.userInfo, true);
        UserUtils.getUserInstance().setToken(userInfo.bok_token);
        UserUtils.getUserInstance().storeUserId(userInfo.userInfo.getUserid());

        // The SDK stage is optional and looked up twice. It is notified only when one is
        // registered.
        if (BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class) != null) {
            BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class).onUserInfoInsertSuccess(userInfo.userInfo.getUserid());
        }
        FrameworkData.getInstance().setUserId(userInfo.userInfo.getUserid());
        FrameworkData.getInstance().setTalId(userInfo.userInfo.getTalId());

        // Posts the app's login-success string on the web scope bus, so listeners there learn of
        // the login.
        WebScopeBus.eventString().post(ContextManager.getApplication().getResources().getString(R.string.common_login_success));
        //登录之后设置通知提示
        BookShareDataManager.getInstance().put("notification_is_show_trips", true, 1);
        //登录之后获取用户年级和城市
        BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(null);
        // Grade and city settings are requested with null callbacks, so their results are not
        // awaited or handled here.
        BookUserManager.getInstance().getUserServerProvider().getUserCityInfoSetting(1, null);
    }

    /**
     * uCenter 登录
     *
     * @param isCaptcha 是否是验证码登录
     * @param code      登录成功后返回的code
     */
    public void authorUserLogin(final boolean isCaptcha, String code, final int mainViewPageItem) {
        // The openInstall id is read from the cached string "sp_open_install_id" in store 2. An
        // empty value keeps 0. A non-empty value is converted with 0 passed as the fallback, so
        // "42" gives 42.
        BookLogger.i(TAG, (isCaptcha ? "验证码登录" : "一键登录") + "--uCenter-login-start");
        // 获取openInstall id
        String openInstallIdText = BookShareDataManager.getInstance().getString("sp_open_install_id", "", 2);
        int openInstallId = 0;
        if (!TextUtils.isEmpty(openInstallIdText)) {
            openInstallId = DataTransferUtil.stringToInteger(openInstallIdText, 0);
        }
        // Exchanges the provider code for a server user record, sending the fixed value "602201"
        // and the openInstall id.
        Api.service(LoginAPI.class)
                .getLoginCode(code, "602201", openInstallId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.<UserDataBean>as(this))
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean loginCode) {
                        // Only 105 counts as success. 103 (missing field) and 106 (token update
                        // refused) go to officialLoginFailView with an empty message.
                        int loginResult = updateUserData(false, loginCode);
                        if (loginResult == 105) {
                            BookUserManager.getInstance().triggerUserLoginAction(1);
                            if (mView != null) {
                                mView.officialLoginSuccessView(mainViewPageItem);
                            }
                            // Flags the push device id for upload now that an official user is
                            // logged in.
                            BookUserManager.getInstance().setIsNeedUploadPushDeviceID(true);
                            BookLogger.i(TAG, (isCaptcha ? "验证码" : "一键登录") + "--uCenter登录-login-success-code" + loginResult);
                            // Navigation is deferred to the user-settings reply, and
                            // BookSettingBeanCallBack picks the next screen with the same page
                            // index.
                            BookUserManager.getInstance().getUserServerProvider().getUserSetting(true, new BookSettingBeanCallBack(mainViewPageItem));
                        } else {
                            if (mView != null) {
                                mView.officialLoginFailView(loginResult, "");
                            }
                            BookLogger.i(TAG, (isCaptcha ? "验证码" : "一键登录") + "--uCenter登录-login-fail-code" + loginResult);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (bookException != null) {
                            BookLogger.i(TAG, (isCaptcha ? "验证码" : "一键登录") + "uCenter登录-login-fail-code" + bookException.getCode() + " error:" + bookException.getMessage());
                        }
                        if (mView != null) {
                            // A network or server failure reaches the view as the fixed code 104
                            // with a generic error string.
                            mView.officialLoginFailView(104, ContextManager.getContext().getString(R.string.login_get_error));
                        }

                    }
                });
    }

    private void getUserInfo() {
        // Refreshes the user info with a null callback, so the result is not handled here.
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(null);
    }

    /**
     * 获取 openInstall 安装数据并上报来源渠道信息
     */
    private void reportOpenInstallId(int isRegister, int registerSource) {
        // An attribution lookup runs only for a newly registered user (isRegister == 1) whose
        // register source is not yet set. For example, isRegister 1 with source 0 triggers the
        // lookup, while source 5 or isRegister 0 skips it.
        if (isRegister == 1 && registerSource <= 0) {
            // The callback returns null because its type requires a return value. It stops early
            // if the view is gone, and reports only a positive source id.
            OpenInstallManager.INSTANCE.getInstallData(false, (openInstallBean) -> {
                if (mView == null) return null;
                // 只有存在数据的情况下才进行归因。
                if (openInstallBean != null && openInstallBean.getSourceIdInt()  > 0 ){
                    //上报归因埋点数据
                    reportOpenInstallId(openInstallBean.getSourceIdInt());
                }
                return null;
            });
        }
    }

    private void goToOtherActivity(int mainViewPageItem) {
        // Pending work is checked in priority order. A next task code above -1 only finishes the
        // activity, leaving the task to the caller. Otherwise a non-empty next page is opened with
        // the view's extras. Otherwise the main activity is opened.
        if (mView != null && mView.getNextTaskCode() > -1) {
            mView.activityFinish(true);
        } else if (mView != null && !TextUtils.isEmpty(mView.getNextPage())) {// 需要在登录后跳转到对应页面
            ARouter.getInstance().build(mView.getNextPage()).with(mView.getExtras()).navigation();
            mView.activityFinish(true);
        } else {
            // The main-activity route receives the next task and next page as extras, even though
            // both were found empty or unset above.
            goToOtherActivity("/app/MainActivity", mainViewPageItem);
        }
    }

    private void goToOtherActivity(String router, int mainPageItem) {
        // The pending task code, next page and page item travel as extras to the target. The
        // clear-top, single-top and new-task flags reuse an existing instance and drop activities
        // above it.
        if (mView != null) {
            ARouter.getInstance().build(router)
                    .withInt("CONTINUE_JUMP_NEXT_TASK", mView.getNextTaskCode())
                    .withString("CONTINUE_JUMP_NEXT_PAGE", mView.getNextPage())
                    .withInt("main_intent_from_key", mainPageItem)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            mView.activityFinish(true);
        }

    }

    /**
     * openInstall 上报归因
     *
     * @param registerSource openInstall的来源信息id
     */
    public void reportOpenInstallId(int registerSource) {
        // Reports the source id to the server. The success result is ignored, and failures get
        // only the base callback's handling.
        Api.service(LoginAPI.class)
                .reportOpenInstallId(registerSource)
                .compose(new BaseChTranformer<>())
                .as(RxLife.<Object>as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                    }
                });

    }


    /**
     * Builds the agreement line under the login form. Grey plain text surrounds three bold,
     * clickable titles, and each title opens the web view activity with a fixed page address.
     * Single spaces separate the titles, and the trailing text closes the sentence.
     */
    public CharSequence getLoginBottomTrips() {

        return new SpanUtils()
                .append(ContextManager.getContext().getString(R.string.common_i_have_read_and_agree))
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_999999))
                .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_title))
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.books.example/agreement_android.html")
                                .navigation();

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super is not called, so ClickableSpan's default link color and underline
                        // are not applied and the bold title keeps its own color without an
                        // underline. The same override is used for the other two titles.
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_999999))
                .append(ContextManager.getContext().getString(R.string.common_user_personal_info_protect_privacy_title))
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.books.example/android_policy.html")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(" ")
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_999999))
                .append(ContextManager.getContext().getString(R.string.common_user_child_privacy_title))
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_8E9398))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance()
                                .build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", "https://cdn.books.example/android_child.html")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(ContextManager.getContext().getString(R.string.common_privacy_related_context))
                .setForegroundColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_999999))
                .create();

    }



    /**
     * Chooses the screen after an official login once the user settings arrive, holding the page
     * index from the original login call.
     */
    private class BookSettingBeanCallBack implements OnGetUserSettingCallBack {
        private final int pageIndex;

        public BookSettingBeanCallBack(int pageIndex) {
            this.pageIndex = pageIndex;

        }

        @Override
        public void onSuccess(UserSettingsBean userSettingsBean) {
            if (mView != null) {
                // With no grade set, the user goes to the personal-information screen instead of
                // the usual destination, and the page index is still forwarded as an extra.
                if (userSettingsBean.isNoGrade()) {
                    // 没有选择年级时跳转到完善个人信息页面
                    goToOtherActivity("/user/PerfectPersonalInformationDialogActivity", pageIndex);
                } else {
                    goToOtherActivity(pageIndex);
                }
            }
        }

        @Override
        public void onFailure(int code, String error) {
            // A settings failure still leaves the login screen through the usual route, so an
            // error here does not block a finished login.
            goToOtherActivity(pageIndex);
        }
    }

    @Override
    public void release() {

    }

}
