/*
 * Process-wide singleton that owns the pages of one activity. intialize builds a fresh instance
 * with the activity and its LiveViewAction, and the activity forwards its lifecycle through the
 * dispatch methods. Each dispatch records the state in lifeStatus and passes it to every active
 * page, newest first. createPage builds a page by reflection and replays the lifecycle steps it
 * missed, so a late page joins in the current state. Pages reach the view action only through
 * inflateView and addView, which stop working once destroyed clears it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import android.app.Activity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PageManager {

    private final String TAG = "PageManager";
    /**
     * Null until intialize runs, so get and destroyed must not be called before that.
     */
    private static PageManager intance;
    private Activity mContext;
    private LiveViewAction mAction;
    private LifeStatus lifeStatus;
    private List<AbsPageView> activePages;

    private PageManager(Activity context, LiveViewAction action) {
        activePages = new ArrayList<>();
        mContext = context;
        mAction = action;
        lifeStatus = LifeStatus.init;
    }

    public static void intialize(Activity context, LiveViewAction action) {
        // Replaces any earlier instance outright, and dispatch no longer reaches the pages held by
        // the previous one.
        intance = new PageManager(context, action);
    }

    public static void destroyed() {
        // Keeps the instance but drops its references; after this, createPage returns null and
        // view inflation yields null.
        intance.mContext = null;
        intance.mAction = null;
    }

    public static PageManager get() {
        return intance;
    }

    public final void dispatchCreate() {
        lifeStatus = LifeStatus.create;
        // Reverse order notifies the most recently created page first; each page's own guard
        // decides whether the step actually runs.
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.createInternal();
        }
    }

    public final void dispatchStart() {
        lifeStatus = LifeStatus.start;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.startInternal();
        }
    }

    public final void dispatchResume() {
        lifeStatus = LifeStatus.resume;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.resumeInternal();
        }
    }

    public final void dispatchPause() {
        lifeStatus = LifeStatus.pause;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.pauseInternal();
        }
    }

    public final void dispatchStop() {
        lifeStatus = LifeStatus.stop;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.stopInternal();
        }
    }

    public final void dispatchDestroy() {
        // Pages stay in activePages, and a page is destroyed only if it is created or stopped, so
        // dispatchStop should come first.
        lifeStatus = LifeStatus.destroy;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.destroyInternal();
        }
    }

    /**
     * Returns true at the first page, newest first, that consumes the key; returns false when none
     * does or there are no pages.
     */
    public final boolean dispatchBackPress() {
        boolean on = false;
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            on = absPageView.onBackPressed();
            if (on) {
                return on;
            }
        }
        return on;
    }

    public final void onOrientationChanged(boolean isVertical) {
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            absPageView.orientationChanged(isVertical);
        }
    }

    /**
     * 创建页面，并补齐到当前所处的生命周期
     */
    public <T extends AbsPageView> T createPage(Class<T> pageClass, ArgumentSet argumentSet) {
        if (mContext == null)
            return null;
        if (mAction == null)
            return null;
        if (lifeStatus == LifeStatus.destroy) {
            return null;
        }
        // Pages always receive a non-null ArgumentSet.
        if (argumentSet == null) {
            argumentSet = new ArgumentSet();
        }
        T page = null;
        try {
            // Needs a public no-argument constructor. Any failure here, including one thrown by
            // intalize, is reported to LiveCrashReport and yields null; a page is listed only
            // after intalize succeeds.
            Constructor<T> constructor = pageClass.getConstructor();
            page = constructor.newInstance();
            page.intalize(mContext, argumentSet);
            activePages.add(page);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(TAG, e);
            e.printStackTrace();
            page = null;
        }
        if (page == null) {
            return null;
        }
        // Brings the new page up to the manager's current state. In pause it is created and
        // started. In stop it is only created and waits for the next dispatchStart.
        if (lifeStatus == LifeStatus.init) {
            // 尚未创建，等待dispatchCreate
        } else if (lifeStatus == LifeStatus.create) {
            page.createInternal();
        } else if (lifeStatus == LifeStatus.start) {
            page.createInternal();
            page.startInternal();
        } else if (lifeStatus == LifeStatus.resume) {
            page.createInternal();
            page.startInternal();
            page.resumeInternal();
        } else if (lifeStatus == LifeStatus.pause) {
            page.createInternal();
            page.startInternal();
        } else if (lifeStatus == LifeStatus.stop) {
            page.createInternal();
        }
        return page;
    }

    /**
     * The page is unlisted first so later dispatches skip it. The pause, stop, destroy sequence
     * then takes it down from start, resume, pause or create, while a page still in init gets no
     * callback and keeps its views.
     */
    public final void finishPage(AbsPageView page) {
        if (!activePages.contains(page)) {
            return;
        }
        activePages.remove(page);
        page.pauseInternal();
        page.stopInternal();
        page.destroyInternal();

    }

    public final void dispatchAction(String module, String action) {
        dispatchAction(module, action, null);
    }

    /**
     * A null module broadcasts to every page; otherwise only pages whose getModuleTag equals it
     * get onAction. Unlike createPage, this passes a null argumentSet on as null.
     */
    public final void dispatchAction(String module, String action, ArgumentSet argumentSet) {
        for (int i = activePages.size() - 1; i >= 0; i--) {
            AbsPageView absPageView = activePages.get(i);
            if (module == null || module.equals(absPageView.getModuleTag())) {
                absPageView.onAction(action, argumentSet);
            }
        }
    }

    final View inflateView(int layoutId) {
        return mAction != null ? mAction.inflateView(layoutId) : null;
    }

    final void addView(View contentView) {
        if (mAction != null) {
            mAction.addView(contentView);
        }
    }

    final void addView(LiveVideoLevel level,View contentView) {
        if (mAction != null) {
            mAction.addView(level,contentView);
        }
    }
}
