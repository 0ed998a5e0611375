/*
 * Hosts the "bookSetting" Flutter page and gives it native behaviour. It attaches a
 * FlutterSettingFragment and installs a SettingFlutterStrategy on the shared FlutterBridge, so
 * clear-cache and logout requests from Flutter open native confirmation dialogs. It sends data
 * back to the page with FlutterBridge.fire on the "bookSetting" channel: cache size, notification
 * status, recommendation switches and cache-clear refresh. The presenter handles cache size, cache
 * clearing and logout, and reports through the BookSiteFirstContract.View callbacks. The strategy
 * is kept so that onDestroy removes it only if no other page has replaced it.
 */
package com.garrora.publish.business.main.activity.setting

import android.app.Dialog
import androidx.core.app.NotificationManagerCompat
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.activity.site.BookSiteFirstActivityPresenter
import com.garrora.publish.business.main.contact.BookSiteFirstContract
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.UserSettingsBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.flutter.bridge.strategy.SettingFlutterStrategy
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

/**
 * *
 * Description: 设置页面*
 */
class FlutterSettingActivity : BaseActivity<BookSiteFirstActivityPresenter>(), BookSiteFirstContract.View {

    /**
     * Assigned in onViewCreate; onBackPressed reads it, so a back press before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: FlutterSettingFragment

    /**
     * Each dialog is built lazily on first use and then reused.
     */
    private var clearCacheDialog: BaseDialog? = null
    private var logoutDialog: BaseDialog? = null
    private var commonLoadingDialog: CommonLoadingDialog? = null
    /**
     * Kept only so onDestroy can compare it by identity with the bridge's current strategy.
     */
    private var settingStrategy: SettingFlutterStrategy? = null

    override fun getLayout(): Int {
        return R.layout.common_flutter_test_activity
    }

    override fun onViewCreate() {
        super.onViewCreate()


        fragment = FlutterSettingFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flContent, fragment)
        transaction.commit()

        // Replaces whatever strategy the singleton bridge held. The listeners capture this
        // activity, so the bridge keeps a reference to it until onDestroy clears it.
        FlutterBridge.getInstance().flutterStrategy = SettingFlutterStrategy().also { settingStrategy = it }.apply {
            clearCacheListener = {
                showClearCacheDialog()
            }
            logoutListener = {
                showLogoutView()
            }
        }


        // The result comes back through onGetCacheSize.
        mPresenter.getCacheSize()

        // Results that arrive after the activity is no longer active are dropped, so nothing is
        // fired for a finished page.
        BookUserManager.getInstance().userServerProvider.getUserSetting(false, object : OnGetUserSettingCallBack {
            override fun onSuccess(result: UserSettingsBean?) {
                if (ActivityUtils.isActive(this@FlutterSettingActivity)) {
                    onGetSettingConfigSuccess(result)
                }
            }

            override fun onFailure(code: Int, error: String?) {
                if (ActivityUtils.isActive(this@FlutterSettingActivity)) {
                    // Falls back to the locally cached settings bean.
                    onGetSettingConfigError()
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so a change the user made in system settings while away shows up
        // on return.
        val isNotificationOpen = NotificationManagerCompat.from(this).areNotificationsEnabled()

        // Sent as a JSON object with one boolean key, e.g. {"isNotificationOpen":false}.
        FlutterBridge.getInstance().fire("bookSetting", "setNotificationStatus", GsonUtil.getInstance().objToJson(mutableMapOf<String, Any?>().apply {
            put("isNotificationOpen", isNotificationOpen)
        }))
    }

    override fun getPresenter(): BookSiteFirstActivityPresenter {
        return BookSiteFirstActivityPresenter(this)
    }

    override fun onBackPressed() {

        // while the Flutter engine is attached, back pops the Flutter route instead of closing the page

        if (fragment.flutterEngine != null) {
            fragment.flutterEngine?.navigationChannel?.popRoute()
        } else {
            super.onBackPressed()
        }
    }

    fun showLogoutView() {

        if (logoutDialog == null) {
            // Built once; outside taps and the back key do not cancel it, so the user must pick a
            // button.
            logoutDialog = CommonMsgTwoBtnDialog(this, "是否确认退出登录", "取消", "确定", object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog) {
                    // The loading dialog stays up until serverOnSuccess or serverOnFailure
                    // dismisses it.
                    showLoadingView()
                    requestLogoutInfo()
                    dialog.dismiss()
                }
            })
            logoutDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)
        }

        // Skips show() while the dialog is already visible, so repeated Flutter requests do not
        // stack dialogs.
        if (logoutDialog != null && !logoutDialog!!.isShowing) {
            logoutDialog?.show()
        }

    }

