/*
 * Holds the string names used when the native side and the H5 courseware in the WebView call each
 * other. Only the string values matter at runtime, so a Java name can be renamed freely, but a
 * changed value no longer matches any caller that still uses the old string. The constants fall
 * into three blocks: courseware events starting with loadComplete, actions sent through the
 * webToCourse channel, and course-side calls and callbacks for app state, network, permissions,
 * speech, hotspot info, translation and screen recording.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.config;

/**
 * 限时任务
 */
public interface LimitWebConfig {
    /**
     * 开阶段下课件渲染完成
     */
    String LOAD_COMPLETE = "loadComplete";//课件渲染完成

    String LOAD_COURSEWARE = "loadCourseware";//加载课件
    String CLOSE_WEB_VIEW = "closeWebview";//关闭WebView
    String SAVEONLINEFILECALLBACK = "saveOnlineFileCallback";//保存在线文件结果回调
    /**
     * This one and SPEECH_TO_TEXT_CALLBACK share the same comment but are separate values and
     * cannot stand in for each other.
     */
    String RECOGNITION_TEXT_CALLBACK = "recognitionTextCallback";//语音转文字回调
    String SPEECH_TO_TEXT_CALLBACK = "speechToTextCallback";//语音转文字回调

    /**
     * 下课件给开阶段的方法
     */
    String WEB_TO_COURSE = "webToCourse";//H5调用原生接口的通道

    String GO_BACK = "goBack";//返回
    String OPEN_RECORD_AUDIO = "openRecordAudio";//打开录音
    String CLOSE_RECORD_AUDIO = "closeRecordAudio";//关闭录音
    String VOLUME_UPDATE = "volumeUpdate";//音量变化
    String SHOW_COURSEWARE = "showCourseware";//显示课件
    String HIDE_COURSEWARE = "hideCourseware";//隐藏课件
    String CLOSE_COURSEWARE = "closeCourseware";//关闭课件

    /**
     * 开阶段下课件额方法
     */
    String COURSE_ISFRONTBACK = "isFrontBack"; // 应用前后台状态
    String COURSE_ONNETWORKSTATUSCHANGE = "onNetworkStatusChange"; //网络状态变化
    String COURSE_ONREQUESTPERMISSIONRESULT = "onRequestPermissionResult";//请求权限结果
    String COURSE_ONBEGINOFSPEECH = "onBeginOfSpeech";//开始录音
    String COURSE_SPEECHONRESULT = "onResult"; //语音识别结果
    String COURSE_REQUESTPERMISSION = "requestPermission"; //请求权限
    String COURSE_SAVEONLINEFILE = "saveOnlineFile"; //保存在线图片
    String COURSE_REMOVEHOTSPOTINFO = "removeHotSpotInfo";//移除热点信息
    String COURSE_SENDHOTSPOTINFO = "sendHotSpotInfo";//发送热点信息

    /**
     * The translate pair and the screen-recording trio are start/stop pairs, and
     * recordScreenCallback is the reply name for the recording calls.
     */
    String COURSE_STARTTRANSLATE = "startTranslate"; //发送音频数据
    String COURSE_STOPTRANSLATE = "stopTranslate"; //停止发送音频数据
    String COURSE_START_RECORD_SCREEN = "startRecordScreen"; //开始录屏
    String COURSE_STOP_RECORD_SCREEN = "stopRecordScreen"; //停止录屏
    String COURSE_RECORD_SCREEN_CALLBACK = "recordScreenCallback"; //录屏回调
}
