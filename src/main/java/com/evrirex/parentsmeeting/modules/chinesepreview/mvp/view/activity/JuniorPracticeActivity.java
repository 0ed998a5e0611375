/*
 * Runs a paged practice quiz in which each question is shown as a JuniorSelectQuestionPager inside
 * a custom ViewPager. A SwitchQuestionManager decides previous, next and submit moves, and an
 * answer-sheet dialog lets the user jump to a question or submit. When answering, the questions
 * come as JSON in the intent and the pages are built at once. When opened from a result card,
 * preparation data is first fetched through JuniorPresenter, and the pages are built in
 * onPreparationSuccess. Submission first checks every question through JuniorPaperBll, then sends
 * the answers through JuniorPracticePresenter; success posts a JuniorQuestionEvent and closes the
 * screen.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorPaperContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.JuniorQuestionEvent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.SwitchQuestionManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorPracticePresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter.PaperAdapter;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.CustomViewPager;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.JuniorAnswerSheetDialog;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorPaperBll;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorQuestionPager;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorSelectQuestionPager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the answer-sheet dialog, the page-change listener and both
 * presenter contracts, so every asynchronous result comes back to this instance.
 */
public class JuniorPracticeActivity extends JuniorBaseActivity implements
        JuniorAnswerSheetDialog.OnVisibilityCallback, JuniorAnswerSheetDialog.OnAnswerSheetCallback,
        ViewPager.OnPageChangeListener, JuniorPaperContract.ViewCallback, JuniorMainContract.ViewCallback {

    private View rootView;

    private CustomViewPager mViewPager;
    private List<QuestionEntity> mQuestionList = new ArrayList<>();
    private List<JuniorQuestionPager> mListPager = new ArrayList<>();
    private PaperAdapter myPagerAdapter;
    private JuniorAnswerSheetDialog answerSheetDialog;

    private JuniorPresenter juniorPresenter;

    private String practiceJson;
    /**
     * Starts as the intent flag, but in answer mode it is overwritten with whether the button type
     * is "15". From then on it selects review behaviour in buildPager, goBack and the analytics
     * payload.
     */
    private boolean fromResultCard;
    private JuniorPreload.PracticeBean practiceBean;
    private String type;
    private SwitchQuestionManager switchQuestionManager;
    /**
     * Set only in answer mode and false otherwise. When true, it is passed to the answer sheet,
     * and a successful submit also opens the report screen.
     */
    private boolean isLastPreContent;

    /**
     * fromResultCard true: 答题报告界面
     */
    public static void start(Activity context, String data, String jsonParams, boolean fromResultCard) {
        // Builds the launch intent without a start page, so the screen opens on page 0 and has no
        // error tip to show for an out-of-range page.
        Intent intent = new Intent(context, JuniorPracticeActivity.class);
        intent.putExtra("junior_preparation_data", data);
        intent.putExtra("junior_fromResultCard", fromResultCard);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        context.startActivity(intent);
    }


    /**
     * Index of the page to open first, defaulting to 0. It is checked against the page count in
     * buildPager.
     */
    private int position;
    /**
     * Message shown when position is beyond the last page; a non-empty value makes the screen
     * close instead of opening.
     */
    private String errorTips;

    /**
     * fromResultCard true: 答题报告界面
     */
    public static void start(Activity context, String data, String jsonParams, boolean fromResultCard, int position, String errorTips) {
        Intent intent = new Intent(context, JuniorPracticeActivity.class);
        intent.putExtra("junior_preparation_data", data);
        intent.putExtra("junior_fromResultCard", fromResultCard);
        intent.putExtra("junior_errorTips", errorTips);
        intent.putExtra("junior_view_position", position);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        context.startActivity(intent);
    }


    @Override
    protected int getLoadingId() {
        return R.id.ll_paper_content;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_junior_practice_layout;
    }


    @Override
    protected BasePresenter getPresenter() {
        return new JuniorPracticePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        rootView = findViewById(R.id.ll_paper_content);
        mViewPager = findViewById(R.id.cvp_paper);

        answerSheetDialog = new JuniorAnswerSheetDialog(this);
        answerSheetDialog.setVisibilityCallback(this);
        answerSheetDialog.setCallback(this);

        mDataLoadEntity.setLoadingTip(R.string.junior_answer_submitting);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        practiceJson = mBundleIntent.getStringExtra("junior_preparation_data");
        fromResultCard = mBundleIntent.getBooleanExtra("junior_fromResultCard", false);
        position = mBundleIntent.getIntExtra("junior_view_position", 0);
        errorTips = mBundleIntent.getStringExtra("junior_errorTips");

        boolean type15 = false;
        if (!fromResultCard) {
            // If parsing fails, practiceBean stays null, mQuestionList stays the empty list, and
            // buildPager shows zero pages.
            practiceBean = JsonUtil.jsonToObject(practiceJson, JuniorPreload.PracticeBean.class);
            if (practiceBean != null) {
                type15 = TextUtils.equals(practiceBean.getButtonType(), "15");
            }

            isLastPreContent = practiceBean != null && practiceBean.isLastPreContent();
        }

        // Uses mode 3 for review or button type "15", otherwise 1. The manager is created before
        // any pages exist because buildPager later calls show(true) and onPageSelected on it.
        switchQuestionManager = SwitchQuestionManager.getInstance(rootView, (fromResultCard || type15) ? 3 : 1);
        switchQuestionManager.setCallback(switchCallback);
        // Navigation stays hidden until buildPager has pages to move between.
        switchQuestionManager.show(false);

        if (mModuleParams != null) {
            type = mModuleParams.getType();
        }

        // Result-card path: the loading overlay is shown and pages are built only when the fetch
        // returns; practiceBean is null until onPreparationSuccess.
        if (fromResultCard) {
            juniorPresenter = new JuniorPresenter(this);
            startLoading();
            juniorPresenter.getJuniorPreparation(mReqBody, subType);
        } else {

            // Answer mode with button type "15" is treated as review: convert2QE receives true,
            // the answer card is hidden, back exits without confirmation, and is_analysis becomes
            // "1".
            fromResultCard = type15;
            buildPager();
        }
    }


    /**
     * The manager decides whether a move is allowed. Each callback either moves the pager or shows
     * the manager's tip as a toast.
     */
    private SwitchQuestionManager.Callback switchCallback = new SwitchQuestionManager.Callback() {

        @Override
        public void onNext(int nextPos, boolean canNext, String tips) {
            if (canNext) {
                mViewPager.setCurrentItem(nextPos);
            } else {
                XesToastUtils.showToast(tips);
            }
        }

        @Override
        public void onPre(int prePos, boolean canPre, String tips) {
            if (canPre) {
                mViewPager.setCurrentItem(prePos);
            } else {
                XesToastUtils.showToast(tips);
            }
        }

        @Override
        public void onSubmit(boolean canSubmit, String tips) {
            if (canSubmit) {
                answerSheetDialog.showAnswerSheet(mReqBody.getPlanId(), mQuestionList, isLastPreContent);
            } else {
                XesToastUtils.showToast(tips);
            }
        }
    };


    @Override
    public void onQuestionItemClicked(QuestionEntity questionEntity, int position) {
        // Passing false jumps straight to the chosen question without animating through the pages
        // in between.
        mViewPager.setCurrentItem(position, false);
    }


    @Override
    public void onSubmitButtonClicked() {
        // If any question is unanswered, nothing is sent and the dialog stays open; this method
        // shows no message in that case.
        if (!allQuestionFinished()) {
            return;
        }
        answerSheetDialog.cancelDialog();
        // The overlay stays up until the presenter calls onSubmitSuccess or onSubmitFailure, both
        // of which call stopLoading.
        startLoading();
        ((JuniorPracticePresenter) mPresenter).submitAnswer(mReqBody, mQuestionList, type, subType);
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void goBack() {
        // Review mode closes at once; answer mode asks for confirmation first.
        if (fromResultCard) {
            finish();
        } else {
            showExitDialog();
        }
    }


    private void buildPager() {

        if (practiceBean != null) {
            // With no practiceBean, the previous list is kept, so the page count does not change.
            mQuestionList = practiceBean.convert2QE(fromResultCard);
        }

        mListPager.clear();

        for (int i = 0; i < mQuestionList.size(); i++) {

            JuniorSelectQuestionPager juniorQuestionPager = new JuniorSelectQuestionPager(mContext, (mQuestionList.get(i)));

            mListPager.add(juniorQuestionPager);
        }

        // The adapter is created once; a later rebuild only swaps its page list.
        if (myPagerAdapter == null) {
            myPagerAdapter = new PaperAdapter(mListPager);
            mViewPager.setAdapter(myPagerAdapter);
        } else {
            myPagerAdapter.setListPager(mListPager);
        }
        // The title is 1-based: with the pager at item 0 and 5 pages, it reads "1/5".
        mTvTitle.setText(String.format("%d/%d", mViewPager.getCurrentItem() + 1, myPagerAdapter.getCount()));

        if (fromResultCard) {

            mllAnswerCard.setVisibility(View.GONE);

        } else {

            mllAnswerCard.setVisibility(View.VISIBLE);
            mllAnswerCard.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    answerSheetDialog.showAnswerSheet(mReqBody.getPlanId(), mQuestionList, isLastPreContent);
                }
            });
        }

        switchQuestionManager.show(true);
        // With 5 pages, a position of 5 or more plus a non-empty errorTips shows the tip and
        // closes the screen. With an empty tip, execution continues.
        if (position >= mListPager.size() && !TextUtils.isEmpty(errorTips)) {
            XesToastUtils.showToast(errorTips);
            finish();
            return;
        }
        // The manager is told the start page directly because setCurrentItem to the page already
        // shown, such as 0, fires no page-selected event. The listener is registered after this,
        // so a jump to another page updates the title through onPageSelected.
        switchQuestionManager.onPageSelected(position, mListPager.size());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(position);

    }


    /**
     * Stops at the first question JuniorPaperBll reports as unanswered for this plan id. An empty
     * list counts as finished.
     */
    private boolean allQuestionFinished() {
        for (QuestionEntity questionEntity : mQuestionList) {
            if (!JuniorPaperBll.getInstance().checkAnswer(mReqBody.getPlanId(), questionEntity)) {
                return false;
            }
        }
        return true;
    }


    private ConfirmAlertDialog exitAlertDialog;


    private void showExitDialog() {
        // A new dialog is built on every back press; the field holds only the latest one so its
        // cancel button can dismiss it.
        exitAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
        exitAlertDialog.setCancelShowText(getResources().getString(R.string.continue_practice));
        exitAlertDialog.setVerifyShowText(getResources().getString(R.string.quite_practice));

        String title = getResources().getString(R.string.dialog_quite_practice_title);
        String content = getResources().getString(R.string.dialog_quite_practice_content);

        exitAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting closes the screen without submitting the answers.
                finish();
            }
        });

        exitAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAlertDialog.cancelDialog();
            }
        });
        exitAlertDialog.initInfo(title, content, 2);
        exitAlertDialog.showDialog();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {
        mViewPager.getCurrentItem();
        // Keeps the "current/total" title in step with swipes and programmatic jumps.
        mTvTitle.setText(String.format("%d/%d", mViewPager.getCurrentItem() + 1, mListPager.size()));
        tvTitleCount.setVisibility(View.VISIBLE);
        // Passing the index and total lets the manager judge the next previous, next or submit
        // request.
        switchQuestionManager.onPageSelected(i, mListPager.size());
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /******************* 回调 **************************/
    @Override
    public void onShow() {

    }


    @Override
    public void onHide() {

    }

    @Override
    public void onSubmitSuccess(SubmitResult submitResult) {

        stopLoading();

        // On the last preparation content, the report screen is opened with a PracticeBean whose
        // list is empty, together with the extra params.
        if (isLastPreContent) {
            JuniorPreload.PracticeBean practiceBean = new JuniorPreload.PracticeBean();
            practiceBean.setList(new LinkedList<JuniorPreload.PracticeBean.ListBeanX>());
            JuniorReportActivity.start(this, JsonUtil.objectToJson(practiceBean), mExtraParams);
        }
        // The event is posted on every successful submit, and a system log records that it was
        // sent before the screen closes.
        EventBus.getDefault().post(new JuniorQuestionEvent(true));
        UmsAgentManager.systemLog(this, "juniorDispatch", "send_event_bus");
        finish();
    }


    @Override
    public void onSubmitFailure(String error) {
        stopLoading();
        // An empty error message just removes the overlay and leaves the answers in place so the
        // user can submit again.
        if (!TextUtils.isEmpty(error)) {
            XesToastUtils.showToast(error);
        }
    }


    /**
     * Flattens the question lists of every practice-module entry, in order, into one list. A null
     * content list gives a bean with zero questions.
     */
    @Override
    public void onPreparationSuccess(JuniorPreload result) {

        stopLoading();
        List<JuniorPreload.PreContentBean> contentBeans = result.getPreContentList();

        List<JuniorPreload.PracticeBean.ListBeanX> listBeans = new ArrayList<>();

        JuniorPreload.PracticeBean practiceBean = new JuniorPreload.PracticeBean();

        if (contentBeans != null) {

            for (JuniorPreload.PreContentBean contentBean : contentBeans) {
                if (contentBean.isPracticeModule()) {

                    List<JuniorPreload.PracticeBean.ListBeanX> lists = contentBean.getList();

                    if (lists != null && !lists.isEmpty()) {
                        listBeans.addAll(lists);
                    }
                }
            }
        }

        practiceBean.setList(listBeans);

        // The local bean shadows the field, so it is stored explicitly for buildPager to read.
        this.practiceBean = practiceBean;

        buildPager();
    }


    @Override
    public void onPreparationFailure(String error) {
        // Failure goes through the base error handling; a retry then arrives at onRetry.
        webError(error);
    }


    @Override
    protected void onRetry() {

        // juniorPresenter exists only on the result-card path, so a retry in answer mode does
        // nothing.
        if (juniorPresenter != null) {
            juniorPresenter.getJuniorPreparation(mReqBody, subType);
        }
    }


    @Override
    protected Object getPvBuryParams() {

        // Missing module params give empty strings for every id. If building the JSON fails, the
        // error is logged and the superclass value is returned.
        JSONObject data = new JSONObject();

        try {
            data.put("grade_id", mModuleParams == null ? "" : mModuleParams.getGradeId());
            data.put("subject_id", mModuleParams == null ? "" : mModuleParams.getSubjectId());
            data.put("course_id", mModuleParams == null ? "" : mModuleParams.getCourseId());
            data.put("class_id", mModuleParams == null ? "" : mModuleParams.getClassId());
            data.put("plan_id", mModuleParams == null ? "" : mModuleParams.getPlanId());
            data.put("is_analysis", fromResultCard ? "1" : "0");
            return data.toString();

        } catch (JSONException e) {
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
        }
        return super.getPvBuryParams();
    }
}
