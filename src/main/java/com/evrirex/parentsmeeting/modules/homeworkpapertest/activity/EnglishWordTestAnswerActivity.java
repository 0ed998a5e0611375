/*
 * Runs a paged English word test in which each question gets its own page inside a ViewPager that
 * cannot be swiped, with a bottom bar of previous, next and submit controls. The question list
 * either arrives in the launching Intent (when forwardError is true) or is fetched through the
 * PaperTestObjectiveBll singleton. fillData then builds one EnglishWordAggregationPager per
 * question, and showBottomTitle redraws the bar for the current question type every time the page
 * changes. Submitting goes through the presenter in mode 1 for voice pages or mode 2 for fill and
 * select pages. The presenter answers through the View callbacks, which close the progress dialog
 * after two seconds and finish the activity or open the result screen. EventBus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.EnglishWordAggregationPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page.EnglishWordVoicePager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.EnglishWordTestAnswerContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.CustomViewPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkPaperTestUploadingDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordPagerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordResultEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.EnglishWordTestAnswerPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.FillQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.SelectQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the contract View so the presenter can report upload outcomes through
 * uploadEnglishWordRecordSuccess and uploadEnglishWordRecordFailure.
 */
public class EnglishWordTestAnswerActivity extends XesBaseActivity implements EnglishWordTestAnswerContract.View
{
    /** 底部布局 */
    private RelativeLayout rlBottomLayout;
    /** 上一题 */
    private RelativeLayout rlPrePageLeftCrow;
    /** 下一题 */
    private RelativeLayout rlNextPageRightCrow;
    /** 提交 */
    private RelativeLayout rlPaperTestSubmit;
    /** 提交文字 */
    private TextView tvSubmitTip;
    /** viewPager */
    private CustomViewPager vpPager;
    /** viewPager 的适配器 */
    private MyPagerAdapter myPagerAdapter;
    /** list */
    private List<EnglishWordAggregationPager> mLstPager = new ArrayList<>();
    /** presenter 对象 */
    private EnglishWordTestAnswerContract.Presenter mPresenter;
    /** 题目实体类集合 */
    private List<QuestionEntity> mQuestionEntityList;
    /** 头部标题 */
    private HomeworkTitleView titleView;
    /** 单选用户答案 */
    private List<String> selectUserAnswer;
    /** 填空用户答案答案 */
    private Map<String, String> fillUserAnswer;
    /** paperId 后面需要 */
    private String mPaperId;
    /** planId 用来存储 */
    private String mChapterId;
    /** CourseId */
    private String mCourseId;
    /** 进入 重试 chapterName */
    private String mChapterName;
    /** 语音试卷id */
    private String voicePaperId;
    /** 上传上需要 */
    private String stuCourseId;
    /** 分享路径 */
    private String shareUrl;
    /** 分享title */
    private String shareTitle;
    /** 分享描述 */
    private String shareDescribe;
    /** 学习天数 */
    private String studyDays;
    /** 学习单词数 */
    private String studyWordNum;
    /**
     * Assigned only in the fetch success callback, so it stays null when the activity is started
     * with forwardError and renders the Intent's list instead.
     */
    private EnglishWordPagerEntity englishWordPagerEntity;
    /**
     * Created in initData. It is shown before every presenter upload and dismissed by the delayed
     * runnables, by the failure callback, by the EventBus failure event or in onDestroy.
     */
    private HomeWorkPaperTestUploadingDialog mUpLoadingDialog;
    /**
     * Two-tap confirmation for select submissions that fail validation: the first tap only sets
     * this to true, and the second tap uploads and resets it. submitFillQuestion also resets it
     * when its validation fails.
     */
    private boolean clickSubmitFlag = false;
    /**
     * Read from the Intent. When true, the fetch and the jump to the saved position are skipped,
     * unanswered fill and select pages still show the next arrow, and their last page never shows
     * submit.
     */
    private boolean forwardError;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_english_word_test_answer);
        // Paints the status bar white and switches it to dark icons so they stay visible on the
        // white background.
        XesBarUtils.setColor(this, 0xFFffffff, 0);
        XesBarUtils.setLightStatusBar(this);
        /** 初始化EventBus */
        EventBus.getDefault().register(this);
        // The order matters. initData may call fillData synchronously when forwardError is true,
        // and fillData uses vpPager and titleView, so the views must be bound first. initEvent
        // attaches listeners to those same views.
        initView();
        initData();
        initEvent();
    }

    private void initView()
    {
        vpPager = (CustomViewPager) findViewById(R.id.vp_activity_english_word_answer);
        rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_activity_english_word_answer_bottom);
        rlPrePageLeftCrow = (RelativeLayout) findViewById(R.id.rl_activity_english_word_answer_left);
        rlNextPageRightCrow = (RelativeLayout) findViewById(R.id.rl_activity_english_word_answer_right);
        rlPaperTestSubmit = (RelativeLayout) findViewById(R.id.rl_activity_english_word_upload_bottom);
        tvSubmitTip = (TextView) findViewById(R.id.tv_activity_english_word_upload_tip);
        titleView = (HomeworkTitleView) findViewById(R.id.titleView_homework);
    }

    private void initData()
    {

        // The presenter holds this activity as its View, so upload results return to the callbacks
        // below.
        mPresenter = new EnglishWordTestAnswerPresenter(this);
        stuCourseId = getIntent().getStringExtra("stuCourseID");
        mChapterId = getIntent().getStringExtra("chapterId");
        // Stores the chapter id as the plan id on the shared singleton before any other bll call
        // made by this activity.
        PaperTestObjectiveBll.getInstance(mContext).setPlanId(mChapterId);
        mPaperId = getIntent().getStringExtra("paperId");
        mChapterName = getIntent().getStringExtra("chapterName");
        voicePaperId = getIntent().getStringExtra("voicePaperId");
        // This is present only when the activity is started by the overload that takes a list. The
        // other overload leaves it null, and the fetch result then replaces it.
        mQuestionEntityList = (List<QuestionEntity>) getIntent().getSerializableExtra("questionEntityList");
        mCourseId = getIntent().getStringExtra("courseId");
        // Defaults to false, which means the questions are fetched over the network.
        forwardError = getIntent().getBooleanExtra("forwardError", false);
        mUpLoadingDialog = new HomeWorkPaperTestUploadingDialog(mContext, XesScreenUtils.getSuggestWidth(this));
        // The load state is drawn over the activity's root layout, using the homework web-error
        // tip and a background colour override.
        DataLoadEntity loadEntity = new DataLoadEntity(R.id.rl_activity_english_word_answer, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        // Renders the Intent's list straight away. If that list is null, fillData draws nothing,
        // so the pager stays empty.
        if (forwardError)
        {
            fillData();
        }
        else
        {
            // Fetches the paper by voice paper id, paper id, course id and chapter id. The
            // callback replaces the question list and then renders it.
            PaperTestObjectiveBll.getInstance(mContext).getEnglishWordTestAnswerHttpManager(loadEntity, voicePaperId, mPaperId, mCourseId, mChapterId, new AbstractBusinessDataCallBack()
            {
                @Override
                public void onDataSucess(Object... objData)
                {
                    // The first callback argument is the whole page entity, and the question list
                    // is taken from it.
                    englishWordPagerEntity = (EnglishWordPagerEntity) objData[0];
                    mQuestionEntityList = englishWordPagerEntity.getMissionPagerInfoList();
                    // Makes fill (type 1) and select (type 2) questions editable and hides their
                    // analysis so they start answerable. Voice and other types keep their flags as
                    // received.
                    for (int i = 0; i < mQuestionEntityList.size(); i++)
                    {
                        if (mQuestionEntityList.get(i).getType() == 1 || mQuestionEntityList.get(i).getType() == 2)
                        {
                            mQuestionEntityList.get(i).setEnableEdit(true);
                            mQuestionEntityList.get(i).setAnalysisVisible(false);
                        }
                    }
                    // Must run after the flags are set, because the adapter builds its pagers from
                    // these entities.
                    fillData();
                }
            });
        }
    }

    private void initEvent()
    {
        /** 点击向前翻半页 */
        rlPrePageLeftCrow.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Steps back one page. ViewPager clamps the index to 0, and the bottom-bar methods
                // for types 1, 2 and 4 hide this arrow on the first page.
                vpPager.setCurrentItem(vpPager.getCurrentItem() - 1, true);
            }
        });
        /** 点击向后翻半页 */
        rlNextPageRightCrow.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Steps forward one page. The page change fires GuidePageChangeListener, which
                // redraws the title and the bottom bar.
                vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, true);
            }
        });
        /** 提交 */
        rlPaperTestSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Logs the analytics event before any validation, so it is recorded even when
                // nothing gets uploaded.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.englishword_1104003));
                upload();
            }
        });
    }

    /** 统一的上传按钮，调用接口 */
    public void upload()
    {
        // Full submission happens only on the last page. Example with 5 questions: index 4 equals
        // getCount() - 1 = 4, so the record upload runs. On earlier pages only a fill question
        // does anything: its answer is checked and the keyboard is hidden. Select and voice pages
        // do nothing here.
        if (vpPager.getCurrentItem() == vpPager.getAdapter().getCount() - 1)
        {
            uploadEnglishWordRecord();
        }
        else
        {
            if (mQuestionEntityList.get(vpPager.getCurrentItem()).getType() == 1)
            {
                /** 必填，填写填空答案 */
                mLstPager.get(vpPager.getCurrentItem()).checkFillUserAnswer();
                hideSoftView();
            }
        }
    }

    /** 判断类型，区分用户道具，闯关，提交 */
    public void uploadEnglishWordRecord()
    {
        // Dispatches on the type of the current, last page. Types 0 and 3, and any other value,
        // upload nothing.
        int type = mQuestionEntityList.get(vpPager.getCurrentItem()).getType();
        switch (type)
        {
            case 0:
                break;
            case 1:
                // An editable fill page proceeds only when the pager reports an entered answer. It
                // submits if the check passes and otherwise only relabels the button. A
                // non-editable fill page submits directly.
                if (mQuestionEntityList.get(vpPager.getCurrentItem()).getEnableEdit())
                {
                    if (mLstPager.get(vpPager.getCurrentItem()).isFillUserAnswer())
                    {
                        if (mLstPager.get(vpPager.getCurrentItem()).checkFillUserAnswer())
                        {
                            submitFillQuestion();
                        }
                        else
                        {
                            tvSubmitTip.setText("完成闯关");
                        }
                    }
                }
                else
                {
                    submitFillQuestion();
                }
                // The keyboard is hidden on every type 1 path, whether or not anything was
                // submitted.
                hideSoftView();
                break;
            case 2:
                // A select page submits through the two-tap confirmation in submitSelectQuestion.
                submitSelectQuestion();
                break;
            case 3:
                break;
            case 4:
                // Voice upload uses mode 1, and the success callback maps mode 1 to clearing the
                // recordings and closing the page.
                mUpLoadingDialog.creatLoadingProgress();
                mPresenter.uploadEnglishWordRecordHttpManager(EnglishWordTestAnswerActivity.this, mUpLoadingDialog, 1, mPaperId, stuCourseId, mQuestionEntityList,
                        mCourseId, mChapterId, mChapterName);
                break;
        }
    }

    /** 判断填空题是否完成，还是闯关 */
    private void submitFillQuestion()
    {
        // Both branches upload in mode 2. When the bll's fill validation for this paper returns
        // false, this branch also makes the submit button visible and resets the select
        // confirmation flag.
        if (!PaperTestObjectiveBll.getInstance(mContext).getValidationFillAnswer(mPaperId))
        {
            rlPaperTestSubmit.setVisibility(View.VISIBLE);
            mUpLoadingDialog.creatLoadingProgress();
            mPresenter.uploadEnglishWordRecordHttpManager(this, mUpLoadingDialog, 2, mPaperId, stuCourseId, mQuestionEntityList,
                    mCourseId, mChapterId, mChapterName);
            clickSubmitFlag = false;
        }
        else
        {
            mUpLoadingDialog.creatLoadingProgress();
            mPresenter.uploadEnglishWordRecordHttpManager(this, mUpLoadingDialog, 2, mPaperId, stuCourseId, mQuestionEntityList,
                    mCourseId, mChapterId, mChapterName);
        }

    }

    /** 判断选择题是否完成，增加文案 完成闯关 */
    private void submitSelectQuestion()
    {
        // When the bll's select validation returns false, the first tap only shows the "完成闯关"
        // label and arms clickSubmitFlag, and the second tap uploads. Example: tap one changes the
        // flag from false to true with no upload. Tap two uploads and sets the flag back to false.
        if (!PaperTestObjectiveBll.getInstance(mContext).getValidationSelectAnswer(mPaperId))
        {
            rlPaperTestSubmit.setVisibility(View.VISIBLE);
            tvSubmitTip.setText("完成闯关");
            if (clickSubmitFlag)
            {
                mUpLoadingDialog.creatLoadingProgress();
                mPresenter.uploadEnglishWordRecordHttpManager(this, mUpLoadingDialog, 2, mPaperId, stuCourseId, mQuestionEntityList,
                        mCourseId, mChapterId, mChapterName);
                clickSubmitFlag = false;

            }
            else
            {
                clickSubmitFlag = true;
            }
        }
        else
        {
            // When validation returns true, the upload happens on the first tap without any
            // confirmation.
            mUpLoadingDialog.creatLoadingProgress();
            mPresenter.uploadEnglishWordRecordHttpManager(this, mUpLoadingDialog, 2, mPaperId, stuCourseId, mQuestionEntityList,
                    mCourseId, mChapterId, mChapterName);
        }
    }

    private void fillData()
    {
        // A null list leaves the pager without an adapter and mLstPager empty, so nothing is
        // rendered.
        if (null != mQuestionEntityList)
        {
            // No adapter is set yet, so the current item is 0 and the title reads "1/共N题".
            titleTextChange(vpPager.getCurrentItem() + 1, mQuestionEntityList.size());
            // The adapter constructor fills mLstPager, so it must run before any mLstPager.get
            // below.
            myPagerAdapter = new MyPagerAdapter(mQuestionEntityList);
            // Keeps pages within 100 positions of the current one instantiated, so pagers are not
            // torn down and re-added while the user moves between them.
            vpPager.setOffscreenPageLimit(100);
            vpPager.setAdapter(myPagerAdapter);
            // Every later page change redraws the title and the bottom bar and refreshes the
            // selected pager.
            vpPager.setOnPageChangeListener(new GuidePageChangeListener());
            //取消滑动效果
            vpPager.setPagingEnabled(false);
            // Draws the bar for page 0, because setting the adapter does not fire onPageSelected.
            showBottomTitle();
            /** 查询*/
            mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
            if (!forwardError)
            {
                /** 重试，进入最后错题位置 */

                int i = PaperTestObjectiveBll.getInstance(mContext).getIndexPage(mPaperId) + 1;
                // Resumes one page after the index the bll saved for this paper, limited to the
                // last page. Example with 5 questions: a saved index of 2 gives i = 3, which is at
                // most 4, so page 3 opens. A saved index of 4 gives i = 5, so page 4 opens.
                if (i <= mQuestionEntityList.size() - 1)
                {
                    vpPager.setCurrentItem(i);
                    // The pager is refreshed explicitly here too, covering the case where
                    // setCurrentItem does not change the page and so fires no listener.
                    mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
                }
                else
                {
                    vpPager.setCurrentItem(mQuestionEntityList.size() - 1);
                    mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
                }
            }
        }
    }

    public void showBottomTitle()
    {
        // An empty or null list leaves the bar untouched. Types 0 and 3 also leave it as the
        // previous page set it.
        if (mQuestionEntityList != null && mQuestionEntityList.size() > 0)
        {
            int type = mQuestionEntityList.get(vpPager.getCurrentItem()).getType();
            switch (type)
            {
                case 0:

                    break;
                case 1:
                    changeFillBlankBottomTitle();
                    break;
                case 2:
                    changeSelectBottomTitle();
                    break;
                case 3:
                    break;
                case 4:
                    changeVoiceBottomTitle();
                    break;
            }
        }
    }

    /** 设置语音标题 */
    private void changeVoiceBottomTitle()
    {
        rlBottomLayout.setVisibility(View.VISIBLE);
        // A voice page is passed when the presenter's score for this paper and question is above
        // 60, or when the bll's count flag for the question is set. Example: a score of 60 keeps
        // next hidden, and a score of 61 shows it.
        int voiceScore = mPresenter.getVoiceScore(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
        boolean isVoiceCount = PaperTestObjectiveBll.getInstance(mContext).getIsVoiceCount(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
        if (voiceScore > 60 || isVoiceCount)
        {
            /** 语音测评评语大于60分可以进入下一个 */
            rlNextPageRightCrow.setVisibility(View.VISIBLE);
        }
        else
        {
            /** 语音测评评语 不过关，下一题是不显示 */
            rlNextPageRightCrow.setVisibility(View.GONE);
        }
        /** 当前页面==0，上一题不显示；
         * 否则显示； */
        if (vpPager.getCurrentItem() == 0)
        {
            // There is no previous question before index 0, so the back arrow is hidden there.
            rlPrePageLeftCrow.setVisibility(View.GONE);
        }
        else
        {
            rlPrePageLeftCrow.setVisibility(View.VISIBLE);
        }
        /** 当前页面==vpPager的 getCount - 1 此时显示最后一题，选择显示提交按钮 */
        if (vpPager.getCurrentItem() == vpPager.getAdapter().getCount() - 1)
        {
            /** 当前页面是最后一页，下一题不显示 */
            rlNextPageRightCrow.setVisibility(View.GONE);
            /** 判断语音是否过关，过关提交按钮显示，且设置完成测试 */
            if (voiceScore > 60 || isVoiceCount)
            {
                // On the last page, submit appears only after the voice check passes, labelled
                // "完成测评".
                rlPaperTestSubmit.setVisibility(View.VISIBLE);
                tvSubmitTip.setText("完成测评");
            }
            else
            {
                rlPaperTestSubmit.setVisibility(View.GONE);

            }
        }
        else
        {
            // Submit is hidden on every voice page except the last.
            rlPaperTestSubmit.setVisibility(View.GONE);
        }
    }

    /** 单选题 底部标题 */
    public void changeSelectBottomTitle()
    {
        rlBottomLayout.setVisibility(View.VISIBLE);
        // Loads the stored select answer for this question. Null and an empty list both count as
        // unanswered below.
        selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordSelectUserAnswer(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
        /** 刚进来只显示向上箭头，对勾;  答题中，只显示上下翻页;*/
        if (vpPager.getCurrentItem() != vpPager.getAdapter().getCount() - 1)
        {
            // On non-last pages, next is shown when the question has an answer, or in forwardError
            // mode even without one, and submit is hidden in every case.
            if (selectUserAnswer != null && selectUserAnswer.size() > 0)
            {
                rlPaperTestSubmit.setVisibility(View.GONE);
                rlNextPageRightCrow.setVisibility(View.VISIBLE);
            }
            else
            {
                if (forwardError)
                {
                    rlNextPageRightCrow.setVisibility(View.VISIBLE);
                    rlPaperTestSubmit.setVisibility(View.GONE);
                }
                else
                {
                    rlNextPageRightCrow.setVisibility(View.GONE);
                    rlPaperTestSubmit.setVisibility(View.GONE);
                }
            }
            if (vpPager.getCurrentItem() == 0)
            {
                rlPrePageLeftCrow.setVisibility(View.GONE);
            }
            else
            {
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // On the last page in forwardError mode only the back arrow is shown. Otherwise submit
            // appears with "完成闯关" only when the question is no longer editable.
            if (forwardError)
            {
                rlPaperTestSubmit.setVisibility(View.GONE);
                rlNextPageRightCrow.setVisibility(View.GONE);
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
            else
            {
                if (!mQuestionEntityList.get(vpPager.getCurrentItem()).getEnableEdit())
                {
                    tvSubmitTip.setText("完成闯关");
                    rlPaperTestSubmit.setVisibility(View.VISIBLE);
                }
                else
                {
                    rlPaperTestSubmit.setVisibility(View.GONE);
                }
                rlNextPageRightCrow.setVisibility(View.GONE);
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
        }
        // Runs after all the branches above, so a one-question paper always ends with both arrows
        // hidden.
        if (vpPager.getAdapter().getCount() == 1)
        {
            rlNextPageRightCrow.setVisibility(View.GONE);
            rlPrePageLeftCrow.setVisibility(View.GONE);
        }
    }

    /** 填空题 底部标题 */
    private void changeFillBlankBottomTitle()
    {
        // A fill page starts with submit visible and labelled "提交". The branches below may hide it
        // or relabel it.
        rlBottomLayout.setVisibility(View.VISIBLE);
        rlPaperTestSubmit.setVisibility(View.VISIBLE);
        tvSubmitTip.setText("提交");
        fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordFillUserAnswer(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
        if (vpPager.getCurrentItem() != vpPager.getAdapter().getCount() - 1)
        {
            // On an answered non-last page, submit stays visible only while the question is
            // editable, and next is shown.
            if (fillUserAnswer != null && fillUserAnswer.size() > 0)
            {
                if (mQuestionEntityList.get(vpPager.getCurrentItem()).getEnableEdit())
                {
                    rlPaperTestSubmit.setVisibility(View.VISIBLE);
                }
                else
                {
                    rlPaperTestSubmit.setVisibility(View.GONE);
                }
                rlNextPageRightCrow.setVisibility(View.VISIBLE);
            }
            else
            {
                // On an unanswered page outside forwardError mode, submit stays visible from the
                // start of this method while next is hidden, so the user must submit before moving
                // on.
                if (forwardError)
                {
                    rlNextPageRightCrow.setVisibility(View.VISIBLE);
                    rlPaperTestSubmit.setVisibility(View.GONE);

                }
                else
                {
                    rlNextPageRightCrow.setVisibility(View.GONE);
                }
            }

            if (vpPager.getCurrentItem() == 0)
            {
                rlPrePageLeftCrow.setVisibility(View.GONE);
            }
            else
            {
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (forwardError)
            {
                rlPaperTestSubmit.setVisibility(View.GONE);
                rlNextPageRightCrow.setVisibility(View.GONE);
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
            else
            {
                // On the last page, an editable question keeps the "提交" submit set at the start of
                // this method. A non-editable one is relabelled "完成闯关".
                if (!mQuestionEntityList.get(vpPager.getCurrentItem()).getEnableEdit())
                {
                    tvSubmitTip.setText("完成闯关");
                    rlPaperTestSubmit.setVisibility(View.VISIBLE);
                }
                rlNextPageRightCrow.setVisibility(View.GONE);
                rlPrePageLeftCrow.setVisibility(View.VISIBLE);
            }
        }
        // The same one-question override as the select bar, applied last.
        if (vpPager.getAdapter().getCount() == 1)
        {
            rlNextPageRightCrow.setVisibility(View.GONE);
            rlPrePageLeftCrow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses any visible upload dialog so it does not outlive the window, then unregisters
        // from EventBus and releases the shared audio player.
        super.onDestroy();
        if (mUpLoadingDialog != null)
        {
            if (mUpLoadingDialog.getAlertDialog() != null && mUpLoadingDialog.getAlertDialog().isShowing())
            {
                mUpLoadingDialog.getAlertDialog().dismiss();
            }
        }
        /** 取消EventBus注册 */
        EventBus.getDefault().unregister(this);
        QuestionAudioBusiness.getInstance(mContext).releasePlayVoice();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Guards against a pause that arrives before the pagers exist, for example while the fetch
        // is still pending. The current pager is paused and its voice is cancelled.
        if (mLstPager.size() > 0)
        {
            mLstPager.get(vpPager.getCurrentItem()).getOnPause();
            mLstPager.get(vpPager.getCurrentItem()).getCancelVoice();
        }
    }

    private void titleTextChange(int position, int count)
    {
        // Builds "position/共count题" and styles only the position digits. Example: position 3 and
        // count 10 give "3/共10题", and the span range 0..1 colours "3" and sizes it at 25dp.
        SpannableString spannableString = new SpannableString(position + "/" + "共" + count + "题");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), 0, String.valueOf(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
        spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, String.valueOf(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小（true表示单位是dp）
        titleView.setTitle(spannableString);
    }

    public void hideSoftView()
    {
        // The keyboard is hidden only when the current pager has an input field and that field is
        // attached to a window. Without a window token there is nothing to hide it from.
        if (mLstPager.get(vpPager.getCurrentItem()).getEditBlank() != null)
        {
            if (mLstPager.get(vpPager.getCurrentItem()).getEditBlank().getWindowToken() != null)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mLstPager.get(vpPager.getCurrentItem()).getEditBlank().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
            }
        }
    }

    @Override
    public void showToast(String msg)
    {
    }

    /**
     * Mode 1 comes from the voice upload and mode 2 from the fill and select uploads. Any other
     * mode leaves the dialog open.
     */
    @Override public void uploadEnglishWordRecordSuccess(int type, ResponseEntity responseEntity)
    {
        if (type == 1)
        {   /**
         删除录音记录，成功后，清楚提交完毕后，清除答案
         */
            scuessVoiceDo();
        }
        else if (type == 2)
        {
            // The response's JSON object carries the share and study fields that the result page
            // uses.
            scuessPassTestDo((JSONObject) responseEntity.getJsonObject());
        }
    }

    @Override public void uploadEnglishWordRecordFailure(int type, String failureMsg)
    {
        // Closes the progress dialog so the user can submit again.
        showToast(failureMsg);
        if (mUpLoadingDialog != null)
        {
            if (mUpLoadingDialog.getAlertDialog() != null && mUpLoadingDialog.getAlertDialog().isShowing())
            {
                mUpLoadingDialog.getAlertDialog().dismiss();
            }
        }
    }

    /**
     * With POSTING the handler runs on the thread that posted the event. It dismisses the dialog
     * carried by the event, not the field, and toasts the event's message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void OnUploadEnglishWordPassTestRecordFailEvent(QuestionEvent.OnUploadEnglishWordPassTestRecordFailEvent event)
    {
        event.getmUpLoadingDialog().getAlertDialog().dismiss();
        XesToastUtils.showToast(event.getmMessage());
    }

    /** 清除语音测试记录和本地录音，
     * 2秒后关闭Dialog
     */
    private void scuessVoiceDo()
    {
        // For every question, removes the stored voice answer record and the local recording for
        // this paper, then shows the success state and closes the page two seconds later.
        for (QuestionEntity data : mQuestionEntityList)
        {
            PaperTestObjectiveBll.getInstance(mContext).removeAnswerVoiceRecord(mPaperId, data.getId());
            /** 删除本地录音 */
            PaperTestObjectiveBll.getInstance(mContext).removeLocalVoice(data, mPaperId);
        }
        mUpLoadingDialog.setProgressScuess();
        goneDialog(true);
    }

    private void scuessPassTestDo(JSONObject jsonObject)
    {
        // Shows the success state first, then hands the response to the delayed step that opens
        // the result page.
        mUpLoadingDialog.setProgressScuess();
        goneDialog(jsonObject, true, mUpLoadingDialog);
    }

    /** 2秒延迟，关闭Dailog，并且关闭页面 */
    private void goneDialog(final boolean needFinish)
    {
        // A Handler made with no arguments is bound to the looper of the calling thread. The
        // runnable dismisses the dialog after 2000 ms and finishes the activity if asked to.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                mUpLoadingDialog.getAlertDialog().dismiss();
                if (needFinish)
                {
                    finish();
                }
            }
        }, 2000);
    }

    /** 2秒延迟，关闭Dailog，并且进入结果页 */
    private void goneDialog(final JSONObject jsonObject, final boolean needFinish, final HomeWorkPaperTestUploadingDialog mUpLoadingDialog)
    {
        // The dialog parameter shadows the field of the same name. Inside the runnable the order
        // matters: the share fields must be parsed before getEntityData reads them and before they
        // are passed to the result activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                mUpLoadingDialog.getAlertDialog().dismiss();
                if (needFinish)
                {
                    finish();
                    getPassTestResultPage(jsonObject);
                    PaperTestObjectiveBll.getInstance(mContext).saveEnglishWordResultEntity(getEntityData(), mChapterId, mCourseId, mPaperId);
                    EnglishWordPassTestResultActivity.openEnglishWordResultActivity(mContext, stuCourseId, voicePaperId, mPaperId, mCourseId, mChapterId, mChapterName, shareUrl, shareTitle, shareDescribe, studyDays, studyWordNum, mQuestionEntityList);
                }
            }
        }, 2000);
    }

    /** 从提交结果中取出结果页要的分享信息和学习数据 */
    private void getPassTestResultPage(JSONObject jsonObject)
    {
        // A null response leaves the share and study fields as they were, which is null if they
        // were never set. optString gives an empty string for a missing key.
        if (jsonObject == null)
        {
            return;
        }
        shareUrl = jsonObject.optString("shareUrl");
        shareTitle = jsonObject.optString("shareTitle");
        shareDescribe = jsonObject.optString("shareDescribe");
        studyDays = jsonObject.optString("studyDays");
        studyWordNum = jsonObject.optString("studyWordNum");
    }

    private EnglishWordResultEntity getEntityData()
    {
        // Packs the current share and study fields and the question list into a result entity,
        // which the delayed step saves under chapter, course and paper.
        EnglishWordResultEntity entity = new EnglishWordResultEntity();
        entity.setShareUrl(shareUrl);
        entity.setShareTitle(shareTitle);
        entity.setShareDescribe(shareDescribe);
        entity.setStudyDays(studyDays);
        entity.setStudyWordNum(studyWordNum);
        entity.setQuestionEntityList(mQuestionEntityList);
        return entity;
    }

    /** 跳转下一页 */
    public void autoNextPage(int type, boolean isRight)
    {
        // A right answer jumps to the page after the bll's saved index and refreshes it. A wrong
        // answer stays on the page and redraws the bar. In both cases the next arrow is first
        // forced visible, then the type switch recomputes it for the page now shown.
        if (isRight)
        {
            rlNextPageRightCrow.setVisibility(View.VISIBLE);
            // ViewPager clamps an index past the end to the last page, so a saved index on the
            // last question keeps the user there.
            vpPager.setCurrentItem(PaperTestObjectiveBll.getInstance(mContext).getIndexPage(mPaperId) + 1, true);
            mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
        }
        else
        {
            rlNextPageRightCrow.setVisibility(View.VISIBLE);
            showBottomTitle();
        }
        switch (type)
        {
            case 0:
                break;
            /** 切换到下一题后，根据所切换题目的类型更改下一条显示与否 */
            case 1:
                /** 填空 */
                fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordFillUserAnswer(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
                // Next stays visible only if the now-current page has a stored fill answer and is
                // not the last page. Example with 5 pages: an answered page 4 still hides next.
                if (fillUserAnswer != null && fillUserAnswer.size() > 0 && (vpPager.getCurrentItem() != vpPager.getAdapter().getCount() - 1))
                {
                    rlNextPageRightCrow.setVisibility(View.VISIBLE);
                }
                else
                {
                    rlNextPageRightCrow.setVisibility(View.GONE);
                }
                break;
            case 2:
                /** 单选 */
                selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordSelectUserAnswer(mPaperId, mQuestionEntityList.get(vpPager.getCurrentItem()).getId());
                // The same rule as for fill questions, applied to the stored select answer of the
                // page now shown.
                if (selectUserAnswer != null && selectUserAnswer.size() > 0 && (vpPager.getCurrentItem() != vpPager.getAdapter().getCount() - 1))
                {
                    rlNextPageRightCrow.setVisibility(View.VISIBLE);
                }
                else
                {
                    rlNextPageRightCrow.setVisibility(View.GONE);
                }
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }

    /**
     * Pages are built once up front rather than on demand. Position i maps to mLstPager.get(i), so
     * the adapter's list and mLstPager must stay the same length and order.
     */
    class MyPagerAdapter extends PagerAdapter
    {
        List<QuestionEntity> mQuestionEntityList;

        /**
         * Builds one EnglishWordAggregationPager per question, in list order, and appends it to
         * mLstPager. Page position i is looked up in mLstPager, so every question gets a pager.
         * Any type other than 1, 2 or 4 shows a toast and its pager gets no question view.
         */
        public MyPagerAdapter(List<QuestionEntity> questionEntityList)
        {
            mQuestionEntityList = questionEntityList;
            // mLstPager is not cleared here, so each adapter instance appends its pages after any
            // already present.
            for (int i = 0; i < mQuestionEntityList.size(); i++)
            {
                final QuestionEntity data = mQuestionEntityList.get(i);
                EnglishWordAggregationPager pager = new EnglishWordAggregationPager(mContext, mPaperId, data, EnglishWordTestAnswerActivity.this);
                switch (data.getType())
                {
                    case 1:
                        /**
                         主观填空题
                         */
                        pager.addView(new FillQuestionPager(mContext, data), i);
                        mLstPager.add(pager);
                        break;
                    case 2:
                        /**
                         单选
                         */
                        pager.addView(new SelectQuestionPager(mContext, data), i);
                        mLstPager.add(pager);
                        break;
                    case 4:
                        /**
                         语音测评
                         */
                        EnglishWordVoicePager englishWordVoicePager = new EnglishWordVoicePager(mContext, EnglishWordTestAnswerActivity.this, mPaperId, data, mBaseApplication, i);
                        pager.addView(englishWordVoicePager, i);
                        mLstPager.add(pager);
                        break;
                    default:
                        XesToastUtils.showToast("试题类型错误");
                        mLstPager.add(pager);
                        break;
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return (CharSequence) mQuestionEntityList.get(position);
        }

        private int mChildCount = 0;

        /**
         * While mChildCount is positive, each call decrements it and returns POSITION_NONE, which
         * makes ViewPager drop and re-create that item. Otherwise the default result is returned.
         */
        @Override
        public int getItemPosition(Object object)
        {
            if (mChildCount > 0)
            {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount()
        {
            return mQuestionEntityList.size();
        }

        /**
         * Reuses the prebuilt root view of the pager at this position. It is first detached from
         * any previous parent, because a View with a parent cannot be added to another ViewGroup.
         * The view itself is returned as the key, matching the identity check in isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            if (mLstPager.get(position).getRootView().getParent() != null)
            {
                ((ViewGroup) mLstPager.get(position).getRootView().getParent()).removeView(mLstPager.get(position).getRootView());
            }
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only the view is detached. The pager stays in mLstPager and its view is re-attached
            // by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            return view == o;
        }
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int i, float v, int i2)
        {
        }

        /**
         * On each page change, updates the title, redraws the bar, hides the keyboard from the
         * page now shown, pauses it and refreshes it.
         */
        @Override
        public void onPageSelected(int position)
        {
            /** 顶部显示分页 和 底部显示 */
            titleTextChange( vpPager.getCurrentItem() + 1, mQuestionEntityList.size());
            showBottomTitle();
            /** 隐藏软键盘 */
            hideSoftView();
            /**切换页时，前一页查询过，后一页也会显示,暂停以前的操作*/
            mLstPager.get(position).getQuestionOnPageSelect();
            mLstPager.get(position).getOnPause();

            mLstPager.get(vpPager.getCurrentItem()).getQuestionOnPageSelect();
        }

        @Override
        public void onPageScrollStateChanged(int i)
        {
        }
    }

    /**
     * The back key finishes with a custom exit animation before the default key handling runs.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                overridePendingTransition(0, R.anim.anim_set_photo_out);
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 测试页面跳转 语音测试 */
    public static void openEnglishWordAnswerActivity(Context mContext, String stuCourseID, String voicePaperId,String paperId,String
            courseId,String chapterId, String chapterName, boolean forwardError)
    {
        // This opener passes no question list, so the activity fetches the questions. If
        // forwardError is true here, the list stays null and nothing is rendered.
        Intent intent = new Intent(mContext, EnglishWordTestAnswerActivity.class);
        intent.putExtra("stuCourseID", stuCourseID);
        intent.putExtra("voicePaperId", voicePaperId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("forwardError", forwardError);
        mContext.startActivity(intent);
    }

    /**
     * This opener serialises the question list into the Intent and passes no voicePaperId, so the
     * activity can render directly when forwardError is true.
     */
    public static void openEnglishWordAnswerActivity(Context mContext, String stuCourseID, String paperId, String courseId, String chapterId, String chapterName,
                                                     List<QuestionEntity> questionEntityList, boolean forwardError)
    {
        Intent intent = new Intent(mContext, EnglishWordTestAnswerActivity.class);
        intent.putExtra("stuCourseID", stuCourseID);
        intent.putExtra("paperId", paperId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("questionEntityList", (Serializable) questionEntityList);
        intent.putExtra("forwardError", forwardError);
        mContext.startActivity(intent);
    }
}
