/*
 * Drives red packets during playback: showQuestion reads the operateId from the properties object
 * in the entry's original data and shows that packet through a lazily built RedPackageBll marked
 * as not live. Claims go through this class's own RedHttp, which reads the playback claim address
 * from the room properties and sends the claim through the lazily created RedPackageHttpManager.
 * It turns the HTTP outcomes into the success, failure and business-code callbacks that
 * RedPackageBll branches on. A successful claim also posts a GoldCoinEvent on the default
 * EventBus.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver;

import android.app.Activity;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.string.StringUtils;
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

public class LecRedPackageBackDriver extends LiveBackBaseBll {
    RedPackageBll readPackageBll;
    RedPackageHttpManager redPackageHttpManager;
    RedPackageHttpParse redPackageHttpParse;
    private RedHttp redHttp = new RedHttp() {
        @Override
        public void sendReceiveGold(String operateId, final AbstractBusinessDataCallBack callBack) {
            String url = liveGetInfo.getProperties(1001, RedPackageConfig.LEC_PLAYBACK_REDPACKAGE_RECEIVE_KEY);
            // With no address, playback reports a successful claim of 0 gold instead of an error,
            // so RedPackageBll calls onReceiveGold(0) and logs the claim as a success.
            if (StringUtils.isEmpty(url)) {
                callBack.onDataSucess(0);
                return;
            }
            getRedPackageHttpManager().sendLecBackReceiveGold(url, operateId, liveGetInfo.getId(), new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // The parsed gold is handed to the view first and then posted on the EventBus
                    // together with the room id.
                    int gold = getRedPackageHttpParse().parseLecGold(responseEntity);
                    callBack.onDataSucess(gold);
                    EventBus.getDefault().post(new GoldCoinEvent(liveGetInfo.getId(), gold));
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    // A network failure maps to the two-argument onDataFail, which RedPackageBll
                    // shows as a retry toast while keeping the view.
                    super.onPmFailure(error, msg);
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_FAIL, msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // A response that could not be parsed gets a readable message before it is
                    // passed on, because most business codes show that message in a toast.
                    if (responseEntity.isJsonError()) {
                        responseEntity.setErrorMsg("信息解析失败");
                    }
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_ERROR, responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
                }
            });
        }
    };

    public LecRedPackageBackDriver(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
    }

    @Override
    public void showQuestion(VideoQuestionEntity videoQuestionEntity, VideoQuestionEntity orgEntity, LiveBackBll.ShowQuestion showQuestion) {
        // The Bll is built only on first use and then reused, so its interactionId check holds
        // across entries; a missing properties object or operateId throws JSONException, which is
        // printed and reported, and nothing is shown.
        try {
            String orgDataStr = orgEntity.getOrgDataStr();
            JSONObject jsonObject = new JSONObject(orgDataStr).getJSONObject("properties");
            if (readPackageBll == null) {
                // Passing false marks the Bll as playback, which selects playback logging and the
                // playback-only already-claimed log.
                readPackageBll = new RedPackageBll(activity, false, liveGetInfo);
                readPackageBll.setRedHttp(redHttp);
                readPackageBll.init(getLiveViewAction());
            }
            String id = jsonObject.getString("operateId");
            readPackageBll.showRed(id);
            RedPackageLog.sno2_1(false, contextLiveAndBackDebug, id, "liveback_show_question");
        } catch (JSONException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
    }

    @Override
    public int[] getCategorys() {
        return new int[]{2};
    }

    /**
     * Created on first use from the base class's http manager and reused afterwards.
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
}
