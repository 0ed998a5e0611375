/*
 * Singleton that fetches class-reminder data and queues a reminder popup when the home screen is
 * not on the study tab. init stores the Context and HomeAction and subscribes to two
 * message-center topics; a refresh message triggers refreshLiveNoticeData. refreshLiveNoticeData
 * passes several gates before requesting data from DataManager, and the response goes to updateUI.
 * updateUI caches the list, stamps lastMillis, starts the live-video reminder and queues a
 * LiveNoticeTask, and it always commits the popup manager. init must run first, because a null
 * homeAction stops both refresh and display.
 */
package com.evrirex.parentsmeeting.modules.studycenter.common;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.msg.IMsgCallBack;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.LiveNoticeCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;
import com.evrirex.parentsmeeting.modules.studycenter.task.LiveNoticeTask;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上课提醒弹框
 */

public class LiveNoticeManager {
    /**
     * Cache of the last non-empty reminder list that reached updateUI; it starts empty, but the
     * public setter can replace it with null.
     */
    private List<LiveNoticeEntity> mLiveNoticeEntities = new ArrayList<>();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LiveNoticeManager mInstance = null;
    // 首页在学Tab的位置，从零算起
    public static final int HOME_TAB_STUDY = 2;
    private Context context;
    private HomeAction homeAction;
    /**
     * Uptime of the last display. SystemClock.uptimeMillis does not advance during deep sleep, so
     * elapsed time here excludes sleep.
     */
    private long lastMillis = 0;
    /**
     * Set on a role change and cleared whenever a refresh request is sent.
     */
    private boolean needRefresh = false;

    public static LiveNoticeManager getInstance() {
        if (mInstance == null) {
            synchronized (LiveNoticeManager.class) {
                if (mInstance == null) {
                    mInstance = new LiveNoticeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // msgCallBack is an instance field initialized at construction, so it is already non-null
        // by the time init calls this.
        MsgCenterManager.getInstance().registerSubscriber("REFRESH_LIVE_NOTICE", msgCallBack);
        MsgCenterManager.getInstance().registerSubscriber("STUDYCENTER", msgCallBack);
    }

    /**
     * 反初始化监听
     */
    private void unInitListener() {
        // Unsubscribes the same two topics with the same callback instance used to register them.
        MsgCenterManager.getInstance()
                .unregisterSubscriber("REFRESH_LIVE_NOTICE", msgCallBack);
        MsgCenterManager.getInstance().unregisterSubscriber("STUDYCENTER", msgCallBack);
    }

    /**
     * Replays the cached list through updateUI. This re-stamps lastMillis and can queue the popup
     * again.
     */
    public void showCacheData() {
        if (mLiveNoticeEntities == null) {
            return;
        }
        updateUI(mLiveNoticeEntities);
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    public void init(final Context context, HomeAction homeAction) {
        this.context = context;
        this.homeAction = homeAction;
        initListener();
    }

    /**
     * 反初始化
     */
    public void unInit() {
        unInitListener();
    }


    /**
     * 轮询课表，如果切换角色也需要刷新
     */
    private void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private boolean isNeedRefresh() {
        return needRefresh;
    }


    public void setLastMillis(long lastMillis) {
        this.lastMillis = lastMillis;
    }

    /**
     * Elapsed milliseconds are divided by one minute with integer division and compared with 1
     * using greater-than. So 119999 ms gives 1 and returns false, while 120000 ms gives 2 and
     * returns true; in practice at least two full minutes must pass.
     */
    public boolean canTimerRefreshData() {
        long periodSeconds = 1L;
        return ((((SystemClock.uptimeMillis() - lastMillis) / android.text.format.DateUtils.MINUTE_IN_MILLIS)
                > periodSeconds));
    }

    /**
     * 切换角色
     */
    private void onChangeRole() {
        setNeedRefresh(true);
    }

    /**
     * 获取上课提醒数据
     */
    public void refreshLiveNoticeData() {
        //上课提醒是否开启
        if (StudyCenterMemConfig.isCloseClassNotice()) {
            return;
        }
        //是否登录
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        //首页Tab
        if (homeAction == null) {
            return;
        }
        // currentPos is zero-based, so when the home screen is on tab index 2 (the study tab) no
        // request is made.
        if (homeAction.currentPos() == HOME_TAB_STUDY) {
            //首页位于在学tab时不请求
            return;
        }
        // The request is asynchronous. needRefresh is cleared as soon as it is issued, not when
        // data arrives.
        DataManager.getInstance().getLiveNotice(mLiveNoticeCallBack);
        //重置切换角色标记
        setNeedRefresh(false);
    }

    /**
     * 设置上课提醒数据
     *
     * @param mLiveNoticeEntities
     */
    public void setLiveNoticeEntities(List<LiveNoticeEntity> mLiveNoticeEntities) {
        this.mLiveNoticeEntities = mLiveNoticeEntities;
    }

    private IMsgCallBack msgCallBack = new IMsgCallBack() {
        @Override
        public void onCallBack(String type, Message msg) {
            if ("REFRESH_LIVE_NOTICE".equals(type)) {
                // 收到刷新消息时主动刷新上课提醒
                refreshLiveNoticeData();
            } else if ("STUDYCENTER".equals(type)) {
                // Only the two listed what codes count as a role change. They only set needRefresh
                // and start no request.
                if (msg == null) {
                    return;
                }
                int what = msg.what;
                if (what == 1003
                        || what == 1006) {
                    onChangeRole();
                }
            }
        }
    };

    /**
     * Every response from DataManager goes through updateUI, the same path showCacheData uses.
     */
    private LiveNoticeCallBack mLiveNoticeCallBack = new LiveNoticeCallBack() {
        @Override
        public void callBackData(List<LiveNoticeEntity> liveNoticeEntities) {
            // 处理弹框的优先级
            updateUI(liveNoticeEntities);
        }
    };

    private void updateUI(List<LiveNoticeEntity> liveNoticeEntities) {
        // The finally block commits PopupMgr on every call, including the early returns for an
        // empty list or a missing homeAction.
        try {
            if (liveNoticeEntities == null || liveNoticeEntities.isEmpty()) {
                return;
            }
            if (homeAction == null) {
                return;
            }
            // The timestamp is stamped and the list cached before the tab check, so a list that is
            // not shown on the study tab still counts as the last display.
            setLastMillis(SystemClock.uptimeMillis());
            int currentPos = homeAction.currentPos();
            setLiveNoticeEntities(liveNoticeEntities);
            //视频播放提醒
            OtherMoudleUtil.startLiveVideoServiceByLiveNoticeEntitys(liveNoticeEntities);
            // The popup is queued only off the study tab. currentPos is read once and passed into
            // the task, so the task gets the tab seen at this moment.
            if (currentPos != LiveNoticeManager.HOME_TAB_STUDY) {
                Map<String, String> map = new HashMap<>();
                map.put("LIVE_NOTICE_OPERATION", "START_LIVE_NOTICE_ACTIVITY");
                UmsAgentManager.umsAgentDebug(context, "EXE_LAUNCH_ACTIVITY", map);
                PopupMgr.getInstance().addLazyPriorityTask(new LiveNoticeTask(context, liveNoticeEntities, currentPos));
            }
        } finally {
            PopupMgr.getInstance().commit();
        }
    }
}
