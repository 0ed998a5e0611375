/*
 * Tracks, per interactive-question notice code, whether that interaction is currently in progress
 * during a live lesson. handleNotice reads live notice payloads and handleTopic reads topic
 * snapshots. Both turn the payload into a 0 or 1 state through updateState, and
 * getCurrentInteractionState returns any code whose state is positive, or null when none is
 * active. One lazily created shared instance holds the state map and the list of watched codes.
 * onLiveInited clears only the states, while release clears both collections and drops the
 * instance, so the next getInstance builds a fresh one with the list refilled.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.remind;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 互动题状态获取
 *
 */
public class InteractionHelper {

    private static final String TAG = "InteractionHelper";

    /**
     * Shared instance, created on first getInstance and set back to null by release.
     */
    private static InteractionHelper instance;
    /**
     * Watched notice codes. getNoticeCodeList hands out this same list object, so a caller that
     * adds to it, as RemindDriver does with 134, changes the helper's own list.
     */
    private List<Integer> noticeCodeList = new ArrayList<>();
    /**
     * 互动题类型对应的状态
     */
    private HashMap<Integer, Integer> map = new HashMap<>();
    private Logger logger = LoggerFactory.getLogger(TAG);

    private InteractionHelper() {
        // 关注的互动题响应的通知
        noticeCodeList.clear();
        // Of these codes, 106, 107, 109, 117 and 125 have dedicated parsing in handleNotice. Every
        // other code only gets a state when its payload carries a "pub" field.
        noticeCodeList.add(106);
        noticeCodeList.add(107);
        noticeCodeList.add(108);
        noticeCodeList.add(109);
        noticeCodeList.add(110);
        noticeCodeList.add(112);
        noticeCodeList.add(113);
        noticeCodeList.add(115);
        noticeCodeList.add(116);
        noticeCodeList.add(117);
        noticeCodeList.add(118);
        noticeCodeList.add(119);
        // 视频连麦
        noticeCodeList.add(125);
        noticeCodeList.add(133);
        noticeCodeList.add(135);
    }

    /**
     * Builds the instance on first use only; later calls return that same object until release
     * resets it.
     */
    public static InteractionHelper getInstance() {
        if (instance == null) {
            instance = new InteractionHelper();
        }
        return instance;
    }

    /**
     * Because the watched list is emptied in place, a caller still holding the reference from
     * getNoticeCodeList sees it empty. A fresh getInstance afterwards refills a new list in the
     * constructor.
     */
    public void release() {
        noticeCodeList.clear();
        map.clear();
        instance = null;
    }

    /**
     * Resets states at the start of a lesson so an interaction left open in an earlier lesson does
     * not block reminders. The watched list is kept.
     */
    public void onLiveInited() {
        map.clear();
    }

    /**
     * 处理互动题状态变更通知
     *
     * @param object     数据
     * @param noticeCode noticeCode
     */
    public void handleNotice(JSONObject object, int noticeCode) {
        // A null payload leaves every stored state unchanged.
        if (object == null) {
            return;
        }

        // For status-based codes, optInt yields 0 when "status" is missing, so a missing status
        // counts as active. For example, 107 with no status gives 0 != 3, so state 1. Codes 107
        // and 117 treat status 3 as ended, while 109 and 125 treat status 2 as ended.
        if (noticeCode == 106) {
            updateState(noticeCode, (object.optBoolean("open", false) ? 1 : 0));
        } else if (noticeCode == 107) {
            updateState(noticeCode, ((object.optInt("status") != 3) ? 1 : 0));
        } else if (noticeCode == 109) {
            updateState(noticeCode, ((object.optInt("status") != 2) ? 1 : 0));
        } else if (noticeCode == 117) {
            updateState(noticeCode, ((object.optInt("status") != 3) ? 1 : 0));
        } else if (noticeCode == 125) {
            updateState(noticeCode, ((object.optInt("status") != 2) ? 1 : 0));
        } else {
            // Any code reaching this branch is stored if its payload has "pub", even a code not in
            // the watched list. Without "pub" the previous state for that code stays as it was.
            if (object.has("pub")) {
                updateState(noticeCode, (object.optBoolean("pub", false) ? 1 : 0));
            }
        }
    }

