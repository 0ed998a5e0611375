package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.media;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 屏幕录制的状态发到 "media_projection"（operation 见 {@link IMediaKeys}）。
 */
public class MediaProjectionBridge {

    public static void sendMediaStart(Class<?> mClass) {
        PluginEventBus.onEvent(IMediaKeys.EVENT, PluginEventData.obtainData(mClass, IMediaKeys.MEDIA_START));
    }

    public static void sendMediaSuccess(Class<?> mClass) {
        PluginEventBus.onEvent(IMediaKeys.EVENT, PluginEventData.obtainData(mClass, IMediaKeys.MEDIA_SUCCESS));
    }

    public static void sendMediaFail(Class<?> mClass) {
        PluginEventBus.onEvent(IMediaKeys.EVENT, PluginEventData.obtainData(mClass, IMediaKeys.MEDIA_FAIL));
    }
}
