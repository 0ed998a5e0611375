package com.garrora.publish.common.user.provider

import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.bean.UserJyyInfo
import com.garrora.publish.common.bean.UserSettingsBean

/**
 * describe: 用户信息缓存接口
 */
interface IUserCacheDataProvider {
    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserExtendInfo?, isInsertLocal: Boolean)

    /**
     * 刷新UserCache
     */
    fun reSetUserInfoEntity()

    /**
     * 清除本地用户信息缓存
     */
    fun clearUserCache()

    /**
     * 获取用户信息(内存>本地配置文件)
     */
    fun getUserInfo(): UserExtendInfo?

    /**
     * 更新用户的配置信息
     */
    fun updateUserSetting(userSettingsBean: UserSettingsBean?)

    /**
     * 获取用户的显示设置
     */
    fun getUserSettingsBean(): UserSettingsBean?

    /**
     * 清除用户的显示设置
     */
    fun clearBookSettingsBean()

    /**
     * 获取聚优优的用户信息
     */
    fun getJyyUserInfo(): UserJyyInfo?

    /**
     * 更新聚优优的用户信息
     */
    fun updateUserJyyInfo(userJyyInfo: UserJyyInfo?)

    /**
     * 更新用户年级和学科信息
     */
    fun updateUserGradeInfo(userGradeInfo: BookGradeInfoBean?)

    /**
     * 获取用户年级和学科信息
     */
    fun getUserGradeInfo(): BookGradeInfoBean?

    /**
     * 更新用户的城市信息
     */
    fun updateUserCityInfo(resourceType: Int, userCityInfo: String?)

    /**
     *  获取当前用户城市信息配置
     */
    fun getUserCityInfo(resourceType: Int): String?
}
