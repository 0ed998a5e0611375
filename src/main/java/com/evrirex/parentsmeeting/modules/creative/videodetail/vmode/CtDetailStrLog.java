/*
 * Static helpers that report click and show events for the creative video detail screen. Each
 * method looks up an event key from a string resource, then passes that key and its arguments
 * straight to XrsBury, clickBury for click_ methods and showBury for show_ methods. Values travel
 * by position, so a method's parameter order is the order the event receives. There is no shared
 * state: each call is independent and can be made in any order. Resource keys are resolved through
 * getString at the end of the class, which delegates to PlayerLog.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.modules.creative.R;

/**
 * 内容打点log
 *
 */
public class CtDetailStrLog {

    /**
     * Reports the six values in the order declared here, with the cooperative-video fields last;
     * show_12_03_002 uses the same order.
     */
    public static void click_12_03_009(String item_id, String con_type, String creator_position, String creator_id, String cooperative_video_creator_id, String is_cooperative_video) {
        XrsBury.clickBury(getString(R.string.click_12_03_009), item_id, con_type, creator_position, creator_id, cooperative_video_creator_id, is_cooperative_video);
    }

    /**
     * The event gets five values: the four parameters followed by a fixed "4" appended here.
     * Callers never supply that last value.
     */
    public static void click_12_03_001(String item_id, String con_type, String creator_position, String creatorId) {
        XrsBury.clickBury(getString(R.string.click_12_03_001), item_id, con_type, creator_position, creatorId, "4");
    }

