/*
 * Drives sign-in once the live lesson is initialised: it creates the SignInBll, asks the server
 * for the sign-in state and decides when the overlay or the missed toast appears. The choice
 * compares the server's current time with the lesson start time. After the start, the missed toast
 * is shown unless preferences already record it for this plan and student. Within 900 seconds
 * before the start, the overlay opens at once; earlier than that, a handler schedules it to open
 * 900 seconds before the start. onDestroy cancels that pending step and tears down the SignInBll.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import org.json.JSONObject;

public class SignInDriver extends LiveBaseBll {
    public static final String TAG = "SignInDriver";

    SharedPreferences sharedPreferences;
    String fileName = "live_business_sigin_in";
    SignInBll signInBll;
    /**
     * Seconds before the lesson start at which the overlay opens; it is also the longest time the
     * overlay stays open.
     */
    private static final int DELAY_BEFORE_COURSE = 900;
    private Handler handler;
    private Runnable runnable;
    private LiveHttpAction mLiveHttpAction;

    public SignInDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        mLiveHttpAction = mLiveBll.getLiveHttpAction();
        signInBll = new SignInBll(mContext, liveViewAction, getInfo, mLiveHttpAction,contextLiveAndBackDebug);
        showSignInState(getInfo.getId(), getInfo.getStuId());
        handler = new Handler(Looper.getMainLooper());
    }

    protected void showSignInState(final String planId, final String stuId) {
        if (mLiveHttpAction != null) {
            SignInEntity signInEntity = new SignInEntity();
            signInEntity.setPlanId(Integer.valueOf(planId));
            signInEntity.setStuId(Integer.valueOf(LiveAppUserInfo.getInstance().getStuId()));
            signInEntity.setBizId(mGetInfo.getBizId());
            // The state URL is read from the live properties, while the sign-in submit in
            // SignInBll uses a fixed URL constant.
            String signStateUrl = mGetInfo.getProperties(1, BusinessHttpConfig.SIGN_STATE_URL_KEY);
            mLiveHttpAction.sendJsonPost(signStateUrl, signInEntity, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity.getmStatus() == 1) {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        int status = jsonObject.getInt("status");
                        String interactionId = jsonObject.optString("interactionId");
                        long nowTime = mGetInfo.getNowTime();
                        long sTime = mGetInfo.getsTime();
                        // Only server status 1 leads to any display; any other value leaves
                        // sign-in hidden.
                        if (status == 1) {
                            signInBll.setInteractionId(interactionId);
                            if (nowTime >= sTime) {
                                if (sharedPreferences == null) {
                                    sharedPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                                }
                                String id = sharedPreferences.getString(fileName, "");
                                // A matching stored value means the missed toast was already shown
                                // for this plan and student, because changeToastTypeAndShow writes
                                // plan id plus student id there.
                                if (id == null || !id.equals(planId + stuId)) {
                                    signInBll.changeToastTypeAndShow(SignInBll.SIGN_IN_MISS);
                                }
                            } else {
                                // Times are treated as seconds, matching the *1000 conversion for
                                // postDelayed. Example: a start 600 s away opens the overlay now
                                // with a 600 s timeout, which closes it at the start.
                                long delTime = sTime - nowTime;
                                if (delTime <= DELAY_BEFORE_COURSE) {
                                    signInBll.showSigngin(delTime);
                                } else {
                                    if (handler != null) {
                                        runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                signInBll.showSigngin(DELAY_BEFORE_COURSE);
                                            }
                                        };
                                        // Example: a start 1500 s away posts after 600 s, then the
                                        // overlay opens with a 900 s timeout that ends at the
                                        // start.
                                        handler.postDelayed(runnable, (delTime - DELAY_BEFORE_COURSE) * 1000);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // On failure only the message is shown, centred and on the main thread; the
                    // sign-in overlay is not opened.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            XESToastUtils.showToastAtCenter( msg);
                        }
                    });

                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    final String smsg = responseEntity.getErrorMsg();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            XESToastUtils.showToastAtCenter( smsg);
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // The pending overlay step is cancelled first, so it cannot reach the SignInBll after that
        // has been torn down.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

        }
        if (signInBll != null) {
            signInBll.onDestroy();
        }
        super.onDestroy();
    }


}
