/*
 * Holds shared string keys, style names and integer request codes for the web module. KEY_ACTION
 * and KEY_BODY name the two fields that WebViewControl.parseJsBridgeData reads from each bridge
 * message, and ERROR_PARAM_TIPS is only message text.
 */
package com.garrora.service.web;

public class JSConstants {
    public static final String ERROR_PARAM_TIPS =
            "please setParamCallback() into ConfigProvider";
    public static final String EXTRA_MULTI_CHOOSE_IMG_RESULT = "extra_multi_result";
    public static final String JS_BRIDGE_EVENT_NAME = "tppJS";
    public static final String KEY_BODY = "body";
    public static final String KEY_ACTION = "action";
    public static final String KEY_WEBVIEW_STYLE = "webviewStyle";
    public static final String KEY_GO_WHERE = "go";
    public static final String VALUE_GO_WHERE = "broswer";
    //版本控制
    public static final String KEY_VERSION = "v";
    public static final String KEY_OFFLINE = "offline";
    public static final String KEY_WEB_CORE = "webCore";

    public static final String STYLE_TITLE = "title";
    public static final String STYLE_FULL = "full";
    public static final String STYLE_BAR = "bar";

    public static final String KEY_BBS_BUNDLE_FROM_MAIN_PROCESS = "key_broadcast_bundle";

    /**
     * All nine request codes in this class differ, ranging from 2 up to 9999, so a result can be
     * matched to its request by value alone.
     */
    public static final int IMG_CHOOSE_REQUEST = 9999;
    public static final int IMG_TAKEPHOTO_REQUEST = 2;

    public static final int IMG_PREVIEW_EDIT_TAKE_PHOTO = 3;

    public static final int IMG_PREVIEW_EDIT_CHOOSE_PHOTO = 4;

    public static final int REQ_CODE_TAKE_PHOTO_WEB = 5;

    public static final int REQ_CODE_CHOOSE_PHOTO_WEB = 6;
    public static final int REQ_CODE_SCANNER_CODE = 272;
    public static final int REQ_CODE_FROM_CROP = 1111;
    public static final int REQ_CODE_TYPE_VIDEO = 9998;
}