    /**
     * The six values are forwarded positionally. Swapping any two parameters at a call site
     * changes which field each value is reported under.
     */
    public static void click_12_03_010(String item_id, String con_type, String course_id, String broadcast_sheet_id, String pick_collection, String pick_page) {
        XrsBury.clickBury(getString(R.string.click_12_03_010), item_id, con_type, course_id, broadcast_sheet_id, pick_collection, pick_page);
    }
    /**
     * This event shares its first two fields with the others in the group but carries a trace id
     * and recommend_content_type. They keep the same relative order as in show_12_03_011.
     */
    public static void click_12_03_011(String item_id, String con_type, String pick_collection, String anthology_type, String traceId,String recommend_content_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_011), item_id, con_type, pick_collection, anthology_type, traceId,recommend_content_type);
    }
    
    public static void click_12_03_012(String item_id,String con_type,String course_id){
        XrsBury.clickBury(getString(R.string.click_12_03_012),item_id,con_type,course_id);
    }

    /**
     * The like value is passed through as a string unchanged, so the caller decides its format.
     */
    public static void click_12_03_013(String item_id, String con_type, String like) {
        XrsBury.clickBury(getString(R.string.click_12_03_013), item_id, con_type, like);
    }

    public static void click_12_03_014(String item_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_014), item_id, con_type);
    }

    public static void click_12_03_015(String item_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_015), item_id, con_type);
    }

    public static void click_12_03_016(String item_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_016), item_id, con_type);
    }

    public static void click_12_03_017(String item_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_017), item_id, con_type);
    }

    /**
     * share_channel is forwarded as given, after item_id and con_type.
     */
    public static void click_12_03_018(String item_id, String con_type, String share_channel) {
        XrsBury.clickBury(getString(R.string.click_12_03_018), item_id, con_type, share_channel);
    }

    /**
     * The show counterpart of click_12_03_009, with identical argument order.
     */
    public static void show_12_03_002(String item_id, String con_type, String creator_position, String creator_id, String cooperative_video_creator_id, String is_cooperative_video) {
        XrsBury.showBury(getString(R.string.show_12_03_002), item_id, con_type, creator_position, creator_id, cooperative_video_creator_id, is_cooperative_video);
    }


    /**
     * list_type is the last of five positional values, after broadcast_sheet_id.
     */
    public static void show_12_03_003(String item_id,String con_type,String course_id,String broadcast_sheet_id,String list_type){
        XrsBury.showBury(getString(R.string.show_12_03_003),item_id,con_type,course_id,broadcast_sheet_id,list_type);
    }

    public static void show_12_03_005(String item_id,String con_type,String course_id){
        XrsBury.showBury(getString(R.string.show_12_03_005),item_id,con_type,course_id);
    }
    /**
     * 评论
     *
     * @param item_id
     * @param con_type
     * @param anthology_type
     * @param traceid
     */
    public static void show_12_03_004(String item_id, String con_type, String anthology_type, String traceid) {
        XrsBury.showBury(getString(R.string.show_12_03_004), item_id, con_type, anthology_type, traceid);
    }

    /**
     * recommend_item_id sits third here, where click_12_03_011 puts pick_collection.
     */
    public static void show_12_03_011(String item_id, String con_type, String recommend_item_id, String anthology_type, String traceId,String recommend_content_type) {
        XrsBury.showBury(getString(R.string.show_12_03_011), item_id, con_type, recommend_item_id, anthology_type, traceId,recommend_content_type);
    }

    public static void show_12_03_012(String item_id,String con_type,String course_id){
        XrsBury.showBury(getString(R.string.show_12_03_012),item_id,con_type,course_id);
    }
    public static void show_12_03_007(String item_id, String con_type) {
        XrsBury.showBury(getString(R.string.show_12_03_007), item_id, con_type);
    }

    public static void show_12_03_008(String item_id, String con_type) {
        XrsBury.showBury(getString(R.string.show_12_03_008), item_id, con_type);
    }

    /**
     * Only item_id is sent, without con_type, unlike most events in this class.
     */
    public static void show_12_03_025(String item_id) {
        XrsBury.showBury(getString(R.string.show_12_03_025), item_id);
    }

    /**
     * 直播运营推荐课曝光打点
     *
     * @param item_id
     * @param course_id
     * @param broadcast_sheet_id
     * @param recommend_item_id
     * @param con_type
     */
    public static void show_12_03_010(String item_id, String course_id, String broadcast_sheet_id, String recommend_item_id, String con_type) {
        // con_type comes last here rather than second, so call sites must follow this order and
        // not the common item_id, con_type prefix.
        XrsBury.showBury(getString(R.string.show_12_03_010), item_id, course_id, broadcast_sheet_id, recommend_item_id, con_type);
    }

    /**
     * Same five-value layout as show_12_03_010, with creator_position in place of
     * recommend_item_id.
     */
    public static void show_07_01_016(String item_id, String course_id, String broadcast_sheet_id, String creator_position, String con_type) {
        XrsBury.showBury(getString(R.string.show_07_01_016), item_id, course_id, broadcast_sheet_id, creator_position, con_type);
    }

    public static void click_07_01_018(String item_id, String course_id, String broadcast_sheet_id, String creator_position, String con_type, String creatorId) {
        // Seven values are sent: the five leading parameters, then a fixed "5", then creatorId.
        // The constant is inserted before the last parameter, not appended at the end.
        XrsBury.clickBury(getString(R.string.click_07_01_018), item_id, course_id, broadcast_sheet_id, creator_position, con_type, "5",creatorId);
    }

    //----------------------------------------检测------------------------------------------
    public static void show_12_03_019(String con_type,String item_id){
        // con_type is sent before item_id, the reverse of most events in this class.
        XrsBury.showBury(getString(R.string.show_12_03_019),con_type,item_id);
    }

    public static void click_12_03_023(String item_id,String broadcast_sheet_id,String course_id,String question_id,String con_type,String close_type,String duration,String question_video_type){
        // duration and close_type are forwarded as strings, so any number formatting happens at
        // the call site.
        XrsBury.clickBury(getString(R.string.click_12_03_023),item_id,broadcast_sheet_id,course_id,question_id,con_type,close_type,duration,question_video_type);
    }

    public static void click_12_03_028(String course_id, String question_id, String broadcast_sheet_id, String item_id, String con_type, String question_video_type) {
        // course_id leads here, unlike the item_id-first order of the neighbouring question
        // events.
        XrsBury.clickBury(getString(R.string.click_12_03_028), course_id, question_id, broadcast_sheet_id, item_id, con_type, question_video_type);
    }

    public static void click_12_03_024(String item_id, String broadcast_sheet_id, String course_id, String con_type, String question_id) {
        // question_id comes last here, while click_12_03_028 places it second.
        XrsBury.clickBury(getString(R.string.click_12_03_024), item_id, broadcast_sheet_id, course_id, con_type, question_id);
    }

    public static void click_12_03_025(String item_id) {
        XrsBury.clickBury(getString(R.string.click_12_03_025), item_id);
    }

    public static void show_12_03_020(String item_id, String broadcast_sheet_id, String course_id, String con_type, String trigger_type, String question_id,String question_video_type) {
        // trigger_type precedes question_id, and question_video_type is last, matching
        // show_12_03_021 apart from the extra field.
        XrsBury.showBury(getString(R.string.show_12_03_020), item_id, broadcast_sheet_id, course_id, con_type, trigger_type, question_id,question_video_type);
    }

    public static void show_12_03_021(String item_id, String broadcast_sheet_id, String course_id, String con_type, String question_id,String question_video_type) {
        XrsBury.showBury(getString(R.string.show_12_03_021), item_id, broadcast_sheet_id, course_id, con_type, question_id,question_video_type);
    }

    /**
     * 小组讨论曝光
     *
     * @param con_type
     * @param item_id
     * @param topic_id
     */
    public static void show_12_03_033(String con_type, String item_id, String topic_id) {
        // con_type is first here, while click_12_03_033 puts item_id first, so the two topic
        // events are not call-compatible.
        XrsBury.showBury(getString(R.string.show_12_03_033), con_type, item_id, topic_id);
    }

    /**
     * 小组讨论点击进入
     *
     * @param item_id
     * @param con_type
     * @param topic_id
     */
    public static void click_12_03_033(String item_id, String con_type, String topic_id) {
        XrsBury.clickBury(getString(R.string.click_12_03_033), item_id, con_type, topic_id);
    }

    public static void click_12_03_035(String item_id, String con_type, String creatorId, String creator_position,String is_cooperative_video,String cooperative_video_creator_id) {
        // The cooperative fields come after the creator fields, in the order is_cooperative_video
        // then cooperative_video_creator_id.
        XrsBury.clickBury(getString(R.string.click_12_03_035), item_id, con_type, creatorId, creator_position,is_cooperative_video,cooperative_video_creator_id);
    }

    public static void show_12_03_035(String cooperative_video_creator_id,String is_cooperative_video,String item_id, String con_type, String creatorId, String creator_position) {
        // The show event lists the cooperative fields first, the reverse of click_12_03_035,
        // although both take the same six values.
        XrsBury.showBury(getString(R.string.show_12_03_035), cooperative_video_creator_id,is_cooperative_video,item_id, con_type, creatorId, creator_position);
    }


    //    课程目录
    public static void show_07_18_001(String item_id, String con_type, String album_id) {
        XrsBury.showBury(getString(R.string.show_07_18_001), item_id, con_type, album_id);
    }
    public static void click_07_18_001(String item_id, String con_type, String album_id) {
        // Same signature and order as show_07_18_001, so one call site can feed both.
        XrsBury.clickBury(getString(R.string.click_07_18_001), item_id, con_type, album_id);
    }
    public static void click_07_18_002(String item_id, String album_id, String con_type) {
        // album_id precedes con_type here, unlike click_07_18_001.
        XrsBury.clickBury(getString(R.string.click_07_18_002), item_id, album_id, con_type);
    }

