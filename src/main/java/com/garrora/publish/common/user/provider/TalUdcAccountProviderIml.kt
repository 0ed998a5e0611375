/*
 * Connects the IUserAccountProvider operations to the TalAcc account SDKs: sending SMS codes,
 * logging in by code, as a tourist or by one-click phone login, editing profile fields, and
 * reading login state. Each asynchronous method builds a request object and passes it to an API
 * obtained from TalAccApiFactory, along with an anonymous callback. That callback turns the SDK's
 * response or error into a call on the caller's callback, using constant codes and messages when
 * the SDK gives none. A null caller callback means the result is silently dropped. The only shared
 * state is a weak reference to the activity used for one-click detection, so a failed detection
 * can be retried after quick-login initialization without keeping the activity alive.
 */
package com.garrora.publish.common.user.provider

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.user.UserManagerConst.Companion.EDIT_USER_INFO_FAIL_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.EDIT_USER_INFO_FAIL_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.EDIT_USER_INFO_SUCCESS
import com.garrora.publish.common.user.UserManagerConst.Companion.LOGIN_ERROR_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.LOGIN_ERROR_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.LOGIN_ERROR_NO_DATA_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.LOGIN_ERROR_NO_DATA_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.ONE_CLICK_LOGIN_ERROR_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.ONE_CLICK_LOGIN_ERROR_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.ROLE_USER_OFFICIAL
import com.garrora.publish.common.user.UserManagerConst.Companion.ROLE_USER_TOURIST
import com.garrora.publish.common.user.UserManagerConst.Companion.SMS_ERROR_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.SMS_ERROR_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.SMS_SUCCESS_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.TOURIST_LOGIN_ERROR_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.TOURIST_LOGIN_ERROR_MSG
import com.garrora.publish.common.user.UserManagerConst.Companion.TOURIST_LOGIN_ERROR_NO_DATA_CODE
import com.garrora.publish.common.user.UserManagerConst.Companion.TOURIST_LOGIN_ERROR_NO_DATA_MSG
import com.garrora.publish.common.user.bean.BookUdcLoginBean
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean
import com.garrora.publish.common.user.listener.EditUserInfoCallBack
import com.garrora.publish.common.user.listener.LoginByCodeCallBack
import com.garrora.publish.common.user.listener.OnClickLoginDetectCallBack
import com.garrora.publish.common.user.listener.OnClickLoginSuccessCallBack
import com.garrora.publish.common.user.listener.SmsCodeCallBack
import com.garrora.publish.common.user.listener.TouristLoginCallBack
import com.garrora.user.device.openapi.TalDeviceSdk
import com.garrora.user.fusion.config.TalAccShareLoginConfig
import com.garrora.user.fusion.entity.TalAccErrorMsg
import com.garrora.user.fusion.entity.TalAccReq
import com.garrora.user.fusion.entity.TalAccReq.LoginByCodeReq
import com.garrora.user.fusion.entity.TalAccReq.SendSmsCodeReq
import com.garrora.user.fusion.entity.TalAccResp
import com.garrora.user.fusion.entity.TalAccResp.CheckPhoneNumberLogin
import com.garrora.user.fusion.entity.TalAccResp.StringResp
import com.garrora.user.fusion.entity.TalAccResp.TokenResp
import com.garrora.user.fusion.entity.TalAccResp.TouristLoginResp
import com.garrora.user.fusion.http.TalAccApiCallBack
import com.garrora.user.fusion.listener.TalAccQuickLoginInitListener
import com.garrora.user.fusion.listener.TalAccQuickLoginListener
import com.garrora.user.fusion.manager.TalAccApiFactory
import com.garrora.user.fusion.manager.TalAccSdk
import java.lang.ref.WeakReference

class TalUdcAccountProviderIml : IUserAccountProvider {

    /**
     * Written on every detectingOnClickLogin call, replacing any earlier activity, and cleared
     * after a successful detection. The quick-login init listener reads it to retry; it is weak so
     * a destroyed activity can still be collected.
     */
    private var detectingOnClickLoginActivity: WeakReference<FragmentActivity>? = null

