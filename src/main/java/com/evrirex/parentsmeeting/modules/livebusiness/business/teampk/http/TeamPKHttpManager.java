/*
 * Sends the group-PK HTTP requests. Each method looks up its endpoint URL by key from the live
 * info's properties with the same first argument, 100. It then posts the given params object as a
 * JSON body through the shared LiveHttpAction, and the caller's callback receives the outcome. The
 * class keeps no request state besides these two references.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.ContributeStarParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.IsGroupParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PKResultParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.ReportInfoParmas;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * 描述：小组pk
 */
public class TeamPKHttpManager {
    /**
     * The shared transport given at construction; this class only picks URLs and delegates to it.
     */
    private final LiveHttpAction mLiveHttpManager;
    private final LiveGetInfo mGetInfo;

    public TeamPKHttpManager(LiveHttpAction liveHttpAction, LiveGetInfo getInfo) {
        this.mLiveHttpManager = liveHttpAction;
        this.mGetInfo = getInfo;
    }

    /**
     * 判断是否组队
     */
    public void judgeIsGroup(IsGroupParmas parmas, HttpCallBack callBack) {
        // If the property key is absent, whatever getProperties returns is passed straight to
        // sendJsonPost unchecked.
        String url = mGetInfo.getProperties(100, "pkIsGroupedUrl");
        mLiveHttpManager.sendJsonPost(url, parmas, callBack);
    }

    /**
     * 上报信息
     */
    public void reportInfo(ReportInfoParmas parmas, HttpCallBack callBack) {
        String url = mGetInfo.getProperties(100, "pkReportUrl");
        mLiveHttpManager.sendJsonPost(url, parmas, callBack);
    }

    /**
     * 强制分组
     */
    public void forceGroup(ReportInfoParmas parmas, HttpCallBack callBack) {
        // Takes the same ReportInfoParmas type as reportInfo and differs only in the URL key.
        String url = mGetInfo.getProperties(100, "pkForceGroupUrl");
        mLiveHttpManager.sendJsonPost(url, parmas, callBack);
    }

    /**
     * 获取最终pk结果
     */
    public void getPKResult(PKResultParmas parmas, HttpCallBack callBack) {
        String url = mGetInfo.getProperties(100, "getPKResult");
        mLiveHttpManager.sendJsonPost(url, parmas, callBack);
    }

    /**
     * 获取同学贡献明细
     */
    public void getContributeStar(ContributeStarParmas parmas, HttpCallBack callBack) {
        String url = mGetInfo.getProperties(100, "getContributeStar");
        mLiveHttpManager.sendJsonPost(url, parmas, callBack);
    }
}
