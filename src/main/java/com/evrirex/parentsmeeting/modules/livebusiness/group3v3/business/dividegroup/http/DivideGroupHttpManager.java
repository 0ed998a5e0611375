/*
 * Sends the 3v3 grouping requests as JSON POSTs through the injected HTTP action, one method per
 * endpoint. Each method hands its parameter object and callback straight through, so results
 * arrive only via the callback. The student-info report, forced-grouping and keep-grouping calls
 * share one parameter type and differ only in their GroupClassConfig URL. Both collaborators are
 * final and set once in the constructor.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.ContributeStarParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.ReportStudentInfoParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.GetPkResultParam;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class DivideGroupHttpManager {

    private final LiveHttpAction mLiveHttpManager;
    private final LiveGetInfo mGetInfo;

    public DivideGroupHttpManager(LiveHttpAction liveHttpManager, LiveGetInfo getInfo) {
        mLiveHttpManager = liveHttpManager;
        mGetInfo = getInfo;
    }

    /**
     * reportInfo, forceGroup and keepGrouping have the same body, so the server action is chosen
     * only by which method is called.
     */
    public void reportInfo(ReportStudentInfoParmas reportStudentInfoParmas, HttpCallBack callBack) {
        String url = GroupClassConfig.GROUP_3V3_REPORT_STUDENT_INFO_URL;
        mLiveHttpManager.sendJsonPost(url, reportStudentInfoParmas, callBack);
    }

    public void forceGroup(ReportStudentInfoParmas reportStudentInfoParmas, HttpCallBack callBack) {
        String url = GroupClassConfig.GROUP_3V3_FORCE_GROUP_URL;
        mLiveHttpManager.sendJsonPost(url, reportStudentInfoParmas, callBack);
    }

    public void keepGrouping(ReportStudentInfoParmas reportStudentInfoParmas, HttpCallBack callBack) {
        String url = GroupClassConfig.GROUP_3V3_KEEP_GROUP_URL;
        mLiveHttpManager.sendJsonPost(url, reportStudentInfoParmas, callBack);
    }

    public void getPKResult(GetPkResultParam getPKResultParmas, HttpCallBack callBack) {
        mGetInfo.getProperties(100, "getPKResult");
        String url = GroupClassConfig.GROUP_3V3_GET_PK_RESULT;
        mLiveHttpManager.sendJsonPost(url, getPKResultParmas, callBack);
    }


    public void getContributeStar(ContributeStarParmas contributeStarParmas, HttpCallBack callBack) {
        // Unlike the other calls, the endpoint is read at call time from the live info held since
        // construction, looked up with 100 and this name.
        String url = mGetInfo.getProperties(100, "getContributeStar");
        mLiveHttpManager.sendJsonPost(url, contributeStarParmas, callBack);
    }
}