    override fun getCaptcha(activity: FragmentActivity?, phone: String?, callback: SmsCodeCallBack?) {
        // The phone is passed through unchecked, including null, and the third argument is always
        // the fixed string "0".
        val sendSmsCodeReq = SendSmsCodeReq(null, phone, "0")
        TalAccApiFactory.getTalAccRequestApi()
            .sendSmsCode(activity, sendSmsCodeReq, object : TalAccApiCallBack<StringResp>() {
                override fun onSuccess(stringResp: StringResp?) {
                    // The response body is ignored; any success reports the same SMS_SUCCESS_MSG.
                    callback?.onSuccess(SMS_SUCCESS_MSG)
                }

                override fun onError(taErrorMsg: TalAccErrorMsg?) {
                    // Each fallback applies on its own, so an SDK error with a code but a null msg
                    // is reported as that code with SMS_ERROR_MSG.
                    callback?.onFailure(taErrorMsg?.code ?: SMS_ERROR_CODE, taErrorMsg?.msg ?: SMS_ERROR_MSG)
                }
            })
    }

    override fun loginByCode(
        activity: FragmentActivity?,
        phone: String?,
        code: String?,
        callback: LoginByCodeCallBack?
    ) {
        val loginByCodeReq = LoginByCodeReq(null, phone, code)
        TalAccApiFactory.getTalAccRequestApi()
            .loginByCode(
                activity, loginByCodeReq, Color.parseColor("#FF7A00"), 20,
                object : TalAccApiCallBack<TokenResp>() {
                    override fun onSuccess(tokenResp: TokenResp?) {
                        //编写登录成功处理流程
                        callback?.apply {
                            // apply returns the non-null response, so the elvis branch runs only
                            // when tokenResp itself is null, and then reports the no-data code
                            // instead of the general login error.
                            tokenResp?.apply {
                                val responseBookUdcBean = BookUdcLoginBean()
                                responseBookUdcBean.code = this.code
                                // A response without a notice still succeeds, with notice left
                                // null on the bean.
                                responseBookUdcBean.notice = notice?.msg
                                onSuccess(responseBookUdcBean)
                            } ?: callback.onFailure(
                                LOGIN_ERROR_NO_DATA_CODE,
                                LOGIN_ERROR_NO_DATA_MSG
                            )
                        }
                    }

                    override fun onError(taErrorMsg: TalAccErrorMsg?) {
                        //处理登录失败事件
                        callback?.onFailure(taErrorMsg?.code ?: LOGIN_ERROR_CODE, taErrorMsg?.msg ?: LOGIN_ERROR_MSG)
                    }
                })
    }

    override fun loginByTourist(callback: TouristLoginCallBack?) {
        // No request is sent before the device SDK is initialized; the caller gets the no-data
        // code, not TOURIST_LOGIN_ERROR_CODE.
        if (!TalDeviceSdk.getInstance().isInitialized) {
            callback?.onFailure(TOURIST_LOGIN_ERROR_NO_DATA_CODE, TOURIST_LOGIN_ERROR_NO_DATA_MSG)
            return
        }
        TalAccApiFactory.getTalAccSession().touristLogin(object : TalAccApiCallBack<TouristLoginResp>() {
            override fun onSuccess(apiResp: TouristLoginResp?) {
                callback?.apply {
                    // A response that arrives without a tal_token is treated like a missing
                    // response, so onSuccess only ever receives a non-null token.
                    if (apiResp != null && apiResp.tal_token != null) {
                        val talToken = apiResp.tal_token
                        onSuccess(talToken)
                    } else {
                        onFailure(TOURIST_LOGIN_ERROR_NO_DATA_CODE, TOURIST_LOGIN_ERROR_NO_DATA_MSG)
                    }
                }
            }

            override fun onError(taErrorMsg: TalAccErrorMsg?) {
                // The base class handling runs first; the caller is then notified with per-field
                // fallbacks as in the other error paths.
                super.onError(taErrorMsg)
                callback?.apply {
                    onFailure(taErrorMsg?.code ?: TOURIST_LOGIN_ERROR_CODE, taErrorMsg?.msg ?: TOURIST_LOGIN_ERROR_MSG)
                }
            }
        })
    }

    override fun accountLogout(type: Int): Boolean {
        // The session's result is returned unchanged; this class keeps no login state of its own.
        return TalAccApiFactory.getTalAccSession().logout(type)
    }

