/*
 * Static helpers that package ranking-list operations into PluginEventData and post them on the
 * single "rank_list" bus key. Each helper sets one operation name and the payload values the
 * receiver reads back by the matching key constants. RankingListResultManager handles the show,
 * hide and visibility operations, and its view callbacks post the close-page and show-answer
 * operations for other observers of the same key.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

public class RankingListResultEventBridge {

    /**
     * Every helper posts on this one key; receivers tell the events apart by the operation name.
     */
    public static final String DATA_BUS_KEY_RANK_LIST = "rank_list";

    /**
     * Operation names, read back through PluginEventData.getOperation().
     */
    public static final String RANK_LIST_SHOW = "rank_list_show";
    public static final String RANK_LIST_HIDE = "rank_list_hide";
    public static final String RANK_LIST_VISIBILITY = "rank_list_visibility";
    public static final String RANK_LIST_CLOSE_PAGE = "rank_list_closePage";
    public static final String RANK_LIST_SHOW_ANSWER = "rank_list_showAnswer";

    /**
     * Payload keys, which must match the keys the receiver uses with getString, getInt and
     * getBoolean.
     */
    public static final String RANK_LIST_resultJson = "rank_list_resultJson";
    public static final String RANK_LIST_interactId = "rank_list_interactId";
    public static final String RANK_LIST_isHideButton = "rank_list_isHideButton";
    public static final String RANK_LIST_answerTimeDuration = "rank_list_answerTimeDuration";
    public static final String RANK_LIST_PageID = "rank_list_pageId";
    public static final String RANK_LIST_interactionType = "rank_list_interactionType";

    /**
     * Same as the six-argument overload but puts no interactionType into the payload.
     */
    public static void showRankList(Class mClass, String interactId, String resultJson, int answerTimeDuration,
                                    boolean isHideButton) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_SHOW);
        data.putString(RANK_LIST_interactId, interactId);
        data.putString(RANK_LIST_resultJson, resultJson);
        data.putInt(RANK_LIST_answerTimeDuration, answerTimeDuration);
        data.putBoolean(RANK_LIST_isHideButton, isHideButton);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }

    public static void showRankList(Class mClass, String interactId, String resultJson, int answerTimeDuration,
                                    boolean isHideButton, String interactionType) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_SHOW);
        data.putString(RANK_LIST_interactId, interactId);
        data.putString(RANK_LIST_resultJson, resultJson);
        data.putInt(RANK_LIST_answerTimeDuration, answerTimeDuration);
        data.putBoolean(RANK_LIST_isHideButton, isHideButton);
        data.putString(RANK_LIST_interactionType, interactionType);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }

    public static void hideRankList(Class mClass) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_HIDE);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }

    public static void setVisibilityRankList(Class mClass, int visibility) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_VISIBILITY);
        // The same string serves as operation name and payload key; the receiver passes the value
        // straight to View.setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
        data.putInt(RANK_LIST_VISIBILITY, visibility);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }


    public static void rankListCloseWebPage(Class mClass) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_CLOSE_PAGE);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }
    /**
     * Posted after the ranking view is hidden so another plugin can show the answer page for
     * pageId.
     */
    public static void rankListShowAnswer(Class mClass, int pageId) {
        PluginEventData data = PluginEventData.obtainData(mClass, RANK_LIST_SHOW_ANSWER);
        data.putInt(RANK_LIST_PageID, pageId);
        PluginEventBus.onEvent(DATA_BUS_KEY_RANK_LIST, data);
    }
}
