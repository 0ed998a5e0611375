/*
 * Names every script call that DsRAZInterface forwards, one value per bridge method with an
 * identical spelling, so a DsNativeCallBack can switch on which call arrived.
 */
package com.garrora.publish.common.web.utils

enum class DsRAZMethodName {
    /**
     * The first four values are the speech evaluation steps.
     */
    razAudioAiStart,//开始评测
    razAiAudioStop,//结束评测
    razAiAudioCancel,//取消评测
    razAiAudioResultNotify,//识别结果消息通知
    /**
     * The remaining values carry no label of their own; their meaning is set by how the callback
     * handles each one.
     */
    razNativeAbilityStartAudio,
    razNativeAbilityStopAllAudio,
    xesApp_nativeAbility_nativeBackClickAction,
    razNativeAbilityGetNativeInfo,
    showToast,
    playVideo,
    xesApp_nativeAbility_deleteFile,
    xesApp_nativeAbility_vibrateFeedback,
    xesApp_nativeAbility_backClickAction,
    xesApp_nativeAbility_openNativeView,
    xesApp_nativeAbility_uploadToAliyun,
    xesApp_nativeAbility_screenOrientation,
    xesApp_nativeAbility_fixAudioConflict,
    xesApp_nativeAbility_startPicbookVideo,
    xesApp_nativeAbility_refreshTaskList,
    xesApp_base_showLoadingView
}
