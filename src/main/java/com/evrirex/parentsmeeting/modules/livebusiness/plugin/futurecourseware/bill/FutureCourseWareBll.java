package com.evrirex.parentsmeeting.modules.livebusiness.plugin.futurecourseware.bill;

import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.CacheWebView;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.EmptyRelePlugView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The future-courseware business of the plugin live room, one per live pattern. Built with the
 * driver and room that use it (and the room's future-courseware module, 59), it pre-renders a
 * question's courseware before the question opens: the first page's preview loads, hidden, in a
 * cache web view placed in the room's courseware region, so its files are on hand when the page
 * is shown. A new pre-render replaces the previous one; destroy removes it.
 */
public class FutureCourseWareBll {
    private static final String TAG = "FutureCourseWareBll";
    private static final Map<Integer, FutureCourseWareBll> INSTANCES = new HashMap<>();

    private final int pattern;
    private BaseLivePluginDriver pluginDriver;
    private ILiveRoomProvider liveRoomProvider;
    private DLLoggerToDebug logger;
    private boolean fullScreen;
    private EmptyRelePlugView preRenderContainer;
    private CacheWebView preRenderWebView;

    private FutureCourseWareBll(int pattern) {
        this.pattern = pattern;
    }

    public static synchronized FutureCourseWareBll getInstance(int pattern) {
        FutureCourseWareBll bll = INSTANCES.get(pattern);
        if (bll == null) {
            bll = new FutureCourseWareBll(pattern);
            INSTANCES.put(pattern, bll);
        }
        return bll;
    }

    public void BuildFutureCourseWareBll(BaseLivePluginDriver pluginDriver, ILiveRoomProvider liveRoomProvider, String moduleJson) {
        this.pluginDriver = pluginDriver;
        this.liveRoomProvider = liveRoomProvider;
        this.logger = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), TAG);
        logger.d("build:pattern=" + pattern + ",module=" + moduleJson);
    }

    /**
     * Pre-renders (preRender true) the courseware of interactId: its first page's preview in a
     * hidden cache web view in the room. An entity without pages does nothing.
     *
     * @param loadType how the question's data was loaded
     * @param from     who asks, for the log
     */
    public void initH5CoursewarePager2(int loadType, String interactId, CourseWarePageEntity entity, boolean preRender, String from) {
        if (liveRoomProvider == null || entity == null) {
            return;
        }
        List<CourseWarePageEntity.PageListBean> pages = entity.getPageList();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        releasePreRender();
        String previewPath = pages.get(0).getPreviewPath();
        logger.d("initH5CoursewarePager2:from=" + from + ",loadType=" + loadType + ",interactId=" + interactId
                + ",preRender=" + preRender + ",fullScreen=" + fullScreen + ",preview=" + previewPath);
        preRenderWebView = new CacheWebView(BaseApplication.getContext());
        preRenderContainer = new EmptyRelePlugView(liveRoomProvider.getWeakRefContext().get());
        preRenderContainer.addView(preRenderWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        if (preRender) {
            preRenderWebView.setVisibility(View.INVISIBLE);
        }
        preRenderWebView.loadUrl(previewPath + "&cw_platform=android&pre_render=" + (preRender ? 1 : 0));
        liveRoomProvider.addView(pluginDriver, preRenderContainer, "course_ware_view", new LiveViewRegion("all"));
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Removes the pre-rendered page; with exit true the bll of this pattern is dropped too, so the
     * next room builds a new one.
     */
    public void onDestroy(boolean exit) {
        releasePreRender();
        if (exit) {
            synchronized (FutureCourseWareBll.class) {
                INSTANCES.remove(pattern);
            }
        }
    }

    private void releasePreRender() {
        if (preRenderContainer != null && liveRoomProvider != null) {
            liveRoomProvider.removeView(preRenderContainer);
        }
        if (preRenderWebView != null) {
            preRenderWebView.destroy();
        }
        preRenderContainer = null;
        preRenderWebView = null;
    }
}
