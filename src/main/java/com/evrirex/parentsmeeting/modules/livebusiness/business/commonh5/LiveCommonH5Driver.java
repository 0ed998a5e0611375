/*
 * Opens and closes the common H5 page during a live lesson from two sources: notice messages of
 * type 137 and the h5_interact entry of topic snapshots. Both feed handleIRC, which records the
 * interaction id, logs an sno event and posts the work. Opening lazily creates one shared
 * LiveCommonH5Pager, attaches a sub-handler chosen by h5Type and loads the URL, while closing
 * passes the message to the pager if one exists. onDestroy closes the page and releases the log
 * file.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.base.BaseSubBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.LCH5Log;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.SnoLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

/**
 * 直播加载
 */
public class LiveCommonH5Driver extends LiveBaseBll implements NoticeAction, TopicAction {
    /** 加载通用H5页面 */
    private LiveCommonH5Pager liveCommonH5Pager;
    /** 互动id */
    private String mInteractId;
    /** 游戏类型 对应 h5Type */
    private int mH5Type;
    /** 子BLl */
    private BaseSubBll mSubBll;
    public LiveCommonH5Driver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        // The log file is set here and released in onDestroy, so LCH5Log writes to it for the
        // driver's whole lifetime.
        LCH5Log.setLogToFile(new LogToFile(context, "LiveCommonH5"));
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
    }

    @Override
    public void onNotice(String type, String channelname, JSONObject o, int sysTime) {
        handleIRC(true, o);
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{137};
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject object, boolean debug) {
        // Training mode reads a separate key; a snapshot without the key changes nothing.
        JSONObject mH5Interact = object.optJSONObject(isInTraningMode() ? "h5_interact_f" : "h5_interact");
        if (mH5Interact == null) {
            return;
        }
        handleIRC(false, mH5Interact);
    }
    /**
     * notice和topic消息处理
     */
    private void handleIRC(boolean isNotice, final JSONObject data) {
        // Notices always take effect, but a topic that repeats the last interaction id is dropped,
        // so repeated snapshots do not reopen or re-close the page; e.g. a notice with id A
        // followed by a topic with id A is ignored, while a topic with id B proceeds.
        if (isNotice) {
            mInteractId = data.optString("interactId");
        } else {
            String interactId = data.optString("interactId");
            if (mInteractId != null && mInteractId.equals(interactId)) {
                return;
            }
            mInteractId = interactId;
        }
        //true打开题目，false收题
        boolean pub = data.optBoolean("pub", false);
        //游戏类型
        final int h5Type = data.optInt("h5Type");
        //实际地址
        final String h5Url = data.optString("h5Url");
        //比例
        final int ratio = data.optInt("ratio");
        // Missing fields fall back to defaults: false for pub and forceClose, 0 for h5Type and
        // ratio, and empty strings otherwise; the values are final so the posted Runnables can
        // capture them.
        final String operationId = data.optString("operationId");
        //是否需要强制关闭通知H5
        boolean forceClose = data.optBoolean("forceClose", false);
        if (pub) {
            LCH5Log.log(isNotice ? "notice open" : "topic open");//日志log
            //记录sno日志
            SnoLog.sno10(getLiveAndBackDebug(), mInteractId, isNotice ? "notice" : "topic", h5Type, h5Url, operationId);
            post(new Runnable() {
                @Override
                public void run() {
                    initCommonH5Pager();
                    //游戏类型为定值，如果游戏类型变化需要重新初始化
                    if (mH5Type != h5Type) {
                        mH5Type = h5Type;
                        switch (h5Type) {
                            case 1:
                                break;
                            case 2:
                                mSubBll = new GameH5Bll(mContext, liveCommonH5Pager, h5Type);
                                break;
                        }

                    }
                    liveCommonH5Pager.setData(mInteractId, h5Url, h5Type, ratio);
                    liveCommonH5Pager.setBaseSubBll(mSubBll);
                    liveCommonH5Pager.loadUrl(h5Url);
                }
            });
        } else {

            LCH5Log.log(isNotice ? "notice close" : "topic close");//日志log
            //记录sno日志
            SnoLog.sno12(getLiveAndBackDebug(), mInteractId, h5Type, h5Url, forceClose, operationId);
            post(new Runnable() {
                @Override
                public void run() {
                    //收题
                    if (liveCommonH5Pager != null) {
                        // The whole close message, forceClose included, is passed on; if no open
                        // has created a pager yet, the close does nothing.
                        liveCommonH5Pager.handlePubFalse(data);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The page is closed before the log file is released and before the base class tears down.
        if (liveCommonH5Pager != null) {
            liveCommonH5Pager.closeH5Page();
        }
        LCH5Log.release();//释放log文件句柄
        super.onDestroy();
    }

    /**
     * 实例化 LiveCommonH5Pager 对象(只加载一次)
     */
    private void initCommonH5Pager() {
        // One pager is kept for the driver's life and reused across interactions.
        if (liveCommonH5Pager == null) {
            liveCommonH5Pager = new LiveCommonH5Pager(mContext, getLiveViewAction(),mGetInfo);
        }
    }
}
