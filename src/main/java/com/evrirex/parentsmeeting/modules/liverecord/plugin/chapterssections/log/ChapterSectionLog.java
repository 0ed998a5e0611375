/*
 * Records user-interaction analytics for the chapter and section features of the recorded live
 * room. Every public method follows the same pattern. If the logger is present, it builds a
 * StableLogHashMap keyed by an event name and tags it with an sno and a stable value of "2". It
 * may also add a "value" or section-id field, then hands the map's data to log2SnoClick under one
 * shared event type. The only state is that event-type field, so the methods can be called in any
 * order.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class ChapterSectionLog {
    /**
     * Every method here reads this event type at call time; since it is not final, reassigning it
     * changes the type used by all later log calls.
     */
    public static String EVENT_TYPE_CHAPTER_SECTION = "record_liveroom";

    /*章节选择弹层中，章节条目点击数*/
    public static void recordSectionEntry(ILiveLogger iLiveLogger) {
        // A null logger makes the call a silent no-op, so callers need not check before logging;
        // every method in this class uses the same guard.
        if (iLiveLogger != null) {
            // The constructor argument is the event key that tells this click apart from the
            // others sent under the same event type.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_section_entry");
            // addSno returns the map so addStable can be chained; most events here use sno "299",
            // while the link-up, replay, skip and close-result events use "298" down to "295".
            stableLogHashMap.addSno("299").addStable("2");
            // All fields are set before getData is called and the result is logged, so any new
            // field must be added above this line.
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*下一节按钮 点击量*/
    public static void recordNextSection(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_next_section");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*回退按钮 点击量*/
    public static void recordFallback(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_fallback");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*截屏按钮 点击量*/
    public static void recordScreenshot(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_screenshot");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*锁屏*/
    public static void recordLockScreen(ILiveLogger iLiveLogger, boolean status) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_lock_screen");
            stableLogHashMap.addSno("299").addStable("2");
            // The boolean is sent as a string: true gives "locking" and false gives "unlocking".
            stableLogHashMap.put("value",status? "locking":"unlocking");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*倍速播放*/
    public static void recordSpeed(ILiveLogger iLiveLogger, String speed) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_speed");
            stableLogHashMap.addSno("299").addStable("2");
            // The speed string is logged exactly as given, with no formatting or checking, so the
            // caller decides its format.
            stableLogHashMap.put("value", speed);
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*返回退出*/
    public static void recordExitRoom(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_exit_room");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*章节弹框出现 */
    public static void recordSectionShow(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_section");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*切换节*/
    public static void recordSwitchSection(ILiveLogger iLiveLogger, String sectionId, String sectionLogicId) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_switch_section");
            stableLogHashMap.addSno("299").addStable("2");
            // Both ids are stored as passed, under separate keys, so the log carries the plain
            // section id and the logic id of the switch target side by side.
            stableLogHashMap.put("re_sectionid",sectionId);
            stableLogHashMap.put("re_sectionLogicId",sectionLogicId);
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*本章结束 */
    public static void recordChapterEnd(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_chapter_end");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*全部结束再次学习 */
    public static void recordLearnAgain(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_learn_again");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*全部结束下一章按钮 */
    public static void recordNextChapter(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_next_chapter");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*底部返回按钮 点击量   */
    public static void recordBack(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_back");
            stableLogHashMap.addSno("299").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /* 连麦 */
    public static void recordLinkUp(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_link_up");
            // This event uses sno "298" instead of the "299" shared by the chapter and section
            // controls above.
            stableLogHashMap.addSno("298").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /* 回看 */
    public static void recordReplay(ILiveLogger iLiveLogger, String value) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_replay");
            // This event uses sno "297", and the caller's string is stored under "value" in the
            // same way as the speed event.
            stableLogHashMap.addSno("297").addStable("2");
            stableLogHashMap.put("value", value);
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*全部结束跳过本节*/
    public static void recordSkipSection(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_skip_section");
            // This event uses sno "296".
            stableLogHashMap.addSno("296").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }

    /*关闭直播 结束界面*/
    public static void recordCloseResult(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            // The event key keeps its mixed case exactly as written, and the sno here is "295".
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_Close_the_result");
            stableLogHashMap.addSno("295").addStable("2");
            iLiveLogger.log2SnoClick(EVENT_TYPE_CHAPTER_SECTION, stableLogHashMap.getData());
        }
    }
}
