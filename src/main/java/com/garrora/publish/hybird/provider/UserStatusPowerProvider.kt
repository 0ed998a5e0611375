/*
 * Serves user-status calls coming from Flutter and H5 pages through the hybrid bridge: it returns
 * user and client data, and it logs the user out. The init block fills methodList with every name
 * and platform pair this provider answers to. execute then picks a branch by method name alone and
 * sends any result back through hybridCallBack, using the method name as the callback id. Every
 * logout goes through BookUserManager.accountLogout, built either as a normal logout (loginType 1,
 * logoutType 100) or a kicked logout (loginType 2, logoutType 101).
 */
package com.garrora.publish.hybird.provider

import android.text.TextUtils
import com.garrora.publish.common.bean.WebGetDataBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.common.web.bean.LoginIsDestoryAccount
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.hybird.HybridProtocolBean

/**
 * 用户状态有关的方法
 */
class UserStatusPowerProvider : INativePowerProvider {

    private val TAG = javaClass.simpleName
    /**
     * Pairs each method name with a platform; a name can appear once per platform, as getUserInfo
     * does for both flutter and h5.
     */
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()

    init {
        //获取用户信息
        methodList.add(HybridProtocolBean("getUserInfo", "flutter"))
        //登出
        methodList.add(HybridProtocolBean("logoutApp", "flutter"))
        methodList.add(HybridProtocolBean("login", "h5"))
        methodList.add(HybridProtocolBean("getHeadImage", "flutter"))
        //获取用户信息
        methodList.add(HybridProtocolBean("getUserInfo", "h5"))
        //获取客户端公共信息
        methodList.add(HybridProtocolBean("getClientCommonMessage", "h5"))
        //登出
        methodList.add(HybridProtocolBean("logout", "h5"))

    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((callbackId: String, json: String) -> Unit)?
    ) {

        // Only the method name is matched, so both getUserInfo entries reach the same branch; a
        // null bean matches no branch and nothing happens.
        when (bean?.methodName) {

            "getClientCommonMessage" -> {
                // Built with its defaults and serialized as is, with no fields set here.
                val webGetDataBean = WebGetDataBean()

                val json = GsonUtil.getInstance().objToJson(webGetDataBean)
                BookLogger.e(TAG, "webGetDataBean = $json")
                // The method name goes in as the callback id, and the serialized bean is the
                // payload.
                hybridCallBack?.invoke(bean.methodName, json)
            }
            "logout" -> {
                //登出
                loginOutNormal()
            }
            "getHeadImage" -> {
                //获取头像
                hybridCallBack?.invoke(bean.methodName, BookUserManager.getInstance().getCurrentUserInfo().getAvatarUrl())
            }
            "getUserInfo" -> {
                //获取用户信息
                hybridCallBack?.invoke(bean.methodName, GsonUtil.getInstance().objToJson(BookUserManager.getInstance().getCurrentUserInfo()))
            }
            "logoutApp", "login" -> {
                //登出
                BookLogger.i(TAG, "登录失效或者未登录，请重新登录")

                // Only H5 calls read args; a Flutter logoutApp always becomes a kicked logout.
                if ("h5" == bean.platform) {
                    try {
                        // An empty args string means there is no reason to check, so it is treated
                        // as a kick.
                        if (TextUtils.isEmpty(args.toString())) {
                            loginOutKicked()
                        } else {
                            // args is parsed as JSON to find out why the login ended.
                            val destroyAccount: LoginIsDestoryAccount? =
                                GsonUtil.getInstance().fromJson(args.toString(), LoginIsDestoryAccount::class.java)
                            // Account destruction uses the same settings as a normal logout; any
                            // other type, or a null result from parsing, falls through to a kicked
                            // logout.
                            if (destroyAccount != null && "destroy_account" == destroyAccount.type) {
                                BookUserManager.getInstance().accountLogout(
                                    UserLogoutConfig.UserLogoutConfigBuilder()
                                        .loginType(1)
                                        .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                                        .userRole(1)
                                        .logoutType(100)
                                        .build()
                                )

                            } else {
                                //账号被踢掉
                                loginOutKicked()
                            }
                        }
                    } catch (e: Exception) {
                        // A parsing or logout failure is only logged, so no logout takes place on
                        // this path.
                        BookLogger.e(TAG, "addJsBridge--login error $args")
                        e.printStackTrace()
                    }
                } else {
                    //账号被踢掉
                    loginOutKicked()
                }
            }
        }

    }

    /**
     * 登录被踢
     */
    private fun loginOutKicked() {
        BookLogger.i(TAG, "loginOutKicked")
        // Kicked logout: loginType 2 and logoutType 101; processType is 1 in the main process and
        // 2 in any other.
        BookUserManager.getInstance().accountLogout(
            UserLogoutConfig.UserLogoutConfigBuilder()
                .loginType(2)
                .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                .userRole(1)
                .logoutType(101)
                .build()
        )
    }

    /**
     * Normal logout, used by the H5 logout call: loginType 1 and logoutType 100, with the same
     * processType rule.
     */
    private fun loginOutNormal() {
        BookLogger.i(TAG, "loginOutNormal")
        BookUserManager.getInstance().accountLogout(
            UserLogoutConfig.UserLogoutConfigBuilder()
                .loginType(1)
                .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                .userRole(1)
                .logoutType(100)
                .build()
        )
    }
}
