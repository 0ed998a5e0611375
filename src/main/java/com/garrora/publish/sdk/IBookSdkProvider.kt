/*
 * Defines what the host may call on the SDK, and BookSdk implements it. The host must initialize
 * the SDK before calling getOption, and the login methods need an initialized context. Stage
 * methods let the host register, remove and look up abilities by class. Cache queries and cleanup
 * report asynchronously through optional callbacks.
 */
package com.garrora.publish.sdk

import androidx.fragment.app.Fragment
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility

/**
 * 通过此类提供SDK对外所有能力
 */
interface IBookSdkProvider {

    /**
     * 获取图书馆的Fragment
     */
    fun getBookShelfFragment(): Fragment

    /**
     * 获取 option 参数
     */
    fun getOption(): BookSdkOption

    /**
     * 登出
     */
    fun logout()

    /**
     * 登录
     */
    fun loginUserInfo(phone: String?)

    /**
     * The callback gets false if the SDK is uninitialized or the phone is empty, true if that
     * phone is already logged in, and otherwise the login result.
     */
    fun loginUserInfo(phone: String?, callBack: ((Boolean) -> Unit)?)

    /**
     * 用户是否登录
     */
    fun isLogin(): Boolean

    /**
     * True only after init completes; preInit alone is not enough.
     */
    fun isInitialized(): Boolean

    /**
     * 注册能力
     */
    fun <T: IPBStageAbility> registerStage(stageClass: Class<T>, stage: T)

    /**
     * 解注册能力
     */
    fun <T: IPBStageAbility> unRegisterStage(stageClass: Class<T>)

    /**
     * 获取能力
     */
    fun <T: IPBStageAbility> getStage(stageClass: Class<T>) : T?

    /**
     * 获取登录用户的手机号
     */
    fun getUserPhone(): String

    /**
     * 获取本地缓存的总大小
     */
     @Deprecated(message="recommend use getLocalDiskCacheSize(callBack:BookSdkLocalDiskCacheSize?) instead")
    fun getLocalDiskCacheSize()
    /**
     * The callback may be null; the size is also posted as LocalDiskCacheSizeEvent.
     */
    fun getLocalDiskCacheSize(callBack: BookSdkLocalDiskCacheSize?)
    /**
     * 清理图书模块磁盘缓存
     */
    fun cleanDisk(callBack: BookSdkCleanDiskCallback?)
}
