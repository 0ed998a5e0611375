package com.garrora.publish.common.config;

/**
 * Business error codes returned by the server. 1000xx are request checks, 1001xx are login and
 * user, 1002xx are activation codes and resources, 1100xx are response header errors, and 120001
 * is a tourist refreshing the root token.
 */
public interface ApiExceptionErrorCode {
    //    验证错误
    int HTTP_SERVICE_ERROR_PARAMS = 100001;
    //    参数不可用
    int HTTP_SERVICE_ERROR_ACTION = 100002;
    //    参数无数据
    int HTTP_SERVICE_ERROR_DATA_NULL = 100003;
    //    用户Token有误
    int HTTP_SERVICE_ERROR_LOGIN_TOKEN = 100101;
    //    用户id有误
    int HTTP_SERVICE_ERROR_LOGIN_UDC = 100102;
    //    用户无登录信息
    int HTTP_SERVICE_ERROR_LOGIN_INFO = 100103;
    //  游客无法刷新根token
    int HTTP_SERVICE_ERROR_LOGIN_TOURIST_FORBID = 120001;
    //    激活码无效
    int HTTP_SERVICE_ERROR_ACTIVATION_INVALID = 100201;
    //    激活码过期
    int HTTP_SERVICE_ERROR_ACTIVATION_OVERDUE = 100202;
    //    激活码已在系统中使用
    int HTTP_SERVICE_ERROR_ACTIVATION_USED = 100203;
    //    激活码已无次数
    int HTTP_SERVICE_ERROR_ACTIVATION_OUT = 100204;
    //    激活码已作废
    int HTTP_SERVICE_ERROR_ACTIVATION_VOID = 100205;
    //    激活码区分大小写
    int HTTP_SERVICE_ERROR_ACTIVATION_PASSWORD = 100206;
    //    您已激活有列此项
    int HTTP_SERVICE_ERROR_ACTIVATION_HAVE = 100207;
    //    未检索到视频学习资源
    int HTTP_SERVICE_ERROR_VIDEO_RESOURCE = 100208;
    //    未检索到试卷资源
    int HTTP_SERVICE_ERROR_QR_CODE_RESOURCE = 100209;
    //    没有视频播放权限
    int HTTP_SERVICE_ERROR_VIDEO_PERMISSION = 100210;
    //    二维码配置错误，找不到对应的组件
    int HTTP_SERVICE_ERROR_QR_CODE_CONFIG = 100211;
    //    Header Error empty code
    int HTTP_SERVICE_ERROR_HEADER_CODE_EMPTY = 110001;
    //    Header Error code 前端主动取消
    int HTTP_SERVICE_ERROR_HEADER_CODE_TIMEOUT = 110002;
    //    Header Error code 服务器返回null
    int HTTP_SERVICE_ERROR_HEADER_CODE_SERVER = 110003;
    //    Header Error code 返回的code为空
    int HTTP_SERVICE_ERROR_HEADER_CODE_INVALID = 110004;
}
