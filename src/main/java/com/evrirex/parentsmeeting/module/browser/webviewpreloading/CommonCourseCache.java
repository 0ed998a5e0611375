package com.evrirex.parentsmeeting.module.browser.webviewpreloading;

import android.content.Context;

import com.evrirex.common.download.task.PictureBook;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ReadNewCourseCache;

import java.util.HashMap;
import java.util.Map;

/**
 * The courseware cache of the browser's task web views: serves requests from the plan's preloaded
 * zip tasks and the per-live folder, as the reading courseware's cache does (whose page loader is
 * the common {@link CommonWebInstertJs}), and reports how a page was loaded.
 */
public class CommonCourseCache extends ReadNewCourseCache {

    public CommonCourseCache(Context context) {
        super(context);
    }

    /**
     * Logs the counts of one page load (local task files, intercepted hybrid files, online files)
     * under the same event as the reading courseware: loadType1 both local and hybrid, 2 hybrid
     * only, 3 local only, 4 neither.
     */
    public static void reportLoadCount(String loadurl, int localCount, int hybridCount, int onlineCount) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("loadurl", "" + loadurl);
            map.put("localCount", "" + localCount);
            map.put("hybridCount", "" + hybridCount);
            map.put("onlineCount", "" + onlineCount);
            if (hybridCount > 0 && localCount > 0) {
                map.put("logtype", "loadType1");
            } else if (hybridCount > 0) {
                map.put("logtype", "loadType2");
            } else if (localCount > 0) {
                map.put("logtype", "loadType3");
            } else {
                map.put("logtype", "loadType4");
            }
            map.put("eventtype", PictureBook.getInstance().containsNoCacheLive("no") ? "noload_webview_log_v1" : "preload_webview_log_v3");
            UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
    }
}
