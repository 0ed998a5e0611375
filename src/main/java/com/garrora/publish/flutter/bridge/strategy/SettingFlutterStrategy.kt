/*
 * Routes Flutter settings-page method names to native actions: host callbacks for logout and cache
 * clearing, a saved search-recommend flag, navigation to a web page or the notification settings,
 * and EventBus posts. The host assigns the two listener fields, and execute reads them at call
 * time, so a listener set after construction still takes effect.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.UserSettingsBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.SearchRecommendEvent
import com.garrora.publish.common.event.SmartRecommendEvent
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.NotificationUtils
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Handles Flutter method calls from the settings page. Each known method acts and then answers
 * result with null; only unknown names get notImplemented.
 */
class SettingFlutterStrategy : BaseFlutterStrategy() {

    /**
     * Invoked on "settingLogout"; the same holds for clearCacheListener on "clearCache". If the
     * listener is null, nothing native runs, but the call still answers success.
     */
    var logoutListener: (() -> Unit)? = null
    var clearCacheListener: (() -> Unit)? = null

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {

        when (method) {
            //退出登录
            "settingLogout" -> {
                logoutListener?.let {
                    it.invoke()
                }
                result.success(null)
            }
            //清除缓存
            "clearCache" -> {
                clearCacheListener?.invoke()
                result.success(null)
            }
            //推荐开关
            "recommendControlSwitch" -> {
                recommendControlLogic(args)
                result.success(null)
            }
            //注销账号
            "goDestroyAccount" -> {
                // Opens the in-app web activity, passing the account URL from H5WebConfig under
                // the "web_url_load_key" extra.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", H5WebConfig.getDestoryAccountUrl())
                    .navigation()
                result.success(null)
            }
            "goSettingNotification" -> {
                NotificationUtils.gotoNotifySettingPage()
                result.success(null)
            }
            "recommendSwitch" -> {
                // Unlike "recommendControlSwitch", this ignores args and only posts a fresh
                // SmartRecommendEvent.
                EventBus.getDefault().post(SmartRecommendEvent())
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Expects args as a JSON string such as {"value":"1"}. The value is stored in the user
     * settings as search_recommend, and a SearchRecommendEvent is posted that is true only for
     * exactly "1", so "0" or a missing key (optString gives "") yields false. Any exception here
     * is caught and printed, so the caller still answers success.
     */
    private fun recommendControlLogic(map: Any?) {
        if (null != map) {
            try {
                val jsonObject = JSONObject(map as? String)
                val isOpen: String = jsonObject.optString("value")
                val settingsBean: UserSettingsBean =
                    BookUserManager.getInstance().getUserSettingsBean()
                settingsBean.search_recommend = isOpen
                // The settings are saved before the event is posted, so the stored flag already
                // matches the event when it goes out.
                BookUserManager.getInstance().saveBookSettingsBean(settingsBean)
                val event = SearchRecommendEvent()
                event.isOpenSearchRecommend = (isOpen == "1")
                EventBus.getDefault().post(event)
                BookLogger.i("Flutter日志", "recommendControlLogic: $isOpen")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //跳转到搜索页面
    fun toSearchPage(map: Any?) {
        // Only a String argument is used as the search keyword; any other type, including null,
        // returns without navigating.
        if (map is String) {
            ARouter.getInstance()
                .build("/search/BookSearchActivity").withString(
                    "keyWord",
                    map
                )
                .navigation()
        }
    }
}
