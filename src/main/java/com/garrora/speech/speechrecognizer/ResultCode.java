/*
 * Collects the integer error codes used by speech evaluation and maps some of them to a short
 * user-facing message. getDefaultDesc has specific text for the network-failure, timeout,
 * refused-connection, no-sound, empty-content, unsupported-content and permission codes. Every
 * other value, including the remaining constants here, gets one generic evaluation-failure text.
 */
package com.garrora.speech.speechrecognizer;

public class ResultCode {
    //相关定义
    public static final int SPEECH_CANCLE = -1109;//录音取消
    public static final int NO_AUTHORITY = 1101;//没有权限
    public static final int INIT_RECORD_ERROR = 1102;//初始化录音设备失败
    public static final int PLAY_RECORD_FAIL = 1103;//播放录音失败
    public static final int SPEECH_START_ERROR = 1108;//语音评测开始错误
    public static final int SPEECH_START_FILE = 1107;//语音评测开始错误
    public static final int SPEECH_RECORD_FAIL = 1105;//语音录音失败
    public static final int SPEECH_CONTENT_EMPTY = 1106;//测评内容为空
    public static final int STOP_RECORD = 1104;//停止录音
    public static final int SPEECH_UNSUPPORT = 1110;//不支持的类型
    public static final int SPPECH_OFFLINE_FAIL = 1111;//执行失败
    public static final int SPPECH_OFFLINE_INIT = 1112;//离线资源精度初始化失败
    public static final int SPPECH_OFFLINE_LANGUAGE_WRONG = 1113;//错误的语言参数，不能支持
    public static final int PARCEL_FAIL = 1114;//不支持

    public static final int MUTE = 1300;//音频异常可能的原因
    public static final int MUTE_AUDIO = 1302;//音频异常可能的原因

    public static final int WEBSOCKET_TIME_OUT = 1131;//websocket连接超时
    public static final int WEBSOCKET_CONN_REFUSE = 1133;//websocket连接被拒绝
    public static final int NETWORK_FAIL = 1132;//网络连接异常

    public static final int OTHER_FAIL = 1199;//其他

    public static String getDefaultDesc(int errorNo) {
        switch (errorNo) {
            case NETWORK_FAIL:
                return "网络连接失败";
            case WEBSOCKET_TIME_OUT:
                return "网络连接超时";
            // MUTE and MUTE_AUDIO fall through to the same case, so getDefaultDesc(1300) and
            // getDefaultDesc(1302) return identical text.
            case MUTE:
            case MUTE_AUDIO:
                return "没有声音";
            case WEBSOCKET_CONN_REFUSE:
                return "连接被拒绝";
            case SPEECH_CONTENT_EMPTY:
                return "测评内容为空";
            case SPEECH_UNSUPPORT:
                return "不支持的评测内容";
            case NO_AUTHORITY:
                return "没有权限";
            // Any code not listed above reaches this branch, for example SPEECH_CANCLE (-1109),
            // OTHER_FAIL (1199) or an unknown number.
            default:
                return "评测失败";
        }
    }
}
