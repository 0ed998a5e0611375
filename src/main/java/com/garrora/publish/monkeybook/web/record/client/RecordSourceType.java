package com.garrora.publish.monkeybook.web.record.client;

/**
 * Five recording layouts; any switch over them must handle each one.
 */
public enum RecordSourceType {

    CAMERA,//摄像头
    KTV,//KTV
    TWO_SPLIT_SCREEN,//双分屏
    PERCENT_SCREEN,//一比一屏
    CAMERA_PIC //摄像头涂鸦


}
