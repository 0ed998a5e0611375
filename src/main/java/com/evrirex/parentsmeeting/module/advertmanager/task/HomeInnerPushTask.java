package com.evrirex.parentsmeeting.module.advertmanager.task;

import android.app.Activity;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.advertmanager.event.InnerPushTaskEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home inner push in the popup queue. Running it asks the inner push view for its push
 * (event type 1); the task ends when the view answers with type 2.
 */
public class HomeInnerPushTask extends PriorityTask {
    /** After the other home popups (advert 300, live notice 400). */
    public static final int PRIORITY_INNER_PUSH = 600;

    private final Activity activity;

    public HomeInnerPushTask(Activity activity) {
        super(PRIORITY_INNER_PUSH);
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing()) {
            onPostRun();
            return;
        }
        InnerPushTaskEvent event = new InnerPushTaskEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPostRun() {
        EventBus.getDefault().unregister(this);
        Loger.d(PopupMgr.TAG, "end");
        PopupMgr.getInstance().executeNextTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InnerPushTaskEvent event) {
        if (event != null && event.type == 2) {
            onPostRun();
        }
    }
}