    private fun requestLogoutInfo() {
        if (mPresenter != null) {
            mPresenter.getLogoutInfo()
        }
    }


    override fun onGetCacheSize(result: String?) {
        FlutterBridge.getInstance().fire("bookSetting", "setCacheSize", GsonUtil.getInstance().objToJson(mutableMapOf<String, Any?>().apply {
            // A null size is sent as an empty string rather than JSON null.
            put("cacheSize", result ?: "")
        }))
    }


    private fun showClearCacheDialog() {

        if (clearCacheDialog == null) {
            clearCacheDialog = CommonMsgTwoBtnDialog(this, "是否清除缓存", ContextManager.getApplication().getString(R.string.common_cancel), ContextManager.getApplication().getString(R.string.common_sure), object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog) {
                    // Unlike logout, no loading dialog is shown for cache clearing.
                    mPresenter.clearCacheDialog()
                    dialog.dismiss()
                }
            })

            // Unlike the logout dialog, this one can be cancelled by an outside tap or the back
            // key.
            clearCacheDialog?.setCanceledOnTouchOutsideAndKeyBack(true, true)
        }

        if (clearCacheDialog != null && !clearCacheDialog!!.isShowing) {
            clearCacheDialog?.show()
        }
    }


    /**
     * Only dismisses the loading dialog; nothing else is sent to Flutter here.
     */
    override fun serverOnSuccess() {
        showContentView()

    }

    override fun serverOnFailure(bookException: BookException) {
        // Every server failure ends here and shows the logout-failure toast.
        showErrorView()
    }

    override fun onClearCacheComplete() {
        // Carries an empty payload; the call itself tells the page to refresh.
        FlutterBridge.getInstance().fire("bookSetting", "refreshCacheUI", "")
    }

    override fun showLoadingView() {
        // Created once and reused across logout attempts.
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this, false, false, "")
        }

        commonLoadingDialog?.showDialog()
    }

    override fun showContentView() {
        commonLoadingDialog?.dismissDialog()
    }

    override fun showErrorView() {
        // Dismisses the loading dialog first, so a failed logout does not leave it covering the
        // page.
        showContentView()
        ToastUtils.show("退出登录失败请重试")
    }

    override fun onGetSettingConfigSuccess(userSettingsBean: UserSettingsBean?) {
        FlutterBridge.getInstance().fire("bookSetting", "setRecommendStatus", GsonUtil.getInstance().objToJson(mutableMapOf<String, Any?>().apply {
            // A null bean sends both flags as false, e.g.
            // {"recommend":false,"recommendControl":false}.
            put("recommend", userSettingsBean?.isIntellectRecommendOpen ?: false)
            put("recommendControl", userSettingsBean?.isSearchRecommend ?: false)
        }))
    }

    override fun onGetSettingConfigError() {
        FlutterBridge.getInstance().fire("bookSetting", "setRecommendStatus", GsonUtil.getInstance().objToJson(mutableMapOf<String, Any?>().apply {
            // Reads the cached bean without a null check, unlike the success path.
            put("recommend", BookUserManager.getInstance().userSettingsBean.isIntellectRecommendOpen)
            put("recommendControl", BookUserManager.getInstance().userSettingsBean.isSearchRecommend)
        }))

    }

    override fun onSwitchRecommendSuccess(open: Boolean) {

    }

    override fun onSwitchRecommendControlSuccess(isOpen: Boolean) {

    }

    override fun onSwitchRecommendControlFailure(isOPen: Boolean) {
    }

    override fun onSwitchRecommendError(close: Boolean, bookException: BookException?) {

    }

    override fun onDestroy() {
        // Clears the bridge only when it still holds this activity's strategy, so a newer page's
        // strategy survives.
        if (FlutterBridge.getInstance().flutterStrategy === settingStrategy) {
            FlutterBridge.getInstance().flutterStrategy = null
        }
        settingStrategy = null
        super.onDestroy()
    }

}
