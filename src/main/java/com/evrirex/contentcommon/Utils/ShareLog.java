/*
 * Static helpers that report show events to XrsBury, with an event key from string resources plus
 * an item id and a content type.
 */
package com.evrirex.contentcommon.Utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.lib.framework.are.ContextManager;

public class ShareLog {
   public static void show_12_03_034(String item_id,String con_type){
        XrsBury.showBury(getString(R.string.show_12_03_034),item_id,con_type);
    }

    public static void show_12_07_002(String item_id,String con_type){
        XrsBury.showBury(getString(R.string.show_12_07_002),item_id,con_type);
    }

    public static void show_12_05_015(String item_id,String con_type){
        XrsBury.showBury(getString(R.string.show_12_05_015),item_id,con_type);
    }

    /**
     * Resolves resources through the application held by ContextManager.
     */
    public static String getString(int r){
        return ContextManager.getApplication().getString(r);
    }

}
