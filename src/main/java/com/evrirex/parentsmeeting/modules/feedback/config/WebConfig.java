/*
 * String event names passed between an H5 page and native code. The first group names commands
 * sent from the page to native code, and the second group names callbacks sent from native code to
 * the page.
 */
package com.evrirex.parentsmeeting.modules.feedback.config;

/**
 * Interface fields are implicitly public static final compile-time constants. The string values,
 * not the constant names, are what cross the bridge: renaming a constant leaves the event
 * unchanged, while editing a value changes the event that must be matched.
 */
public interface WebConfig {
    /**
     * H5 -> Native
     */
    // H5发送录音到native
    String SUBMIT_AUDIO = "submitAudio";
    // 取消录音事件
    String CANCEL_RECORD_AUDIO = "cancelRecordAudio";
    // 开始播放录音事件
    String START_PALY_AUDIO = "startPlayAudio";
    // 停止播放录音事件
    String STOP_PALY_AUDIO = "stopPlayAudio";
    // 检查权限
    String CHECK_PERMISSION = "checkPermission";
    // 跳转至应用设置
    String GO_TO_SET_PERMISSION = "goToSetPermission";
    // 打开摄像头事件
    String OPEN_CAMERA = "openCamera";
    // 关闭摄像头事件
    String CLOSE_CAMERA = "closeCamera";
    // 关闭当前页面
    String CLOSE_WEB_VIEW = "closeWebview";
    // 回到上一界面
    String GO_BACK = "goBack";
    // 开始录屏
    String GO_TO_RECORD_SCREEN = "goToRecordScreen";
    // 停止录屏
    String STOP_RECORD_SCREEN = "stopRecordScreen";
    //打开录音
    String OPEN_RECORD_AUDIO = "openRecordAudio";
    //关闭录音
    String CLOSE_RECORD_AUDIO = "closeRecordAudio";

    /**
     * Native -> H5
     */


    // 实时语音转录完成回调
    String RECOGNITION_TEXT_CALLBACK = "recognitionTextCallback";
    // 语音转文字回调
    String SPEECH_TO_TEXT_CALLBACK = "speechToTextCallback";
    // 录音播放回调
    String START_PLAY_AUDIO_CALLBACK = "startPlayAudioCallback";

    // 权限回调
    String PERMISSION_CALLBACK = "permissionCallback";

    // 页面加载完成回调
    String LOAD_COMPLETE = "loadComplete";
    // 应用前后台切换回调
    String APP_FRONT_BACK_CALLBACK = "appFrontBackCallback";
    // 录屏回调
    String RECORD_SCREEN_CALLBACK = "recordScreenCallback";

    //网络状态变化
    String NET_WORK_CHANGE = "netWorkChange";

}
