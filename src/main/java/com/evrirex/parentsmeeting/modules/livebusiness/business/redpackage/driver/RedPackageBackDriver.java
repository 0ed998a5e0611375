/*
 * Shows red packages while a recorded lesson is replayed, and claims their gold. getCategorys
 * lists category 2 only. For each question passed in, showQuestion reads the interaction id from
 * the question's raw JSON and hands it to a RedPackageBll that is built once and then reused. The
 * bll claims gold through the private redHttp, which sends the request through the lazily made
 * http manager and reads the answer with the lazily made parser. The result goes to the bll's
 * callback and is also posted as a GoldCoinEvent on EventBus.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver;

import android.app.Activity;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll.RedPackageBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.config.RedPackageConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedPackageHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedPackageHttpParse;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.log.RedPackageLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageBackDriver extends LiveBackBaseBll {
    /**
     * Stays null until the first showQuestion builds it, and the same instance then serves every
     * later question.
     */
    RedPackageBll readPackageBll;
    RedPackageHttpManager redPackageHttpManager;
    RedPackageHttpParse redPackageHttpParse;

    public RedPackageBackDriver(Activity context, LiveBackBll backBll) {
        super(context, backBll);
    }

    /**
     * Built on first use around the base class's http manager, so all claims from this driver
     * share one instance.
     */
    public RedPackageHttpManager getRedPackageHttpManager() {
        if (redPackageHttpManager == null) {
            redPackageHttpManager = new RedPackageHttpManager(getmHttpManager());
        }
        return redPackageHttpManager;
    }

    public RedPackageHttpParse getRedPackageHttpParse() {
        if (redPackageHttpParse == null) {
            redPackageHttpParse = new RedPackageHttpParse();
        }
        return redPackageHttpParse;
    }

    @Override
    public int[] getCategorys() {
        return new int[]{2};
    }

    /**
     * Given to the bll as its only way to claim gold. It reads liveGetInfo when a claim is made,
     * not when it is built, so liveGetInfo must be set by then.
     */
    private RedHttp redHttp = new RedHttp() {

        @Override
        public void sendReceiveGold(final String interactionId, final AbstractBusinessDataCallBack callBack) {
            // The assist id is read from the category 2 properties under the receive key.
            String assistId = liveGetInfo.getProperties(2, RedPackageConfig.RED_PACKAGE_RECEIVE_KEY);
            getRedPackageHttpManager().sendReceiveGold(liveGetInfo.getBizId(), liveGetInfo.getId(), liveGetInfo.getStudentLiveInfo().getClassId(), interactionId, assistId, new HttpCallBack(false) {

                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // A missing "value" in the response gives 0 gold. The callback is told first,
                    // and then the event carrying the live id is posted.
                    int gold = getRedPackageHttpParse().parseGold(responseEntity);
                    callBack.onDataSucess(gold);
                    EventBus.getDefault().post(new GoldCoinEvent(liveGetInfo.getId(), gold));
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    // Transport failures are reported as HTTP_ERROR_FAIL with the raw message,
                    // unlike the server-side errors below.
                    super.onPmFailure(error, msg);
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_FAIL, msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // When the response body was not valid JSON, its error message is replaced by
                    // a fixed parse-failure text before the callback sees it. The business code is
                    // passed on unchanged.
                    if (responseEntity.isJsonError()) {
                        responseEntity.setErrorMsg("信息解析失败");
                    }
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_ERROR, responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
                }
            });
        }
    };

    @Override
    public void showQuestion(VideoQuestionEntity videoQuestionLiveEntity, VideoQuestionEntity videoQuestionEntity, LiveBackBll.ShowQuestion showQuestion) {
        try {
            // The raw data must be JSON with a "properties" object that holds "interactionId". If
            // any of these is missing, a JSONException jumps to the catch, so nothing is shown and
            // nothing is logged.
            String orgDataStr = videoQuestionEntity.getOrgDataStr();
            JSONObject object = new JSONObject(orgDataStr);
            JSONObject properties = object.getJSONObject("properties");
            if (readPackageBll == null) {
                // The false flag is used in replay, where the live driver passes true. init must
                // run once before the first showRed.
                readPackageBll = new RedPackageBll(activity, false, liveGetInfo);
                readPackageBll.setRedHttp(redHttp);
                readPackageBll.init(getLiveViewAction());
            }
            String interactionId = properties.getString("interactionId");
            readPackageBll.showRed(interactionId);
            RedPackageLog.sno2_1(false, contextLiveAndBackDebug, interactionId, "liveback_show_question");
        } catch (JSONException e) {
            // Parse errors are printed and reported as caught exceptions, not rethrown, so the
            // replay goes on.
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }
}
