/*
 * Holds the method-name strings that providers register in methodList and match exactly against
 * HybridProtocolBean.methodName in execute. Callers must send these exact values, so changing a
 * value breaks callers that still send the old string. The Chinese trailing comments describe what
 * each call does.
 */
package com.garrora.publish.hybird

object NativePowerConstant {
    const val LOGOUT_APP = "logoutApp"
    const val SEND_LOG = "sendLog" // 上报日志

    const val WRITE_LOG = "writeLog" // 写日志
    const val SHOW_TOAST = "showToast" // 展示toast
    const val UPLOAD_FILE = "uploadFile" // 上传文件
    const val UPLOAD_CALLBACK = "uploadCallback"
    const val DOWNLOAD_FILE = "downloadFile" // 下载文件
    /**
     * Not a method that callers invoke: DownloadPowerProvider fires this name back to the Flutter
     * module, carrying the progress, success or failure JSON.
     */
    const val DOWNLOAD_CALLBACK = "downloadCallback"
    const val DO_JUMP = "doJump" //跳转到原生界面
    const val SEND_TRACK_INFO = "sendTrackInfo" //数据埋点
    const val DO_SHARE = "doShare" //分享
    const val DEVICE_INFO = "deviceInfo" //获取设备信息
    const val PREVIEW_IMAGE = "previewImage" //预览图片
    const val PREVIEW_RESOURCES = "previewResources" //预览资源文件
    const val ON_BACK = "onBack" //H5返回按钮点击事件
    const val IS_NET_AVAILABLE = "isNetAvailable" //网络判断
    const val LOGIN = "login"

    const val LOGOUT = "logout"
    const val AES_DECODE = "aesDecode" //解密
    const val GET_HEAD_IMAGE = "getHeadImage" //获取用户头像
    const val NATIVE_TOAST = "nativeToast" //Native的Toast提示
    const val GO_BACK = "goBack" //返回上一页
    const val REQUEST_PERMISSION = "requestPermission"

    const val GET_USER_INFO = "getUserInfo"//用户信息
    /**
     * Callers must send this exact string, which is spelled differently from the constant's name.
     */
    const val SENSORS_ANALYTICS_EVENT = "sensorsAnaticEvent" //神策上报
    const val GET_STATUS_BAR_INFO = "getStatusBarInfo" //获取statusBar信息
    const val PAGE_TIME = "pageTime"//页面停留时间
    const val GET_BASE_URL = "getBaseUrl"//获取baseURL
    const val GET_PROXY_CONFIG = "getProxyConfig"//获取代理配置

    const val GET_CLIENT_COMMON_MESSAGE = "getClientCommonMessage"//获取客户端的公共信息

    const val TO_COMM_JUMP = "toCommJump"//统一跳转
}
