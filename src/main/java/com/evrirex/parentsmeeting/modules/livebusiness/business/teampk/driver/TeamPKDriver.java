/*
 * Bridges the live room's events to the group-PK business object. onLiveInited builds one
 * TeamPKBll and registers it under ITeamPKAction; after that, mode changes, notices, topics, TCP
 * messages and pause, resume and destroy are logged and forwarded to it. Every forwarding method
 * checks for null, so events that arrive before initialisation are logged and then dropped. The
 * two filter methods declare which notice and message types this driver subscribes to.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.ITeamPKAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.TeamPKBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

/**
 * 小组pk---驱动类
 */
public class TeamPKDriver extends LiveBaseBll implements NoticeAction, TopicAction, TcpMessageAction {
    /**
     * Stays null until onLiveInited runs initBll; every handler below tests it for that reason.
     */
    private TeamPKBll mTeamPKAction;

    public TeamPKDriver(Activity activity, LiveBll2 business) {
        super(activity, business);
        // Sets the inherited logger to one tagged "teampk", which every handler below writes to.
        mLogtf = new LogToFile(activity, "teampk");
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The business object is built from mGetInfo together with the view and HTTP actions, so
        // it is created only once live info has arrived.
        initBll();
    }

    private void initBll() {
        //将Bll抛出
        if (mTeamPKAction == null) {
            mTeamPKAction = new TeamPKBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction(), false);
            // Registered by interface type and context, so other code can look up the PK business
            // object through ProxUtil without holding this driver.
            ProxUtil.getProxUtil().put(mContext, ITeamPKAction.class, mTeamPKAction);
        }
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        super.onModeChange(oldMode, mode, isPresent);
        mLogtf.d("onModeChange oldMode=" + oldMode + ",mode=" + mode);
        if (mTeamPKAction != null) {
            mTeamPKAction.onModeChange(oldMode, mode, isPresent);
        }
    }

    @Override
    public void onNotice(String action, String msg, JSONObject data, int nextNum) {
        // The logged "type" is nextNum; the notice's action string is not logged.
        mLogtf.d("onNotice type=" + nextNum + ",data=" + data);
        if (mTeamPKAction != null) {
            mTeamPKAction.onNotice(action, msg, data, nextNum);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Notice type 101 is the only type this driver subscribes to.
        return new int[]{101};
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean historyTopic) {
        mLogtf.d("onTopic jsonObject=" + jsonObject);
        if (mTeamPKAction != null) {
            mTeamPKAction.onTopic(liveTopic, jsonObject, historyTopic);
        }
    }

    @Override
    public void onMessage(short s, int i, String data) {

        mLogtf.d("onMessage msg=" + data + ",type=" + s);
        if (mTeamPKAction != null) {
            mTeamPKAction.onMessage(s, i, data);
        }
    }

    @Override
    public short[] getMessageFilter() {
        // TCP message type 15 is the only type this driver subscribes to.
        return new short[]{15};
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogtf.d("teampkdriver onPause");
        if (mTeamPKAction != null) {
            // The page lifecycle is passed on under the business object's activity-named
            // callbacks.
            mTeamPKAction.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogtf.d("teampkdriver onResume");
        if (mTeamPKAction != null) {
            mTeamPKAction.onActivityResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogtf.d("teampkdriver onDestroy");
        if (mTeamPKAction != null) {
            mTeamPKAction.onDestroy();
        }
    }
}
