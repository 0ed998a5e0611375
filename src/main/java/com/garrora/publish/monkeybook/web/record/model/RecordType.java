package com.garrora.publish.monkeybook.web.record.model;

/**
 * 录制类型。
 */
public enum RecordType {
    /** 录制视频（摄像头画面 + 声音） */
    VIDEO
}
