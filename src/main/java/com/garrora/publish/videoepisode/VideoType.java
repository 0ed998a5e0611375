/*
 * Integer type codes kept as interface constants, numbered in order from zero.
 */
package com.garrora.publish.videoepisode;

public interface VideoType {

    // 无效
    int VIDEO_TYPE_NONE = 0;

    // 720
    int VIDEO_TYPE_1280_720 = 1;

    // 960
    int VIDEO_TYPE_1560_960 = 2;

    int VIDEO_TYPE_1560_720 = 3;

    int VIDEO_TYPE_1920_1080 = 4;

}
