/*
 * Shows a full-screen sign-in overlay for a live lesson, submits the student's sign-in, and
 * reports the result in a full-screen toast. showSigngin adds the overlay and arms a timeout that
 * removes it and reports a missed sign-in. Tapping the button posts the request through signIn,
 * and tapping close reports that the student did not sign in. The status field links these paths,
 * so a sign-in reply that arrives after close or the timeout is ignored. A missed sign-in is
 * recorded in shared preferences, and each outcome is logged through the page-view and interaction
 * log helpers.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class SignInBll extends BusinessBaseBll implements View.OnClickListener {
    private RelativeLayout mRelativeLayout;
    private Toast toast;
    /**
     * -1 is idle, 1 is a sign-in request in flight, and 2 is overlay closed or timed out. These
     * states are separate from the SIGN_IN_* toast types, even though the numbers overlap.
     */
    private int status = -1;
    private static final int SIGN_IN_SUCESS = 0;
    static final int SIGN_IN_MISS=1;
    private static final int SIGN_IN_NOT = 2;
    private LiveHttpAction mLiveHttpManager;
    protected LiveAndBackDebug contextLiveAndBackDebug;
    /**
     * Indexed by toast type (0 success, 1 missed, 2 not signed in) and kept parallel with
     * drawablesPrimary and resultText.
     */
    private int drawables[] = new int[]{R.drawable.live_business_signin_star, R.drawable.live_business_signin_miss, R.drawable.live_business_signin_not};
    private int drawablesPrimary[] = new int[]{R.drawable.live_business_signin_primary_star, R.drawable.live_business_signin_primary_miss, R.drawable.live_business_signin_primary_not};
    private String resultText[] = new String[]{"签到成功", "错过签到时间", "未签到"};
    private SharedPreferences sharedPreferences;
    /**
     * Serves both as the preferences file name and as the key that holds the missed plan id plus
     * student id; SignInDriver reads the same name.
     */
    private String fileName = "live_business_sigin_in";
    private ImageView iv_close, iv_toast;
    private TextView tv_button, tv_toast, tv_name;
    private Handler handler;
    /**
     * runnable is the overlay timeout armed by showSigngin; runnable2 releases the toast 30
     * seconds after a toast is shown.
     */
    private Runnable runnable, runnable2;
    public static final String TAG = "SignInBll";
    private String mInteractionId;

    public SignInBll(Context context, LiveViewAction liveViewAction, LiveGetInfo liveGetInfo, LiveHttpAction liveHttpManager,
                     LiveAndBackDebug contextLiveAndBackDebug) {
        super(context, liveViewAction, liveGetInfo);
        this.mLiveHttpManager = liveHttpManager;
        this.contextLiveAndBackDebug = contextLiveAndBackDebug;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        setMRelativeLayout(layoutInflater);
        tv_name = (TextView) mRelativeLayout.findViewById(R.id.tv_signin_name);
        tv_name.setText(getStandLiveName(liveGetInfo));
        tv_button = (TextView) mRelativeLayout.findViewById(R.id.iv_signin_button);
        tv_button.setOnClickListener(this);
        iv_close = (ImageView) mRelativeLayout.findViewById(R.id.live_business_signin_close);
        iv_close.setOnClickListener(this);
        View view = setSignInToastView(layoutInflater);
        iv_toast = (ImageView) view.findViewById(R.id.iv_page_livevideo_sign_in_toast);
        tv_toast = (TextView) view.findViewById(R.id.tv_page_livevideo_sign_in_toast);

        toast = new Toast(context);
        toast.setView(view);


        // FILL gravity, together with the fullscreen layout flag below, makes the custom toast
        // view cover the whole screen.
        toast.setGravity(Gravity.FILL, 0, 0);


        toast.setDuration(Toast.LENGTH_SHORT);
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Main-looper handler, so timeouts and the error toasts posted from HTTP callbacks run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private View setSignInToastView(LayoutInflater layoutInflater) {
        View view = null;
        if (mGetInfo.isBigLivePrimarySchool()) {
            view = layoutInflater.inflate(R.layout.live_business_sign_in_toast_primary, null);
        } else {
            view = layoutInflater.inflate(R.layout.live_business_sign_in_toast, null);
        }
        return view;
    }

    private void setMRelativeLayout(LayoutInflater layoutInflater) {
        // Primary-school lessons use their own overlay layout; setSignInToastView and
        // setIVToastImageResource pick their resources by the same check.
        if (mGetInfo.isBigLivePrimarySchool()) {
            mRelativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.live_business_sign_in_primary, null);
        } else {
            mRelativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.live_business_sign_in, null);
        }
    }


    protected void changeToastTypeAndShow(int type) {
        // An out-of-range type skips the image and text update but is still logged and still shows
        // the toast with its previous content.
        if (type > -1 && type < 3) {
            setIVToastImageResource(type);
            tv_toast.setText(resultText[type]);
        }
        if (type == SIGN_IN_MISS) {
            if (sharedPreferences == null) {
                sharedPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the plan id joined to the student id, e.g. plan 123 and student 45 give
            // "12345". SignInDriver compares this value so it does not repeat the missed toast for
            // the same plan and student.
            editor.putString(fileName, mGetInfo.getId() + mGetInfo.getStuId());
            editor.apply();
            // The extra-data value tags the popup outcome: 3 missed, 2 not signed in, 1 success
            // (any other type also logs 1).
            liveLogShow("3.1","1","popup","3","Y");
        }else if(type == SIGN_IN_NOT){
            liveLogShow("3.1","1","popup","2","Y");
        }else {
            liveLogShow("3.1","1","popup","1","Y");
        }
        showToast();
    }

    private void setIVToastImageResource(int type) {
        if (mGetInfo.isBigLivePrimarySchool()) {
            iv_toast.setImageResource(drawablesPrimary[type]);
        } else {
            iv_toast.setImageResource(drawables[type]);
        }
    }

    /**
     * Returns the student name if it is not empty, otherwise the nickname, and an empty string
     * when both are empty.
     */
    public String getStandLiveName(LiveGetInfo liveGetInfo) {
        if (!StringUtils.isEmpty(liveGetInfo.getStuName())) {
            return liveGetInfo.getStuName();
        } else if (!StringUtils.isEmpty(liveGetInfo.getNickname())) {
            return liveGetInfo.getNickname();
        }
        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps are ignored while status is 1, so a second request is not sent while one is still
        // in flight.
        if (tv_button.getId() == v.getId() && status != 1) {
            status = 1;
            signIn(mGetInfo.getId());
        } else if (iv_close.getId() == v.getId()) {
            status = 2;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            mViewManager.removeView(mRelativeLayout);
            changeToastTypeAndShow(SIGN_IN_NOT);
            liveLoginteractive("2.1","2","submit","2","Y");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void showToast() {
        toast.show();
        // The release runnable is created once and posted again on every show, each time 30
        // seconds after that show.
        if (runnable2 == null) {
            runnable2 = new Runnable() {
                @Override
                public void run() {
                    if (toast != null) {
                        freebitmap();
                    }
                }
            };
            handler.postDelayed(runnable2, 30000);
        } else {
            handler.postDelayed(runnable2, 30000);
        }

    }

    /**
     * Cancels the visible toast, then drops the toast and both drawable arrays.
     */
    private void freebitmap() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (drawables != null) {
            drawables = null;
        }
        if (drawablesPrimary != null) {
            drawablesPrimary = null;
        }
    }


    /**
     * time is in seconds; the overlay stays until the user acts or until time*1000 ms pass, e.g.
     * 900 gives 900000 ms.
     */
    public void showSigngin(long time) {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mViewManager.addView(mRelativeLayout, layoutParam);
        liveLogShow("1.1,","1","start",null,"Y");
        if (handler != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Sets status 2 before removing the overlay, so a later sign-in reply is
                    // ignored, then shows the missed toast, which also records the miss in
                    // preferences.
                    status = 2;
                    mViewManager.removeView(mRelativeLayout);
                    changeToastTypeAndShow(SIGN_IN_MISS);
                }
            };
            handler.postDelayed(runnable, time * 1000);
        }
    }

    private void signIn(String planId) {
        if (mLiveHttpManager != null) {
            SignInEntity signInEntity = new SignInEntity();
            // The plan id and student id are parsed as integers, so a non-numeric id throws
            // NumberFormatException before any request is sent.
            signInEntity.setPlanId(Integer.valueOf(planId));
            signInEntity.setStuId(Integer.valueOf(LiveAppUserInfo.getInstance().getStuId()));
            signInEntity.setBizId(mGetInfo.getBizId());
            mLiveHttpManager.sendJsonPost(BusinessHttpConfig.SIGN_IN_URL, signInEntity, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity.getmStatus() == 1) {
                        // Acts only if status is still 1; if close or the timeout set it to 2 in
                        // the meantime, a successful reply changes nothing on screen.
                        if (status == 1) {
                            liveLoginteractive("2.1","2","submit","1","Y");
                            if (handler != null && runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            mViewManager.removeView(mRelativeLayout);
                            changeToastTypeAndShow(SIGN_IN_SUCESS);
                        }
                    } else if (status == 1) {
                        status = -1;
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // SIGN_IN_MISS equals 1, the in-flight value, so this resets an in-flight
                    // request to idle and leaves a closed (2) state alone.
                    if (status == SIGN_IN_MISS) {
                        status = -1;
                    }
                    final String smsg = responseEntity.getErrorMsg();
                    // Posted through the main-looper handler so the message reaches the UI thread
                    // whichever thread delivers the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            XESToastUtils.showToastAtCenter(smsg);
                        }
                    });
                    liveLoginteractive("2.1","2","submit","1","N");

                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    if (status == SIGN_IN_MISS) {
                        status = -1;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            XESToastUtils.showToastAtCenter(msg);
                        }
                    });
                    liveLoginteractive("2.1","2","submit","1","N");

                }
            });
        }
    }

    /**
     * Cancels the timeout, removes the overlay and releases the toast; SignInDriver.onDestroy
     * calls it.
     */
    protected void onDestroy() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

        }
        if (mViewManager != null && mRelativeLayout != null) {
            mViewManager.removeView(mRelativeLayout);
        }
        freebitmap();
    }

    /**
     * Set by SignInDriver from the state query; mInteractionId is null in any log entry made
     * before this call.
     */
    public void setInteractionId(String interactionId) {
        this.mInteractionId = interactionId;
    }

    //统计流程
    private void liveLogShow(String sno, String stable, String action,String extraData,String ex) {
        // Builds the log map from action, sno, stable, interaction id and ex, adds extra data only
        // when it is non-null, and sends it as a page-view event.
        if (contextLiveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(action);
            logHashMap.addSno(sno).addStable(stable);
            logHashMap.addInteractionId(mInteractionId);
            logHashMap.addEx(ex);
            if (extraData!=null){
                logHashMap.addExtraData(extraData);
            }
            contextLiveAndBackDebug.umsAgentDebugPv(BusinessLogConfig.LIVE_BUSNESS_SIGN_IN, logHashMap.getData());
        }
    }

    //统计互动日志
    private void liveLoginteractive(String sno, String stable, String action,String extraData,String ex){
        // Uses the same map layout as liveLogShow but sends it on the interaction channel; ex is Y
        // for a successful submit or a close and N when the request fails.
        if (contextLiveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(action);
            logHashMap.addSno(sno).addStable(stable);
            logHashMap.addInteractionId(mInteractionId);
            logHashMap.addEx(ex);
            if (extraData!=null){
                logHashMap.addExtraData(extraData);
            }
            contextLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSNESS_SIGN_IN, logHashMap.getData());
        }
    }


}
