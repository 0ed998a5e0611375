package com.evrirex.base.live.framework.live.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Regions of the live room that plugin views are placed in; each has an anchor view in the layout.
 */
@StringDef({LiveRegionType.LIVE_VIDEO, LiveRegionType.TEACHER_HEADER, LiveRegionType.STUDENT_HEADER,
        LiveRegionType.CHAT_MESSAGE, LiveRegionType.PPT, LiveRegionType.ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveRegionType {
    String LIVE_VIDEO = "live_video";
    String TEACHER_HEADER = "teacher_header";
    String STUDENT_HEADER = "student_header";
    String CHAT_MESSAGE = "chat_message";
    String PPT = "ppt";
    String ALL = "all";
}
