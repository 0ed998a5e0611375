/*
 * Hosts one replay-video fragment and passes activity events on to it. onCreate registers with
 * EventBus and calls loadView. loadView either reuses a fragment already tagged "liveVideo",
 * handing it to restoreFragment, or adds the subclass's getFragment result to the content area.
 * Orientation requests, back presses and failed view lookups are then routed to that fragment.
 * Lifecycle callbacks log and keep FileLogger.runActivity pointing at the current instance.
 */
package com.evrirex.parentsmeeting.modules.livepublic.fragment;

import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.BuglyLog;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCall;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.singleactivity.ISingleActivity;
import com.evrirex.lib.log.FileLogger;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.ui.dataload.DataLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播回放页面
 */
public abstract class LiveBackVideoActivityBase extends XesActivity implements ISingleActivity {


    private String TAG = "LiveVideoActivityBaseLog";
    /** 是否是直播方向的横屏 */
    protected boolean mIsLand = false;
    /** 直播间主页面 */
    protected LiveBackVideoFragmentBase liveVideoFragmentBase;


    /**
     * onCreate is final, so subclasses change setup only through getFragment, restoreFragment and
     * loadView.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        FileLogger.runActivity = this;
        super.onCreate(savedInstanceState);
        XesMobAgent.userMarkVideoClick();
        //注册订阅者
        EventBus.getDefault().register(this);
        loadView(R.layout.activity_video_livepublic_frag);
        BuglyLog.i(TAG, "onCreate");
    }

    /**
     * 更新整个界面的方向
     * @param requestedOrientation 方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // The null check covers calls made before loadView has assigned the fragment.
        if (liveVideoFragmentBase != null) {
            liveVideoFragmentBase.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        BuglyLog.i(TAG, "onResume");
        // Claims runActivity again on resume, since another activity may have taken it while this
        // one was in the background.
        FileLogger.runActivity = this;
    }

    /**
     * 生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        BuglyLog.i(TAG, "onPause");
        XesMobAgent.userMarkVideoDestory("mark_video_onpause");
    }

    /**
     * 生命周期
     */
    @Override
    public void onStop() {
        super.onStop();
        BuglyLog.i(TAG, "onStop");
        XesMobAgent.userMarkVideoDestory("mark_video_onstop");
    }

    /**
     * 给组件赋值，先尝试从Activity里获取，查不到从fragment获取，防止fragment被重新创建导致问题
     * @param id
     */
    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // The fragment's content view is searched only when the activity's own hierarchy has no
        // match.
        if (view == null && liveVideoFragmentBase != null) {
            return liveVideoFragmentBase.getContentView().findViewById(id);
        }
        return (T) view;
    }

    /**
     * 生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BuglyLog.i(TAG, "onDestroy");
        // 取消订阅
        EventBus.getDefault().unregister(this);
        // This guard stops an older instance that is being destroyed from clearing a newer
        // activity that has already set runActivity.
        if (FileLogger.runActivity == this) {
            FileLogger.runActivity = null;
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //如果是横屏，标记为true
        boolean m = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Reads the resources' current configuration rather than newConfig, and sets mIsLand
        // before super so later handlers see the new value.
        mIsLand = m;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 监听返回事件
     */
    @Override
    final public void onBackPressed() {
        BuglyLog.i(TAG, "onBackPressed");
        // super is never called, so back never finishes the activity directly; closing is left to
        // the fragment.
        if (liveVideoFragmentBase != null) {
            liveVideoFragmentBase.onBackPressed();
        }
    }

    /**
     * 关闭整个界面
     */
    protected void onUserBackPressed() {
        finish(211);
    }

    protected abstract LiveBackVideoFragmentBase getFragment();

    /**
     * Empty override, so HTTP calls passed here are not tracked by this activity.
     */
    @Override
    public void addHttpRequest(HttpCall httpCall) {
    }

    protected void restoreFragment(LiveBackVideoFragmentBase liveVideoFragmentBase) {

    }

    /**
     * Returns the same fixed key for every instance of every subclass.
     */
    public String uniqueKey() {
        return "live_room";
    }

    /**
     * 更新刷新图片
     */
    protected void updateRefreshImage() {

    }

    /**
     * 加载主页面
     * @param layoutId
     */
    protected void loadView(int layoutId) {
        // Removes the window background so only the fragment's content is drawn.
        getWindow().setBackgroundDrawable(null);
        // After the activity is recreated, the FragmentManager restores the fragment under its
        // tag, so looking it up first prevents adding a second copy.
        liveVideoFragmentBase = (LiveBackVideoFragmentBase) getFragmentManager().findFragmentByTag("liveVideo");
        if (liveVideoFragmentBase == null) {
            liveVideoFragmentBase = getFragment();
            // 在activity中配置
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, liveVideoFragmentBase, "liveVideo");
            transaction.commit();
        } else {
            restoreFragment(liveVideoFragmentBase);
        }
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 弹框信息，例如弹框没网之类的
     * @param onDataLoadingEvent
     */
    @Override
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent onDataLoadingEvent) {
        // Events without a dataLoadEntity are ignored. Delivery is on the main thread because
        // DataLoadManager shows UI for this activity.
        if (onDataLoadingEvent.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, onDataLoadingEvent.dataLoadEntity);
        }
    }
}
