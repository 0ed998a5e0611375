/*
 * Wraps the class-start reminder as a task in the PopupMgr queue. run logs a debug analytics
 * event, then shows LiveNoticeFragment inside the context when it implements iTipView, and
 * otherwise starts LiveNoticeActivity2. The constructor registers the task with EventBus, and it
 * stays registered until onPostRun unregisters it and tells PopupMgr to run the next task.
 * onPostRun runs at once when class notices are turned off, or later when a finish Message
 * arrives.
 */
package com.evrirex.parentsmeeting.modules.studycenter.task;

import android.content.Context;
import android.os.Message;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.home.iTipView;
import com.evrirex.parentsmeeting.modules.studycenter.activity.LiveNoticeActivity2;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.LiveNoticeFragment;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterMemConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNoticeTask extends PriorityTask {
    /**
     * Message.what value that ends this task; any Message with this code posted on the bus
     * triggers onPostRun, whatever its sender.
     */
    public static final int LIVENOTICETASK_FINISH = 101;
    private Context context;
    private List<LiveNoticeEntity> liveNoticeEntityList;
    private int currentItem;
    public static final String LIVE_NOTICE_OPERATION = "LIVE_NOTICE_OPERATION";
    public static final String LIVE_NOTICE_START_ACTIVITY = "START_LIVE_NOTICE_ACTIVITY";
    public static final String LIVE_NOTICE_EXE_LAUNCH_NOTICE_ACTIVITY = "EXE_LAUNCH_ACTIVITY";
    public static final String LIVE_NOTICE_LOG_FILTER = "LIVE_NOTICE";
    public LiveNoticeTask(Context context, List<LiveNoticeEntity> noticeEntityList, int currentItem) {
        super(400);
        this.context = context;
        this.liveNoticeEntityList = noticeEntityList;
        this.currentItem = currentItem;
        EventBusUtil.register(this);
    }

    @Override
    public void run() {
        HashMap<String, String> mapDEBUG = new HashMap<>();
        mapDEBUG.put(LIVE_NOTICE_OPERATION, LIVE_NOTICE_START_ACTIVITY);
        UmsAgentManager.umsAgentDebug(context, LIVE_NOTICE_LOG_FILTER, mapDEBUG);
        Loger.d(PopupMgr.TAG, "上课提醒start");
        // This early return still has to call onPostRun, otherwise the EventBus registration stays
        // open and the next popup task is never started.
        if(StudyCenterMemConfig.isCloseClassNotice()){
            onPostRun();
            return;
        }
        if (context instanceof iTipView) {
            LiveNoticeFragment liveNoticeFragment = LiveNoticeFragment.createFragment(liveNoticeEntityList, currentItem);
            ((iTipView) context).showTipFragment("TAG_LiveNotice", liveNoticeFragment);
        } else {
            LiveNoticeActivity2.startActivity(context, liveNoticeEntityList, currentItem);
        }
    }

    /**
     * Delivered on the main thread. Because onPostRun unregisters the task, a finish Message
     * repeated after the first one does not reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        if (LIVENOTICETASK_FINISH == message.what) {
            onPostRun();
        }
    }

    @Override
    public void onPostRun() {
        EventBusUtil.unregister(this);
        Loger.d(PopupMgr.TAG, "上课提醒end");
        PopupMgr.getInstance().executeNextTask();
    }
}
