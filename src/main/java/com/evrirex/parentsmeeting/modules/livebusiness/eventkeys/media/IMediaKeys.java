package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.media;

/**
 * 屏幕录制（media projection）的通信："media_projection" 事件，operation 为下面的动作。
 */
public interface IMediaKeys {

    String EVENT = "media_projection";

    /** 开始录屏 */
    String MEDIA_START = "media_start";

    /** 截屏成功 */
    String MEDIA_SUCCESS = "media_success";

    /** 录屏失败 */
    String MEDIA_FAIL = "media_fail";
}
