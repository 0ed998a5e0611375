/*
 * Shows red packages during a live class, driven by server notices. onNotice accepts category 105
 * only (the same single value getNoticeFilter lists), checks the sender tag "from" against the
 * training mode, and posts the rest of the work as a Runnable. That Runnable builds a
 * RedPackageBll on the first accepted notice, reuses it afterwards, and shows the package for the
 * notice's interactId. Gold is claimed through redHttp, which sends the request through the lazily
 * made http manager, parses the gold, tells the bll's callback, and posts a GoldCoinEvent.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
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
import org.json.JSONObject;

public class RedPackageDriver extends LiveBaseBll implements NoticeAction {

    /**
     * Built inside the posted Runnable for the first accepted notice and reused after that. It
     * stays null until then.
     */
    RedPackageBll readPackageBll;
    RedPackageHttpManager redPackageHttpManager;
    RedPackageHttpParse redPackageHttpParse;

    public RedPackageDriver(Activity context, LiveBll2 bll) {
        super(context, bll);
    }

    /**
     * Wraps the live http action; it is made once on first use.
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
    public void onNotice(String nonceStr, String s1, JSONObject jsonObject, int category) {
        switch (category) {
            case 105:
                // A non-empty "from" passes in training mode only if it starts with "f", and
                // outside training mode only if it does not. For example, "f1" passes only in
                // training mode and "a1" only outside it. A missing or empty "from" (optString
                // gives "") passes only outside training mode.
                String from = jsonObject.optString("from");
                if (!TextUtils.isEmpty(from)) {
                    if ((isInTraningMode() && !from.startsWith("f"))
                            || (!isInTraningMode() && from.startsWith("f"))) {
                        return;
                    }
                } else {
                    if (isInTraningMode()) {
                        return;
                    }
                }
                // The Runnable captures this final reference to the notice.
                final JSONObject finalJsonObject = jsonObject;
                // Creating the bll and showing the package run in the posted Runnable, not on the
                // thread that delivered the notice.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (readPackageBll == null) {
                            readPackageBll = new RedPackageBll(activity, true, mGetInfo);
                            readPackageBll.setRedHttp(redHttp);
                            readPackageBll.init(getLiveViewAction());
                        }
                        try {
                            // Live notices carry the key "interactId", while replay data uses
                            // "interactionId". If the key is missing, an exception goes to the
                            // catch and nothing is shown.
                            String interactId = finalJsonObject.getString("interactId");
                            readPackageBll.showRed(interactId);
                            // With no debug context the show log is skipped, and a bare Exception
                            // is reported in its place.
                            if (contextLiveAndBackDebug != null) {
                                RedPackageLog.sno2_1(true, contextLiveAndBackDebug, interactId, "notice");
                            } else {
                                LiveCrashReport.postCatchedException(TAG, new Exception());
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown by showRed, is printed and
                            // reported but not rethrown.
                            e.printStackTrace();
                            LiveCrashReport.postCatchedException(TAG, e);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Does the same as the replay driver's claim, but reads the live mGetInfo at call time.
     */
    private RedHttp redHttp = new RedHttp() {

        @Override
        public void sendReceiveGold(final String interactionId, final AbstractBusinessDataCallBack callBack) {
            String assistId = mGetInfo.getProperties(2, RedPackageConfig.RED_PACKAGE_RECEIVE_KEY);
            getRedPackageHttpManager().sendReceiveGold(mGetInfo.getBizId(), mGetInfo.getId(), mGetInfo.getStudentLiveInfo().getClassId(), interactionId, assistId, new HttpCallBack(false) {


                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // A missing "value" gives 0 gold. The callback is told before the
                    // GoldCoinEvent for this live id is posted.
                    int gold = getRedPackageHttpParse().parseGold(responseEntity);
                    callBack.onDataSucess(gold);
                    EventBus.getDefault().post(new GoldCoinEvent(mGetInfo.getId(), gold));

                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_FAIL, msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // A body that is not valid JSON gets a fixed parse-failure message. The
                    // business code is passed on to the callback.
                    if (responseEntity.isJsonError()) {
                        responseEntity.setErrorMsg("信息解析失败");
                    }
                    callBack.onDataFail(LiveHttpConfig.HTTP_ERROR_ERROR, responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
                }
            });
        }

    };

    /**
     * 监听希望关注的事件类型
     */
    @Override
    public int[] getNoticeFilter() {
        // Only 105 is listed, and onNotice's switch does nothing for any other category.
        return new int[]{
                105
        };
    }
}
