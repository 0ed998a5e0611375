package com.garrora.publish.common.user

class UserManagerConst {
    companion object {

        @JvmField
        val ROLE_USER_OFFICIAL = 1//正式用户
        @JvmField
        val ROLE_USER_TOURIST = 0//游客用户


        const val udcType = 0
        const val jYYType = 1

        const val mainProcess = 1 //主进程启动标识
        const val childProcess = 2 //子进程启动标识

        //区分登录返回登录页需要跳转到直接主页还是停留当前页面
        const val jumpLogin = 1 //跳转直接主页
        const val stayPut = 2 //停留当前页面

        //性别
        val SEX_MEN = "1"
        val SEX_WOMEN = "2"

        //短信验证码
        val SMS_SUCCESS_MSG = "获取验证码成功"
        val SMS_ERROR_MSG = "验证码获取失败"
        /**
         * The error codes run 201 to 211 with no repeats; a new code must not reuse one.
         */
        val SMS_ERROR_CODE = 201

        //验证码登录
        val LOGIN_ERROR_NO_DATA_MSG = "验证码登录返回空数据"
        val LOGIN_ERROR_NO_DATA_CODE = 202
        val LOGIN_ERROR_MSG = "验证码登录失败"
        val LOGIN_ERROR_CODE = 203

        //游客登录
        val TOURIST_LOGIN_ERROR_NO_DATA_MSG = "游客登录返回空数据"
        val TOURIST_LOGIN_ERROR_NO_DATA_CODE = 204
        val TOURIST_LOGIN_ERROR_MSG = "游客登录失败"
        val TOURIST_LOGIN_ERROR_CODE = 205

        //更新用户信息
        val EDIT_USER_INFO_SUCCESS = "资料修改成功"
        val EDIT_USER_INFO_FAIL_MSG = "资料修改失败"
        val EDIT_USER_INFO_FAIL_CODE = 206

        //一键登录
        val ONE_CLICK_LOGIN_STATUS_ERROR_MSG = "一键登录环境检测失败"
        val ONE_CLICK_LOGIN_STATUS_ERROR_CODE = 207
        val ONE_CLICK_LOGIN_ERROR_MSG = "一键登录失败"
        val ONE_CLICK_LOGIN_ERROR_CODE = 208

        val GET_USER_INFO_NO_DATA_CODE = 209
        val GET_USER_INFO_NO_DATA_MSG = "用户信息返回空数据"

        val GET_USER_GRADE_INFO_NO_DATA_CODE = 210
        val GET_USER_GRADE_INFO_NO_DATA_MSG = "用户年级信息返回空数据"

        val GET_USER_AREA_INFO_NO_DATA_CODE = 211
        val GET_USER_AREA_INFO_NO_DATA_MSG = "用户地区信息返回空数据"


    }
}
