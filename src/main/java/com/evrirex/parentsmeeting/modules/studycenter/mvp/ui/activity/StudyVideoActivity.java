/*
 * Plays one video in a locked landscape player and reports its completion once per video URL.
 * onCreate builds the layout, then initData reads the URL from the "extrakey_jsonparam" extra and
 * the report ids from the optional "extrakey_ext_jsonparam" extra, and hands off to initVideoView.
 * initVideoView creates the VideoPlayerController, or finishes the activity when there is no URL.
 * The lifecycle methods pause, resume and destroy that controller, and each one null-checks it. A
 * finished playback arrives through onPlayComplete, and a back press pauses the video and asks for
 * confirmation before leaving.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;
import com.evrirex.parentsmeeting.modules.studycenter.widget.video.VideoPlayerController;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StudyVideoActivity extends XesBaseActivity implements OnVideoPlayListener {

    private static final String TAG = "StudyVideoActivity";

    /**
     * getSpKey appends the video URL to this prefix, so each URL gets its own stored "already
     * reported" flag.
     */
    public static final String SP_STUDY_VIDEO_KEY = "_study_foreign_video";

    private RelativeLayout rlVideoContainer;
    private VideoPlayerController playerController;

    private String videoUrl;

    /**
     * These ids are filled only from the ext JSON. When that extra is missing or fails to parse
     * they stay null and go into the completion report as null values.
     */
    private String courseId;
    private String planId;
    private String gradeId;
    private String subjectId;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Landscape is requested on every resume and on every configuration change, so a rotation
        // back to portrait is overridden again.
        setHorizontalScreen(this);
        super.onResume();
        if (playerController != null) {
            playerController.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setHorizontalScreen(this);
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        setContentView(R.layout.activity_exam_explain_layout);
        rlVideoContainer = findViewById(R.id.rl_exam_video_player);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, is not a String, or is malformed JSON, the exception falls
            // to the outer catch. That catch sends paramStr to the debug agent and leaves videoUrl
            // null.
            String paramStr = (String) bundle.get("extrakey_jsonparam");
            try {
                JSONObject jsonObject = new JSONObject(paramStr);
                videoUrl = (String) jsonObject.get("videoUrl");

                // This nested try keeps an unusable ext param from discarding the videoUrl that
                // was already read.
                try {
                    String extParamStr = bundle.getString("extrakey_ext_jsonparam");
                    JSONObject paramObj = new JSONObject(extParamStr);
                    // optString yields an empty string for absent keys, so a parsed ext object
                    // never leaves these null.
                    courseId = paramObj.optString("courseId");
                    planId = paramObj.optString("planId");
                    gradeId = paramObj.optString("gradeId");
                    subjectId = paramObj.optString("subjectId");
                    classId = paramObj.optString("classId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtil.d("videoUrl : " + videoUrl);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(this, StudyVideoActivity.class.getSimpleName(), paramStr);
            }
        }

        // This runs even when parsing failed, because initVideoView handles the empty-URL case.
        initVideoView();
    }

    private void initVideoView() {
        if (TextUtils.isEmpty(videoUrl)) {
            XesToastUtils.showToast("视频链接为空");
            // finish() is followed by return, so no controller is created and playerController
            // stays null for the later lifecycle calls.
            finish();
            return;
        }

        // The activity is passed in as the OnVideoPlayListener, so onPlayComplete is called back
        // here. The player options are all set before onBindData supplies the URL.
        playerController = VideoPlayerController.get(this, this);
        playerController.onCreateView(rlVideoContainer);
        // 设置流量按钮的背景
        playerController.setFlowPlayBackgroudResource(R.drawable.shape_rc_eb002a_30dp);
        playerController.setEnableMuteTip(true);
        playerController.setEnableWiFi4GCheck(true);
        playerController.setEnableCompatVideoName(false);
        playerController.onBindData(videoUrl, "", false);
    }

    @Override
    protected void onPause() {
        if (playerController != null) {
            playerController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (playerController != null) {
            playerController.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject pageParams = new JSONObject();
        return super.getPvBuryParams();
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    private void setHorizontalScreen(Activity activity) {
        // The request is made only when the orientation differs, so repeated calls from onResume
        // and onConfigurationChanged do not request it again.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private String getSpKey() {
        return SP_STUDY_VIDEO_KEY + videoUrl;
    }

    @Override
    public void onPlayComplete() {
        // 播完上报，不要每次都上报
        if (!TextUtils.isEmpty(videoUrl) && !mShareDataManager.getBoolean(getSpKey(), false, 1)) {
            Map<String, String> params = new HashMap<>();
            params.put("class_id", classId);
            params.put("course_id", courseId);
            params.put("grade_id", gradeId);
            params.put("plan_id", planId);
            params.put("subject_id", subjectId);
            BuryUtil.show4("show_03_145_001", params);
            mShareDataManager.put(getSpKey(), true, 1);
        }
    }

    @Override
    public void onBackPressed() {

        if (playerController != null) {
            playerController.pause();
        }

        // Playback is paused before the dialog appears, and only the "continue" button resumes it.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
        dialog.initInfo("确定要退出视频观看吗？", "退出后将不记录视频观看位置");
        dialog.setVerifyShowText("继续观看").setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerController != null) {
                    playerController.resume();
                }
            }
        });

        dialog.setCancelShowText("退出").setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified super call exits directly. A plain onBackPressed() here would
                // reach this override again and reopen the dialog.
                StudyVideoActivity.super.onBackPressed();
            }
        });
        dialog.showDialog();
    }
}
