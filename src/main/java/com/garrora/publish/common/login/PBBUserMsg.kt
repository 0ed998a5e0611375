/*
 * Signs a user in by phone number, writes the result into the app's user state, and can sign them
 * out again. handleUserMsg fetches the login payload through SDKRepository on an IO coroutine,
 * then switches to Main. There, sdkUpdateUserData validates the payload, and sdkInsertUserData
 * copies it into the user info and pushes it to the user manager, shared storage, token holder,
 * framework data and web bus. The caller learns the outcome through a Boolean callback.
 */
package com.garrora.publish.common.login

import android.text.TextUtils

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.common.user.UserManagerConst
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.common.utils.UserUtils
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.base.FrameworkData
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

object PBBUserMsg : CoroutineScope {
    /**
     * Result code of sdkUpdateUserData when the payload passed validation and was stored;
     * handleUserMsg treats only this value as success.
     */
    private const val LOGIN_ERROR_UCENTER_TOKEN_SET_SUCCESS = 105
    private const val LOGIN_ERROR_UCENTER_RESPONSE_DATA_IS_INVALID = 103
    private const val TAG: String = "PBBUserMsg"

    /**
     * SupervisorJob keeps one failed login coroutine from cancelling the shared job, so the scope
     * stays usable for later launches; work starts on IO because the first step is a network call.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * 根据手机号通过 SDK 登录，成功后回写用户数据
     */
    fun handleUserMsg(phone: String, callBack: ((ok: Boolean) -> Unit)? = null) {
        launch {
            val userSDKRepository:
                    KapiResponse<UserDataBean> = SDKRepository().getUserSDKRepository(
                phone,
                "CLIENT_ID_PLACEHOLDER"
            )
            // Every path invokes the callback on Main.
            if (!userSDKRepository.isSuccess()) {
                withContext(Dispatchers.Main) {
                    callBack?.invoke(false)
                }
                BookLogger.i(TAG, "SDK登录: 登录失败 userDataBean.message:" + userSDKRepository.message)
                return@launch
            }
            // A successful response whose data is null skips this block and reaches the toast path
            // below; return@launch keeps a handled payload from also reaching it.
            userSDKRepository.data?.let {
                withContext(Dispatchers.Main) {
                    // phone_number and userInfo are set before validation because
                    // sdkUpdateUserData rejects a payload where either is empty or null; any
                    // values the response carried for them are replaced.
                    it.phone_number = phone
                    it.userInfo = UserExtendInfo()
                    val sdkUpdateUserData = sdkUpdateUserData(it)
                    // Any other result, such as 103 when user_id or token comes back empty, is a
                    // failed login.
                    if (sdkUpdateUserData == LOGIN_ERROR_UCENTER_TOKEN_SET_SUCCESS) {
                        BookUserManager.getInstance().triggerUserLoginAction(1)
                        BookUserManager.getInstance().setIsNeedUploadPushDeviceID(true)
                        BookLogger.i(TAG, "SDK登录: 登录成功")

                        //获取userSetting
                        BookUserManager.getInstance().userServerProvider.getUserSetting(
                            true,
                            null
                        )

                        callBack?.invoke(true)
                    } else {
                        BookLogger.i(TAG, "SDK登录: 登录失败")
                        callBack?.invoke(false)
                    }
                }
                return@launch
            }
            // Reached when the call succeeded but carried no data; the message is shown as a
            // toast, or an empty string is shown when it is null.
            withContext(Dispatchers.Main) {
                callBack?.invoke(false)
                BookLogger.i(TAG, "SDK登录: 登录失败 userDataBean.message:" + userSDKRepository.message)
                ToastUtils.show(userSDKRepository.message ?: "")
            }
        }
    }

