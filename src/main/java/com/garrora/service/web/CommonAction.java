package com.garrora.service.web;

/**
 * Js Bridge - Common Action map
 */
public interface CommonAction {
    //关闭当前页面
    String CLOSE_WEBVIEW_HANDLER = "closeWebviewHandler";
    //通过Tpp通道进行scheme跳转
    String SCHEME_TO_HANDLER = "schemeToHandler";
    //获取服务配置的参数
    String GET_KEY_VALUE_HANDLER = "getKeyValueHandler";
    //保存数据到服务
    String PUT_KEY_VALUE_HANDLER = "putKeyValueHandler";
    //清除指定的key
    String REMOVE_KEY_VALUE_HANDLER = "removeKeyValueHandler";
    //获取请求头参数
    String GET_HEAD_INFO_HANDLER = "getHeadInfoHandler";
    //上报数据到神策
    String SENSORS_REPORT_HANDLER = "sensorsReportHandler";
    //保存图片到本地图库
    String SAVE_TO_ALBUM_HANDLER = "saveToAlbumHandler";
    //获取状态栏高度
    String GET_STATUS_BAR_HEIGHT_HANDLER = "getStatusBarHeightHandler";
    //修改导航栏样式
    String CHANGE_NAV_BAR_HANDLER = "changeNavBarHandler";
    //隐藏导航栏
    String HIDE_NAVIGATION_BAR_HANDLER = "hideNavigationBarHandler";
    //解密config参数
    String DECRYPT_STRING_HANDLER = "decryptStringHandler";
    //允许通过返回键退出当前页面
    String ENABLE_EXIT_HANDLER = "enableExitHandler";
    //禁止用户通过返回键退出当前页面
    String DISABLE_EXIT_HANDLER = "disableExitHandler";
    //跳转tpass验证码校验页面
    String PASSCERTHANDLER = "passCertHandler";
    //未登录回调
    String NO_LOGIN_HANDLER = "noLoginHandler";


}
