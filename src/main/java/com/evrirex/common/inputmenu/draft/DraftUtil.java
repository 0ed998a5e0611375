package com.evrirex.common.inputmenu.draft;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;

/**
 * 输入框草稿：按业务类型和会话 id 保存未发送的输入内容，退出登录时全部清除。
 */
public class DraftUtil {
    private static final String SP_NAME = "xes_input_menu_draft";

    private static SharedPreferences getSp() {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String type, String id) {
        return type + "_" + id;
    }

    /**
     * The saved draft, or "" when there is none.
     */
    public static String getDraft(String type, String id) {
        return getSp().getString(key(type, id), "");
    }

    /**
     * Empty content removes the draft instead of saving it.
     */
    public static void saveDraft(String type, String id, String content) {
        if (TextUtils.isEmpty(content)) {
            deleteDraft(type, id);
            return;
        }
        getSp().edit().putString(key(type, id), content).apply();
    }

    public static void deleteDraft(String type, String id) {
        getSp().edit().remove(key(type, id)).apply();
    }

    /**
     * Drops the drafts of every type and conversation, e.g. on logout.
     */
    public static void clearDraft() {
        getSp().edit().clear().apply();
    }
}