    /**
     * Returns 103 without storing anything if userInfo is null or any of phone_number, user_id,
     * tal_id, user_type or token is empty; otherwise it stores the user, requests user info,
     * tracks the login, posts UserLoginEvent and returns 105.
     */
    private fun sdkUpdateUserData(sdkLoginInfo: UserDataBean): Int {
        BookLogger.e(TAG, "SDK登录: sdkUpdateUserData:  $sdkLoginInfo")
        return if (sdkLoginInfo.userInfo == null || TextUtils.isEmpty(sdkLoginInfo.phone_number)
            || TextUtils.isEmpty(sdkLoginInfo.user_id) || TextUtils.isEmpty(sdkLoginInfo.tal_id)
            || TextUtils.isEmpty(sdkLoginInfo.user_type) || TextUtils.isEmpty(sdkLoginInfo.token)
        ) {
            BookLogger.e(TAG, "SDK登录: 后端返回数据异常 $sdkLoginInfo")
            LOGIN_ERROR_UCENTER_RESPONSE_DATA_IS_INVALID
        } else {
            // Storage runs first, so UserLoginEvent is posted only after the token and ids have
            // been written.
            sdkInsertUserData(sdkLoginInfo)
            getUserInfo()
            BookTrackUtil.userLoginOrModify()
            EventBus.getDefault().post(UserLoginEvent())
            LOGIN_ERROR_UCENTER_TOKEN_SET_SUCCESS
        }
    }

    /**
     * Copies the flat response fields into userInfo, which then becomes the object handed to the
     * user manager; tal_token is not among the validated fields.
     */
    private fun sdkInsertUserData(sdkLoginInfo: UserDataBean) {
        sdkLoginInfo.userInfo.talId = sdkLoginInfo.tal_id
        sdkLoginInfo.userInfo.userid = sdkLoginInfo.user_id
        sdkLoginInfo.userInfo.userType = sdkLoginInfo.user_type
        sdkLoginInfo.userInfo.phone = sdkLoginInfo.phone_number
        sdkLoginInfo.userInfo.bookToken = sdkLoginInfo.token
        BookLogger.e(TAG, "SDK登录: 登录回写用户数据:  $sdkLoginInfo")
        // User-scoped shared storage is set up from the user id before updateUserInfo runs.
        BookShareDataManager.getInstance().initUserSP(sdkLoginInfo.userInfo.userid)
        //userManager设置token
        sdkLoginInfo.userInfo.talToken = sdkLoginInfo.tal_token
        sdkLoginInfo.userInfo.touristStatus = UserManagerConst.ROLE_USER_OFFICIAL.toString()

        BookUserManager.getInstance().updateUserInfo(sdkLoginInfo.userInfo, true)

        // 全局更新 token
        UserUtils.getUserInstance().token = sdkLoginInfo.token
        UserUtils.getUserInstance().storeUserId(sdkLoginInfo.userInfo.userid)

        // The stage is optional; when none is registered, the safe call skips the notification.
        BookStageManager.getStage(IPBStageSdkInsertUserInfo::class.java)
            ?.onUserInfoInsertSuccess(sdkLoginInfo.userInfo.userid)

        FrameworkData.instance.userId = sdkLoginInfo.userInfo.userid
        FrameworkData.instance.talId = sdkLoginInfo.userInfo.talId

        WebScopeBus.eventString().post("登录成功")

        BookUserManager.getInstance().userServerProvider.getUserGradeInfoSetting(null)
        BookUserManager.getInstance().userServerProvider.getUserCityInfoSetting(1, null)
    }

    private fun getUserInfo() {
        BookUserManager.getInstance().userServerProvider.getUserInfo(null)
    }

    /**
     * This cancels the running login coroutines. The shared job stays active, so later
     * handleUserMsg calls still run.
     */
    fun cancel() {
        coroutineContext.cancelChildren()
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        BookLogger.e(TAG, "SDK登录: SDK触发退出登录逻辑 " + BookUserManager.getInstance().userid)
        BookTrackUtil.userLoginOut()

        // processType is 1 when this runs in the main process and 2 in any other; the other
        // builder values are fixed.
        BookUserManager.getInstance().accountLogout(
            UserLogoutConfig.UserLogoutConfigBuilder()
                .loginType(2)
                .processType(
                    if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2
                )
                .userRole(1)
                .logoutType(100)
                .build()
        )
    }
}
