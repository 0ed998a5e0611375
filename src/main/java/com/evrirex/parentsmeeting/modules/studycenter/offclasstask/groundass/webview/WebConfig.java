/*
 * Defines the string message types that the H5 page and native code exchange, plus one integer
 * code for the recording permission. GroundAssWebview switches on some of these types; the others
 * are not referenced there.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

public class WebConfig {
    public static final String LOAD_COMPLETE = "loadComplete";
    public static final String ANSWER = "answer";
    public static final String REQUEST_PERMISSION = "requestPermission";

    /** 开始语音录制 */
    public static final String START_WARE = "startWave";
    public static final String STOP_WARE = "stopWav";
    public static final String START_TRANSLATE = "startTranslate";
    /** 预翻译 */
    public static final String START_TRANSLATE_PRE = "startTranslatePre";
    public static final String STOP_TRANSLATE = "stopTranslate";
    public static final String STOP_TRANSLATE_CALLBACK= "stopTranslateCallBack";
    public static final String UPLOAD_AUDIO_FILE = "uploadAudioFile";

    /** webview加载完成 */
    public static final String WEBVIEW_LOAD_COMPLETE = "webviewLoadComplete";

    /** 录音权限 */
    public static final int AUDIO_PERMISSION = 200 + 1;

    public static final String ON_BEGIN_OF_SPEECH = "onBeginOfSpeech"; //识别开始
    public static final String VOLUME_UPDATE = "volumeUpdate";
    public static final String ON_RESULT = "onResult";//结果

    /**
     * Arrives through the JS bridge callback rather than postMessage, with its payload taken from
     * the nested "data" object.
     */
    public static final String START_COURSEWARE_EVALUATION = "startCoursewareEvaluation";

    /**
     * 录音权限回调
     */
    public static final String ON_REQUEST_PERMISSION = "onRequestPermissionResult";
}
