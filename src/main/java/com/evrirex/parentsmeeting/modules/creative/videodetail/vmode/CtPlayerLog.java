/*
 * Static helpers that report click and show events from the video player, built the same way as
 * the detail-screen helpers. Each method resolves an event key string resource and passes it to
 * XrsBury, with its arguments forwarded in parameter order. The only difference is that keys are
 * resolved through the application context from ContextManager, not through PlayerLog.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.creative.R;

/**
 * 播放器打点
 *
 */
public class CtPlayerLog {
    public static void click_07_14_002(String item_id, String course_id, String broadcast_sheet_id, String con_type, String recommend_item_id, String traceid, String screen_direction,String recommend_content_type) {
        // Eight values are forwarded. traceid, screen_direction and recommend_content_type come
        // last, in the same order as show_07_14_002.
        XrsBury.clickBury(getString(R.string.click_07_14_002), item_id, course_id, broadcast_sheet_id, con_type, recommend_item_id, traceid, screen_direction,recommend_content_type);
    }

    public static void click_07_14_003(String item_id, String course_id, String broadcast_sheet_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_07_14_003), item_id, course_id, broadcast_sheet_id, con_type);
    }

    /**
     * broadcast_sheet_id is sent before course_id here, while click_07_14_003 sends course_id
     * first.
     */
    public static void click_07_14_004(String item_id, String broadcast_sheet_id, String course_id, String con_type, String share_channel) {
        XrsBury.clickBury(getString(R.string.click_07_14_004), item_id, broadcast_sheet_id, course_id, con_type, share_channel);
    }

    /**
     * video_screen precedes con_type, and anthology_type is last.
     */
    public static void show_07_01_017(String item_id, String course_id, String broadcast_sheet_id, String video_screen, String con_type, String anthology_type) {
        XrsBury.showBury(getString(R.string.show_07_01_017), item_id, course_id, broadcast_sheet_id, video_screen, con_type, anthology_type);
    }

    /**
     * con_type precedes video_screen here, the reverse of show_07_01_017.
     */
    public static void show_07_14_001(String item_id, String course_id, String broadcast_sheet_id, String con_type, String video_screen, String traceid, String screen_direction) {
        XrsBury.showBury(getString(R.string.show_07_14_001), item_id, course_id, broadcast_sheet_id, con_type, video_screen, traceid, screen_direction);
    }

    public static void show_07_14_002(String item_id, String course_id, String broadcast_sheet_id, String recommend_item_id, String con_type, String traceid, String screen_direction,String recommend_content_type) {
        XrsBury.showBury(getString(R.string.show_07_14_002), item_id, course_id, broadcast_sheet_id, recommend_item_id, con_type, traceid, screen_direction,recommend_content_type);
    }

    public static void show_07_01_019(String item_id, String course_id, String broadcast_sheet_id, String con_type) {
        XrsBury.showBury(getString(R.string.show_07_01_019), item_id, course_id, broadcast_sheet_id, con_type);
    }

    public static void show_07_14_004(String item_id, String broadcast_sheet_id, String course_id, String con_type) {
        // Like click_07_14_004, this puts broadcast_sheet_id before course_id.
        XrsBury.showBury(getString(R.string.show_07_14_004), item_id, broadcast_sheet_id, course_id, con_type);
    }
    public static String getString(int resId) {
        // Resolves each key through the application context, so it works without an activity. It
        // depends on ContextManager holding the application.
        return ContextManager.getApplication().getString(resId);
    }
}
