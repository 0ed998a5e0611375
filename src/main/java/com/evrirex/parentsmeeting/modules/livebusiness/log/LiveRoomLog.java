/*
 * Static helpers that turn live-room UI actions into analytics events. Each method builds a
 * StableLogHashMap named after the event, adds any fields plus the stable and sno tags, and hands
 * the map's data to one of LiveAndBackDebug's umsAgentDebug channels (Inter, Pv or Sys). The only
 * shared state is the constant event type, so the methods are independent and can be called in any
 * order. Every method catches any Exception and prints its stack trace, so a logging failure never
 * reaches the caller.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 主要编写1.1的直播间页面的log
 */
public class LiveRoomLog {
    /**
     * Event type passed by every method except the three live3v3 methods, which pass
     * "livenew3v3frame" instead.
     */
    private static final String EVENTTYPE = "live_liveroom";

    /**
     * 高频词
     */
    public static void highFrequencyWord(LiveAndBackDebug liveAndBackDebug, String studyword) {
        // There is no null check here, so a null liveAndBackDebug throws NullPointerException
        // inside the try; the catch prints it and the method returns normally. The same applies
        // through screenCapture.
        try {
            // The constructor argument is the event name; the recognized word is carried under the
            // "value" key.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("highFrequencyWord");
            // put, addStable and addSno each return a StableLogHashMap, which lets the calls
            // chain; "2" and "1.1" are the tags shared by every EVENTTYPE event in this class.
            stableLogHashMap.put("value", studyword)
                    .addStable("2").addSno("1.1");
            // The payload is whatever getData returns after all fields and tags have been added.
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表情
     */
    public static void emoji(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("emoji");
            // No extra fields: the event name and the two tags are the whole payload.
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到主讲（开）/（关）
     */
    public static void switchToLecturer(LiveAndBackDebug liveAndBackDebug, boolean isOpen) {
        try {
            // The flag picks one of two event names: true logs "switchToLecturerOn" and false logs
            // "switchToLectureOff". Any consumer matching on these names must use these exact
            // strings.
            String switchStr = "switchToLecturerOn";
            if (!isOpen) {
                switchStr = "switchToLectureOff";
            }
            StableLogHashMap stableLogHashMap = new StableLogHashMap(switchStr);
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频拖动
     */
    public static void dragVideo(LiveAndBackDebug liveAndBackDebug, String startLocation,String endLocation) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("dragVideo");
            // Both positions are logged as the caller formats them; nothing here parses or
            // validates them.
            stableLogHashMap.put("startLocation", startLocation)
                    .put("endLocation", endLocation)
                    .addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频回放倍速
     */
    public static void multiSpeed(LiveAndBackDebug liveAndBackDebug, String value) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("multiSpeed");
            // The speed is passed through as an opaque string under "value".
            stableLogHashMap.put("value", value)
                    .addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放暂停按钮
     */
    public static void playBtnClick(LiveAndBackDebug liveAndBackDebug, boolean isPlay,int followTime) {
        try {
            // The flag picks the event name: true logs "play" and false logs "pause". In both
            // cases followTime is attached.
            String switchStr = "play";
            if (!isPlay) {
                switchStr = "pause";
            }
            StableLogHashMap stableLogHashMap = new StableLogHashMap(switchStr);
            // Concatenating with an empty string turns the int into text, so followTime 125 is
            // stored as "125".
            stableLogHashMap.put("value", followTime+"")
                    .addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    public static void refresh(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("refresh");
            // refresh, back, mark and the marker-list methods below all share this tag-only
            // payload shape and differ only in event name.
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回按钮
     */
    public static void back(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("back");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插标按钮
     */
    public static void mark(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("mark");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看标记列表
     */
    public static void viewMarkerList(LiveAndBackDebug liveAndBackDebug) {
        try {
            // viewMarkerList, viewMyMarkerList and viewTeacherMarkerList are separate event names,
            // so each list view is counted separately.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("viewMarkerList");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看我的标记列表
     */
    public static void viewMyMarkerList(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("viewMyMarkerList");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看老师标记列表
     */
    public static void viewTeacherMarkerList(LiveAndBackDebug liveAndBackDebug) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("viewTeacherMarkerList");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭标记列表
     */
    public static void closeMarkerList(LiveAndBackDebug liveAndBackDebug) {
        try {
            // Closing the list is logged as its own event and is not paired with any of the view
            // events.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("closeMarkerList");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择标记
     */
    public static void chooseMarker(LiveAndBackDebug liveAndBackDebug, String id, String time, String number, String type) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("chooseMarker");
            // Here the tags are added before the marker fields, and each field is put in its own
            // statement rather than chained.
            stableLogHashMap.addStable("2").addSno("1.1");
            // All four marker values are logged as given under the keys markerid, markertime,
            // markernumber and markertype.
            stableLogHashMap.put("markerid", id);
            stableLogHashMap.put("markertime", time);
            stableLogHashMap.put("markernumber", number);
            stableLogHashMap.put("markertype", type);
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删标
     */
    public static void deleteMarker(LiveAndBackDebug liveAndBackDebug, String id, String time, String number) {
        try {
            // Uses the same id, time and number keys as chooseMarker but has no markertype field.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("deleteMarker");
            stableLogHashMap.addStable("2").addSno("1.1");
            stableLogHashMap.put("markerid", id);
            stableLogHashMap.put("markertime", time);
            stableLogHashMap.put("markernumber", number);
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     */
    public static void screenCapture(LiveAndBackDebug liveAndBackDebug) {
        try {
            // The payload carries only the event name and tags; no capture data is attached.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("screenCapture");
            stableLogHashMap.addStable("2").addSno("1.1");
            liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播聊天状态按钮曝光(pv)
     */
    public static void live3v3ChatStateBtnShow(LiveAndBackDebug liveAndBackDebug) {
        // From here on, a null liveAndBackDebug is checked first, and the method returns without
        // logging anything.
        if (liveAndBackDebug != null) {
            try {
                // The show and click events share this event name. They are told apart by sno
                // ("5.1" versus "5.2") and by the channel: Pv here, Inter for the click.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("chat-change-button");
                // Only sno is set; unlike the EVENTTYPE events, no stable tag is added.
                stableLogHashMap.addSno("5.1");
                // Sent on the Pv channel under "livenew3v3frame" rather than EVENTTYPE.
                liveAndBackDebug.umsAgentDebugPv("livenew3v3frame", stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 直播聊天状态按钮点击(inter)
     */
    public static void live3v3ChatStateBtnClick(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("chat-change-button");
                // Same event name as the show event. The "5.2" sno and the Inter channel identify
                // it as a click.
                stableLogHashMap.addSno("5.2");
                liveAndBackDebug.umsAgentDebugInter("livenew3v3frame", stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报直播小组和班级发言数量(Sys)
     */
    public static void live3v3ChatData(LiveAndBackDebug liveAndBackDebug, int teamNum, int classNum) {
        if (liveAndBackDebug != null) {
            try {
                // Carries neither a stable nor an sno tag; only the two counts are added.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("3v3chat");
                // Counts are turned into text by concatenation, so teamNum 3 and classNum 12
                // become "3" and "12". The key names, including "chasschatnum", are sent exactly
                // as written.
                stableLogHashMap.put("teamchatnum", teamNum + "")
                        .put("chasschatnum", classNum + "");
                // The Sys channel is used because the counts are reported as data rather than as a
                // user action.
                liveAndBackDebug.umsAgentDebugSys("livenew3v3frame", stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 切换模式按钮
     */
    public static void changeMode(LiveAndBackDebug liveAndBackDebug) {
        // The mode methods combine the null guard with the EVENTTYPE channel and the 2 and 1.1
        // tags used by the earlier methods.
        if (liveAndBackDebug != null) {
            try {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("changeMode");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 选择流畅模式按钮
     */
    public static void fluentMode(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                // Picking fluent and picking standard mode are separate events with no fields, so
                // only the chosen button is recorded.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("fluentMode");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 选择标准模式按钮
     */
    public static void standardMode(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                // Mirrors fluentMode; the event name alone tells which mode was chosen.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("standardMode");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 模式选择弹窗
     */
    public static void modePopup(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                // Logs that the mode popup was shown. Closing it and applying for it again are
                // logged by the two methods below.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("modePopup");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 关闭模式弹窗
     */
    public static void closeModePopup(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                // Only the closing of the popup is recorded; which mode, if any, was chosen is
                // logged separately by fluentMode or standardMode.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("closeModePopup");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 申请再次弹窗
     */
    public static void applyModePopup(LiveAndBackDebug liveAndBackDebug) {
        if (liveAndBackDebug != null) {
            try {
                // Same tag-only payload as the other popup events; the event name "applyModePopup"
                // is the only distinguishing field.
                StableLogHashMap stableLogHashMap = new StableLogHashMap("applyModePopup");
                stableLogHashMap.addStable("2").addSno("1.1");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
