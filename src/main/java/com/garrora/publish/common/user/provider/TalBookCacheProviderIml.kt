/*
 * Keeps the current user's info in a volatile field backed by a JSON string in
 * BookShareDataManager. Display settings, JYY user info, grade info and per-resource city strings
 * are stored there too. getUserInfo reloads from storage under double-checked locking whenever the
 * field is null or has no userid, and it never returns null. updateUserInfo always replaces the
 * memory copy but writes to storage only on request. User info, settings and JYY info pass 1 as
 * the store's third argument, while grade and city entries pass 2.
 */
package com.garrora.publish.common.user.provider

import android.text.TextUtils

import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.bean.UserJyyInfo
import com.garrora.publish.common.bean.UserSettingsBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils

class TalBookCacheProviderIml : IUserCacheDataProvider {

    /**
     * 当前用户的信息: 内存>本地缓存
     */
    @Volatile
    private var mCurrentUserInfo: UserExtendInfo? = null

    companion object {
        val TAG: String = TalBookCacheProviderIml::class.java.simpleName
    }
    override fun updateUserInfo(userInfo: UserExtendInfo?, isInsertLocal: Boolean) {
        // The memory copy changes even when isInsertLocal is false, so memory and the stored
        // "user_info" can then differ until the next write with true.
        mCurrentUserInfo = userInfo
        val userInfoStr: String = GsonUtil.getInstance().objToJson(mCurrentUserInfo)
        BookLogger.i(TAG, "登录或者用户信息接口 --更新后的数据 userid=${mCurrentUserInfo?.userid}")
        /**
         * 需要时同时写入本地缓存
         */
        if (isInsertLocal) {
            BookShareDataManager.getInstance()
                .put("user_info", userInfoStr, 1)
        }
    }

    override fun getUserInfo(): UserExtendInfo? {
        // Checked twice: the outer test skips locking once a user with a userid is cached, and the
        // inner test under the lock stops two threads that both saw it empty from both reloading.
        if (isNoHaveMyUserInfo()) {
            synchronized(this) {
                if (isNoHaveMyUserInfo()) {
                    reSetUserInfoEntity()
                }
            }
        }
        // If storage held nothing usable, an empty UserExtendInfo is cached and returned; since it
        // has no userid, the next call reads storage again.
        return mCurrentUserInfo ?: UserExtendInfo().also { mCurrentUserInfo = it }
    }

    override fun clearUserCache() {
        val userExtendInfo = mCurrentUserInfo
        // Only for a cached user: the blanked token is written back, so the stored record keeps
        // its other fields. Dropping the memory copy makes the next getUserInfo reload that
        // token-less record.
        userExtendInfo?.let {
            //清除token
            userExtendInfo.bookToken = ""
            updateUserInfo(it, true)
            mCurrentUserInfo = null
        }
        //清空显示设置
        clearBookSettingsBean()
    }
    override fun updateUserSetting(userSettingsBean: UserSettingsBean?) {
        userSettingsBean?.let {
            BookShareDataManager.getInstance().put("user_settings", GsonUtil.getInstance().objToJson(userSettingsBean), 1)
        }
    }

    override fun getUserSettingsBean(): UserSettingsBean? {
        val settingInfo = BookShareDataManager.getInstance().getString("user_settings","", 1)
        var userSettingsBean: UserSettingsBean? = null
        if (!TextUtils.isEmpty(settingInfo)) {
            userSettingsBean = GsonUtil.getInstance().fromJson(settingInfo, UserSettingsBean::class.java)
        }
        // Missing or empty stored JSON yields a fresh UserSettingsBean, so callers never get null
        // here.
        return userSettingsBean ?: UserSettingsBean()
    }

    override fun clearBookSettingsBean() {
        BookShareDataManager.getInstance().remove(1, "user_settings")
    }

    private fun isNoHaveMyUserInfo(): Boolean {
        return mCurrentUserInfo == null || mCurrentUserInfo?.userid.isNullOrEmpty()
    }

    override fun reSetUserInfoEntity() {
        //取本地最新数据并存储
        val userInfoStr: String = BookShareDataManager.getInstance().getString(
            "user_info",
            "",
            1
        )
        // An empty stored string leaves mCurrentUserInfo as it was rather than clearing it.
        if (ObjectUtils.isNotEmpty(userInfoStr)) {
            mCurrentUserInfo = GsonUtil.getInstance().fromJson(userInfoStr, UserExtendInfo::class.java)
        }
        BookLogger.i(TAG, "初始化本地最新的用户信息: userid=" + mCurrentUserInfo?.userid)
    }

    override fun getJyyUserInfo(): UserJyyInfo? {
        val settingInfo = BookShareDataManager.getInstance().getString("use_info_jyy","", 1)
        var userJyyInfo: UserJyyInfo? = null
        if (!TextUtils.isEmpty(settingInfo)) {
            userJyyInfo = GsonUtil.getInstance().fromJson(settingInfo, UserJyyInfo::class.java)
        }
        return userJyyInfo ?: UserJyyInfo()
    }

    override fun updateUserJyyInfo(userJyyInfo: UserJyyInfo?) {
        userJyyInfo?.let {
            BookShareDataManager.getInstance().put("use_info_jyy", GsonUtil.getInstance().objToJson(userJyyInfo), 1)
        }
    }

    override fun updateUserGradeInfo(userGradeInfo: BookGradeInfoBean?) {
        userGradeInfo?.let {
            BookShareDataManager.getInstance().put("user_grade_settings", GsonUtil.getInstance().objToJson(userGradeInfo), 2)
        }
    }

    override fun getUserGradeInfo(): BookGradeInfoBean? {
        val settingInfo = BookShareDataManager.getInstance().getString("user_grade_settings","", 2)
        var userGradeInfo: BookGradeInfoBean? = null
        if (!TextUtils.isEmpty(settingInfo)) {
            userGradeInfo = GsonUtil.getInstance().fromJson(settingInfo, BookGradeInfoBean::class.java)
        }
        // Unlike the settings and JYY getters, this returns null when nothing is stored.
        return userGradeInfo
    }

    override fun updateUserCityInfo(resourceType: Int, userCityInfo: String?) {
        BookLogger.d(TAG, "updateUserCityInfo: $userCityInfo")
        // A null string writes nothing, and a resourceType other than 0 or 1 is ignored, matching
        // getUserCityInfo, which returns an empty string for those.
        userCityInfo?.let {
            // 0 = UDC 资源, 1 = JYY 资源
            when(resourceType) {
                0 -> BookShareDataManager.getInstance().put("user_area_udc_settings", it, 2)
                1 -> BookShareDataManager.getInstance().put("user_area_jyy_settings", it, 2)
            }
        }
    }

    /**
     * Declared as non-null String, narrowing the interface's String?; missing entries read as the
     * empty-string default.
     */
    override fun getUserCityInfo(resourceType: Int): String {
        BookLogger.d(TAG, "getUserCityInfo: $resourceType")
        return when(resourceType) {
            0 -> BookShareDataManager.getInstance().getString("user_area_udc_settings","", 2)

            1 -> BookShareDataManager.getInstance().getString("user_area_jyy_settings","", 2)

            else -> ""
        }
    }
}
