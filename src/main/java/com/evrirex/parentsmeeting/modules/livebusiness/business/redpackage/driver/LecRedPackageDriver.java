/*
 * Drives red packets in a live room from notices. onNotice accepts type 540, filters it by
 * training mode and the message's from field, and then shows the packet with the notice's id
 * through a lazily built RedPackageBll marked as live. Claims go through this class's own RedHttp,
 * which reads the live claim address from the room info, sends the claim through the lazily
 * created RedPackageHttpManager and maps the HTTP outcomes onto the callbacks that RedPackageBll
 * branches on. A successful claim also posts a GoldCoinEvent on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll.RedPackageBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.config.RedPackageConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedPackageHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http.RedPackageHttpParse;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.log.RedPackageLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LecRedPackageDriver extends LiveBaseBll implements NoticeAction {
    RedPackageBll readPackageBll;
    RedPackageHttpManager redPackageHttpManager;
    RedPackageHttpParse redPackageHttpParse;
    private RedHttp redHttp = new RedHttp() {
        @Override
        public void sendReceiveGold(String operateId, final AbstractBusinessDataCallBack callBack) {
            String url = mGetInfo.getProperties(1001, RedPackageConfig.LEC_REDPACKAGE_RECEIVE_KEY);
            // Unlike playback, a missing address counts as an error with business code 0; that
            // code matches neither 60410 nor 60411, so RedPackageBll toasts the message and
            // removes the view.
            if (StringUtils.isEmpty(url)) {
                callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_NULL, "接口数据错误", 0);
                return;
            }
            getRedPackageHttpManager().sendReceiveGold(url, operateId, mGetInfo.getId(), new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // The order matches playback: the view receives the gold first, and then the
                    // event is posted with the room id.
                    int parseLecGold = getRedPackageHttpParse().parseLecGold(responseEntity);
                    callBack.onDataSucess(parseLecGold);
                    EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), parseLecGold));
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // The two-argument failure makes RedPackageBll show a retry toast and keep the
                    // view open.
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_FAIL, msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // The message of an unparsable response is replaced because most branches show
                    // that message to the user.
                    if (responseEntity.isJsonError()) {
                        responseEntity.setErrorMsg("信息解析失败");
                    }
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_ERROR, responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
                }
            });
        }
    };

    public LecRedPackageDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    /**
     * Built once from the live http action and reused afterwards.
     */
    public RedPackageHttpManager getRedPackageHttpManager() {
        if (redPackageHttpManager == null) {
            redPackageHttpManager = new RedPackageHttpManager(getLiveHttpAction());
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
    public void initView() {
        super.initView();
    }

    @Override
    public void onNotice(String sourceNick, String event, JSONObject data, int type) {
        switch (type) {
            case 540:
                /** from以f开头的消息只在培训模式下显示，培训模式下没有from的消息不显示*/
                String from = data.optString("from");
                // In training mode only a non-empty from that starts with "f" passes, and outside
                // training a from that starts with "f" is dropped. An empty from passes only
                // outside training; for example, from "abc" in training mode returns here.
                if (!TextUtils.isEmpty(from)) {
                    if (isInTraningMode() && !from.startsWith("f")) {
                        return;
                    } else if (!isInTraningMode() && from.startsWith("f")) {
                        return;
                    }
                } else if (isInTraningMode()) {
                    return;
                }
                // The view work runs in the Runnable handed to post, and the Bll is created there
                // on first use with isLive set to true.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (readPackageBll == null) {
                            readPackageBll = new RedPackageBll(activity, true, mGetInfo);
                            readPackageBll.setRedHttp(redHttp);
                            readPackageBll.init(getLiveViewAction());
                        }
                        try {
                            // A notice without an id throws JSONException, which is printed and
                            // reported and shows nothing; showRed ignores a repeated id.
                            String id = data.getString("id");
                            readPackageBll.showRed(id);
                            RedPackageLog.sno2_1(true, contextLiveAndBackDebug, id, "notice");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LiveCrashReport.postCatchedException(TAG, e);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Lists only 540, the one type that the switch in onNotice handles.
        return new int[]{540};
    }
}
