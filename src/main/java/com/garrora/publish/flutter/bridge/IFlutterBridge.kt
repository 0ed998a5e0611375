package com.garrora.publish.flutter.bridge

import io.flutter.plugin.common.MethodChannel

/**
 * 功能: flutter交互 接口
 *
 */
interface IFlutterBridge<P, C> {
    /*********************************************头部公参  常用功能****************************************************/

    /**
     * 请求通用头部参数
     */
    fun getHeaderParams(callback: C)

    /**
     * [result] : 异步回调返回值
     */
    fun getBaseUrl(arg: P, result: MethodChannel.Result) {}

    /**
     * 获取当前域名
     */
    fun getProxyConfig(callback: C) {}

    /**
     * Flutter 崩溃日志收集
     */
    fun uploadFlutterError(arg: P) {}

    /************************************************类目********************************************************/

    /**
     * 搜索
     */
    fun toSearchPage(arg: P) {}

    /************************************************开关********************************************************/
    /**
     * 从Flutter 拦截 返回键 回调 原生不处理
     * @param arg Boolean 是否拦截
     */
    fun isInterceptBack(arg: P)

    /************************************************学习圈********************************************************/
    /**
     * 获取当前科目
     */
    fun getColumnInfo(callback: C)

    /************************************************通用********************************************************/


    /**
     * Flutter日志上报
     */
    fun sendLog(arg: P)

    /**
     * Flutter 登出App
     */
    fun logoutApp(arg: P)

    /**
     * 预览大图
     */
    fun previewImage(arg: P)

    /**
     * 获取aeskey
     */
    fun getAesKey(callback: C)

    /**
     * 是否能够编辑
     */
    fun allowEdit(callback: C) {}

    /**
     * 是否开启预读地址
     */
    fun preAddress(callback: C) {}

    /**
     * 修改地址成功
     */
    fun onSelectAddress(arg: P) {}

    /**
     * flutter传当前页面
     */
    fun currentPage(arg: P) {}

    /**
     * flutter传输点击事件
     */
    fun sendTrackInfo(arg: P) {}

    /**
     * flutter显示toast
     */
    fun showToast(arg: P) {}

    /**
     * 原生跳转flutter原生
     */
    fun goToNative(arg: P) {}

    /**
     * 打开公共链接
     */
    fun toCommJump(arg: P) {}

    /**
     * 获取头像
     */
    fun getHeadImage(callback: C) {}


    /**
     * 网络是否可用
     */
    fun isNetAvailable(callback: C) {}

    /**
     * 返回
     */
    fun onBack(arg: P) {}
}
