package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.resultview;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 直播互动的结果数据发到 "result_view"（operation "on_result_data"，结果 json 在 "result_data"）；
 * 三个开关对应结果页的三部分：金币奖励、排行榜、答题栏。
 */
public class ResultViewBridge {

    public static final String EVENT = "result_view";

    public static final String ON_RESULT_DATA = "on_result_data";

    public static final String KEY_PLUGIN_ID = "plugin_id";
    public static final String KEY_RESULT_DATA = "result_data";
    public static final String KEY_SHOW_GOLD = "show_gold";
    public static final String KEY_SHOW_RANK_LIST = "show_rank_list";
    public static final String KEY_SHOW_ANSWER_BAR = "show_answer_bar";
    public static final String KEY_INTERACT_ID = "interactId";
    public static final String KEY_IS_FORCE = "isForce";

    public static void onResultData(Class<?> mClass, int pluginId, String resultData, boolean showGold,
                                    boolean showRankList, boolean showAnswerBar, String interactId, boolean isForce) {
        PluginEventData data = PluginEventData.obtainData(mClass, ON_RESULT_DATA);
        data.putInt(KEY_PLUGIN_ID, pluginId);
        data.putString(KEY_RESULT_DATA, resultData);
        data.putBoolean(KEY_SHOW_GOLD, showGold);
        data.putBoolean(KEY_SHOW_RANK_LIST, showRankList);
        data.putBoolean(KEY_SHOW_ANSWER_BAR, showAnswerBar);
        data.putString(KEY_INTERACT_ID, interactId);
        data.putBoolean(KEY_IS_FORCE, isForce);
        PluginEventBus.onEvent(EVENT, data);
    }
}
