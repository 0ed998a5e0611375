/*
 * Shows a question image with four answer buttons and a submit button. Tapping an answer button
 * moves the selected style to it and stores its label as the answer in the static mAnswer. Submit
 * compares that answer with the entity's answer, ignoring case, and shows the correct or wrong
 * panel. It sends the answer through CourseBll when the section's isCheckOnLocal is true. Two
 * seconds later, CustomHandler passes mAnswer to the OnSubmitListener. mAnswer and
 * mOnSubmitListener are static, so all instances share them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.ui.widget.button.progressbutton.CircularProgressButton;

/**
 * 课程视频-问题-Page
 */
public class VideoCourseQuestionPager extends BasePager {
    private Button btnA;
    private Button btnB;
    private Button btnC;
    private Button btnD;

    /** 当前-选中的答题按钮 */
    private Button prebtn;
    /** 问题图片 **/
    private ImageView mIvQuestion;
    /** 提交答案按钮 **/
    private CircularProgressButton btnSubmit;
    /** 正确答案容器 **/
    private RelativeLayout mRlAnswerCorrect;
    /** 错误答案容器 **/
    private RelativeLayout mRlAnswerError;
    private VideoQuestionEntity mQuestionEntity;
    /**
     * Built at field initialization with whatever static listener is set at that moment.
     * addOnSubmitListener replaces it so the delayed message reaches the new listener.
     */
    private CustomHandler mHandler = new CustomHandler(mOnSubmitListener);
    private static OnSubmitListener mOnSubmitListener;
    /**
     * Static so the static CustomHandler can read it. initView resets it to "A" to match the
     * initially selected button.
     */
    private static String mAnswer = "A";
    /** 视频对象 */
    VideoSectionEntity mSectionEntity;

    public VideoCourseQuestionPager(Context context, VideoQuestionEntity questionEntity, VideoSectionEntity sectionEntity) {
        super(context);
        mSectionEntity = sectionEntity;
        mQuestionEntity = questionEntity;
        // initListener sets listeners on buttons that only initView assigns, so initView must have
        // run before this point.
        initListener();
        initData();
    }

    /**
     * 设置监听
     * @param listener 监听对象{@link com.evrirex.parentsmeeting.modules.studycenter.activity.page.VideoCourseQuestionPager.OnSubmitListener}
     */
    public void addOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
        mHandler = new CustomHandler(listener);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_question_select_record, null);

        btnA = (Button) mView.findViewById(R.id.tv_page_course_question_select_record_answer_a);
        btnB = (Button) mView.findViewById(R.id.tv_page_course_question_select_record_answer_b);
        btnC = (Button) mView.findViewById(R.id.tv_page_course_question_select_record_answer_c);
        btnD = (Button) mView.findViewById(R.id.tv_page_course_question_select_record_answer_d);
        // Button A is the initial selection, so submitting without a tap answers "A".
        prebtn = btnA;
        mAnswer = "A";
        mIvQuestion = (ImageView) mView.findViewById(R.id.ic_page_course_question_select_record_question);
        btnSubmit = (CircularProgressButton) mView.findViewById(R.id.btn_page_course_question_select_record_submit);
        mRlAnswerCorrect = (RelativeLayout) mView.findViewById(R.id.rl_page_course_question_select_record_right);
        mRlAnswerError = (RelativeLayout) mView.findViewById(R.id.rl_page_course_question_select_record_wrong);

        return mView;
    }

    @Override
    public void initListener() {
        btnA.setOnClickListener(new AnswerOnClickListener());
        btnB.setOnClickListener(new AnswerOnClickListener());
        btnC.setOnClickListener(new AnswerOnClickListener());
        btnD.setOnClickListener(new AnswerOnClickListener());

        btnSubmit.setOnClickListener(new SubmitAnswerOnClickListener());
    }

    @Override
    public void initData() {
        ImageLoader.with(mContext).load(mQuestionEntity.getvQuestionResourcesURL()).into(mIvQuestion);
    }

    /**
     * 答案点击监听
     */
    private class AnswerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The previous button returns to the normal look before the tapped one gets the
            // selected look. The answer is the tapped button's label text, so the labels must be
            // the values compared at submit.
            prebtn.setBackgroundResource(R.drawable.shape_question_answer_normal);
            prebtn.setTextColor(Color.parseColor("#666666"));
            prebtn = (Button) v;
            prebtn.setBackgroundResource(R.drawable.shape_question_answer_selected);
            prebtn.setTextColor(Color.WHITE);
            mAnswer = prebtn.getText().toString();
        }
    }

    /**
     * 当点击提交时判断是否正确
     */
    private class SubmitAnswerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both sides are upper-cased, so "b" and "B" count as the same answer.
            if (mQuestionEntity.getvQuestionAnswer().toUpperCase().equals(mAnswer.toUpperCase())) {
                mRlAnswerCorrect.setVisibility(View.VISIBLE);
            } else {
                mRlAnswerError.setVisibility(View.VISIBLE);
            }
            if(mSectionEntity.isCheckOnLocal()) {
                // 提交到服务中
                CourseBll courseBll = new CourseBll(mContext);
                courseBll.submitQuestion(mQuestionEntity, mAnswer, mSectionEntity);
            }
            // Message what is 0 and the delay is in milliseconds, so the listener hears the answer
            // two seconds after the result panel appears.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * 延时回调提交的答案
     */
    private static class CustomHandler extends AppUtils.AvoidLeakHandler<OnSubmitListener> {

        public CustomHandler(OnSubmitListener listener) {
            super(listener);
        }

        @Override
        public void handleMessage(Message msg, OnSubmitListener listener) {
            // listener may be null, for example when the handler was built before any
            // addOnSubmitListener call; then nothing is reported.
            if (listener != null) {
                listener.onSubmit(mAnswer);
            }
        }
    }

    /**
     * 提交答案监听
     */
    public interface OnSubmitListener {
        /**
         * Receives the answer text taken from the selected button's label.
         */
        public void onSubmit(String answer);
    }

}
