/*
 * Receives live-notice lists from DataManager and queues a LiveNoticeTask popup through PopupMgr
 * when the list differs from the last one shown. init must run first to set the context and the
 * HomeAction whose currentPos() supplies the page position. refreshLiveNoticeData records a
 * position and asks DataManager for data, with this object as the callback. callBackData compares
 * course ids in order and re-reads the position. Only for a changed, non-empty list at a position
 * other than 2 does it store the list, send an analytics debug event and queue the popup.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.studycenter.activity.LiveNoticeActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.LiveNoticeCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.task.LiveNoticeTask;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveNoticeWrap implements LiveNoticeCallBack {
    private Context context;
    /**
     * Holds the last list that produced a popup. It starts empty, so the first non-empty result
     * always counts as a change.
     */
    private List<LiveNoticeEntity> mLiveNoticeEntitiesl = new ArrayList<>();
    private HomeAction homeAction;
    /**
     * Overwritten by init, refreshLiveNoticeData and each callback. Once init has set homeAction,
     * the value passed to refreshLiveNoticeData is replaced by homeAction.currentPos() when data
     * arrives.
     */
    private int mCurrentItem = 1;


    public void init(Context context, HomeAction hl) {
        this.context = context;
        LiveNoticeActivity.logger.i("LiveNoticeWrap init()");
        mCurrentItem = hl.currentPos();
        homeAction = hl;
    }

    @Override
    public void callBackData(List<LiveNoticeEntity> liveNoticeEntities) {
        // The comparison runs before the stored list is replaced. A null or empty incoming list
        // can count as changed but is filtered out below, so the stored list stays as it was.
        boolean checkChangedList = checkChangedList(mLiveNoticeEntitiesl, liveNoticeEntities);
        if (homeAction != null) {
            mCurrentItem = homeAction.currentPos();
        }
        if (checkChangedList && mCurrentItem != 2) {
            if (liveNoticeEntities != null && !liveNoticeEntities.isEmpty()) {
                mLiveNoticeEntitiesl = liveNoticeEntities;
                LiveNoticeActivity.logger.i("LiveNoticeWrap callBackData()");
                Map<String, String> liveNoticeOperationMap = new HashMap<>();
                liveNoticeOperationMap.put("LIVE_NOTICE_OPERATION", "START_LIVE_NOTICE_ACTIVITY");
                UmsAgentManager.umsAgentDebug(context, "EXE_LAUNCH_ACTIVITY", liveNoticeOperationMap);

                PopupMgr.getInstance().addPriorityTask(new LiveNoticeTask(context, liveNoticeEntities, mCurrentItem));

            }
        }
    }

    /**
     * The comparison is order-sensitive, so the same ids in a different order count as a change.
     * Example: stored [A,B] against incoming [B,A] returns true at index 0, while [A,B] against
     * [A,B] returns false. A null on either side returns true.
     */
    private boolean checkChangedList(List<LiveNoticeEntity> sourData, List<LiveNoticeEntity> changedData) {
        if (sourData != null) {
            if (changedData == null || sourData.size() != changedData.size()) {
                return true;
            } else {
                for (int i = 0; i < sourData.size(); i++) {
                    String sourId = sourData.get(i).getCourseId();
                    String destId = changedData.get(i).getCourseId();
                    if (!sourId.equals(destId)) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }


    public void refreshLiveNoticeData(int currentPager) {
        this.mCurrentItem = currentPager;
        DataManager.getInstance().getLiveNotice(this);
    }
}
