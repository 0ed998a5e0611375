package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 答题相关的通信，发到 "question_event"（operation 区分动作）：答题结果金币 toast 开始 / 结束、
 * 原生作答栏高度变化、班级 pk 排行页显示、答题页关闭。
 */
public class QuestionActionBridge {

    public static final String EVENT = "question_event";

    public static final String QUESTION_TOAST_START = "question_toast_start";
    public static final String QUESTION_TOAST_END = "question_toast_end";
    public static final String QUESTION_NATIVE_ANSWER_BAR_CHANGE = "question_native_answer_bar_change";
    public static final String QUESTION_CLASS_PKING_PAGER = "question_class_pking_pager";
    public static final String QUESTION_CLOSE = "question_close";

    public static final String KEY_INTERACT_ID = "interactId";
    public static final String KEY_IS_FORCE = "isForce";
    public static final String KEY_SHOW = "show";
    public static final String KEY_NOTICE_CODE = "noticeCode";
    public static final String KEY_ATTACHED = "attached";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_DATA = "data";
    public static final String KEY_FROM = "from";
    public static final String KEY_SHOW_RESULT = "showResult";

    public static void questionToastStartEvent(Class<?> mClass, String interactId, boolean isForce, boolean show) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_TOAST_START);
        data.putString(KEY_INTERACT_ID, interactId);
        data.putBoolean(KEY_IS_FORCE, isForce);
        data.putBoolean(KEY_SHOW, show);
        PluginEventBus.onEvent(EVENT, data);
    }

    public static void questionToastEndEvent(Class<?> mClass, boolean isForce, String interactId, boolean show,
                                             String noticeCode) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_TOAST_END);
        data.putBoolean(KEY_IS_FORCE, isForce);
        data.putString(KEY_INTERACT_ID, interactId);
        data.putBoolean(KEY_SHOW, show);
        data.putString(KEY_NOTICE_CODE, noticeCode);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 原生作答栏 attached / detached，height 为其高度 */
    public static void questionNativeAnswerBarChange(Class<?> mClass, boolean attached, int height) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_NATIVE_ANSWER_BAR_CHANGE);
        data.putBoolean(KEY_ATTACHED, attached);
        data.putInt(KEY_HEIGHT, height);
        PluginEventBus.onEvent(EVENT, data);
    }

    public static void questionClassPKingPager(Class<?> mClass, boolean show, String interactId) {
        questionClassPKingPager(mClass, show, interactId, null);
    }

    public static void questionClassPKingPager(Class<?> mClass, boolean show, String interactId, String pkData) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_CLASS_PKING_PAGER);
        data.putBoolean(KEY_SHOW, show);
        data.putString(KEY_INTERACT_ID, interactId);
        data.putString(KEY_DATA, pkData);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** from 为关闭来源（如 "ranklist"） */
    public static void questionCloseEvent(Class<?> mClass, String from, String interactId, boolean isForce,
                                          boolean showResult) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_CLOSE);
        data.putString(KEY_FROM, from);
        data.putString(KEY_INTERACT_ID, interactId);
        data.putBoolean(KEY_IS_FORCE, isForce);
        data.putBoolean(KEY_SHOW_RESULT, showResult);
        PluginEventBus.onEvent(EVENT, data);
    }
}