//    分享
    public static void show_12_03_038(String item_id, String album_id, String con_type) {
        XrsBury.showBury(getString(R.string.show_12_03_038), item_id, album_id, con_type);
    }
    public static void show_12_03_040(String item_id, String album_id, String con_type) {
        XrsBury.showBury(getString(R.string.show_12_03_040), item_id, album_id, con_type);
    }
    public static void show_12_03_043(String item_id, String broadcast_sheet_id, String con_type) {
        // Uses broadcast_sheet_id where the other share show events use album_id.
        XrsBury.showBury(getString(R.string.show_12_03_043), item_id, broadcast_sheet_id, con_type);
    }
    public static void click_12_03_036(String item_id, String album_id, String con_type) {
        // The share click events from here to click_12_03_042 all send item_id, album_id and
        // con_type in that order.
        XrsBury.clickBury(getString(R.string.click_12_03_036), item_id, album_id, con_type);
    }
    public static void click_12_03_037(String item_id, String album_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_037), item_id, album_id, con_type);
    }
    public static void click_12_03_039(String item_id, String album_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_039), item_id, album_id, con_type);
    }
    public static void click_12_03_040(String item_id, String album_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_040), item_id, album_id, con_type);
    }
    public static void click_12_03_042(String item_id, String album_id, String con_type) {
        XrsBury.clickBury(getString(R.string.click_12_03_042), item_id, album_id, con_type);
    }
    public static void click_12_03_043(String item_id, String con_type, String broadcast_sheet_id) {
        // The last three share clicks put con_type before broadcast_sheet_id. That is the reverse
        // of show_12_03_043.
        XrsBury.clickBury(getString(R.string.click_12_03_043), item_id, con_type, broadcast_sheet_id);
    }
    public static void click_12_03_044(String item_id, String con_type, String broadcast_sheet_id) {
        XrsBury.clickBury(getString(R.string.click_12_03_044), item_id, con_type, broadcast_sheet_id);
    }
    public static void click_12_03_045(String item_id, String con_type, String broadcast_sheet_id) {
        XrsBury.clickBury(getString(R.string.click_12_03_045), item_id, con_type, broadcast_sheet_id);
    }

    /**
     * Resolves every event key in this class. It is public, so other code can resolve keys the
     * same way.
     */
    public static String getString(int resId) {
        return PlayerLog.getString(resId);
    }

}
