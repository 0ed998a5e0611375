/*
 * Shows whether the current student has an enrolled voiceprint. On creation it shows a loading
 * view and asks SpeakerRecognitionerInterface to make sure its resources are downloaded. On
 * success a background thread initialises the recogniser and posts back to the main thread, where
 * initVoiceRecoStatus queries enrollment and swaps the loading view for the status content. The
 * destroyed flag, set in onDestroy, and the recogniser's init state decide who frees the
 * recogniser, because the posted callback may run after the screen is gone. Tapping the enroll
 * button or the restart view opens VoiceRecognizeActivity once the permission check passes, and
 * onRestart re-queries the status when the user returns.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.util.LoadSoCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.speakerrecognition.SpeakerRecognitionerInterface;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：声纹认证状态
 */
public class VoiceRecognizeStatusActivity extends XesActivity implements View.OnClickListener {

    private View recognizeStatusLoadingView;
    private Button recognizeBtn;
    private TextView recognizeStatusView;
    private View recognizeStatusContentView;
    private View recognizeRestartView;

    /**
     * Assigned on the background init thread and read on the main thread afterwards; it stays null
     * until the download succeeds and that thread runs, which the null checks in onRestart and
     * onDestroy rely on.
     */
    private SpeakerRecognitionerInterface speakerRecognitionerInterface;
    /**
     * Last result of enrollIvector: 0 makes the status view show the enrolled text and the restart
     * view, any other value shows the enroll button. onClick reads it only to pick the analytics
     * event, and before the first query it holds the default 0.
     */
    private int enrollIvector;
    /**
     * One debug payload reused for every report, so keys accumulate across steps and a reused key
     * overwrites its earlier value.
     */
    private Map<String, String> voiceRecognMap=new HashMap<>();
    /**
     * Lets the main-thread callback posted by the init thread tell that the screen is gone, so it
     * frees the recogniser instead of touching views.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_recognize_status);
        initView();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "声纹认证");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }


        });
        recognizeStatusContentView=findViewById(R.id.ll_voice_recognize_status_content);
        recognizeStatusLoadingView= findViewById(R.id.rl_voice_recognize_status_loading);
        recognizeStatusView= findViewById(R.id.tv_voice_recognize_status);
        recognizeBtn = findViewById(R.id.btn_voice_recognize);
        recognizeBtn.setOnClickListener(this);
        recognizeRestartView= findViewById(R.id.rl_voice_recognize_restart);
        recognizeRestartView.setOnClickListener(this);
        // The loading view stays up until initVoiceRecoStatus runs; if the download fails or
        // init() returns false, nothing is posted and it is never swapped out.
        recognizeStatusLoadingView.setVisibility(View.VISIBLE);
        recognizeStatusContentView.setVisibility(View.GONE);
        voiceRecognMap.put("VoiceRecognizeStatusActivity_download_start","download_start");
        SpeakerRecognitionerInterface.checkResoureDownload(this
                , new LoadSoCallBack() {
                    @Override
                    public void success() {
                        voiceRecognMap.put("VoiceRecognizeStatusActivity_download_success","download success");
                        // init() runs off the main thread; only the view update is posted back
                        // through recognizeHanler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                speakerRecognitionerInterface = SpeakerRecognitionerInterface.getInstance();
                                if (speakerRecognitionerInterface.init()) {
                                    recognizeHanler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs on the main looper like onDestroy, so the
                                            // two cannot interleave; if onDestroy ran before init
                                            // finished, the field may still have been null there
                                            // and this branch does the free instead.
                                            if (destroyed) {
                                                if (speakerRecognitionerInterface.isInit()) {
                                                    speakerRecognitionerInterface.speakerRecognitionerFree();
                                                }
                                                return;
                                            }
                                            initVoiceRecoStatus();
                                        }
                                    });
                                }
                            }
                        }, "recognize_status").start();
                    }

                    @Override
                    public void fail(int errorNo, String message) {
                        // Only the failure path reports the map here; the success path reports it
                        // later from initVoiceRecoStatus.
                        voiceRecognMap.put("VoiceRecognizeStatusActivity_download_fail", "errorMsg =" + message+",errorCode="+errorNo);
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), VoiceRecognizeStatusActivity.this.getClass().getSimpleName(), voiceRecognMap);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void progress(float rate, int current) {

                    }
                }

        );

    }

    /**
     * Bound to the main looper so posts from the init thread update views on the UI thread.
     */
    private Handler recognizeHanler = new Handler(Looper.getMainLooper());

    /**
     * Queries enrollment for the logged-in student's id and switches the screen from loading to
     * content; it touches views, so it must run on the main thread.
     */
    private void initVoiceRecoStatus() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // enrollIvector is called with a fixed 10-byte zero buffer and a false last flag; only its
        // return code is used, as the enrollment status.
        byte[] voiceData = new byte[10];
        enrollIvector = SpeakerRecognitionerInterface.getInstance().enrollIvector(voiceData, voiceData.length, 0, stuId, false);
        // Reuses the download_success key, replacing the earlier text with the return code before
        // the map is reported.
        voiceRecognMap.put("VoiceRecognizeStatusActivity_download_success", "enrollIvector="+enrollIvector);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), this.getClass().getSimpleName(), voiceRecognMap);
        if (enrollIvector == 0) {
            recognizeStatusView.setText("声纹已认证");
            recognizeRestartView.setVisibility(View.VISIBLE);
            recognizeBtn.setVisibility(View.GONE);
        } else {
            recognizeStatusView.setText("声纹未认证");
            recognizeRestartView.setVisibility(View.GONE);
            recognizeBtn.setVisibility(View.VISIBLE);
        }
        recognizeStatusLoadingView.setVisibility(View.GONE);
        recognizeStatusContentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the status when the user comes back, for instance from VoiceRecognizeActivity;
        // skipped while the recogniser is still loading or was never initialised.
        if (speakerRecognitionerInterface != null && speakerRecognitionerInterface.isInit()) {
            initVoiceRecoStatus();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics event depends on the current status: 0 logs personal_1320001, anything
        // else personal_1320002.
        if (enrollIvector == 0) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1320001));
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1320002));
        }
        // If checkPermission returns true for id 202, the enroll screen opens right here;
        // otherwise it is opened only by VoicePermissionCallback.onGuarantee.
        int permissionId[] = new int[1];
        permissionId[0] = 202;
        if (XesPermission.checkPermission(this, new VoicePermissionCallback(), permissionId)) {
            VoiceRecognizeActivity.openVoiceRecognizeActivity(this, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a grant acts: onGuarantee opens the enroll screen, while deny and finish do nothing.
     */
    class VoicePermissionCallback implements PermissionCallback {

        @Override
        public void onDeny(String permission, int position) {

        }

        @Override
        public void onGuarantee(String permission, int position) {
            VoiceRecognizeActivity.openVoiceRecognizeActivity(VoiceRecognizeStatusActivity.this, null);
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set on the main thread, so any init callback still queued behind onDestroy sees it when
        // it runs.
        destroyed = true;
        if (speakerRecognitionerInterface != null && speakerRecognitionerInterface.isInit()) {
            speakerRecognitionerInterface.speakerRecognitionerFree();
        }
    }
}
