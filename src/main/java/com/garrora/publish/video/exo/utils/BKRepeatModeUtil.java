/*
 * Converts between this module's repeat toggle constants and ExoPlayer's Player repeat modes. Both
 * conversion methods are switch lookups. Any input they don't recognise falls back to the "off"
 * value of the target set. getNextRepeatMode turns a toggle mode into the ExoPlayer mode to apply,
 * and treats REPEAT_TOGGLE_MODE_ONE_LIST as repeat-all.
 */
package com.garrora.publish.video.exo.utils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player.RepeatMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Static-only holder for the toggle constants. BkRepeatToggleModes is source-retained and lists no
 * allowed values, so it marks the ints it annotates but does not check them.
 */
public class BKRepeatModeUtil {
    /**
     * The repeat toggle modes.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface BkRepeatToggleModes {}

    /** No repeat mode. */
    public static final int REPEAT_TOGGLE_MODE_NONE = 0;
    /** Repeat current item mode. */
    public static final int REPEAT_TOGGLE_MODE_ONE = 1;
    /** Repeat all items in media source mode. */
    public static final int REPEAT_TOGGLE_MODE_LIST = 2;
    /** Repeat all items in media source mode and Never ending loop. */
    public static final int REPEAT_TOGGLE_MODE_ONE_LIST = 4;


    /**
     * The private constructor stops instances from being created; every member is static.
     */
    private BKRepeatModeUtil(){

    }

    /**
     * The case labels are Player constants plus REPEAT_TOGGLE_MODE_NONE. Player.REPEAT_MODE_ONE
     * gives REPEAT_TOGGLE_MODE_ONE and REPEAT_MODE_ALL gives REPEAT_TOGGLE_MODE_LIST. NONE, and
     * any value matching no label such as REPEAT_TOGGLE_MODE_ONE_LIST, gives
     * Player.REPEAT_MODE_OFF.
     */
    public static int bkModeToBkMode(@BkRepeatToggleModes int repeatToggleModes){
        @RepeatMode int repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_NONE;
        switch (repeatToggleModes){
            case Player.REPEAT_MODE_ONE:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_ONE;
                break;
            case Player.REPEAT_MODE_ALL:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_LIST;
                break;
            case BKRepeatModeUtil.REPEAT_TOGGLE_MODE_NONE:
                repeatMode = Player.REPEAT_MODE_OFF;
                break;
            default:
                repeatMode = Player.REPEAT_MODE_OFF;
                break;
        }
        return repeatMode;
    }

    /**
     * Player.REPEAT_MODE_OFF and any unknown value both give REPEAT_TOGGLE_MODE_NONE, so the
     * result is always NONE, ONE or LIST.
     */
    public static int exoToBkMode(@RepeatMode int repeatToggleModes){
        @RepeatMode int repeatMode = Player.REPEAT_MODE_OFF;
        switch (repeatToggleModes){
            case Player.REPEAT_MODE_ONE:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_ONE;
                break;
            case Player.REPEAT_MODE_ALL:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_LIST;
                break;
            case Player.REPEAT_MODE_OFF:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_NONE;
                break;
            default:
                repeatMode = BKRepeatModeUtil.REPEAT_TOGGLE_MODE_NONE;
                break;
        }
        return repeatMode;
    }

    //获取下一个要切换的Repeat模式
    public static @RepeatMode
    int getNextRepeatMode(@BkRepeatToggleModes int repeatMode, boolean isLastMedia) {
        // Returns the ExoPlayer mode for the given toggle mode. LIST and ONE_LIST both become
        // REPEAT_MODE_ALL, and unknown values fall back to REPEAT_MODE_OFF.
        switch (repeatMode) {
            case REPEAT_TOGGLE_MODE_NONE:
                return Player.REPEAT_MODE_OFF;
            case REPEAT_TOGGLE_MODE_ONE:
                return Player.REPEAT_MODE_ONE;
            case REPEAT_TOGGLE_MODE_LIST:
            case BKRepeatModeUtil.REPEAT_TOGGLE_MODE_ONE_LIST:
                return Player.REPEAT_MODE_ALL;
            default:
                return Player.REPEAT_MODE_OFF;

        }
    }
}