    override fun getUserRole(): Int {
        val loginStatus = TalAccApiFactory.getTalAccSession().loginStatus
        // Only statuses 1 and 2 are translated to role constants; any other status is returned as
        // the raw value, e.g. a status of 0 yields 0.
        return when (loginStatus) {
            1 -> ROLE_USER_OFFICIAL
            2 -> ROLE_USER_TOURIST
            else -> loginStatus
        }
    }

    override fun isAccountLogged(): Boolean {
        val loginStatus = TalAccApiFactory.getTalAccSession().loginStatus
        // Both checks must hold: a session reporting status 2 still counts as not logged in while
        // TalAccSdk is not initialized.
        return TalAccSdk.getInstance().isInited && (loginStatus == 1
                || loginStatus == 2)
    }

    override fun editUserAvatar(filePath: String?, callback: EditUserInfoCallBack?) {
        val uploadAvatar = TalAccReq.UploadAvatar()
        uploadAvatar.filePath = filePath
        // Every edit request built in this class is sent with version 1.
        uploadAvatar.version = 1
        TalAccApiFactory.getTalAccRequestApi()
            .uploadAvatar(uploadAvatar, object : TalAccApiCallBack<TalAccResp.UploadAvatarResp>() {
                override fun onSuccess(uploadAvatarResp: TalAccResp.UploadAvatarResp?) {
                    // The upload response is not inspected; any success reports
                    // EDIT_USER_INFO_SUCCESS.
                    callback?.onSuccess(EDIT_USER_INFO_SUCCESS)
                }

                override fun onError(taAccErrorMsg: TalAccErrorMsg?) {
                    super.onError(taAccErrorMsg)
                    // Unlike the nickname, gender and city edits, avatar failures forward the
                    // SDK's own code and message when present.
                    callback?.onFailure(
                        taAccErrorMsg?.code ?: EDIT_USER_INFO_FAIL_CODE,
                        taAccErrorMsg?.msg ?: EDIT_USER_INFO_FAIL_MSG
                    )
                }
            })
    }

    override fun editNickname(name: String?, callback: EditUserInfoCallBack?) {
        val editUserInfoReq = TalAccReq.EditUserInfoReq()
        editUserInfoReq.version = 1
        editUserInfoReq.nickname = name
        editUserInfo(editUserInfoReq, callback)
    }

    override fun editGender(gender: String?, callback: EditUserInfoCallBack?) {
        val up = TalAccReq.EditUserInfoReq()
        // Any text containing 男 becomes "1"; everything else, including null and empty text,
        // becomes "2". For example "男性" gives "1" and null gives "2".
        up.sex = (if (gender?.contains("男") == true) 1 else 2).toString()
        up.version = 1
        editUserInfo(up, callback)
    }


    override fun editCity(provinceCode: String?, cityCode: String?, callback: EditUserInfoCallBack?) {
        val up = TalAccReq.EditUserInfoReq()
        // Both codes are sent as given, nulls included, with no check that the city belongs to the
        // province.
        up.province = provinceCode
        up.city = cityCode
        up.version = 1
        editUserInfo(up, callback);
    }

    override fun detectingOnClickLogin(activity: FragmentActivity?, callback: OnClickLoginDetectCallBack?) {
        // The reference is stored before the request so that the error path below can retry with
        // the same activity.
        detectingOnClickLoginActivity = WeakReference<FragmentActivity>(activity)
        TalAccApiFactory.getTalAccQuickLoginApi()
            .checkPhoneNumberLoginAvailable(activity, object : TalAccApiCallBack<CheckPhoneNumberLogin>() {
                override fun onSuccess(checkPhoneNumberLogin: CheckPhoneNumberLogin?) {
                    callback?.apply {
                        // The same elvis pattern as the login paths applies: only a null result
                        // reaches onFailure.
                        checkPhoneNumberLogin?.apply {
                            val onClickLoginStatusBean = OnClickLoginStatusBean()
                            onClickLoginStatusBean.phoneNumber = phoneNumber
                            onClickLoginStatusBean.protocolName = protocolName
                            onClickLoginStatusBean.protocolUrl = protocolUrl
                            onSuccess(onClickLoginStatusBean)
                        } ?: callback.onFailure(
                            ONE_CLICK_LOGIN_ERROR_CODE, ONE_CLICK_LOGIN_ERROR_MSG
                        )
                    }
                    // Cleared whether or not a callback was supplied, so a later init-success
                    // event finds no activity and starts no retry.
                    detectingOnClickLoginActivity = null
                }

                override fun onError(taAccErrorMsg: TalAccErrorMsg?) {
                    super.onError(taAccErrorMsg)
                    callback?.apply {
                        // The caller hears about the failure first; if the retry below later runs,
                        // the same callback can receive a second result.
                        onFailure(taAccErrorMsg?.code ?: ONE_CLICK_LOGIN_ERROR_CODE, taAccErrorMsg?.msg ?: ONE_CLICK_LOGIN_ERROR_MSG)
                    }
                    // Retry the detection once the quick-login SDK has finished initializing
                    TalAccSdk.getInstance()
                        .setTalAccQuickLoginInitListener(object : TalAccQuickLoginInitListener() {
                            override fun onInitSuccess() {
                                // get() yields null once the activity has been collected or the
                                // reference cleared by a success, and in that case nothing is
                                // retried.
                                detectingOnClickLoginActivity?.get()?.apply {
                                    // The retry runs the whole method again, storing the activity
                                    // anew and registering another listener if it fails again.
                                    detectingOnClickLogin(this, callback)
                                }
                            }
                        })
                }
            })
    }

