/*
 * Integer error codes for the speech evaluation flow, grouped by source: network and websocket
 * failures, empty input, audio format, timeouts and decoder state.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.entity;

public class AiErrorCode {

    public static final int MESSAGE_PARSE_ERROR = 1153;//消息解析错误
    public static final int SESSION_ERROR = 1152;
    public static final int WEBSOCKET_TIME_OUT = 1131;
    public static final int NETWORK_FAIL = 1132;
    public static final int WEBSOCKET_CONN_REFUSE = 1133;//本地网络问题导致连接失败
    public static final int LOCAL_DISCONNECTION = 1134;//本地网络问题导致连接中断
    public static final int EMPTY_STRING = 1101;//待评测文本为空
    public static final int EMPTY_AUDIO = 1102;//音频为空
    public static final int EMPTY_AUDIO_ERROR_CODE = 1151;//音频为空
    public static final int AUDIO_FORMAT_ERROR = 1300;
    public static final int LOCAL_GET_EVALUATION_RESULT_TIMEOUT = 1105;//本地获取评测结果超时
    public static final int NETWORK_ABNORMAL_DISCONNECTION = 1155;//网络异常断网
    /**
     * DECODER_RETURN_TIME_OUT and DECODER_RETURN_TIMEOUT both equal 1200, so they compare equal
     * and cannot both appear as case labels in one switch.
     */
    public static final int DECODER_RETURN_TIME_OUT = 1200;
    public static final int DECODER_IS_CURRENTLY_BUSY = 1210;
    public static final int DECODER_RETURN_TIMEOUT = 1200;//解码器超时
    public static final int DECODER_EXCEPTION_ERROR = 1154;//解码器返回异常
}
