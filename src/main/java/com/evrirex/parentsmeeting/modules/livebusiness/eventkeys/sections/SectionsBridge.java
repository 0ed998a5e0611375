package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;

/**
 * 录播课章节/小节的通信：事件发到 "sections_event"（operation 区分动作），
 * 章节状态通过 "sections_action" 插件动作查询。
 */
public class SectionsBridge {

    private static final String EVENT = "sections_event";

    private static void post(PluginEventData data) {
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 显示/隐藏小节列表 */
    public static void showHideSectionsList(Class<?> mClass, boolean show) {
        PluginEventData data = PluginEventData.obtainData(mClass, "sections_show_hide");
        data.putBoolean("show_state", show);
        post(data);
    }

    /** 切到上一/下一小节 */
    public static void skipToNextOrPrevious(Class<?> mClass, int skipType) {
        PluginEventData data = PluginEventData.obtainData(mClass, "skip_sections");
        data.putInt("skip_type", skipType);
        post(data);
    }

    /** 重新加载当前小节 */
    public static void sectionRetry(Class<?> mClass) {
        post(PluginEventData.obtainData(mClass, "section_retry"));
    }

    /** 插件要求显示/隐藏“跳到下一节” */
    public static void showHideSkipToNextIcon(Class<?> mClass, int pluginId, boolean show) {
        PluginEventData data = PluginEventData.obtainData(mClass, "show_hide_skip_next");
        data.putInt("plugin_id", pluginId);
        data.putBoolean("show_skip_next", show);
        post(data);
    }

    /** 点击了“跳到下一节” */
    public static void broadClickSkipNextIcon(Class<?> mClass) {
        post(PluginEventData.obtainData(mClass, "click_skip_next_icon"));
    }

    /** 插件完成了当前小节 */
    public static void uploadSectionsFinish(Class<?> mClass, int pluginId) {
        PluginEventData data = PluginEventData.obtainData(mClass, "sections_finish");
        data.putInt("plugin_id", pluginId);
        post(data);
    }

    /** 插件完成了当前小节，并说明之后是否自动跳到下一节 */
    public static void uploadSectionsFinish(Class<?> mClass, int pluginId, boolean isSkipToNext) {
        PluginEventData data = PluginEventData.obtainData(mClass, "sections_finish");
        data.putInt("plugin_id", pluginId);
        data.putBoolean("is_skip_to_next", isSkipToNext);
        post(data);
    }

    /** 小节名、总数、当前序号（从 1 起）和“下一节”按钮状态 */
    public static void updataSectionsNameAndState(Class<?> mClass, String sectionsName, int totalSections,
                                                  int currentSections, int nextButtonState) {
        PluginEventData data = PluginEventData.obtainData(mClass, "updata_sections_name_state");
        data.putString("sections_name", sectionsName);
        data.putInt("total_sections", totalSections);
        data.putInt("current_sections", currentSections);
        data.putInt("sections_next_button_state", nextButtonState);
        post(data);
    }

    /** 小节数据是否取到 */
    public static void updataSectionSuccess(Class<?> mClass, boolean success, String msg) {
        PluginEventData data = PluginEventData.obtainData(mClass, "section_succ");
        data.putBoolean("section_succ", success);
        data.putString("section_succ_msg", msg);
        post(data);
    }

    /** 小节完成是否上报成功 */
    public static void reportSectionsSuccess(Class<?> mClass, boolean success, String msg, int totalSections,
                                             int currentSections) {
        PluginEventData data = PluginEventData.obtainData(mClass, "report_sections_success");
        data.putBoolean("section_succ", success);
        data.putString("section_succ_msg", msg);
        data.putInt("total_sections", totalSections);
        data.putInt("current_sections", currentSections);
        post(data);
    }

    /** 切换了小节 */
    public static void changeSectionsEvent(Class<?> mClass, int oldSectionsMode, String oldSectionsId,
                                           int newSectionsMode, String newSectionsId) {
        PluginEventData data = PluginEventData.obtainData(mClass, "change_sections");
        data.putInt("old_sections_mode", oldSectionsMode);
        data.putString("old_sections_id", oldSectionsId);
        data.putInt("new_sections_mode", newSectionsMode);
        data.putString("new_sections_id", newSectionsId);
        post(data);
    }

    /** 切换了章节 */
    public static void changeChaptersEvent(Class<?> mClass, int oldChaptersId, int newChaptersId) {
        PluginEventData data = PluginEventData.obtainData(mClass, "change_chapters");
        data.putInt("old_chapters_id", oldChaptersId);
        data.putInt("new_chapters_id", newChaptersId);
        post(data);
    }

    /** 开始请求某一章的小节 */
    public static void requestSectionStart(Class<?> mClass, int chapterId, int chapterLogicId, String chapterName,
                                           String sectionPag) {
        PluginEventData data = PluginEventData.obtainData(mClass, "section_request_start");
        data.putInt("chapter_id", chapterId);
        data.putInt("chapter_logic_id", chapterLogicId);
        data.putString("chapter_name", chapterName);
        data.putString("section_pag", sectionPag);
        post(data);
    }

    /** 章节加载动画状态 */
    public static void chaptersPagState(Class<?> mClass, int pagState) {
        PluginEventData data = PluginEventData.obtainData(mClass, "chapters_pag_state");
        data.putInt("pag_state", pagState);
        post(data);
    }

    /** 章节签到奖励是否已领完 */
    public static void noticeChapterSignFinish(Class<?> mClass, boolean chapterSignFinish) {
        PluginEventData data = PluginEventData.obtainData(mClass, "chapters_sign_finish");
        data.putBoolean("chapter_sign_finish", chapterSignFinish);
        post(data);
    }

    /** 向章节插件（"sections_action"）查询 paramName 对应的状态 */
    public static PluginActionData getChaptersSectionsActionData(ILiveRoomProvider liveRoomProvider, String paramName) {
        PluginActionData actionData = PluginActionData.obtainData("sections_action");
        actionData.setParamName(paramName);
        return liveRoomProvider.doPluginAction(actionData);
    }
}