    override fun loginByOneClick(activity: FragmentActivity?, callback: OnClickLoginSuccessCallBack?) {
        // A default config is passed with no fields changed.
        val shareLoginConfig = TalAccShareLoginConfig()
        TalAccApiFactory.getTalAccQuickLoginApi()
            .phoneNumberLogin(activity, shareLoginConfig, object : TalAccQuickLoginListener() {
                override fun onLoginSuccess(tokenResp: TokenResp?) {
                    callback?.apply {
                        // The token is mapped the same way as in loginByCode, and a null token
                        // becomes a one-click failure.
                        tokenResp?.apply {
                            val talUdcLoginBean = BookUdcLoginBean()
                            talUdcLoginBean.notice = notice?.msg
                            talUdcLoginBean.code = code
                            onSuccess(talUdcLoginBean)
                        } ?: callback.onFailure(
                            ONE_CLICK_LOGIN_ERROR_CODE, ONE_CLICK_LOGIN_ERROR_MSG
                        )
                    }
                }

                // Any login failure forwards the SDK's code and message, falling back to the
                // one-click error constants for whichever is null.
                override fun onLoginFail(taAccErrorMsg: TalAccErrorMsg?) {
                    callback?.onFailure(
                        taAccErrorMsg?.code ?: ONE_CLICK_LOGIN_ERROR_CODE,
                        taAccErrorMsg?.msg ?: ONE_CLICK_LOGIN_ERROR_MSG
                    )
                }
            })
    }

    override fun closeOneClickDialog() {
        // This calls straight through to the SDK and does not touch detectingOnClickLoginActivity.
        TalAccApiFactory.getTalAccQuickLoginApi().quitQuickLogin()
    }

    override fun getDevicesId(): String {
        // Initialization is checked on TalDeviceSdk, but the id is read from TalAccSdk; an empty
        // string means the device SDK is not ready.
        return if (TalDeviceSdk.getInstance().isInitialized) TalAccSdk.getInstance().getDeviceId() else ""
    }

    override fun modifyUserToken(token: String?): Boolean {
        // The boolean from the session is returned as is.
        return TalAccApiFactory.getTalAccSession().setModifiedToken(token)
    }

    /**
     * Shared by the nickname, gender and city edits. Every failure reports the fixed
     * EDIT_USER_INFO_FAIL_CODE and message, discarding whatever code and text the SDK gave.
     */
    private fun editUserInfo(editUserInfoReq: TalAccReq.EditUserInfoReq, callback: EditUserInfoCallBack?) {
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(editUserInfoReq,
            object : TalAccApiCallBack<StringResp?>() {
                override fun onSuccess(stringResp: StringResp?) {
                    // As with the avatar upload, the response content is ignored.
                    callback?.onSuccess(EDIT_USER_INFO_SUCCESS)
                }

                override fun onError(taAccErrorMsg: TalAccErrorMsg) {
                    super.onError(taAccErrorMsg)
                    callback?.onFailure(EDIT_USER_INFO_FAIL_CODE, EDIT_USER_INFO_FAIL_MSG)
                }
            })
    }

}
