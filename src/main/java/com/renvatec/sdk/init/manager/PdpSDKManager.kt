package com.renvatec.sdk.init.manager

import android.app.Activity
import android.app.Application
import com.renvatec.sdk.callback.AuthResultCallback
import com.renvatec.sdk.callback.OpenBookCallback
import com.renvatec.sdk.data.OpenBookParam
import com.renvatec.sdk.data.PdpSDKConfig
import com.renvatec.sdk.nb_tools.data.SDKErrorCode
import java.io.File

/**
 * Entry of the book reader SDK: keeps the application and the configuration given at
 * {@link init}, the signed-in user, and the folders the SDK keeps books and cache in.
 */
object PdpSDKManager {

    private const val SDK_DIR = "pdpsdk"

    @JvmStatic
    lateinit var application: Application
        private set

    private var _config: PdpSDKConfig? = null

    @JvmStatic
    @get:JvmName("requireConfig")
    val config: PdpSDKConfig
        get() = _config ?: throw IllegalStateException("PdpSDKManager.init has not been called")

    /** The same configuration as [config], for the callers that ask for it by getConfig(). */
    @JvmStatic
    fun getConfig(): PdpSDKConfig = config

    @Volatile
    private var inited = false

    fun init(application: Application, config: PdpSDKConfig) {
        this.application = application
        this._config = config
        inited = true
    }

    @JvmStatic
    fun hasInit(): Boolean = inited

    /** Books and their cache are kept per user, so the user is set before any book is opened. */
    fun login(userId: String?) {
        _config?.setUserId(userId)
    }

    /** Where downloaded books are kept. */
    fun getBookDir(): File = File(application.filesDir, "$SDK_DIR/books")

    /** Where the SDK keeps files it can fetch again. */
    fun getCacheDir(): File = File(application.cacheDir, SDK_DIR)

    /** Deletes every downloaded book and the SDK's cache. Nothing happens before init. */
    fun deleteAllBookAndCacheDir() {
        if (!inited) {
            return
        }
        getBookDir().deleteRecursively()
        getCacheDir().deleteRecursively()
    }

    /**
     * Opens the book of [param] once it is authorised for the signed-in user. The authorisation
     * comes from the textbook publisher's service, which this build does not hold, so it is
     * answered as that service answers offline: not authorised, and the book is not opened.
     */
    fun openBook(activity: Activity, param: OpenBookParam, callback: OpenBookCallback) {
        if (!inited) {
            callback.onFail(SDKErrorCode.SDKNotInit)
            return
        }
        callback.onFail(SDKErrorCode.CustomError(errmsg = "$AUTH_FAIL:${param.bookId}"))
    }

    /** Asks the publisher's service again whether the book is authorised (see [openBook]). */
    fun refreshBookAuthStatus(param: OpenBookParam, callback: AuthResultCallback) {
        authFail(param, callback)
    }

    /** Asks the publisher's service whether the book has been bought (see [openBook]). */
    fun queryBookBuyStatus(param: OpenBookParam, callback: AuthResultCallback) {
        authFail(param, callback)
    }

    private fun authFail(param: OpenBookParam, callback: AuthResultCallback) {
        val msg = if (inited) "$AUTH_FAIL:${param.bookId}" else SDKErrorCode.SDKNotInit.desc
        callback.fail(msg, IllegalStateException(msg))
    }

    private const val AUTH_FAIL = "书籍授权服务不可用"
}
