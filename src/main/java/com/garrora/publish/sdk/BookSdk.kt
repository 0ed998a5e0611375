/*
 * Serves as the SDK's single entry point for the host app. preInit, or init if preInit has not
 * run, stores the option once and starts the framework, host adapter, common and MonkeyBook
 * modules. init also runs the post-compliance step once. parseOption copies the environment into
 * AppConfig and registers channel and debug stages, so getOption and those stages need one of the
 * two init calls first. Login, logout and stage calls go to PBBUserMsg, BookUserManager and
 * BookStageManager. Cache size and cleanup run through ThreadUtils.executeByIo and report through
 * the optional callback and an EventBus event.
 */
package com.garrora.publish.sdk

import android.app.Application
import androidx.fragment.app.Fragment
import com.garrora.publish.common.base.BookCommonInitialization
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager
import com.garrora.publish.common.login.PBBUserMsg
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.course.fragment.MainShelfFragment
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.BookFrameworkInitialization
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility
import com.garrora.publish.framework.hostAbility.stage.IPBStageChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkOption
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.hostadapter.BookSdkHostAdapter
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.MonkeyBookInitialization
import com.garrora.publish.sdk.event.CleanDiskEvent
import com.garrora.publish.sdk.event.LocalDiskCacheSizeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 图书 sdk
 *
 */
object BookSdk : IBookSdkProvider {

    private const val TAG = "BookSdk"

    /**
     * Only init sets this, after initAfterCompliance returns, so isInitialized stays false after
     * preInit alone.
     */
    private var hasInit = false

    /**
     * Set only after initOption and initSubModule both return, so a null option throws and leaves
     * it false, which lets a later call with a valid option try again.
     */
    private var hasPreInit = false

    /**
     * Accessing this through getOption before preInit or init has stored an option throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookSdkOption: BookSdkOption

    /**
     * Unlike init, this does not save the protocol agreement. Once it has run, later calls are
     * ignored, even with a different option.
     */
    fun preInit(context: Application, option: BookSdkOption? = null) {
        if (!hasPreInit) {
            initOption(option)
            initSubModule(context, false)
            hasPreInit = true
        }
    }

    /**
     * 解析 sdk option 传入的参数，进行赋值操作
     */
    private fun initOption(option: BookSdkOption? = null) {
        // The parameter defaults to null, but a missing option is rejected here, so callers must
        // always pass one.
        if (option != null) {
            bookSdkOption = option
            parseOption(option)
        } else {
            throw IllegalArgumentException("BookSdkOption can not be null!")
        }
    }

    /**
     * Framework initialization runs first. The agreement flag is written only when
     * insertAgreeProtocol is true, before the remaining modules initialize.
     */
    private fun initSubModule(context: Application, insertAgreeProtocol: Boolean) {
        BookFrameworkInitialization.init(context)
        if (insertAgreeProtocol) {
            CommonAppUtils.saveAgreeProtocol(true)
        }
        BookSdkHostAdapter.init(context)
        BookCommonInitialization.init(context)
        MonkeyBookInitialization.init(context)
    }

    /**
     * If preInit already ran, the option passed here is ignored and no agreement flag is written;
     * only the post-compliance step runs, and only on the first call.
     */
    fun init(context: Application, option: BookSdkOption? = null) {
        if (!hasPreInit) {
            initOption(option)
            initSubModule(context, true)
            hasPreInit = true
        }
        if (!hasInit) {
            BookCommonInitialization.initAfterCompliance(context)
            hasInit = true
        }
    }

    private fun parseOption(option: BookSdkOption) {
        AppConfig.MODE = option.env
        // Environments 1, 2 and 3 give ENV_MODE 1, and every other value gives 0; for example, env
        // 4 yields 0, and the Builder's default env 1 yields 1.
        AppConfig.ENV_MODE =
            if (option.env == 1 || option.env == 2 || option.env == 3) {
                1
            } else {
                0
            }
        // These anonymous stages read the captured option, so they report the values from the
        // first successful initialization.
        BookStageManager.registerStage(IPBStageChannel::class.java, object : IPBStageChannel {
            override fun getChannel(): SdkChannel {
                return option.sdkChannel
            }
        })
        BookStageManager.registerStage(IPBStageSdkOption::class.java, object : IPBStageSdkOption {
            override fun isDebug(): Boolean {
                return option.debug
            }
        })
    }

    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    override fun getBookShelfFragment(): Fragment {
        return MainShelfFragment()
    }

