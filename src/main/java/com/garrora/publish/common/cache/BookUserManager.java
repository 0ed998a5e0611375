/*
 * Central singleton for account state. It reads the current user's info, token and settings
 * through a cache provider, performs logout through an account provider, and shows the
 * forced-logout dialog or the login page afterwards. The three providers are created lazily with
 * default implementations unless a setter installs another one first. Logout flows from
 * accountLogout to clearUserCache, which wipes provider, MMKV and cookie data, then to triggerUi
 * on the UI thread, which notifies registered listeners and picks a dialog or login navigation by
 * logout type. The kickDialog field is shared state that keeps a second dialog from stacking while
 * one is visible.
 */
package com.garrora.publish.common.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.bean.UserJyyInfo;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.LoginUserIdEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.user.provider.IUserAccountProvider;
import com.garrora.publish.common.user.provider.IUserCacheDataProvider;
import com.garrora.publish.common.user.provider.IUserServerProvider;
import com.garrora.publish.common.user.provider.TalBookCacheProviderIml;
import com.garrora.publish.common.user.provider.TalBookUserServerProviderIml;
import com.garrora.publish.common.user.provider.TalUdcAccountProviderIml;
import com.garrora.publish.common.web.bean.WebClearCacheEvent;
import com.garrora.publish.common.web.bean.WebFinishStackEvent;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookUserManager {

    private IUserAccountProvider accountProvider; // 用户账户相关接口
    private IUserCacheDataProvider userCacheDataProvider; // 缓存接口，用于用户信息更新，获取相关缓存操作
    private IUserServerProvider userServerProvider; // 用户服务相关的接口

    private final String TAG = BookUserManager.class.getSimpleName();
    /**
     * Dialog currently or last shown for a forced logout; triggerUi checks it, and jumpLoginPage
     * and hideKickDialog drop it.
     */
    private BaseDialog kickDialog;
    /**
     * Boxed, but only ever assigned false or a primitive argument, so the unboxing in the getter
     * cannot meet null.
     */
    private Boolean isNeedUploadPushDeviceID = false;

    private static final class InstanceHolder {
        private static final BookUserManager instance = new BookUserManager();
    }

    /**
     * The instance is built once by the holder class; the synchronized modifier only adds a lock
     * on each call.
     */
    public static synchronized BookUserManager getInstance() {
        return BookUserManager.InstanceHolder.instance;
    }

    private BookUserManager() {
    }

    public void setIsNeedUploadPushDeviceID(boolean isNeedUploadPushDeviceID) {
        this.isNeedUploadPushDeviceID = isNeedUploadPushDeviceID;
    }

    public boolean getIsNeedUploadPushDeviceID() {
        return this.isNeedUploadPushDeviceID;
    }

    public void setAccountProvider(IUserAccountProvider provider) {
        accountProvider = provider;
    }

    /**
     * Installs the default account provider on first use. Calling setAccountProvider before that
     * call replaces it; calling it later swaps providers for all subsequent calls.
     */
    public IUserAccountProvider getAccountProvider() {
        if (accountProvider == null) {
            accountProvider = new TalUdcAccountProviderIml();
        }
        return accountProvider;
    }

    /**
     * Same lazy-default rule as getAccountProvider; every user info, settings and token accessor
     * below goes through this provider.
     */
    public IUserCacheDataProvider getUserCacheDataProvider() {
        if (userCacheDataProvider == null) {
            userCacheDataProvider = new TalBookCacheProviderIml();
        }
        return userCacheDataProvider;
    }

    public void setUserCacheDataProvider(IUserCacheDataProvider userCacheDataProvider) {
        this.userCacheDataProvider = userCacheDataProvider;
    }

    public IUserServerProvider getUserServerProvider() {
        if (userServerProvider == null) {
            userServerProvider = new TalBookUserServerProviderIml();
        }
        return userServerProvider;
    }

    public void setUserServerProvider(IUserServerProvider userServerProvider) {
        this.userServerProvider = userServerProvider;
    }

    /**
     * 获取用户信息
     */
    public UserExtendInfo getCurrentUserInfo() {
        return getUserCacheDataProvider().getUserInfo();
    }

    /**
     * 更新用户信息
     *
     * @param userExtendInfo 用户信息
     * @param isInsertLocal  是否存储到本地
     */
    public void updateUserInfo(UserExtendInfo userExtendInfo, boolean isInsertLocal) {
        // Null info is ignored entirely. Otherwise the cache update is requested first and the
        // user id is broadcast on the web bus afterwards.
        if (userExtendInfo != null) {
            getUserCacheDataProvider().updateUserInfo(userExtendInfo, isInsertLocal);
            //发送登录用户ID事件
            WebScopeBus.loginUserIdEvent().post(new LoginUserIdEvent(userExtendInfo.getUserid()));
        }
    }

    /**
     * 获取用户设置
     *
     * @return UserSettingsBean 用户设置信息
     */
    public UserSettingsBean getUserSettingsBean() {
        return getUserCacheDataProvider().getUserSettingsBean();
    }

    /**
     * 保存用户设置信息
     */
    public void saveBookSettingsBean(UserSettingsBean userSettingsBean) {
        getUserCacheDataProvider().updateUserSetting(userSettingsBean);
    }

    /**
     * These getters dereference getUserInfo directly, so they rely on the cache provider never
     * returning null.
     */
    public String getToken() {
        return getUserCacheDataProvider().getUserInfo().getBookToken();
    }

    public String getUserid() {
        return getUserCacheDataProvider().getUserInfo().getUserid();
    }

    public String getPhone() {
        return getUserCacheDataProvider().getUserInfo().getPhone();
    }

    public String getUserType() {
        return getUserCacheDataProvider().getUserInfo().getUserType();
    }

    public String getTalID() {
        return getUserCacheDataProvider().getUserInfo().getTalId();
    }

    public String getDevicesId() {
        return getAccountProvider().getDevicesId();
    }

    /**
     * 刷新token
     *
     * @param token token值
     */
    public void updateToken(String token) {
        // Read-modify-write of the cached info: only the token changes, and true asks for it to be
        // stored locally.
        UserExtendInfo userCache = getUserCacheDataProvider().getUserInfo();
        userCache.setBookToken(token);
        getUserCacheDataProvider().updateUserInfo(userCache, true);
    }


    /**
     * 判断用户是否已经登录
     */
    public boolean isLogin() {
        // Logged-in means only that the cached token is non-empty; no server check is made.
        if (ObjectUtils.isNotEmpty(getCurrentUserInfo().getBookToken())) {
            return true;
        }
        return false;
    }

    /**
     * 当前用户是否是游客
     */
    public boolean isTourist() {
        // Tourist status counts only for a logged-in user, so a tourist flag left with no token
        // reads as false.
        if (isLogin()) {
            return getCurrentUserInfo().isTouristStatus();
        }
        return false;

    }

    /**
     * 当前用户是否是注册用户
     */
    public boolean isRegister() {
        if (!isLogin()) {
            return false;
        }
        // The register flag is an int; only the value 1 counts as registered.
        return getCurrentUserInfo().getIsRegister() == 1;
    }

    public UserJyyInfo getUserJyyInfo() {
        return getUserCacheDataProvider().getJyyUserInfo();
    }

    /**
     * 退出登录的具体实现
     */
    public boolean accountLogout(UserLogoutConfig userLogoutConfig) {
        // Returns false for a null config. Process type 1 performs the full logout and returns the
        // account provider's result, and UI handling runs only on success, posted to the UI
        // thread. Any other process type only posts a web cache-clear event and returns true
        // without touching local data.
        if (userLogoutConfig == null) {
            return false;
        }

        BookLogger.i(TAG, "accountLogout 退出操作  : current user login status isLogin() " + this.isLogin());
        BookLogger.i(TAG, "accountLogout 退出操作-- 退出配置" + userLogoutConfig);

        if (userLogoutConfig.getProcessType() == 1) {
            //整体退出
            boolean logoutResult = clearUserCache(userLogoutConfig);
            if (logoutResult) {
                // Web pages are told to finish their stack before the UI step is queued.
                WebScopeBus.webFinishStackEvent().post(new WebFinishStackEvent(userLogoutConfig));
                ThreadUtils.runOnUiThread(() -> {
                    triggerUi(userLogoutConfig);
                });
            }
            return logoutResult;
        } else {
            //进程内退出
            WebScopeBus.webClearCacheEvent().post(new WebClearCacheEvent(userLogoutConfig));
        }

        return true;
    }

    /**
     * 触发弹窗UI
     */
    public void triggerUi(UserLogoutConfig userLogoutConfig) {
        // A visible dialog short-circuits everything, listener callbacks included, so repeated
        // kick events while it is up produce one round of notifications.
        if (kickDialog != null && kickDialog.isShowing()) {
            //已经显示直接返回
            return;
        }

        triggerUserLoginOutAction(userLogoutConfig.getUserRole(), userLogoutConfig.getLogoutType());
        BookLogger.i(TAG, "进程名：" + ProcessUtils.getProcessName() + "  退出-触发UI：" +
                "  用户ID: " + getUserid()
                + "userLogoutConfig: " + userLogoutConfig.toString());
        // Type 101 is a token failure and shows the dialog; type 100 with login type 1 goes
        // straight to the login page; any other combination only notifies listeners.
        if (userLogoutConfig.getLogoutType() == 101) {
            //登录状态更新回调 token异常
            logoutAppForToken(userLogoutConfig);
        } else if (userLogoutConfig.getLogoutType() == 100 && userLogoutConfig.getLoginType() == 1) {
            jumpLoginPage(userLogoutConfig);
        }
    }

    /**
     * @param userLogoutConfig 退出配置
     * @return 缓存清理结果
     */
    public boolean clearUserCache(UserLogoutConfig userLogoutConfig) {
        // Clears nothing unless the account provider reports a successful logout. On success it
        // tells the SDK stage, then clears provider-held user data, the MMKV store named "login"
        // and all web cookies. Cookie removal reports through a callback that only logs, so it may
        // finish after this method returns.
        if (userLogoutConfig == null) {
            return false;
        }
        boolean logoutResult = getAccountProvider().accountLogout(userLogoutConfig.getLogoutType());
        if (logoutResult) {
            //sdk内部退出登录逻辑
            if (BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class) != null) {
                BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class).onAccountLogout();
            }
            getUserCacheDataProvider().clearUserCache();

            //清除登录缓存
            MMKVUtil.clear("login");
            //清除cookie
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    BookLogger.i(TAG, "清除cookie: " + value);
                }
            });
        }
        // Logged on both the success and failure paths.
        BookLogger.i(TAG, "进程名:  " + ProcessUtils.getProcessName() + " 缓存清理：  " +
                "用户ID: " + getUserid() + (logoutResult ? " udc logout success" : " udc logout fail"));

        return logoutResult;
    }


    /**
     * 跳转到登录页面
     *
     * @param userLogoutConfig 退出配置
     */
    private void jumpLoginPage(UserLogoutConfig userLogoutConfig) {
        // External channels hand login back to the host through the network config, and skip it
        // when none is set. Otherwise the login activity is opened by its route and
        // ActivityUtils.finishOtherActivities is called with its name. The dialog reference is
        // dropped afterwards so triggerUi can show a new one.
        if (userLogoutConfig == null) {
            return;
        }
        BookLogger.i(TAG, "跳转登录页面");
        if (BookStageHelper.isChannelExternal()) {
            //外部渠道通过这种方式再登录
            if (BookStageHelper.getNetWorkConfig() != null) {
                BookStageHelper.getNetWorkConfig().postSdkOpenLogin();
            }
        } else {
            ARouter.getInstance().build("/user/LoginActivity").navigation();
            ActivityUtils.finishOtherActivities("LoginActivity");
        }
        if (kickDialog != null) {
            kickDialog = null;
        }
    }


    public void logoutAppForToken(UserLogoutConfig userLogoutConfig) {
        if (userLogoutConfig == null) {
            return;
        }
        // Shows the token-invalid dialog on the top activity. Nothing is shown when that activity
        // is inactive or is already the login page.
        Activity currentActivity = ActivityUtils.getTopActivity();
        BookLogger.i(TAG, "异常踢出  所在页面" + (currentActivity == null ? "当前顶部为空" : currentActivity.getClass().getSimpleName()));
        if (!ActivityUtils.isActive(currentActivity) || TextUtils.equals("LoginActivity", currentActivity.getClass().getSimpleName())) {
            //当前页面已退出则不进行登录报错弹窗展示 或者当前页面就是登录页面不需要做异常处理
            return;
        }
        String des = "";
        List<CommonDialogButton> mButtonList = new ArrayList<>();
        // Whichever button is pressed, the dialog closes, the login page opens and a page-show
        // event is tracked.
        CommonDialogButtonCLickListener onButtonClickListener = (index, dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            jumpLoginPage(userLogoutConfig);
            CommonAioTrackUtil.loginPageShow("Token-invalid");
        };
        // Tourists get a confirm button and the config's tip text, or a default string when that
        // text is empty. Everyone else gets an acknowledgment button and a fixed token tip.
        if (getInstance().getCurrentUserInfo().isTouristStatus()) {
            //游客提示文案
            mButtonList.add(new CommonDialogButton(ContextManager.getContext().getString(R.string.common_confirm), 0, true));
            des = TextUtils.isEmpty(userLogoutConfig.getTrips()) ? ContextManager.getContext().getString(R.string.common_tourist_request_formal_interface) :
                    userLogoutConfig.getTrips();
        } else {
            mButtonList.add(new CommonDialogButton(ContextManager.getContext().getString(R.string.common_i_konw), 0, true));
            des = ContextManager.getContext().getString(R.string.common_login_out_token_tip);
        }

        // The new dialog replaces kickDialog, which later triggerUi calls check before showing
        // anything.
        kickDialog = CommonNotificationDialog.Companion.newBuilder(currentActivity)
                .setButtonList(mButtonList)
                .setButtonListen(onButtonClickListener)
                .setDialogContent(des)
                .build();
        if (!kickDialog.isShowing()) {
            kickDialog.show();
        }
    }

    //触发用户登录状态回调 逻辑应该只保持在当前进程内
    public void triggerUserLoginAction(int userRole) {
        // Callbacks run in a plain loop on the calling thread; nothing is delivered while no
        // listener has registered.
        if (ObjectUtils.isNotEmpty(statusListenerSet)) {
            for (BookUserAccountStatusListener bookUserAccountStatusListener : statusListenerSet) {
                bookUserAccountStatusListener.onUserLogin(userRole);
            }
        }
    }

    //更新用户退出回调 逻辑应该只保持在当前进程内
    public void triggerUserLoginOutAction(int userRole, int logoutType) {
        if (ObjectUtils.isNotEmpty(statusListenerSet)) {
            for (BookUserAccountStatusListener bookUserAccountStatusListener : statusListenerSet) {
                bookUserAccountStatusListener.onUserLogout(userRole, logoutType);
            }
        }
    }

    // 登录状态监听 使用set存储 可以有多个用户进行监听
    private Set<BookUserAccountStatusListener> statusListenerSet = null;

    //注册监听
    public void registerUserStatusListener(BookUserAccountStatusListener bookUserAccountStatusListener) {
        // The set is created on first registration; being a HashSet, registering an equal listener
        // twice keeps one entry, so it is called once per event.
        if (statusListenerSet == null) {
            statusListenerSet = new HashSet<>();
        }
        statusListenerSet.add(bookUserAccountStatusListener);
    }

    //解除监听
    public void unRegisterUserStatusListener(BookUserAccountStatusListener bookUserAccountStatusListener) {
        // Unregistering before any registration, or against an empty set, does nothing.
        if (ObjectUtils.isNotEmpty(statusListenerSet)) {
            statusListenerSet.remove(bookUserAccountStatusListener);
        }
    }

    /**
     * Dismisses the dialog and drops the reference. triggerUi checks isShowing, so a dismissed
     * dialog does not block a new one.
     */
    public void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }
        kickDialog = null;
    }
}
