package com.garrora.publish.common.user.provider

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.common.user.listener.EditUserInfoCallBack
import com.garrora.publish.common.user.listener.LoginByCodeCallBack
import com.garrora.publish.common.user.listener.OnClickLoginDetectCallBack
import com.garrora.publish.common.user.listener.OnClickLoginSuccessCallBack
import com.garrora.publish.common.user.listener.SmsCodeCallBack
import com.garrora.publish.common.user.listener.TouristLoginCallBack

/**
 * Account operations behind one interface. Every activity, input and callback parameter is
 * nullable, so an implementation has to accept null for each of them. Results reach the caller
 * through BookUserCallback subtypes, either onSuccess with a possibly null result or onFailure
 * with a code and an optional message. modifyUserToken and accountLogout instead report their
 * outcome as a Boolean return value.
 */
interface IUserAccountProvider {
    /**
     * 是否有登陆
     */
    fun isAccountLogged():Boolean

    /**
     * 修改用户token
     */
    fun modifyUserToken(token: String?): Boolean

    /**
     * 登出当前用户账号
     */
    fun accountLogout(type: Int):Boolean

    /**
     * 关闭一键登陆的弹出框
     */
    fun closeOneClickDialog()

    /**
     * 获取设备id
     */
    fun getDevicesId():String?

    /**
     * 检测是否支持一键登录
     */
    fun detectingOnClickLogin(
        activity: FragmentActivity?,
        callback: OnClickLoginDetectCallBack?
    )

    /**
     * 获取验证码
     *
     * @param activity 上下文
     * @param phone    输入的手机号码
     * @param callback 调用登陆模块的回调
     */
    fun getCaptcha(activity: FragmentActivity?, phone: String?, callback: SmsCodeCallBack?)

    /**
     *  验证码登录接口调用
     *
     * @param activity 上下文
     * @param phone    输入的手机号码
     * @param code     输入的验证码
     * @param callback 调用登陆模块的回调
     */
    fun loginByCode(activity: FragmentActivity?, phone:String?, code: String?, callback: LoginByCodeCallBack?)

    /**
     *  一键登录接口调用
     *
     * @param activity 上下文
     * @param callback 调用登陆模块的回调
     */
    fun loginByOneClick(activity: FragmentActivity?, callback: OnClickLoginSuccessCallBack?)

    /**
     * 游客模式登录接口调用
     *
     * @param callback 调用登陆模块的回调
     */
    fun loginByTourist(callback: TouristLoginCallBack?)

    /**
     * 修改UserName(nickname)传递给登陆模块
     *
     * @param name     修改后的nickName(UserName)
     * @param callback 回调
     */
    fun editNickname(name: String?, callback: EditUserInfoCallBack?)

    /**
     * 修改Gender(性别)传递给登陆模块
     *
     * @param gender   性别
     * @param callback 回调
     */
    fun editGender(gender: String?, callback: EditUserInfoCallBack?)

    /**
     * 修改城市信息
     * provinceCode 一级城市Code
     * cityCode 二级城市Code
     */
    fun editCity(provinceCode: String?, cityCode: String?, callback: EditUserInfoCallBack?)

    /**
     * 传一份头像给登陆模块
     *
     * @param filePath 上传的头像
     * @param callback 回调
     */
    fun editUserAvatar(filePath: String?, callback: EditUserInfoCallBack?)

    /**
     * 获取用户的角色信息
     */
    fun getUserRole():Int
}
