/*
 * Records the plugin's level on it and returns the index at which to insert it. Plugin views stay
 * ordered by level, with higher levels drawn above lower ones.
 */
package com.evrirex.base.live.framework.utils;

import android.view.ViewGroup;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;

public class LivePluginLevelUtil {

    /**
     * 从顶部向下找到第一个层级不高于level的插件View，插入其上方；
     * 找不到时返回非插件View的数量
     */
    public static int getLevel(ViewGroup rootView, int level, BaseLivePluginView pluginView) {
        pluginView.viewLevelTag = level;
        int index = 0;
        // Scans from the topmost child down. Example: children [plain view, plugin level 5, plugin
        // level 10] with level 7 give 2, between the plugins. With level 1 no plugin qualifies, so
        // the count of plain views, 1, is returned.
        for (int i = rootView.getChildCount() - 1; i >= 0; i--) {
            if (rootView.getChildAt(i) instanceof BaseLivePluginView) {
                if (level >= ((BaseLivePluginView) rootView.getChildAt(i)).viewLevelTag) {
                    index = i + 1;
                    break;
                }
            } else {
                index++;
            }
        }
        return index;
    }
}
