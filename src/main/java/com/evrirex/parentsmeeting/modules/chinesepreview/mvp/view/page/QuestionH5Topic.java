/*
 * Shows one H5 question inside an ExamCoursewarePager and lets the user move it between the main
 * content area and a top full-screen container. initView builds the pager from the topic's H5 URL,
 * cache path and zip name, then places it beneath the layout's refresh, back and switch icons. On
 * submit, for sub type "2" answers that contain "userAnswerContent", a RawStuAnswerView overlay
 * shows the parsed answer. Every submit is then posted to the TopicController, and success hides
 * the icons and shows the control interface. isFullScreen and hasShow come from BaseTopicPage, and
 * isShowAnswerResultView makes interceptBack consume back presses while the overlay is open.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.ExamCoursewarePager;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.courseware.OnQuestionOperation;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.RawStuAnswerEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.util.ArrayList;
import java.util.List;

public class QuestionH5Topic extends BaseTopicPage {

    /**
     * Built in initView before the layout is inflated; the lifecycle methods check it for null so
     * they do nothing if initView has not run.
     */
    ExamCoursewarePager mPager;
    private ImageView ivBack;
    private View ivRefresh;
    private ImageView ivSwitch;
    /**
     * True only while the result overlay is meant to be on screen; it is reset by the overlay's
     * close listener and by the parse-failure path.
     */
    private boolean isShowAnswerResultView = false;
    /**
     * A new overlay is created on each submit that qualifies, and the previous field value is
     * replaced.
     */
    private RawStuAnswerView rawStuAnswerView;


    public QuestionH5Topic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview mUnityController, TopicController mTopicController) {
        super(context, viewContainer, dataInfo, mUnityController, mTopicController);
    }

    @Override
    View initView() {
        // The pager takes a list of tests, so the single H5 URL is wrapped in a one-element list.
        TestInfo testInfo = new TestInfo();
        testInfo.setH5Url(mDataInfo.getH5Url());
        List<TestInfo> testInfoList = new ArrayList<>();
        testInfoList.add(testInfo);
        mPager = new ExamCoursewarePager(mContext, testInfoList, false, null, false);
        mPager.setH5CachePath(mDataInfo.getH5Path());
        mPager.setH5CacheName(mDataInfo.getZipName());
        // The same sub type is checked against "2" in onSubmit to decide whether the result
        // overlay is shown.
        mPager.initSpeechPager(mTopicController.getModuleParam().getSubType());
        mPager.setOnQuestionOperation(new OnQuestionOperation() {
            @Override
            public void onAnswer(TestRecord record) {
                super.onAnswer(record);
            }

            @Override
            public void onSubmit(TestRecord record) {
                super.onSubmit(record);
                String result = record.getRawStuAnswer();
                Log.d("QuestionH5Topic", "rawStuAnswer: " + result);

                ModuleParams moduleParams = mTopicController.getModuleParam();
                // The overlay is used only when module params exist, the sub type is "2", and the
                // raw answer is non-empty and contains "userAnswerContent". For example, sub type
                // "1" or an empty answer goes straight to switchScreen(false) and then to
                // submitAnswer.
                if (moduleParams == null || !TextUtils.equals(moduleParams.getSubType(), "2") ||
                        TextUtils.isEmpty(result) || !result.contains("userAnswerContent")) {
                    switchScreen(false); //退出全屏
                } else {
                    // The flag is set before parsing so back presses are already blocked while the
                    // overlay is being built.
                    isShowAnswerResultView = true;
                    switchScreen(true); //进入全屏
                    ExamUtil.debugLog("rawStuAnswer: " + result);
                    try {
                        RawStuAnswerEntity answerEntity = GsonUtils.fromJson(result, RawStuAnswerEntity.class);
                        rawStuAnswerView = new RawStuAnswerView(mContext);
                        ((FrameLayout) mView).addView(rawStuAnswerView);
                        rawStuAnswerView.setAnswerData(answerEntity);
                        // Closing the overlay undoes the setup in reverse order: it leaves full
                        // screen, clears the flag and detaches the view.
                        rawStuAnswerView.setOnCloseViewListener(view -> {
                            switchScreen(false); //退出全屏
                            isShowAnswerResultView = false;
                            ((FrameLayout) mView).removeView(rawStuAnswerView);
                        });
                    } catch (Exception e) {
                        switchScreen(false); //退出全屏
                        isShowAnswerResultView = false;
                        // The failure may happen before addView, for example in fromJson, so the
                        // overlay is removed only if it is actually a child of mView.
                        if (rawStuAnswerView != null && ((FrameLayout) mView).indexOfChild(rawStuAnswerView) != -1) {
                            ((FrameLayout) mView).removeView(rawStuAnswerView);
                        }
                        XrsCrashReport.postCatchedException(e);
                        ExamUtil.debugLog("Exception rawStuAnswer");
                    }
                }
                // This runs on both branches, including after a parse failure, so the answer is
                // submitted whether or not the overlay appeared.
                submitAnswer(record);
            }

            @Override
            public void onRecording(boolean recording) {
                super.onRecording(recording);
            }
        });
        mView = View.inflate(mContext, R.layout.page_question_h5, null);
        ivRefresh = mView.findViewById(R.id.iv_page_question_h5_refresh);
        ivRefresh.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Tapping refresh reloads the courseware through the pager.
                if (mPager != null) {
                    mPager.reFresh();
                }
            }
        });
        ivBack = (ImageView) mView.findViewById(R.id.iv_page_question_h5_back);
        // The back icon only leaves full screen; it is visible only after the enlarge animation
        // ends.
        ivBack.setOnClickListener(v -> switchScreen(false));
        ivSwitch = (ImageView) mView.findViewById(R.id.iv_page_question_h5_switch);
        ivSwitch.setOnClickListener(v -> {
            ModuleParams moduleParams = mTopicController.getModuleParam();
            // The click is reported with the class, subject, course and plan ids and the user's
            // grade code before the mode is toggled.
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_012,
                    moduleParams.getClassId(),
                    moduleParams.getSubjectId(),
                    moduleParams.getCourseId(),
                    moduleParams.getPlanId(),
                    UserBll.getInstance().getMyUserInfoEntity().getGradeCode()));
            isFullScreen = !isFullScreen;
            // Re-running onShow moves the view to the container that matches the new isFullScreen
            // value.
            onShow();
        });
        ((FrameLayout) mView).addView(mPager.getRootView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mView;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each call plays the default animation on the unity controller, whichever mode is shown.
        mUnityController.playDefault();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (isFullScreen) {
            ivSwitch.setVisibility(View.GONE);
            // Nothing is moved if the view already sits in the full-screen container. If it is
            // attached elsewhere it goes to enlargeView; if it has no parent it is added directly.
            if (mView.getParent() != mViewContainer.getFlTopFullScreen()) {
                ((FrameLayout.LayoutParams) ivSwitch.getLayoutParams()).rightMargin = XesDensityUtils.dp2px(16);
                ((FrameLayout.LayoutParams) ivSwitch.getLayoutParams()).bottomMargin = XesDensityUtils.dp2px(16);
                ivSwitch.setImageResource(R.drawable.wlyx_icon_h5_suoxiao_nor);
                if (mView.getParent() != null) {
                    enlargeView(mView, new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After enlarging, the back icon appears and refresh shifts to 70dp
                            // from the left edge and 18dp from the top.
                            ivBack.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams) ivRefresh.getLayoutParams()).leftMargin = XesDensityUtils.dp2px(70);
                            ((FrameLayout.LayoutParams) ivRefresh.getLayoutParams()).topMargin = XesDensityUtils.dp2px(18);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    mViewContainer.getFlTopFullScreen().addView(mView, layoutParams);
                }
            }
        } else {
            ivSwitch.setVisibility(View.VISIBLE);
            // Going back to normal mode resets both icons to 8dp margins, shows the enlarge icon
            // and hides back before shrinking or attaching to the main content.
            if (mView.getParent() != mViewContainer.getFlMainContent()) {
                ((FrameLayout.LayoutParams) ivSwitch.getLayoutParams()).rightMargin = XesDensityUtils.dp2px(8);
                ((FrameLayout.LayoutParams) ivSwitch.getLayoutParams()).bottomMargin = XesDensityUtils.dp2px(8);
                ((FrameLayout.LayoutParams) ivRefresh.getLayoutParams()).leftMargin = XesDensityUtils.dp2px(8);
                ((FrameLayout.LayoutParams) ivRefresh.getLayoutParams()).topMargin = XesDensityUtils.dp2px(8);
                ivSwitch.setImageResource(R.drawable.wlyx_icon_h5_fangda_nor);
                ivBack.setVisibility(View.GONE);
                if (mView.getParent() != null) {
                    shrinkView(mView, new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    mViewContainer.getFlMainContent().addView(mView, layoutParams);
                }
            }
        }
        // Only the first show resumes the pager and calls switchScreen(true), after a 100 ms delay
        // posted on mView; later calls skip this because hasShow stays true.
        if (!hasShow) {
            hasShow = true;
            mView.postDelayed(() -> {
                mPager.onResume();
                switchScreen(true);
            }, 100);
        }
    }

    /**
     * 提交结果
     *
     * @param record 结果内容
     */
    private void submitAnswer(TestRecord record) {
        // Builds the request from the record's raw answer and the topic's id, step, source and
        // question type; the step is turned into a string by concatenation, so step 3 becomes "3".
        ExamUtil.debugLog("submitAnswer record:" + record.getRawStuAnswer());
        mUnityController.playDefault();
        TopicSubmitData submitData = new TopicSubmitData();
        submitData.setAnswer(record.getRawStuAnswer());
        submitData.setTestId(mDataInfo.getId());
        submitData.setStep("" + mDataInfo.getStep());
        submitData.setSource(mDataInfo.getSource());
        submitData.setQuestionType(mDataInfo.getQuestionType());
        // Only a successful response leads to showAnalysis.
        mTopicController.submitAnswer(0, submitData, new TopicSubmitCallback() {
            @Override
            public void onSuccess(TopicSubmitResult data) {
                showAnalysis();
            }

            // On failure nothing changes: the switch and refresh icons stay visible and the
            // analysis is not shown.
            @Override
            public void onFailure(String msg) {
                // 失败丢弃
            }
        });
    }

    /**
     * 展示讲解
     */
    private void showAnalysis() {
        // Hiding switch and refresh after a successful submit stops the user toggling or reloading
        // the answered courseware.
        ivSwitch.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        showControlInterface();
    }

    @Override
    public boolean interceptBack() {
        // Checks run in order: the open overlay consumes the press first, then full screen is
        // exited. Only in normal mode is false returned, so the caller handles the back press.
        if (isShowAnswerResultView) { //不支持返回按钮
            return true;
        } else {
            if (isFullScreen) {
                switchScreen(false);
                return true;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Each lifecycle call runs the base class first and then forwards to the pager.
        super.onDestroy();
        if (mPager != null) {
            mPager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPager != null) {
            mPager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPager != null) {
            mPager.onResume();
        }
    }

}
