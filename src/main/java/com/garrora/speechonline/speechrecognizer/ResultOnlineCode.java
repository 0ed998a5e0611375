/*
 * Integer result and error codes for the online speech recognizer, grouped by numeric range: most
 * failures sit in 1100 to 1199, mute codes in 1300s, evaluator codes in 1400s, and one negative
 * code.
 */
package com.garrora.speechonline.speechrecognizer;

/**
 * Description: 错误码
 */

public class ResultOnlineCode {
    /**
     * Codes from 1100 to 1114 run in order, one per condition.
     */
    public static final int NO_AUTH_SDK = 1100;
    public static final int NO_AUTHORITY = 1101;
    public static final int INIT_RECORD_ERROR = 1102;
    public static final int PLAY_RECORD_FAIL = 1103;
    public static final int STOP_RECORD = 1104;
    public static final int SPEECH_RECORD_FAIL = 1105;
    public static final int SPEECH_CONTENT_EMPTY = 1106;
    public static final int SPEECH_START_FILE = 1107;
    public static final int SPEECH_START_ERROR = 1108;
    public static final int SOCKET_CONNECT_ERROR = 1109;
    public static final int SPEECH_UNSUPPORT = 1110;

    public static final int SPPECH_OFFLINE_FAIL = 1111;
    public static final int SPPECH_OFFLINE_INIT = 1112;
    public static final int SPPECH_OFFLINE_LANGUAGE_WRONG = 1113;

    public static final int PARCEL_FAIL = 1114;

    /**
     * 1131 to 1133 are not declared in numeric order; 1132 is NETWORK_FAIL further down.
     */
    public static final int WEBSOCKET_TIME_OUT = 1131;
    public static final int WEBSOCKET_CONN_REFUSE = 1133;

    public static final int NETWORK_FAIL = 1132;

    public static final int OTHER_FAIL = 1199;

    public static final int MUTE = 1300;
    public static final int MUTE_AUDIO =1302;

    public static final int SPEECH_EVALUATOR_SWITCH = 1401;
    public static final int SPEECH_EVALUATOR_ERROR = 1402;

    /**
     * 1134 is also the value of LOCAL_DISCONNECTION, so a switch cannot list both constants as
     * case labels, and a received 1134 matches either name.
     */
    public static final int SPEECH_HTTP_RECOGNITION_ERROR = 1134;
    public static final int SPEECH_HTTP_RECOGNITION_RESULT_ERROR = 1135;
    
    public static final int NETWORK_ABNORMAL_DISCONNECTION = 1155;
    public static final int LOCAL_DISCONNECTION = 1134;
    
    /**
     * The only negative code, which keeps it outside every positive range above.
     */
    public static final int SPEECH_CANCLE = -1109;

}
