/*
 * Defines three scale modes and translates each into what one of two players takes: an int code
 * for the PS player or an Aliyun IPlayer.ScaleMode. The enum's own getValue numbering is separate
 * from both translations.
 */
package com.garrora.publish.video.player.mode;

import com.aliyun.player.IPlayer;

public enum BookVpScaleMode {
    SCALE_ASPECT_FIT(0), //按视频比例缩放填充
    SCALE_ASPECT_FILL(1), // 按视频比例拉伸填充
    SCALE_TO_FILL(2);  //按设置信息填充

    private int mValue;

    BookVpScaleMode(int value) {

        this.mValue = value;

    }

    public int getValue() {

        return mValue;
    }


    /**
     * 获取PS播放器定义的缩放
     */
    public static int getPsMode(BookVpScaleMode mode){
        // The PS codes do not follow getValue: FIT maps to 1, FILL to 2 and TO_FILL to 0. A null
        // mode throws NullPointerException at the switch.
        switch (mode){
            case SCALE_ASPECT_FIT:
                return 1;
            case SCALE_ASPECT_FILL:
                return 2;
            case SCALE_TO_FILL:
                return 0;
            default:
                return 1;
        }

    }

    /**
     * 获取阿里的缩放
     */
    public static IPlayer.ScaleMode getAliyunMode(BookVpScaleMode mode) {

        // Maps each mode to the IPlayer constant of the same name, and a null argument throws here
        // too.
        switch (mode) {
            case SCALE_ASPECT_FIT:
                return IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            case SCALE_ASPECT_FILL:
                return IPlayer.ScaleMode.SCALE_ASPECT_FILL;
            case SCALE_TO_FILL:
                return IPlayer.ScaleMode.SCALE_TO_FILL;
            default:
                return IPlayer.ScaleMode.SCALE_ASPECT_FIT;
        }

    }

}
