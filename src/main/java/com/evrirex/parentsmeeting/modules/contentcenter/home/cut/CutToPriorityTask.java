/*
 * Queues the transition page as a popup task with priority 80. When run, it opens the page only if
 * there is a typed CutMsg, the user is logged in and the activity still exists; otherwise it ends
 * at once. After opening, it waits for the page's TASK_FINISH event, and onPostRun then
 * unregisters from EventBus and asks PopupMgr to run the next task.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.cut;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc :转场动效任务
 */
public class CutToPriorityTask extends PriorityTask {
    private static final int TASK_PRIORITY = 80;
    public static final int TASK_FINISH = 80; //任务完成
    private CutMsg cutMsg;
    /**
     * Weak, so a queued task does not keep its activity from being freed.
     */
    private WeakReference<Activity> activityWeakReference;

    public CutToPriorityTask(Activity activity, CutMsg cutMsg) {
        super(TASK_PRIORITY);
        this.cutMsg = cutMsg;
        this.activityWeakReference = new WeakReference<>(activity);
        // Registered here so onEvent can hear the page close; onPostRun is where it unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        boolean isLoginIng = AppBll.getInstance().isAlreadyLogin();
        if (cutMsg != null && cutMsg.getCutType() != null && isLoginIng && activityWeakReference != null) {
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("CutMsg", cutMsg);
                EvriRexRouter.startModule(activity, "/contentcenter/cutto/xrsmodule", bundle);
                activity.overridePendingTransition(R.anim.anim_activity_cutto_in, 0);
            }else{
                onPostRun();
            }
        }else{
            onPostRun();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // HomeCutToActivity posts a Message with this what value from onDestroy.
        if (TASK_FINISH == msg.what) {
            onPostRun();
        }
    }

    @Override
    public void onPostRun() {
        EventBus.getDefault().unregister(this);
        Loger.d(PopupMgr.TAG, "转场动效end");
        PopupMgr.getInstance().executeNextTask();
    }
}