    /**
     * 处理互动题议题通知
     *
     * @param object        数据
     * @param isInTraining  是否处于培训模式
     */
    public void handleTopic(JSONObject object, boolean isInTraining) {
        // A null topic leaves every stored state unchanged.
        if (object == null) {
            return;
        }

        try {
            // Only the first key found in this chain is applied. A topic carrying both "openGift"
            // and "danmu" therefore updates only code 106. Code 109 is read here from link_mic's
            // "open" flag rather than from a status value as in handleNotice.
            if (object.optJSONObject("openGift") != null) {
                updateState(106, (object.optJSONObject("openGift").optBoolean("open", false) ? 1 : 0));
            } else if (object.optJSONObject("danmu") != null) {
                updateState(107, ((object.optJSONObject("danmu").optInt("status") != 3) ? 1 : 0));
            } else if (object.optJSONObject("vote") != null) {
                updateState(108, (object.optJSONObject("vote").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("link_mic") != null) {
                updateState(109, (object.optJSONObject("link_mic").optBoolean("open") ? 1 : 0));
            } else if (object.optJSONObject("interact_test") != null) {
                updateState(110, (object.optJSONObject("interact_test").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("slide_test") != null) {
                updateState(112, (object.optJSONObject("slide_test").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("slide_bigtest") != null) {
                updateState(113, (object.optJSONObject("slide_bigtest").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("slide_voice") != null) {
                updateState(115, (object.optJSONObject("slide_voice").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("nbexperi_test") != null) {
                updateState(116, (object.optJSONObject("nbexperi_test").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("rolePlay") != null) {
                updateState(117, ((object.optJSONObject("rolePlay").optInt("status") != 3) ? 1 : 0));
            } else if (object.optJSONObject("chat_interact") != null) {
                updateState(118, (object.optJSONObject("chat_interact").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("aisubject") != null) {
                updateState(119, (object.optJSONObject("aisubject").optBoolean("pub") ? 1 : 0));
            } else if (object.optJSONObject("video_mic_f") != null || object.optJSONObject("video_mic") != null) {
                // 高清视频连麦话题
                if (isInTraining && object.optJSONObject("video_mic_f") != null) {
                    // Training mode reads the "_f" variant and normal mode reads the plain one. If
                    // only the other variant is present, this branch is still taken, nothing is
                    // updated, and the later group_speak and slide_speaker keys are not checked.
                    updateState(125, (object.optJSONObject("video_mic_f").optBoolean("open") ? 1 : 0));
                }
                if (!isInTraining && object.optJSONObject("video_mic") != null) {
                    updateState(125, (object.optJSONObject("video_mic").optBoolean("open") ? 1 : 0));
                }
            } else if (object.optJSONObject("group_speak") != null || object.optJSONObject("group_speak_f") != null) {
                // 半身语音话题
                if (isInTraining && object.optJSONObject("group_speak_f") != null) {
                    // Same training split as video mic: "group_speak_f" in training mode,
                    // "group_speak" otherwise, both feeding code 133.
                    updateState(133, (object.optJSONObject("group_speak_f").optBoolean("pub") ? 1 : 0));
                }
                if (!isInTraining && object.optJSONObject("group_speak") != null) {
                    updateState(133, (object.optJSONObject("group_speak").optBoolean("pub") ? 1 : 0));
                }
            } else if (object.optJSONObject("slide_speaker") != null) {
                updateState(135, (object.optJSONObject("slide_speaker").optBoolean("pub") ? 1 : 0));
            }
        } catch (Exception e) {
            // Any parsing failure is printed and reported. Since each branch makes at most one
            // update, no partial set of updates is left behind.
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    /**
     * 获取当前在互动中的状态，若无互动中的返回null
     *
     * @return InteractionState
     */
    public InteractionState getCurrentInteractionState() {
        // HashMap iteration order is not insertion order, so when several codes are active, which
        // one is returned is unspecified. RemindDriver only tests the result for null.
        Iterator<Map.Entry<Integer, Integer>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            int key = entry.getKey();
            int value = entry.getValue();
            // Entries with state 0 stay in the map but are skipped here. Only codes marked in
            // progress produce a result.
            if (value > 0) {
                InteractionState state = new InteractionState(key, value);
                logger.d("current interaction: " + state);
                return state;
            }
        }
        return null;
    }

    /**
     * 获取关注的互动题类型，通知和notify中的题
     *
     * @return list
     */
    public List<Integer> getNoticeCodeList() {
        // Returns the live list, not a copy.
        return noticeCodeList;
    }

    /**
     * Overwrites any earlier state for the code. Every caller passes 0 or 1.
     */
    private void updateState(int noticeCode, int state) {
        map.put(noticeCode, state);
    }

    /**
     * Snapshot returned by getCurrentInteractionState. Since only 0 or 1 is ever stored, a
     * returned state is always 1.
     */
    public static class InteractionState {
        /**
         * 互动题类型，即noticeCode
         */
        public int noticeCode;
        /**
         * 是否在进行状态，0 不在进行中，>=1 在进行中
         */
        public int state;

        public InteractionState(int noticeCode, int state) {
            this.noticeCode = noticeCode;
            this.state = state;
        }

        @Override
        public String toString() {
            return "InteractionState{" +
                    "noticeCode=" + noticeCode +
                    ", state=" + state +
                    '}';
        }
    }
}
