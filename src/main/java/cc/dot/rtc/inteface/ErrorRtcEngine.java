package cc.dot.rtc.inteface;

/**
 * This is an annotation type with no elements, so these fields are simply implicitly public static
 * final int constants. Nothing restricts an int to this set. Any int, including an unknown code,
 * can be passed where one of these is expected.
 */
public @interface ErrorRtcEngine {

    //general
    int XES_RTC_SUCCESS = 0;
    /**
     * Only 0 means success and every other code names its own cause, so testing a result against
     * FAILED alone misses most failures.
     */
    int XES_RTC_FAILED = 1;
    /**
     * Values are unique but neither sorted nor banded. 1089 is listed before 1080, server codes
     * from 1000 to 1203 interleave with client ones, and 20001 comes before 20000. Match each code
     * by name, not by numeric range.
     */
    int XES_RTC_WARN = 2;

    //xes
    //input params error
    int XES_RTC_ERR_INVALID_ARGUMENT = 3;
    // XesRTC not ready
    int XES_RTC_ERR_NOT_READY = 4;
    // XesRTC params not support
    int XES_RTC_ERR_NOT_SUPPORTED = 5;
    // XesRTC refused
    int XES_RTC_ERR_REFUSED = 6;
    // XesRTC  token error
    int XES_RTC_ERR_INVALID_TOKEN = 7;
    // XesRTC  token expired
    int XES_RTC_ERR_TOKEN_EXPIRED = 8;
    // XesRTC  not init
    int XES_RTC_ERR_NOT_INITIALIZED = 9;
    // XesRTC  no permission
    int XES_RTC_ERR_NO_PERMISSION = 10;
    // XesRTC  account disabled
    int XES_RTC_ERR_ACCOUNT_DISABLED = 11;
    // XesRTC  server error
    int XES_RTC_ERR_SERVER_ERROR = 12;
    // XesRTC  server connect interrupt
    int XES_RTC_ERR_CONNECTION_INTERRUPTED = 13;
    // XesRTC  appid error
    int XES_RTC_ERR_INVALID_APP_ID = 14;
    // XesRTC  video device error
    int XES_RTC_ERR_VIDEO_DEVICE = 23;
    // XesRTC  audio device error
    int XES_RTC_ERR_AUDIO_DEVICE = 24;
    // XesRTC  camera permission error
    int XES_RTC_ERR_CAMEAR_PERMISSION = 25;
    // XesRTC  no audio recording device
    int XES_RTC_ERR_NO_RECORDING_DEVICE = 26;
    // XesRTC  no audio playout device
    int XES_RTC_ERR_NO_PLAYOUT_DEVICE = 27;
    // XesRTC  start camera failed
    int XES_RTC_ERR_START_CAMERA = 50;
    // XesRTC  start video render failed
    int XES_RTC_ERR_START_VIDEO_RENDER = 51;

    //enable video failed
    int XES_RTC_ERR_ENABLE_VIDEO = 1100;

    //enable audio failed
    int XES_RTC_ERR_ENABLE_AUDIO = 1120;


    //request data error
    int SERVER_ERROR_REQUEST_DATA_ERROR = 2000;

    // create offer failed
    int XES_RTC_ERR_CREATE_OFFER_FAILED = 1089;
    // publish failed
    int XES_RTC_ERR_PUBLISH_FAILED = 1080;
    //subscribe failed
    int RTC_ERR_SUBSCRIBE_FAILED = 1082;
    //republish failed
    int RTC_ERR_REPUBLISH_FAILED = 1081;
    //resubscribe failed
    int RTC_ERR_RESUBSCRIBE_FAILED = 1083;


    //server side error

    ///context: 服务器异常  信息: room dump failed
    int SERVER_ERROR_ROOM_DUMP_FAILED = 1000;

    ///context: 服务器异常  信息: stopPublisher failed
    int SERVER_ERROR_STOP_PUBLISHER_FAILED = 1101;

    ///context: 服务器异常  信息: findPublisher failed
    int SERVER_ERROR_FIND_PUBLISHER_FAILED = 1102;

    ///context: 服务器异常  信息: createPublisher failed
    int SERVER_ERROR_CREATE_PUBLISHER_FAILED = 1103;

    ///context: 服务器异常  信息: 服务器资源不足
    int XES_RTC_ERR_RESOURCE_UNAVAILABLE = 1051;

    ///context: 服务器异常  信息: findSubscriber failed
    int SERVER_ERROR_FIND_SUBSCRIBER_FAILED = 1202;


    ///context: 服务器异常  信息: createSubscriber failed
    int SERVER_ERROR_CREATE_SUBSCRIBER_FAILED = 1200;


    ///context: 服务器异常  信息: stopSubscriber failed
    int SERVER_ERROR_STOP_SUBSCRIBER_FAILED = 1201;


    //用户在房间内超时
    int XES_RTC_ERR_ROOM_TIMEOUT = 1050;

    //当前被踢
    int XES_RTC_ERR_ROOM_KICKED = 1060;

    ///context: 服务器异常  信息: 停止发布推送异常 <br>
    int XES_RTC_UNPUBLISH_VIDEO_AUDIO = 1121;

    //mute stream error
    ///context: 服务器异常  信息: 静音流异常 <br>
    int SERVER_ERROR_MUTE_SUBSCRIBER_FAILED = 1203;


    // XesRTC authorization verify faliled
    int authorization_verify_failed = 10001;
    // XesRTC token verify failed
    int token_verify_failed = 10002;
    // XesRTC parameter error
    int parameter_error = 10003;
    // XesRTC engi type collide
    int engine_type_collide = 10004;
    // XesRTC room no exist
    int room_no_exist = 10005;

    // repeat_join
    int repeat_join = 20001;
    //http_failed
    int http_failed = 20000;
    //media_server_not_found
    int media_server_not_found = 20002;
    //publisher_not_found
    int publisher_not_found = 20003;
    //mute_stream_not_found
    int mute_stream_not_found = 20004;
    //unknown_post_event
    int unknown_post_event = 20005;

}
