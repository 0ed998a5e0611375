/*
 * Sends click analytics events. Each method looks up its event id from a string resource through
 * the application context and passes it, with the item, content type and topic ids, to
 * XrsBury.clickBury.
 */
package com.evrirex.common.util;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.base.R;

public class MomentLog {
    public static void click_12_02_013(String item_id, String con_type, String topic_id) {
        XrsBury.clickBury(getString(R.string.click_12_02_013), item_id, con_type, topic_id);
    }

    public static void click_04_09_018(String item_id, String con_type, String topic_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_018), item_id, con_type, topic_id);
    }

    public static String getString(int id) {
        return ContextManager.getApplication().getString(id);
    }
}
