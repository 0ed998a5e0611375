/*
 * Sends exposure and click tracking events through XrsBury. Each method resolves its event id from
 * a string resource and forwards the item, content and topic names unchanged. Show and click
 * methods come in pairs that share the same parameters, and each pair reads from a matching pair
 * of resources. Resolution goes through the application context from ContextManager, so it needs
 * that application to be available when an event fires.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class TopicLog {
    /**
     * Exposure event; its click counterpart below takes identical arguments.
     */
    public static void show_12_09_001(String item_name,String content_name ,String topic_name){
        XrsBury.showBury(getString(R.string.show_12_09_001),item_name,content_name,topic_name);
    }
    public static void click_12_09_001(String item_name,String content_name ,String topic_name){
        XrsBury.clickBury(getString(R.string.click_12_09_001),item_name,content_name,topic_name);
    }

    public static void show_12_05_014(String item_name,String content_name ,String topic_name){
        XrsBury.showBury(getString(R.string.show_12_05_014),item_name,content_name,topic_name);
    }
    public static void click_12_05_014(String item_name,String content_name ,String topic_name){
        XrsBury.clickBury(getString(R.string.click_12_05_014),item_name,content_name,topic_name);
    }

    public static void show_12_05_013(String item_name,String content_name ,String topic_name){
        XrsBury.showBury(getString(R.string.show_12_05_013),item_name,content_name,topic_name);
    }
    public static void click_12_05_013(String item_name,String content_name ,String topic_name){
        XrsBury.clickBury(getString(R.string.click_12_05_013),item_name,content_name,topic_name);
    }

    /**
     * Reads the string through the application obtained from ContextManager, so no Activity
     * context is needed.
     */
    public static String getString(int resId){
        return ContextManager.getApplication().getString(resId);
    };
}
