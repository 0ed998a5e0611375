/*
 * Enumerates method-name constants. Each entry's Kotlin identifier is its name value, so the mixed
 * casing and prefixes must be kept exactly as written.
 */
package com.garrora.publish.monkeybook.main.constant

/**点阵笔方法名称*/
enum class RAZMethodName {

    /**
     * Ordinals follow declaration order, so inserting an entry shifts the ordinal of every later
     * entry.
     */
    razAudioAiStart,
    razAiAudioStop,
    razAiAudioCancel,
    razAiAudioResultNotify,

    razNativeAbilityStartAudio,//播放音频
    razNativeAbilityStopAllAudio,//停止播放所有音频

    xesApp_nativeAbility_nativeBackClickAction,
    razNativeAbilityGetNativeInfo,
    showToast,
    playVideo,
    xesApp_nativeAbility_deleteFile,
    xesApp_nativeAbility_vibrateFeedback,
    xesApp_nativeAbility_backClickAction,
    xesApp_nativeAbility_openNativeView,

    xesApp_nativeAbility_uploadToAliyun,
    xesApp_nativeAbility_screenOrientation,//横竖屏切换
    xesApp_nativeAbility_fixAudioConflict,//音频抓焦
    xesApp_nativeAbility_startPicbookVideo,

    xesApp_nativeAbility_refreshTaskList,

    xesApp_base_showLoadingView,
}
