/*
 * Base class for one page of logic inside an activity. PageManager creates it by reflection and
 * calls intalize, then drives the package-private *Internal methods. Each of those moves the
 * LifeStatus field forward only from its allowed previous states and then calls the matching
 * public on* hook for subclasses. A page inflates its layouts through the PageManager singleton,
 * which adds them to the activity's view action. Each added view is kept in contentList, so
 * findViewById can search it and destruction can detach it. All pages share one main-thread
 * Handler for posted work.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：AbsPageView
 * 描述:    一个AbsPageView的子类就是一个activity的页面（可以添加到同一个activity）
 * 负责一个页面内部所有逻辑，接口请求，数据解析，数据展示等
 */

public abstract class AbsPageView {

    /**
     * Static, so every page posts to the same main-looper handler, and posted runnables always run
     * on the UI thread whichever thread posts them.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());

    protected Activity mContext;
    private ArgumentSet argumentSet;
    /**
     * Views added through addContentView, in the order added; findViewById searches them and
     * removeViews empties the list.
     */
    private List<View> contentList;
    /**
     * Set to init by intalize; the *Internal guards compare against it, so a page must be
     * initialized before any lifecycle call.
     */
    private LifeStatus lifeStatus;
    protected BaseApplication application;
    protected ShareDataManager mShareDataManager;
    protected HttpResponseParser mHttpResponseParser;

    /**
     * Called by PageManager.createPage right after construction and before any lifecycle call; the
     * application context must be a BaseApplication or the cast throws.
     */
    final void intalize(Activity context, ArgumentSet argumentSet) {
        mContext = context;
        this.argumentSet = argumentSet;
        contentList = new ArrayList<>();
        application = (BaseApplication) context.getApplicationContext();
        mShareDataManager = application.getShareDataManager();
        mHttpResponseParser = application.getHttpResponseParser();
        lifeStatus = LifeStatus.init;
    }

    /**
     * Runs only from init, so a create from createPage's catch-up followed by dispatchCreate still
     * fires onCreate once.
     */
    final void createInternal() {
        if (lifeStatus == LifeStatus.init) {
            lifeStatus = LifeStatus.create;
            onCreate(argumentSet);
        }
    }

    /**
     * Allowed after create or after stop, so each start, stop, start cycle fires onStart again.
     */
    final void startInternal() {
        if (lifeStatus == LifeStatus.create || lifeStatus == LifeStatus.stop) {
            lifeStatus = LifeStatus.start;
            onStart();
        }
    }

    final void resumeInternal() {
        if (lifeStatus == LifeStatus.start || lifeStatus == LifeStatus.pause) {
            lifeStatus = LifeStatus.resume;
            onResume();
        }
    }

    final void pauseInternal() {
        if (lifeStatus == LifeStatus.resume) {
            lifeStatus = LifeStatus.pause;
            onPause();
        }
    }

    /**
     * Also allowed from start, which lets finishPage stop a page that never resumed; its pause
     * call is then a no-op.
     */
    final void stopInternal() {
        if (lifeStatus == LifeStatus.start || lifeStatus == LifeStatus.pause) {
            lifeStatus = LifeStatus.stop;
            onStop();
        }
    }

    /**
     * Only from create or stop, so a started or resumed page must be stopped first; finishPage
     * does this by calling pause, stop and destroy in that order. Views are detached after
     * onDestroy, so the hook can still reach them.
     */
    final void destroyInternal() {
        if (lifeStatus == LifeStatus.create || lifeStatus == LifeStatus.stop) {
            lifeStatus = LifeStatus.destroy;
            onDestroy();
            removeViews();
        }
    }

    final void removeViews() {
        // Walks from the end so removing by index never shifts the entries still to visit; each
        // view leaves both the list and its parent, and a view with no parent is only dropped from
        // the list.
        for (int i = contentList.size() - 1; i >= 0; i--) {
            View view = contentList.remove(i);
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * 返回当前模块的标签。
     */
    public abstract String getModuleTag();

    /**
     * 创建，当页面被创建后将最先回调
     */
    @CallSuper
    public void onCreate(ArgumentSet argumentSet) {
        Log.i("FrameWorkPrint", "onCreate : " + this.getClass().getName());
    }

    /**
     * 开始，当页面可见前将会回调，和onStop成对出现
     */
    @CallSuper
    public void onStart() {
        Log.i("FrameWorkPrint", "onStart : " + this.getClass().getName());
    }

    /**
     * 恢复，当页面可相应用户操作时将会被回调，和onPause成对出现
     */
    @CallSuper
    public void onResume() {
        Log.i("FrameWorkPrint", "onResume : " + this.getClass().getName());
    }

    /**
     * 暂停是当而页面进入后台，将会失去用户焦点，和onResume成对出现
     */
    @CallSuper
    public void onPause() {
        Log.i("FrameWorkPrint", "onPause : " + this.getClass().getName());
    }

    /**
     * 停止当页面不可见时将会被回调，和onStart成对出现
     */
    @CallSuper
    public void onStop() {
        Log.i("FrameWorkPrint", "onStop : " + this.getClass().getName());
    }

    /**
     * 销毁，页面将要被销毁时，最后回调，和onCreate成对出现
     */
    @CallSuper
    public void onDestroy() {
        Log.i("FrameWorkPrint", "onDestroy : " + this.getClass().getName());
    }

    /**
     * 返回键
     *
     * @return 返回true，则消费事件，其他返回键处理将失效
     */
    public boolean onBackPressed() {
        // By default the key passes on; PageManager asks pages newest first and stops at the first
        // one that returns true.
        return false;
    }

    /**
     * 屏幕旋转
     */
    public void orientationChanged(boolean isVertical) {

    }

    /**
     * 页面间通信
     */
    @CallSuper
    public void onAction(String action, ArgumentSet args) {

    }

    public final BaseApplication getApplication() {
        return application;
    }

    public final ArgumentSet getArguments() {
        return argumentSet;
    }

    public final Resources getResources() {
        return mContext.getResources();
    }

    public final String getString(int res) {
        return getResources().getString(res);
    }

    /**
     * Needs PageManager.intialize to have run; when the manager's view action is null, as after
     * PageManager.destroyed, this returns null without adding or tracking anything.
     */
    public final View addContentView(int layoutId) {
        PageManager pageManager = PageManager.get();
        View contentView = pageManager.inflateView(layoutId);
        if (contentView != null) {
            pageManager.addView(contentView);
        }
        if (contentView != null) {
            contentList.add(contentView);
        }
        return contentView;
    }

    /**
     * Same as the one-argument form, but the view is placed at the given LiveVideoLevel.
     */
    public final View addContentView(int layoutId,LiveVideoLevel level) {
        PageManager pageManager = PageManager.get();
        View contentView = pageManager.inflateView(layoutId);
        if (contentView != null) {
            pageManager.addView(level,contentView);
        }
        if (contentView != null) {
            contentList.add(contentView);
        }
        return contentView;
    }

    /**
     * Searches each tracked content view in the order added and returns the first match, or null;
     * the cast is unchecked, so a wrong T fails at the caller's assignment.
     */
    public final <T extends View> T findViewById(int id) {
        View find = null;
        for (int i = 0, len = contentList.size(); i < len; i++) {
            View view = contentList.get(i);
            find = view.findViewById(id);
            if (find != null) {
                break;
            }
        }
        if (find == null) {
            return null;
        }
        return (T) find;
    }

    public final void postRunnable(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * The delay is in milliseconds, as for Handler.postDelayed.
     */
    public final void postRunnable(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

}
