/*
 * Sends this feature's two JSON POST requests through the shared LiveHttpAction and returns
 * results only through the HttpCallBack the caller passes. The honor-board request reads its URL
 * from the LiveGetInfo properties on each call, while the RTC token request always posts to a
 * fixed address.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GetGroupHonorParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.RtcTokenParams;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class MainClassHttpManager {

    private final LiveHttpAction mLiveHttpManager;
    private final LiveGetInfo mGetInfo;

    public MainClassHttpManager(LiveHttpAction liveHttpManager, LiveGetInfo getInfo) {
        mLiveHttpManager = liveHttpManager;
        mGetInfo = getInfo;
    }

    /**
     * 学生获取荣耀榜信息
     */
    public void getGroupHonor(GetGroupHonorParams params, HttpCallBack callBack) {
        // The address comes from the live info's properties under 101 and "getGroupAchievement" on
        // every call, so it follows whatever that info object holds at the time.
        String url = mGetInfo.getProperties(
                101,
                "getGroupAchievement");
        mLiveHttpManager.sendJsonPost(url, params, callBack);
    }

    /**
     * 获取RTC token
     */
    public void getRtcToken(RtcTokenParams params, HttpCallBack callBack) {
        // Unlike getGroupHonor, this address is a constant and never depends on LiveGetInfo.
        String url = "https://live.example/v1/student/grouping/threev3/getRtcToken";
        mLiveHttpManager.sendJsonPost(url, params, callBack);
    }

}
