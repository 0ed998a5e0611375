/*
 * Sends the follow-list page event and its click and exposure events. Each method resolves its key
 * from a string resource before calling XrsBury, and pv_05_94 is the only one that carries a
 * value.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class FollowLog {

    public static void pv_05_94( String list_empty) {
        XrsBury.pageEndBury(getString(R.string.pv_05_94), list_empty);
    }

    public static void show_05_94_004() {
        XrsBury.showBury(getString(R.string.show_05_94_004));
    }

    public static void click_05_94_001() {
        XrsBury.clickBury(getString(R.string.click_05_94_001));
    }

    public static void click_05_94_002() {
        XrsBury.clickBury(getString(R.string.click_05_94_002));
    }

    public static void click_05_94_003() {
        XrsBury.clickBury(getString(R.string.click_05_94_003));
    }

    public static void click_05_94_004() {
        XrsBury.clickBury(getString(R.string.click_05_94_004));
    }

    /**
     * Resolves through the application held by ContextManager, so it works outside any Activity;
     * CreatorLog reuses it.
     */
    public static String getString(int id) {
        return ContextManager.getApplication().getString(id);
    }
}
