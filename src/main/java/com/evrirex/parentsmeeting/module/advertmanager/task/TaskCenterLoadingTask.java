/*
 * Shows the task-center loading fragment as a tip popup in the PopupMgr queue and waits on the
 * default EventBus for its finish signal. When a Message whose what equals TASK_CENTER_FINISH is
 * posted, onPostRun unsubscribes, logs and starts the next queued task. Without an iTipView
 * context nothing is shown, but the task still waits for that message.
 */
package com.evrirex.parentsmeeting.module.advertmanager.task;

import android.app.Fragment;
import android.content.Context;
import android.os.Message;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.home.iTipView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterLoadingTask extends PriorityTask{
    public final static int TASK_CENTER_FINISH = 170;

    private Context mContext;

    public TaskCenterLoadingTask(Context context) {
        // The value 170 is used both as this task's priority and as the message code that ends it.
        super(TASK_CENTER_FINISH);
        mContext = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        if (mContext instanceof iTipView) {
            Fragment taskCenterLoadingFragment = EvriRexRouter.getFragment("/contentcenter/TaskCenterLoadingFragment");
            ((iTipView) mContext).showTipFragment("TAG_TASK_CENTER", taskCenterLoadingFragment);
        }
    }

    @Override
    public void onPostRun() {
        EventBus.getDefault().unregister(this);
        Loger.d(PopupMgr.TAG, "end");
        PopupMgr.getInstance().executeNextTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Messages with any other what value are ignored.
        if (TASK_CENTER_FINISH == message.what) {
            onPostRun();
        }
    }
}
