package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.pager.BaseExamQuestionPager;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamCoursewarePager;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamVoiceAnswerPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The question is always shown. The answer pager exists only after the user starts recording. It
 * is torn down when closed, or when the page pauses or hides mid-recording.
 */
public class ExamVoiceAnswerFragment extends BaseQuestionFragment {

    private FrameLayout flRoot;
    private FrameLayout flQuestion;
    private TextView tvStartRecord;
    private RelativeLayout rlControl;
    private ImageView ivManual;
    /**
     * This is true after the user picks the manual option or closes the recorder with a nonzero
     * type. Only then does an EventBus message trigger requestAnswer.
     */
    private boolean isManual;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        flRoot = (FrameLayout)View.inflate(mActivity, R.layout.fragment_exam_voice_answer, null);
        flQuestion = (FrameLayout)flRoot.findViewById(R.id.fl_exam_voice_answer_question);
        tvStartRecord = (TextView)flRoot.findViewById(R.id.tv_exam_voice_answer_start_record);
        // The question pager is always built with showAnswer false, whatever the argument says.
        pagerQuestion = new ExamCoursewarePager(mActivity, mQuestionList, false, mAnswerEntity);
        pagerQuestion.setOnQuestionOperation(mOnQuestionOperation);
        flQuestion.addView(pagerQuestion.getRootView());
        rlControl = (RelativeLayout) flRoot.findViewById(R.id.rl_exam_voice_answer_control);
        ivManual = (ImageView)flRoot.findViewById(R.id.iv_exam_voice_answer_start_manual);
        ivManual.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Choosing manual hides the controls for good, since only closing the recorder or
                // pausing or hiding mid-recording brings them back.
                rlControl.setVisibility(View.GONE);
                isManual = true;
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_11054010));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without the recording permission the user gets a toast and no pager is created.
                // The click is still tracked before returning.
                if (!XesPermission.checkPermissionNoAlert(mActivity, new int[]{202})) {
                    XESToastUtils.showToast(mActivity,"请检查录音权限");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                isManual = false;
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, mActivity.getResources().getString(R.string.homeworkpapertest_11054009));
                // A fresh answer pager is created on each start. pagerAnswer always points to the
                // latest one.
                pagerAnswer = new ExamVoiceAnswerPager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity);
                flQuestion.addView(pagerAnswer.getRootView());
                ((ExamVoiceAnswerPager)pagerAnswer).setAudioRequest();
                rlControl.setVisibility(View.GONE);
                pagerAnswer.setOnQuestionOperation(mOnQuestionOperation);
                pagerAnswer.setVisible(isVisible);
                pagerAnswer.setOnCloseListener(new BaseExamQuestionPager.OnCloseListener() {
                    @Override
                    public void onClose(int type) {
                        // Type 0 brings the start controls back in non-manual mode. Any other type
                        // switches to manual and keeps the controls hidden.
                        if(type == 0) {
                            rlControl.setVisibility(View.VISIBLE);
                            isManual = false;
                        }else {
                            isManual = true;
                            rlControl.setVisibility(View.GONE);
                        }
                        // The pager is destroyed and detached, but pagerAnswer keeps referencing
                        // it.
                        pagerAnswer.onDestroy();
                        flQuestion.removeView(pagerAnswer.getRootView());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pagerQuestion.setVisible(isVisible);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return flRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast holds because pagerAnswer is only assigned ExamVoiceAnswerPager instances. Only
        // an active recording is torn down, and a finished one stays on screen.
        if(pagerAnswer != null && ((ExamVoiceAnswerPager)pagerAnswer).isRecording()) {
            pagerAnswer.onDestroy();
            flQuestion.removeView(pagerAnswer.getRootView());
            rlControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        // This mirrors onPause, so swiping away mid-recording discards the recording and restores
        // the controls.
        if(pagerAnswer != null && ((ExamVoiceAnswerPager)pagerAnswer).isRecording()) {
            pagerAnswer.onDestroy();
            flQuestion.removeView(pagerAnswer.getRootView());
            rlControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Besides visibility, this requires manual mode. While the recorder is in use the message
        // is ignored.
        if(msg.what == 101 && isVisible && isManual) {
            ((ExamCoursewarePager) pagerQuestion).requestAnswer();
        }
    }
}
