/*
 * Integer codes for how video is scaled to fit the view.
 */
package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器播放时的宽高
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookPlayerScaleMode {
    int SCALE_ASPECT_FIT = 0;
    int SCALE_ASPECT_FILL = 1;
    int SCALE_TO_FILL = 2;
}
