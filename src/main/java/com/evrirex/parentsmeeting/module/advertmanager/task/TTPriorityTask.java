/*
 * Shows a routed course fragment, carrying the advert entity, as a tip popup in the PopupMgr
 * queue. The task subscribes to the default EventBus when constructed. It ends only when a Message
 * whose what equals TT_TAG_FINISH (501) is posted; onPostRun then unsubscribes and starts the next
 * queued task. If the context does not implement iTipView, run shows nothing and the task still
 * waits for that message.
 */
package com.evrirex.parentsmeeting.module.advertmanager.task;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.home.iTipView;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TTPriorityTask extends PriorityTask {
    public static final int TT_TAG_FINISH = 501;

    private AdvertEntity advertEntity;

    private Context context;

    private int currentItem;

    public TTPriorityTask(Context context, AdvertEntity advertEntity, int currentItem) {
        // The priority value 180 is handed to PriorityTask for ordering.
        super(180);
        this.context = context;
        this.advertEntity = advertEntity;
        this.currentItem = currentItem;
        // Registering in the constructor means a finish message can be received as soon as the
        // task exists, even before run is called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        if (context instanceof iTipView) {
            Fragment nienyuan = EvriRexRouter.getFragment("/contentcenter/nianYuanCourse_fragment");
            Bundle bundle = new Bundle();
            // The entity is passed to the fragment under the key "DATA", so the fragment must read
            // it with that key.
            bundle.putSerializable("DATA", advertEntity);
            nienyuan.setArguments(bundle);
            ((iTipView) context).showTipFragment("TAG_NINE_YUAN", nienyuan);
        }
    }

    @Override
    public void onPostRun() {
        // Unregistering first means a second 501 message is no longer delivered, so onPostRun runs
        // at most once per delivery chain.
        EventBus.getDefault().unregister(this);
        Loger.d(PopupMgr.TAG, "end");
        PopupMgr.getInstance().executeNextTask();
    }

    @Override
    public int getPriority() {
        return super.getPriority();
    }

    @Override
    public int compareTo(PriorityTask o) {
        return super.compareTo(o);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Any other Message posted on the bus is ignored by this task.
        if (TT_TAG_FINISH == message.what) {
            onPostRun();
        }
    }
}
