/*
 * Shows one question of an English word test on a page and checks the user's answers to it. It
 * restores answers saved earlier for this paper, wraps a QuestionPager that draws the question,
 * and checks fill-in and choice answers against the question's right answers. The constructor
 * inflates the layout and restores saved answers through PaperTestObjectiveBll before any pager is
 * attached; addView then attaches the QuestionPager and listens for its answers. Each answer
 * persists the page index and the answers, and a finished choice question is judged at once, while
 * fill-in questions are judged only when checkFillUserAnswer is called. Results reach the activity
 * through upload and autoNextPage, and showAnalysisAnswer rebuilds the entity's answer lists and
 * redraws the pager.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EnglishWordAggregationPager extends BasePager {

    private LinearLayout linearLayout;
    private QuestionPager mQuestionPager;
    /**
     * Host activity; it receives upload and autoNextPage calls once an answer is judged.
     */
    private EnglishWordTestAnswerActivity mEglishWordTestAnswerActivity;
    private Context mContext;
    /**
     * Question shown on this page; for a fill-in question onAnswer replaces it with the entity the
     * pager reports, so later checks read the latest blanks.
     */
    private QuestionEntity questionEntity;
    /**
     * Saved fill-in answers read back from PaperTestObjectiveBll, keyed by blank number as a
     * string starting at "1".
     */
    private Map<String, String> fillUserAnswer;
    /**
     * Saved choice answers, one entry per position, matched by index against getRightAnswer().
     */
    private List<String> selectUserAnswer;
    private String mPaperId;

    public EnglishWordAggregationPager(Context context, String paperId, QuestionEntity questionEntity,
                                       EnglishWordTestAnswerActivity englishWordTestAnswerActivity) {
        // All fields are set before initView and initData run, because initData reads
        // questionEntity, mPaperId and mContext to restore saved answers.
        mContext = context;
        mPaperId = paperId;
        this.questionEntity = questionEntity;
        this.mEglishWordTestAnswerActivity = englishWordTestAnswerActivity;
        initView();
        initData();
        initListener();
    }

    @Override
    public View initView() {
        // The root is inflated with no parent; the question's own view is added into linearLayout
        // later by addView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_english_word_aggregation_pager, null);
        linearLayout = (LinearLayout) mView.findViewById(R.id.ll_activity_english_word_aggregation_pager);
        return mView;
    }

    @Override
    public void initData() {
        showUserAnswer();
    }

    private void showUserAnswer() {
        // Type 1 is a fill-in question and type 2 a choice question; any other type restores
        // nothing.
        switch (questionEntity.getType()) {
            // 填空题
            case 1:
                fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordFillUserAnswer(mPaperId, questionEntity.getId());
                if (fillUserAnswer != null && fillUserAnswer.size() > 0) {
                    // Only a fully answered question is restored: with 3 blanks and only 2 saved
                    // entries nothing is set and the question stays editable.
                    if (fillUserAnswer.size() == questionEntity.getOptionCount()) {
                        //答案都填写完成
                        questionEntity.setUserFillBlankAnswer(fillUserAnswer);
                        //不显示上传动画
                        questionEntity.setLocalAnswer(true);
                        //禁止点击编辑
                        questionEntity.setEnableEdit(false);
                        // checkFillUserAnswerShow below refills this list with the non-empty
                        // answers in blank order.
                        questionEntity.setUserAnswer(new ArrayList(fillUserAnswer.values()));
                        //保存历史记录
                        if (questionEntity.getUserAnswerHistory() != null) {
                            questionEntity.getUserAnswerHistory().clear();
                        }
                        // After the clear, the history holds a single entry: the restored answers.
                        questionEntity.getUserAnswerHistory().add(new ArrayList(fillUserAnswer.values()));
                        // Sets the RIGHT or BE_CORRECTED status from the restored blanks, so the
                        // page opens already judged.
                        checkFillUserAnswerShow(fillUserAnswer,questionEntity);
                    }
                }
                break;
            // 选择题
            case 2:
                selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordSelectUserAnswer(mPaperId, questionEntity.getId());
                // Unlike the fill-in case, any non-empty saved list is restored, even a partial
                // one; empty entries are skipped when the status is worked out.
                if (selectUserAnswer != null && selectUserAnswer.size() > 0) {
                    questionEntity.setUserAnswer(selectUserAnswer);
                    //不显示上传动画
                    questionEntity.setLocalAnswer(true);
                    //禁止点击编辑
                    questionEntity.setEnableEdit(false);
                    questionEntity.setUserAnswer(this.selectUserAnswer);
                    //保存历史记录
                    if (questionEntity.getUserAnswerHistory() != null) {
                        questionEntity.getUserAnswerHistory().clear();
                    }
                    questionEntity.getUserAnswerHistory().add(selectUserAnswer);
                    checkSelectUserAnswerShow(selectUserAnswer,questionEntity);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Must run before any method that uses mQuestionPager, which stays null until then; a page for a
     * question of another type never gets one, and the page calls skip it. position is the page
     * index stored as the resume page.
     */
    public void addView(QuestionPager questionPager, final int position) {
        this.mQuestionPager = questionPager;
        linearLayout.addView(questionPager.getRootView());
        // The pager calls onAnswer when the user changes an answer; each call persists the answer
        // so the test can be resumed from it.
        questionPager.setOnQuestionPageEvent(new QuestionPager.OnQuestionPageEvent() {


            @Override
            public void onAnswer(QuestionEntity entity) {
                switch (entity.getType()) {
                    case 1:
                        questionEntity = entity;
                        // Blanks are looked up by keys "1", "2", ... up to the map's size; any
                        // empty one marks the question unfinished.
                        boolean hasAnswer = true;
                        for (int i = 0; i < questionEntity.getUserFillBlankAnswer().size(); i++) {
                            if (TextUtils.isEmpty(questionEntity.getUserFillBlankAnswer().get(String.valueOf(i + 1)))) {
                                hasAnswer = false;
                                break;
                            }
                        }
                        // A complete answer saves position, an incomplete one position - 1; for
                        // example, at position 4 with one empty blank, 3 is stored.
                        if (hasAnswer == true) {
                            //保存用户做答所在的页码
                            PaperTestObjectiveBll.getInstance(mContext).saveIndexPage(mPaperId, position);
                        } else {
                            //保存用户做答所在的页码
                            PaperTestObjectiveBll.getInstance(mContext).saveIndexPage(mPaperId, position - 1);
                        }
                        //保存二次编辑答案
                        PaperTestObjectiveBll.getInstance(mContext).saveWordFillUserAnswer(mPaperId, questionEntity.getId(), entity.getUserFillBlankAnswer());
                        break;
                    case 2:
                        //保存用户做答所在的页码
                        PaperTestObjectiveBll.getInstance(mContext).saveIndexPage(mPaperId, position);
                        PaperTestObjectiveBll.getInstance(mContext).saveWordSelectUserAnswer(mPaperId, questionEntity.getId(), entity.getUserAnswer());
                        // The choice is judged only once the user has picked as many entries as
                        // there are right answers; with 2 right answers and 1 pick, it is saved
                        // but not checked.
                        if (questionEntity.getRightAnswer().size() == questionEntity.getUserAnswer().size()) {
                            //完成选择再判断
                            if (checkSelectUserAnswer() == true) {
                                PaperTestObjectiveBll.getInstance(mContext).saveValidationSelectAnswer(mPaperId, true);
                                XesToastUtils.showToast("恭喜你答对了！");
                                //提交答案给服务器
                                mQuestionPager.getEntity().setQuestionStatus(QuestionConfig.QuestionStatus.RIGHT);
                                mEglishWordTestAnswerActivity.upload();
                                showAnalysisAnswer(entity,true, true, QuestionConfig.QuestionStatus.RIGHT);
                                XesToastUtils.showToast("答案正确");

                            } else {
                                //答案错误
                                XesToastUtils.showToast("答案错误");
                                PaperTestObjectiveBll.getInstance(mContext).saveValidationSelectAnswer(mPaperId, false);
                                // A wrong choice opens the analysis view at once and marks the
                                // question BE_CORRECTED; showAnalysisAnswer is called with
                                // autoNextPage false, so the page stays.
                                mQuestionPager.getAnalysis().setVisibility(View.VISIBLE);
                                mQuestionPager.getEntity().setShowStatusTitle(false);
                                mQuestionPager.getEntity().setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
                                //提交答案给服务器
                                mEglishWordTestAnswerActivity.upload();
                                showAnalysisAnswer(entity,false, true, QuestionConfig.QuestionStatus.BE_CORRECTED);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Checks completeness only: true when the blank map exists, has one entry per option and none
     * is empty; otherwise a toast asks the user to finish and false is returned. Nothing is judged
     * or stored.
     */
    public boolean isFillUserAnswer() {
        //先判断用户是否填写完整答案
        if (questionEntity.getUserFillBlankAnswer() != null &&
                questionEntity.getUserFillBlankAnswer().size() == questionEntity.getOptionCount()) {

            for (Map.Entry<String, String> entry : questionEntity.getUserFillBlankAnswer().entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    XesToastUtils.showToast("请将答案填写完整");
                    return false;
                }
            }

        } else {
            XesToastUtils.showToast("请将答案填写完整");
            return false;
        }
        return true;
    }

    /**
     * Checks completeness as isFillUserAnswer does, then judges the blanks, saves the verdict and
     * redraws through showAnalysisAnswer. Returns true only for a complete, all-correct answer; a
     * wrong answer is saved as BE_CORRECTED and returns false. It uses mQuestionPager, so addView
     * must have run.
     */
    public boolean checkFillUserAnswer() {
        //先判断用户是否填写完整答案
        if (questionEntity.getUserFillBlankAnswer() != null &&
                questionEntity.getUserFillBlankAnswer().size() == questionEntity.getOptionCount()) {
            for (Map.Entry<String, String> entry : questionEntity.getUserFillBlankAnswer().entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    XesToastUtils.showToast("请将答案填写完整");
                    return false;
                }
            }
            if (checkFillBlankUserAnswer() == true) {
                PaperTestObjectiveBll.getInstance(mContext).saveValidationFillAnswer(mPaperId, true);
                mQuestionPager.getAnalysis().setVisibility(View.VISIBLE);
                mQuestionPager.getEntity().setQuestionStatus(QuestionConfig.QuestionStatus.RIGHT);
                XesToastUtils.showToast("恭喜你答对了！");
                // autoNextPage true lets the activity move to the next page after a right answer.
                showAnalysisAnswer(questionEntity,true, true, QuestionConfig.QuestionStatus.RIGHT);
                return true;
            } else {
                //答案有误，保存校验答案结果
                PaperTestObjectiveBll.getInstance(mContext).saveValidationFillAnswer(mPaperId, false);
                //未完成全部动画
                mQuestionPager.getEntity().setShowStatusTitle(false);
                //将状态修改为被批改
                mQuestionPager.getEntity().setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
                // A wrong answer keeps the page, with autoNextPage false, but still shows the
                // analysis.
                showAnalysisAnswer(questionEntity,false, true, QuestionConfig.QuestionStatus.BE_CORRECTED);
            }
        } else {
            XesToastUtils.showToast("请将答案填写完整");
            return false;
        }
        return false;

    }

    /**
     * Blank i + 1 is trimmed and compared with right answer i, and each right blank is appended to
     * getUserAnswer(); the first empty or wrong blank ends the check with false. An empty map
     * returns false because checkAll starts false. For example, {"1":"cat","2":"dog"} with both
     * right returns true after two appends.
     */
    public boolean checkFillBlankUserAnswer() {
        boolean checkAll = false;
        //填空题循环题目要求校验，只要有一题错误则返回false
        for (int i = 0; i < questionEntity.getUserFillBlankAnswer().size(); i++) {
            if (TextUtils.isEmpty(questionEntity.getUserFillBlankAnswer().get(String.valueOf(i + 1)))) {
                checkAll = false;
                break;
            }

            if (questionEntity.getRightAnswer().get(i).checkAnswer(questionEntity.getUserFillBlankAnswer().get(String.valueOf(i + 1)).trim())) {
                questionEntity.getUserAnswer().add(questionEntity.getUserFillBlankAnswer().get(String.valueOf(i + 1)));

                //全部填写完成且正确则返回true
                checkAll = true;
            } else {
                return false;
            }

        }
        return checkAll;
    }

    /**
     * Compares each non-empty entry of getUserAnswer() with the right answer at the same index;
     * empty entries count as neither right nor wrong, so a list of only empty strings returns
     * true.
     */
    public boolean checkSelectUserAnswer() {
        for (int i = 0; i < questionEntity.getUserAnswer().size(); i++) {
            //未作答的空项不参与校验
            if (!TextUtils.isEmpty(questionEntity.getUserAnswer().get(i))) {
                if (questionEntity.getUserAnswer().size() > 0) {
                    boolean checkAll = questionEntity.getRightAnswer().get(i).checkAnswer(questionEntity.getUserAnswer().get(i));
                    if (checkAll == false) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Any wrong non-empty entry leaves the status as BE_CORRECTED, otherwise it ends as RIGHT.
     * A wrong entry's setShowStatusTitle(false) stays in place.
     */
    public void checkSelectUserAnswerShow(List<String> selectUserAnswer, QuestionEntity questionEntity) {
        boolean hasWrong = false;
        for (int i = 0; i < selectUserAnswer.size(); i++) {
            //未作答的空项不参与校验
            if (!TextUtils.isEmpty(selectUserAnswer.get(i))) {
                if (selectUserAnswer.size() > 0) {
                    // Entry i is judged against right answer i, and the analysis is made visible
                    // for every judged entry, right or wrong.
                    boolean checkAll = questionEntity.getRightAnswer().get(i).checkAnswer(selectUserAnswer.get(i));
                    if (checkAll == false) {
                        hasWrong = true;
                        questionEntity.setAnalysisVisible(true);
                        questionEntity.setShowStatusTitle(false);
                        questionEntity.setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
                    } else {
                        questionEntity.setAnalysisVisible(true);
                        // For example, with entries judged wrong and then right, the second finds
                        // hasWrong set and leaves the status BE_CORRECTED.
                        if (!hasWrong) {
                            questionEntity.setQuestionStatus(QuestionConfig.QuestionStatus.RIGHT);
                        }

                    }
                }
            }
        }
    }

    /**
     * getUserAnswer() is cleared, then every non-empty blank is appended, right or wrong. As in
     * checkSelectUserAnswerShow, any wrong blank makes the final status BE_CORRECTED.
     */
    public void checkFillUserAnswerShow(Map<String, String> fillUserAnswer, QuestionEntity questionEntity) {
        // Does nothing unless there is one saved answer per option, the same rule showUserAnswer
        // uses for restoring.
        if (fillUserAnswer != null && fillUserAnswer.size() == questionEntity.getOptionCount()) {
            boolean hasWrong = false;
            questionEntity.getUserAnswer().clear();
            for (int i = 0; i < fillUserAnswer.size(); i++) {
                if (!TextUtils.isEmpty(fillUserAnswer.get(String.valueOf(i + 1)))) {

                    // The blank text is trimmed only for the comparison; the stored entry keeps
                    // the text as it was entered.
                    if (questionEntity.getRightAnswer().get(i).checkAnswer(fillUserAnswer.get(String.valueOf(i + 1)).trim())) {
                        questionEntity.getUserAnswer().add(fillUserAnswer.get(String.valueOf(i + 1)));
                        questionEntity.setAnalysisVisible(true);
                        if (!hasWrong) {
                            questionEntity.setQuestionStatus(QuestionConfig.QuestionStatus.RIGHT);
                        }
                    } else {
                        hasWrong = true;
                        //将用户的填空答案写入答案列表
                        questionEntity.getUserAnswer().add(fillUserAnswer.get(String.valueOf(i + 1)));
                        questionEntity.setAnalysisVisible(true);
                        questionEntity.setShowStatusTitle(false);
                        questionEntity.setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
                    }
                }
            }

        }
    }


    /**
     * Passes page selection on to the pager; this and the next two methods do nothing before
     * addView has run.
     */
    public void getQuestionOnPageSelect() {
        if (mQuestionPager != null) {
            mQuestionPager.onPageSelect();
        }
    }

    public void getOnPause() {
        if (mQuestionPager != null) {
            mQuestionPager.onPause();
        }
    }

    /**
     * Calls the same pager onPause as getOnPause.
     */
    public void getCancelVoice() {
        if (mQuestionPager != null) {
            mQuestionPager.onPause();
        }
    }

    /**
     * 答题
     */
    public QuestionEntity getQuestionEntity() {
        // Unlike getEditBlank, this does not check mQuestionPager, so it may only be called after
        // addView.
        return mQuestionPager.getEntity();
    }

    /**
     * 获取填空
     */
    public EditText getEditBlank() {

        // Returns null while no pager is attached.
        return mQuestionPager == null ? null : mQuestionPager.getEtBlank();
    }

    /**
     * 判断是否预加载或者跳转到下一页和弹出是否需要弹出分析并及时本地缓存
     *
     * @param isAnalysisVisible
     */
    public void showAnalysisAnswer(QuestionEntity questionEntity, boolean autoNextPage, boolean isAnalysisVisible,
                                   QuestionConfig.QuestionStatus questionStatus) {

        // Both branches lock editing, set the analysis visibility and status, and tell the
        // activity whether to advance. They then reload the saved answers into the entity and its
        // history and redraw the pager with setEntity, answerStatus and initData.
        switch (questionEntity.getType()) {

            case 1:
                questionEntity.setEnableEdit(false);
                //是否显示分析
                questionEntity.setAnalysisVisible(isAnalysisVisible);
                questionEntity.setQuestionStatus(questionStatus);
                mEglishWordTestAnswerActivity.autoNextPage(questionEntity.getType(), autoNextPage);
                // Reads the stored map back, not the entity's, so the display matches what
                // onAnswer persisted.
                this.fillUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordFillUserAnswer(mPaperId, questionEntity.getId());

                //保存历史记录
                if (questionEntity.getUserAnswerHistory() != null) {
                    questionEntity.getUserAnswerHistory().clear();
                }

                List<String> userAnswerList = new ArrayList<>();
                //按空位序号排序后取答案
                Object[] keys = fillUserAnswer.keySet().toArray();
                // The keys are blank numbers, so they are sorted by numeric value.
                Arrays.sort(keys, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        // Numeric order keeps blank 10 after blank 9, where string order would put
                        // "10" before "2"; for example, keys {"2","10","1"} give answers in the
                        // order 1, 2, 10.
                        return Integer.valueOf((String) o1).compareTo(Integer.valueOf((String) o2));
                    }
                });
                for (Object object : keys) {
                    userAnswerList.add(fillUserAnswer.get(object));
                }
                questionEntity.setUserAnswer(userAnswerList);
                questionEntity.getUserAnswerHistory().add(userAnswerList);
                mQuestionPager.setEntity(questionEntity);
                mQuestionPager.answerStatus();
                mQuestionPager.initData();
                break;

            case 2:
                questionEntity.setEnableEdit(false);
                //是否显示分析
                questionEntity.setAnalysisVisible(isAnalysisVisible);
                questionEntity.setQuestionStatus(questionStatus);
                mEglishWordTestAnswerActivity.autoNextPage(questionEntity.getType(), autoNextPage);
                // The saved list is looked up by the id of the page's own questionEntity, not the
                // parameter's, and the same list object becomes both the user answer and the
                // history entry.
                this.selectUserAnswer = PaperTestObjectiveBll.getInstance(mContext).getWordSelectUserAnswer(mPaperId, this.questionEntity.getId());
                //保存历史记录
                if (questionEntity.getUserAnswerHistory() != null) {
                    questionEntity.getUserAnswerHistory().clear();
                }

                questionEntity.setUserAnswer(selectUserAnswer);
                questionEntity.getUserAnswerHistory().add(selectUserAnswer);
                mQuestionPager.setEntity(questionEntity);
                mQuestionPager.answerStatus();
                mQuestionPager.initData();
                break;
            default:
                break;
        }
    }

}