    override fun getOption(): BookSdkOption {
        return bookSdkOption
    }

    override fun logout() {
        BookLogger.i(TAG, "SDK 触发登出 logout")
        PBBUserMsg.loginOut()
    }

    override fun loginUserInfo(phone: String?) {
        loginUserInfo(phone, null)
    }

    /**
     * The callback gets false when the context or application is missing or the phone is null or
     * empty. It gets true immediately if the same phone is already logged in; otherwise it gets
     * the result that handleUserMsg reports.
     */
    override fun loginUserInfo(phone: String?, callBack: ((Boolean) -> Unit)?) {
        BookLogger.i(TAG, "loginUserInfo currentStatus isLogin:" + BookUserManager.getInstance().isLogin)
        val context = ContextManager.getContext()
        val application = ContextManager.getApplication()
        if (context == null || application == null) {
            BookLogger.e(TAG, "未初始化调用登陆接口 ContextManager.getContext() == null")
            callBack?.invoke(false)
            return
        }
        if (phone.isNullOrEmpty()) {
            BookLogger.e(TAG, "SDK 调用登录时手机号为空")
            callBack?.invoke(false)
            return
        }
        // If the user is logged in as 111 and the caller passes 222, the phones differ, so the
        // login runs again through handleUserMsg.
        if (BookUserManager.getInstance().isLogin && phone == BookUserManager.getInstance().phone) {
            //如果手机号相同且已经登陆则不需要重复处理
            BookLogger.e(TAG, "BookUserManager 已经登录: 手机号相同 $phone")
            callBack?.invoke(true)
        } else {
            PBBUserMsg.handleUserMsg(phone) {
                BookLogger.i(TAG, "loginUserInfo isLoginSuccess:$it")
                callBack?.invoke(it)
            }
        }
    }

    override fun isLogin(): Boolean {
        return BookUserManager.getInstance().isLogin
    }

    override fun isInitialized(): Boolean {
        return hasInit
    }

    override fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T) {
        BookStageManager.registerStage(stageClass, stage)
    }

    override fun <T : IPBStageAbility> unRegisterStage(stageClass: Class<T>) {
        BookStageManager.unRegisterStage(stageClass)
    }

    override fun <T : IPBStageAbility> getStage(stageClass: Class<T>): T? {
        return BookStageManager.getStage(stageClass)
    }

    /**
     * A missing phone is reported as an empty string, never null.
     */
    override fun getUserPhone(): String {
        return BookUserManager.getInstance().phone ?: ""
    }

    /**
     * This overload delivers the size only through LocalDiskCacheSizeEvent.
     */
    override fun getLocalDiskCacheSize() {
        getLocalDiskCacheSize(null)
    }

    override fun getLocalDiskCacheSize(callBack: BookSdkLocalDiskCacheSize?) {
        // The size string is computed in doInBackground. onSuccess logs it, posts it as an event
        // and then hands it to the callback.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                return FileUtil.getGlideCacheAndCourseSizeSdk(ContextManager.getContext())
            }

            override fun onSuccess(result: String) {
                BookLogger.i(TAG, "getLocalDiskCacheSize result = $result")
                EventBus.getDefault().post(LocalDiskCacheSizeEvent(result))
                callBack?.onResult(result)
            }
        })
    }

    /**
     * The background step clears the image disk cache, resets courseware preloading, clears shared
     * data with argument 4 and then deletes the internal and external clearable directories.
     */
    override fun cleanDisk(callBack: BookSdkCleanDiskCallback?) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                ImageLoadingUtil.clearDiskCache(ContextManager.getContext())
                CocosCoursewarePreloadManager.resetPreload()
                BookShareDataManager.getInstance().clearAll(4)
                // and does not short-circuit: the external path is deleted even when the internal
                // one fails, and the result is false if either fails.
                return FileUtil.deleteAllFile(FileManager.getInnerClearAbleFilePath(ContextManager.getContext())) and FileUtil.deleteAllFile(
                    FileManager.getExternalClearAbleFilePath(
                        ContextManager.getContext()
                    )
                )
            }

            // Here the callback runs before the event is posted, the reverse of the order used for
            // the size query.
            override fun onSuccess(result: Boolean) {
                BookLogger.i(TAG, "图书SDK清理缓存 result = $result")
                callBack?.onResult(result)
                EventBus.getDefault().post(CleanDiskEvent(result))
            }
        })
    }
}
