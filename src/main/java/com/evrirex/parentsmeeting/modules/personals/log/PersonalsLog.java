/*
 * Reports analytics events. Each method looks up an event id in the module's string resources and
 * hands it, with any extra values, to XrsBury: clickBury for clicks and pageEndBury for the
 * page-end event. The lookup goes through the application held by ContextManager, so these static
 * methods need no Context argument of their own.
 */
package com.evrirex.parentsmeeting.modules.personals.log;

import android.support.annotation.StringRes;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;

/**
 * 功能描述：我的module相关bury
 *
 */

public class PersonalsLog {
    public static void click_05_88_003() {
        XrsBury.clickBury(getString(R.string.click_05_88_003));
    }

    public static void click_05_88_002() {
        XrsBury.clickBury(getString(R.string.click_05_88_002));
    }

    /**
     * The two interflow values follow the event id in the order given.
     */
    public static void click_05_88_001(String interflowKey, String interflow) {
        XrsBury.clickBury(getString(R.string.click_05_88_001),interflowKey, interflow);
    }

    /**
     * The page-end event carries flowOnKey as its only extra value.
     */
    public static void pv_05_88(String flowOnKey) {
        XrsBury.pageEndBury(getString(R.string.pv_05_88), flowOnKey);
    }

    public static void click_05_01_017() {
        XrsBury.clickBury(getString(R.string.click_05_01_017));
    }

    public static void click_05_01_018() {
        XrsBury.clickBury(getString(R.string.click_05_01_018));
    }

    public static void click_05_01_019() {
        XrsBury.clickBury(getString(R.string.click_05_01_019));
    }

    public static void me_click_05_01_006(String page,String model,String name,String orderId,String id,String walkType,String path) {
        // Reported through clickBury, with the seven values passed in exactly this order.
        XrsBury.clickBury(getString(R.string.me_click_05_01_006),page,model,name,orderId,id,walkType,path);
    }


    /**
     * Resolves against the application rather than an Activity, so the text follows the
     * application's resources. It is public, so the event ids can also be read outside these
     * calls.
     */
    public static String getString(@StringRes int id) {
        return ContextManager.getApplication().getString(id);
    }
}
