/*
 * Shows the outcome of voiceprint enrollment. onCreate picks a fullscreen landscape layout when
 * the from extra is "livevideo", then initView asks SpeakerRecognitionerInterface for the
 * enrollment status and fills the icon, texts and button from it. The button either reopens
 * enrollment after a failure or logs a business event after a success, then reports the collected
 * debug map and closes the screen. onDestroy releases the recognizer for the live-video source.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.speakerrecognition.SpeakerRecognitionerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 声纹认证结果  界面
 */
public class VoiceRecognizeResultActivity extends XesActivity implements View.OnClickListener {

    private ImageView recognizeResultImgView;           //结果图标

    private TextView recognizeResultStatusView;         //结果内容

    private Button recognizeBtn;                        //默认：返回直播间；成功->完成；失败->重新认证

    /**
     * Holds the status read in initView; 0 means success there and in onClick, and any other value
     * means failure.
     */
    private int enrollIvector = -12;                    //判断上个声纹认证过程是否成功

    private String from;                                //跳转来源

    private TextView recognizeResultStatusTipsView;     //提示信息

    private Map<String, String> voiceRecognMap = new HashMap<>();   //行为统计


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // from comes from the enrollment screen's jump intent; when it is missing it is null and
        // the portrait layout is used.
        from = getIntent().getStringExtra("from");
        int layoutId = R.layout.activity_voice_recognize_result;

        if ("livevideo".equals(from)) {
            //横竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //全屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= flag;
            getWindow().setAttributes(attrs);
            layoutId = R.layout.activity_voice_recognize_result_land;
        }
        setContentView(layoutId);
        voiceRecognMap.put("VoiceRecognizeResultActivity_start", "from" + from);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_voice_recognize_result_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recognizeResultImgView = (ImageView) findViewById(R.id.iv_voice_recogn_result_img);
        recognizeResultStatusView = (TextView) findViewById(R.id.tv_voice_recogn_result_status);
        recognizeBtn = (Button) findViewById(R.id.btn_voice_recogn_result_done);
        recognizeBtn.setOnClickListener(this);
        recognizeResultStatusTipsView = (TextView) findViewById(R.id.tv_voice_recogn_result_status_tips);

        //注册
        SpeakerRecognitionerInterface recognitionerInterface = SpeakerRecognitionerInterface.getInstance();
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // A 10-byte zero buffer with id 0 and false as the last argument; only the returned status
        // is used.
        byte[] bytes = new byte[10];
        //这里只是判断状态
        enrollIvector = recognitionerInterface.enrollIvector(bytes, bytes.length, 0, stuId, false);
        voiceRecognMap.put("VoiceRecognizeResultActivity_status", "enrollIvector" + enrollIvector);

        if (enrollIvector == 0) {
            recognizeResultImgView.setImageResource(R.drawable.personals_chenggong_pic_img_shuban);
            // On success the voiceprint switch is stored as on in user-scoped shared data.
            mShareDataManager.put("sp_voice_recogni_switch_status", true, ShareDataManager.SHAREDATA_USER);
            recognizeResultStatusView.setText("声纹认证成功");
            // The live-video source keeps the tip visible and labels the button for returning;
            // other sources hide the tip.
            if ("livevideo".equals(from)) {
                recognizeBtn.setText("返回直播间");
                recognizeResultStatusTipsView.setText("依然可以在/\"我的-设置/\"中重录声纹信息哦!");
            } else {
                recognizeBtn.setText("完成");
                recognizeResultStatusTipsView.setVisibility(View.GONE);
            }
        } else {
            // Any non-zero status, negative or positive, is shown as failure with a retry button.
            recognizeResultImgView.setImageResource(R.drawable.bg_web_request_error);
            recognizeResultStatusView.setText("声纹认证失败");
            recognizeBtn.setText("重新认证");
            recognizeResultStatusTipsView.setText("认真读完每个句子，才能认证成功哦!");
        }
    }

    @Override
    public void onClick(View v) {
        // Retry opens enrollment with a null bundle, so the new attempt has no from value and uses
        // the portrait layout even after a live-video attempt.
        if (enrollIvector != 0) {
            VoiceRecognizeActivity.openVoiceRecognizeActivity(this, null);
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1702002), new Object[0]);
        }
        voiceRecognMap.put("VoiceRecognizeResultActivity_onclick", "enrollIvector" + enrollIvector);
        // The debug map is reported on every click, whichever branch ran, before the screen
        // closes.
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), getClass().getSimpleName(), voiceRecognMap);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is freed only for the live-video source; getInstance is null-checked
        // before use.
        if ("livevideo".equals(from)) {
            SpeakerRecognitionerInterface speakerRecognitionerInterface = SpeakerRecognitionerInterface.getInstance();
            if (speakerRecognitionerInterface != null) {
                speakerRecognitionerInterface.speakerRecognitionerFree();
            }
        }
    }
}
