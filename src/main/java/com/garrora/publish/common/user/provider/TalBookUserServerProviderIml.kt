/*
 * Fetches the user's profile, settings, grade and city configuration from the server through a
 * lazily created repository, stores each successful result in BookUserManager's cache, and then
 * reports to an optional callback. Each request runs in its own GlobalScope coroutine whose
 * exception handler only logs, so a thrown error reaches no callback. Profile, grade and city
 * requests run on the default dispatcher and switch to Dispatchers.Main for callbacks. The setting
 * request runs wholly on Dispatchers.Main so a main-thread timeout can race the response.
 */
package com.garrora.publish.common.user.provider

import com.garrora.publish.common.api.CommonRepository
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.UserManagerConst
import com.garrora.publish.common.user.listener.OnGetUserCityConfigCallBack
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalBookUserServerProviderIml : IUserServerProvider {

    companion object {
        val TAG = TalBookUserServerProviderIml::class.java.simpleName
    }

    /**
     * Created on the first request and then shared by all four methods.
     */
    private val repository by lazy {
        CommonRepository()
    }

    override fun getUserInfo(userInfoCallBack: OnGetUserInfoCallBack?) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            BookLogger.i(TAG, "getUserInfo ：$throwable")
        }
        GlobalScope.launch(handler) {
            val response = repository.getUserInfo()
            // A failed response reports the server code, with 0 when it is null, and stops before
            // anything is cached.
            if (!response.isSuccess) {
                withContext(Dispatchers.Main) {
                    userInfoCallBack?.onFailure(response.code ?: 0, response.message)
                }
                return@launch
            }
            // This info is cached as soon as the request succeeds, even if userInfo then turns out
            // to be missing and a failure is reported.
            response.data?.userJyyInfo?.apply {
                BookUserManager.getInstance().userCacheDataProvider.updateUserJyyInfo(this)
            }
            val localStorageUPData = BookUserManager.getInstance().currentUserInfo
            val userInfo = response.data?.userInfo
            if (response.data == null || userInfo == null) {
                withContext(Dispatchers.Main) {
                    userInfoCallBack?.onFailure(
                        UserManagerConst.GET_USER_INFO_NO_DATA_CODE,
                        UserManagerConst.GET_USER_INFO_NO_DATA_MSG
                    )
                }
                return@launch
            }
            // The copied fields replace whatever the server sent, so tokens, tourist status,
            // register state, user type and phone stay the values already held for the current
            // user when updateUserInfo stores the profile.
            userInfo.apply {
                //这些放到本地缓存返回的info
                this.bookToken = localStorageUPData.bookToken
                this.touristStatus = localStorageUPData.touristStatus
                this.talToken = localStorageUPData.talToken
                this.isRegister = localStorageUPData.isRegister
                this.registerSource = localStorageUPData.registerSource
                this.userType = localStorageUPData.userType
                this.phone = localStorageUPData.phone
            }
            //update server data
            BookUserManager.getInstance().updateUserInfo(userInfo, true)
            withContext(Dispatchers.Main) { userInfoCallBack?.onSuccess(userInfo) }
        }
    }

    override fun getUserSetting(isLimitTime: Boolean, userSettingCallBack: OnGetUserSettingCallBack?) {
        // Despite its name, true means the timeout has not fired yet and a result may still be
        // delivered; the timeout runnable sets it to false.
        var isTimeOut = true
        val handler = CoroutineExceptionHandler { _, throwable ->
            BookLogger.i(TAG, "getUserSetting ：$throwable")
        }
        // The runnable is posted to the main handler and the coroutine body runs on
        // Dispatchers.Main, so the flag is only read and written on the main thread.
        val timeOutRunnable = Runnable {
            isTimeOut = false
            BookLogger.i(TAG, "userSettingCallBack onFailure 请求超过200ms")
            userSettingCallBack?.onFailure(-1, "请求超过200ms")
        }
        GlobalScope.launch(Dispatchers.Main + handler) {
            if (isLimitTime) {//限时请求：超过400ms 则回调失败，之后不再回调请求结果
                // Whichever comes first wins: a response at 300 ms calls back and removes this
                // runnable, while a response at 500 ms finds the flag already false after the
                // runnable reported failure, so its result is only cached.
                ThreadUtils.getMainHandler().postDelayed(timeOutRunnable, 400)
            }
            val response = repository.getUserSetting()
            response.isSuccess.let {
                if (it) {
                    //update server data
                    BookUserManager.getInstance().userCacheDataProvider.updateUserSetting(response.data)
                    // Without this check a late success would make a second callback after the
                    // timeout failure.
                    if (isTimeOut) {
                        userSettingCallBack?.onSuccess(response.data)
                        if (isLimitTime) {
                            ThreadUtils.getMainHandler().removeCallbacks(timeOutRunnable)
                        }
                    }
                } else if (isTimeOut) {
                    userSettingCallBack?.onFailure(response.code ?: 0, response.message)
                    if (isLimitTime) {
                        ThreadUtils.getMainHandler().removeCallbacks(timeOutRunnable)
                    }
                }
            }
        }
    }

    override fun getUserGradeInfoSetting(userGradeInfoCallBack: OnGetUserGradeConfigCallBack?) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            BookLogger.i(TAG, "getUserGradeInfoSetting ：$throwable")
        }
        GlobalScope.launch(handler) {
            val response = repository.getUserGradeSetting()
            if (!response.isSuccess) {
                withContext(Dispatchers.Main) {
                    userGradeInfoCallBack?.onFailure(response.code ?: 0, response.message)
                }
                return@launch
            }
            // A successful response with no data is a failure with its own code, and nothing is
            // cached.
            if (response.data == null) {
                withContext(Dispatchers.Main) {
                    userGradeInfoCallBack?.onFailure(
                        UserManagerConst.GET_USER_GRADE_INFO_NO_DATA_CODE,
                        UserManagerConst.GET_USER_GRADE_INFO_NO_DATA_MSG
                    )
                }
                return@launch
            }
            BookUserManager.getInstance().userCacheDataProvider.updateUserGradeInfo(response.data)
            withContext(Dispatchers.Main) { userGradeInfoCallBack?.onSuccess(response.data) }
        }
    }

    override fun getUserCityInfoSetting(resourceType: Int, userCityConfigCallBack: OnGetUserCityConfigCallBack?) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            BookLogger.i(TAG, "getUserCityInfoSetting ：$throwable")
        }
        GlobalScope.launch(handler) {
            // resourceType selects the server data and is also passed to the cache, so city info
            // is stored per resource type.
            val response = repository.getUserAreaSetting(resourceType)
            if (!response.isSuccess) {
                withContext(Dispatchers.Main) {
                    userCityConfigCallBack?.onFailure(response.code ?: 0, response.message)
                }
                return@launch
            }
            if (response.data == null) {
                withContext(Dispatchers.Main) {
                    userCityConfigCallBack?.onFailure(
                        UserManagerConst.GET_USER_AREA_INFO_NO_DATA_CODE,
                        UserManagerConst.GET_USER_GRADE_INFO_NO_DATA_MSG
                    )
                }
                return@launch
            }
            // Only the china_area part is cached and delivered, and it can still be null here,
            // since only data itself was checked.
            BookUserManager.getInstance().userCacheDataProvider.updateUserCityInfo(resourceType, response.data?.china_area)
            withContext(Dispatchers.Main) { userCityConfigCallBack?.onSuccess(response.data?.china_area) }
        }
    }

}
