/*
 * Plays one video inside a container view, with the screen held in landscape. The video address
 * arrives as a JSON string in the launching intent's extras. onCreate builds the layout, then
 * parses that extra and hands the address to a VideoPlayerController. Pause, resume and destroy
 * are passed on to the controller. If no address can be read, a toast is shown and the screen
 * closes before any controller exists, which is why each lifecycle callback checks the controller
 * for null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;
import com.evrirex.parentsmeeting.modules.studycenter.widget.video.VideoPlayerController;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * @name 考试讲解
 */
public class ExamExplainActivity extends XesBaseActivity implements OnVideoPlayListener {

    private RelativeLayout rlVideoContainer;
    private VideoPlayerController playerController;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        super.onCreate(savedInstanceState);
        // initView must run first, because initVideoView attaches the player to rlVideoContainer,
        // which is only found once the layout has been set.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // The landscape request is repeated on every resume and configuration change, so the
        // screen stays landscape after returning to it or rotating the device.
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
        if (null != bundle) {
            String params = (String) bundle.get("extrakey_jsonparam");
            // Any failure while parsing, such as a missing or non-string videoUrl, is caught and
            // the raw parameter string is reported through umsAgentDebug, leaving videoUrl null.
            try {
                JSONObject jsonObject = new JSONObject(params);
                videoUrl = (String) jsonObject.get("videoUrl");
                LogUtil.d("videoUrl : " + videoUrl);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(this, ExamExplainActivity.class.getSimpleName(), params);
            }
        }
        initVideoView();
    }

    private void initVideoView() {
        // This check catches both the null left by failed parsing and an empty address.
        if (TextUtils.isEmpty(this.videoUrl)) {
            XesToastUtils.showToast("视频链接为空");
            finish();
            return;
        }

        playerController = VideoPlayerController.get(this, this);
        playerController.onCreateView(rlVideoContainer);
        playerController.onBindData(this.videoUrl, "考试讲解");
    }

    @Override
    public void onPlayComplete() {
        //播放完成回调
    }

    @Override
    public void setPadOrientationIfNeed() {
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
        JSONObject properties = new JSONObject();
        return super.getPvBuryParams();
    }

    /**
     * 设置横屏
     */
    private void setHorizontalScreen(Activity activity) {
        // A new orientation is only requested when the current request is not already landscape.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
