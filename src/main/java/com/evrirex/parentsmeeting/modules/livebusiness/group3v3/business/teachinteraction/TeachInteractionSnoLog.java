/*
 * Builds and sends analytics events for each step of a group interactive-courseware question, in
 * both live and playback modes. Every method fills a StableLogHashMap with an event name, an sno
 * step number and the interaction id, then hands its data to the LiveAndBackDebug reporter under
 * one of two tags: the live tag or the playback (P) tag. Live sno values rise through receive 2.0,
 * popup 2.1, load 2.2, loading 2.3, answer 3.1, submit 4.1, succeed 5.1, end 5.2 and result 6.1.
 * Playback values run receive 1.0, popup 1.1, load 1.2, answer 2.0, submit 2.1, succeed 3.1, end
 * 3.2 and result 4.1. No state is kept between calls, and a null reporter makes every method do
 * nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class TeachInteractionSnoLog {

    /**
     * Live-only receive event. The drivers pass "notice" or "topic" as the type, so the log
     * records which signal delivered the question; the mShareDataManager argument is not read
     * here.
     */
    public static void snoReceive(LiveAndBackDebug liveAndBackDebug, String interactId, String type, String pageType,
                                  boolean isFluent, ShareDataManager mShareDataManager) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("receive");
            logHashMap.addSno("2.0");
            logHashMap.addInteractionId(interactId);
            logHashMap.put("signalType", type);
            // String.valueOf writes the flag as "true" or "false", while ispreload in snoLoad is
            // encoded as "1" or "0".
            logHashMap.put("isfluent", String.valueOf(isFluent));
            logHashMap.put("pageType", pageType);
            liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
        }
    }

    /**
     * Picks tag and sno from liveBack: playback gives sno 1.1 under the P tag, live gives 2.1. The
     * null check on the reporter is left to liveLogInteractive.
     */
    public static void snoPopup(LiveAndBackDebug liveAndBackDebug, String interactId, Boolean liveBack) {
        if (liveBack) {
            liveLogInteractive(liveAndBackDebug, GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, "1.1", "popup", interactId);
        } else {
            liveLogInteractive(liveAndBackDebug, GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, "2.1", "popup", interactId);
        }
    }

    public static void snoLoad(LiveAndBackDebug liveAndBackDebug, String interactId, boolean isPreload, Boolean liveBack) {
        if (liveAndBackDebug != null) {
            // Both branches send the same "load" event with the same field; only the sno (1.2 vs
            // 2.2) and the tag differ.
            if (liveBack) {
                //回放 sno 1.2
                StableLogHashMap logHashMap = new StableLogHashMap("load");
                logHashMap.addSno("1.2");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("ispreload", isPreload ? "1" : "0");
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
            } else {
                //直播 sno 2.2
                StableLogHashMap logHashMap = new StableLogHashMap("load");
                logHashMap.addSno("2.2");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("ispreload", isPreload ? "1" : "0");
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
            }
        }
    }

    /**
     * sno:2.3, stable=1
     */
    public static void snoLoading(LiveAndBackDebug liveAndBackDebug, String interactId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("load");
            // addSno returns the map, so the chain works. This is the only event here that also
            // sets stable to "1".
            logHashMap.addSno("2.3").addStable("1");
            logHashMap.addInteractionId(interactId);
            liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
        }
    }

    /**
     * The playback answer uses sno 2.0, the same number as the live receive; the two are told
     * apart by the tag and the event name.
     */
    public static void snoAnswer(LiveAndBackDebug liveAndBackDebug, String interactId, String gamemode, String pkid, String groupid, Boolean liveBack) {
        if (liveAndBackDebug != null) {
            // The answer, submit and succeed methods share one field set (gamemode, pkid, groupid)
            // and differ only in event name and sno.
            if (liveBack) {
                //回放 sno 2.0 answer
                StableLogHashMap logHashMap = new StableLogHashMap("answer");
                logHashMap.addSno("2.0");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
            } else {
                //3.1 sno answer
                StableLogHashMap logHashMap = new StableLogHashMap("answer");
                logHashMap.addSno("3.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
            }
        }

    }

    public static void snoSubmit(LiveAndBackDebug liveAndBackDebug, String interactId, String gamemode, String pkid, String groupid, Boolean liveBack) {
        if (liveAndBackDebug != null) {
            // Playback submit is sno 2.1 and live submit is 4.1.
            if (liveBack) {
                //回放 sno 2.1 submit
                StableLogHashMap logHashMap = new StableLogHashMap("submit");
                logHashMap.addSno("2.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
            } else {
                //4.1 sno submit
                StableLogHashMap logHashMap = new StableLogHashMap("submit");
                logHashMap.addSno("4.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
            }
        }
    }

    public static void snoSubmitSucceed(LiveAndBackDebug liveAndBackDebug, String interactId, String gamemode, String pkid, String groupid, Boolean liveBack) {
        if (liveAndBackDebug != null) {
            // Playback succeed is sno 3.1 and live succeed is 5.1.
            if (liveBack) {
                //回放 sno 3.1 succeed
                StableLogHashMap logHashMap = new StableLogHashMap("succeed");
                logHashMap.addSno("3.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
            } else {
                //5.1 sno submitSucceed
                StableLogHashMap logHashMap = new StableLogHashMap("succeed");
                logHashMap.addSno("5.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                logHashMap.put("pkid", pkid);
                logHashMap.put("groupid", groupid);
                liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
            }
        }
    }

    /**
     * Sends an "end" event through liveLogInteractive: sno 3.2 for playback, 5.2 for live.
     */
    public static void snoReceiveEnd(LiveAndBackDebug liveAndBackDebug, String interactId, Boolean liveBack) {
        if (liveBack) {
            liveLogInteractive(liveAndBackDebug, GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, "3.2", "end", interactId);
        } else {
            liveLogInteractive(liveAndBackDebug, GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, "5.2", "end", interactId);
        }
    }

    /**
     * Result carries only gamemode, with no pkid or groupid.
     */
    public static void snoResult(LiveAndBackDebug liveAndBackDebug, String interactId, String gamemode, Boolean liveBack) {
        if (liveAndBackDebug != null) {
            if (liveBack) {
                //回放 sno 4.1 result
                StableLogHashMap logHashMap = new StableLogHashMap("result");
                logHashMap.addSno("4.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                // Unlike every other event here, the result goes through umsAgentDebugPv rather
                // than umsAgentDebugInter, in both branches.
                liveAndBackDebug.umsAgentDebugPv(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
            } else {
                //直播 sno 6.1 result
                StableLogHashMap logHashMap = new StableLogHashMap("result");
                logHashMap.addSno("6.1");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("gamemode", gamemode);
                liveAndBackDebug.umsAgentDebugPv(GroupClassConfig.LIVE_BUSINESS_3V3_GROUP_GAME, logHashMap.getData());
            }
        }
    }

    /**
     * 回放收到互动题时上报, sno 1.0, 事件名 receive
     */
    public static void snoReceiveLiveBack(LiveAndBackDebug liveAndBackDebug, String interactId, String pageType,
                                          boolean smoothMode, ShareDataManager mShareDataManager) {
        // Playback counterpart of snoReceive. It has no signalType field, because playback
        // questions arrive only through the question timeline.
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("receive");
            logHashMap.addSno("1.0");
            logHashMap.addInteractionId(interactId);
            logHashMap.put("isfluent", String.valueOf(smoothMode));
            logHashMap.put("pageType", pageType);
            liveAndBackDebug.umsAgentDebugInter(GroupClassConfig.LIVE_BUSINESS_P_3V3_GROUP_GAME, logHashMap.getData());
        }
    }

    /**
     * Shared builder for events that need only name, sno and interaction id. The tag argument
     * chooses between the live and playback streams.
     */
    public static void liveLogInteractive(LiveAndBackDebug liveAndBackDebug, String tag, String sno, String name,
                                          String interactId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(name);
            logHashMap.addSno(sno);
            logHashMap.addInteractionId(interactId);
            liveAndBackDebug.umsAgentDebugInter(tag, logHashMap.getData());
        }
    }
}
