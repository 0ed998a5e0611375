/*
 * Shows one junior Chinese-preview choice question as a page. It inflates the layout and fills it
 * from the question entity: title, correct answer, the user's answer, the right or wrong verdict
 * and the analysis. The options are listed through an adapter. initData does this work once per
 * instance and builds the correct-answer string before the adapter that receives it. Option taps
 * come back through onItemClick, which repaints the bound option rows and keeps a sorted list of
 * chosen option strings that is written back into the entity.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter.SelectOptionAdapter;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.SelectOptItemDecor;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * 新版语文预习-选择题
 *
 * </pre>
 */

public class JuniorSelectQuestionPager extends JuniorQuestionPager implements OnItemClickListener {
    private TextView mAnswerResult;
    private RecyclerView mLvOptions;
    private SelectOptionAdapter mAdapter;
    private String rightAnswer;
    /**
     * Set at the end of initData; once true, later initData calls return at once, so the page is
     * filled only once per instance.
     */
    private boolean hasVisible2User;

    /**
     * Option strings the user has picked; replaced by an empty list on the first tap, then sorted
     * and written back to the entity after every tap.
     */
    private List<String> userAnswer;

    public JuniorSelectQuestionPager(Context context, QuestionEntity question) {
        super(context, question);
    }

    @Override
    protected View initView(int questionPosition) {
        // Inflated without a parent, so layout params are set by hand below to fill the width and
        // wrap the height.
        mView = mInflater.inflate(R.layout.junior_page_question_select, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        mTitle = (MTextView) mView.findViewById(R.id.mtv_pager_select_question_title);
        mLvOptions = (RecyclerView) mView.findViewById(R.id.lv_pager_select_question_options);
        mRightAnswer = (TextView) mView.findViewById(R.id.tv_pager_select_question_user_correct_answer);
        ll_analysis = (LinearLayout) mView.findViewById(R.id.ll_junior_select_question_user_answer);
        mUserAnswer = (TextView) mView.findViewById(R.id.tv_pager_select_question_user_answer);
        mTvAnalysis = (MTextView) mView.findViewById(R.id.mtv_pager_select_question_analysis_content);
        mAnswerResult = (TextView) mView.findViewById(R.id.tv_pager_select_question_is_right);
        mTvAnalysisHint = (TextView) mView.findViewById(R.id.tv_pager_select_question_analysis_title);

        mLvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mLvOptions.setNestedScrollingEnabled(true);
        mLvOptions.addItemDecoration(new SelectOptItemDecor(XesDensityUtils.dp2px(4),
                0, XesDensityUtils.dp2px(4),
                XesDensityUtils.dp2px(10)));

        return mView;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        if (hasVisible2User) {
            return;
        }
        userAnswer = new ArrayList<>();
        mTitle.setMutuallyText(mEntity.getTitle());

        // Must run before the adapter is built, because it fills rightAnswer, which the adapter
        // constructor receives.
        setUserAnswer();  //  答案设置

        // The adapter is created only when the entity has options; with null options the list
        // stays empty, and later calls only refresh an existing adapter.
        if (mAdapter == null) {
            if (mEntity.getOptions() != null) {
                mAdapter = new SelectOptionAdapter(mContext, mEntity, rightAnswer, this);
                mLvOptions.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        newAnswerStatus();

        // 解析
        showAnalysisRightAnswer();

        hasVisible2User = true;
    }

    private void showAnalysisRightAnswer() {
        if (mEntity.isAnalysisVisible()) {
            mTvAnalysisHint.setVisibility(View.VISIBLE);

            mTvAnalysis.setTextColor(mContext.getColor(R.color.COLOR_666666));

            // A null or empty analysis list shows a single placeholder entry instead of a blank
            // area.
            if (mEntity.getAnalysis() != null && mEntity.getAnalysis().size() > 0) {
                mTvAnalysis.setMutuallyText(mEntity.getAnalysis());
            } else {
                List<MutuallyTextEntity> analysisList = new ArrayList<>();
                MutuallyTextEntity mutuallyTextEntity = new MutuallyTextEntity();
                mutuallyTextEntity.setText("无解析");
                mutuallyTextEntity.setType(1);
                analysisList.add(mutuallyTextEntity);
                mTvAnalysis.setMutuallyText(analysisList);
            }
        } else {
            mTvAnalysisHint.setVisibility(View.GONE);
        }
    }

    private void setUserAnswer() {
        // The verdict comes straight from the entity flag: only the string "1" counts as correct,
        // and null or any other value counts as wrong.
        isRight = TextUtils.equals(mEntity.getIs_correct(), "1");    // 直接获取对错
        if (XesEmptyUtils.isNotEmpty(mEntity.getRightAnswer())) {

            // 设置正确答案
            StringBuilder rightAnswerStr = new StringBuilder();
            // Joins the text of each correct option in order, e.g. items A and C give "AC", shown
            // as "正确答案 AC".
            for (int i = 0; i < mEntity.getRightAnswer().size(); i++) {
                rightAnswerStr.append(mEntity.getRightAnswer().get(i).getText());
                rightAnswer += mEntity.getRightAnswer().get(i).getText();
            }
            rightAnswer = rightAnswerStr.toString();
            setSpannableString(mRightAnswer, "正确答案" + " " + rightAnswer, "#0FC9A3");
        }

        // The user's answer is coloured green or red by the verdict but stays visible only when
        // the answer is wrong.
        if (XesEmptyUtils.isNotEmpty(mEntity.getUserAnswer())) {
            // 设置用户答案
            StringBuilder userAnswerStr = new StringBuilder();
            for (int i = 0; i < mEntity.getUserAnswer().size(); i++) {
                userAnswerStr.append(mEntity.getUserAnswer().get(i));
            }
            setSpannableString(mUserAnswer, "你的答案" + " " + userAnswerStr.toString(), isRight ? "#0FC9A3" : "#e02727");
            mUserAnswer.setVisibility(isRight ? View.GONE : View.VISIBLE);
        }

        mAnswerResult.setText(isRight ? mContext.getString(R.string.answer_is_correct) :
                mContext.getString(R.string.answer_is_wrong));
        mAnswerResult.setTextColor(isRight ? mContext.getColor(R.color.chipv_color_0FC9A3) :
                mContext.getColor(R.color.chipv_color_ffe02727));
    }

    // 设置答案部分的字色
    private void setSpannableString(TextView textView, String text, String answerColor) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(answerColor));
        // The colour runs from the first space to the end, so only the answer after the label is
        // tinted; e.g. "你的答案 B" spans indices 4 to 6. Both callers put a space after the label, so
        // indexOf finds it here.
        spannableString.setSpan(foregroundColorSpan, text.indexOf(" "),
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Returns the index of item in JuniorQuestionConfig.SELECT_OPTIONS, or -1 when it is not
     * listed; onItemClick uses the result as the row position to unhighlight.
     */
    private int getSelectPosition(String item) {              //获取当前item的位置：
        for (int i = 0; i < JuniorQuestionConfig.SELECT_OPTIONS.length; i++) {
            if (JuniorQuestionConfig.SELECT_OPTIONS[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(String tag, Object entity, int position) {
        // Only taps reported with the option adapter's tag are handled; any other tag is ignored.
        if ("SelectOptionAdapter".equals(tag)) {
            String option = entity.toString();
            // On the first tap of this page every option row is set to unselected and the list
            // emptied, clearing whatever highlight the rows showed before.
            if (!userSelect) {
                for (int i = 0; i < mEntity.getOptions().size(); i++) {
                    selectChange(i, false);
                }
                userAnswer = new ArrayList<>();
            }
            userSelect = true;
            if (userAnswer == null) {
                userAnswer = new ArrayList<>();
            }
            // Tapping an option that is already chosen deselects it, in single-choice and
            // multiple-choice mode alike.
            if (userAnswer.contains(option)) {
                selectChange(position, false);
                userAnswer.remove(option);
            } else {
                // chooseType "1" is single choice, so the earlier pick is unhighlighted and
                // replaced. Any other value toggles options independently and allows several
                // picks.
                if ("1".equals(mEntity.getChooseType())) {
                    if (userAnswer.size() > 0) {
                        int p = getSelectPosition(userAnswer.get(0));
                        if (p != -1) {
                            selectChange(p, false);
                        }
                    }
                    userAnswer.clear();
                    selectChange(position, true);
                    userAnswer.add(option);
                } else {
                    selectChange(position, true);
                    userAnswer.add(option);
                }
            }
            // Sorted so the stored answer has a stable order; e.g. tapping C and then A stores [A,
            // C].
            Collections.sort(userAnswer);
            mEntity.setUserAnswer(userAnswer);
        }
    }

    // 选择项状态更改
    private void selectChange(int position, boolean select) {
        // Only rows that are currently laid out have a holder; for other positions this returns
        // null and nothing is repainted.
        RecyclerView.ViewHolder creator = mLvOptions.findViewHolderForAdapterPosition(position);
        if (creator instanceof SelectOptionAdapter.QuestionItemOptionHolder) {
            SelectOptionAdapter.QuestionItemOptionHolder mHolder = (SelectOptionAdapter.QuestionItemOptionHolder) creator;
            if (select) {
                mHolder.llSelect.setBackgroundResource(R.drawable.shape_junior_select_question);
                mHolder.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                mHolder.llSelect.setBackgroundResource(R.drawable.shape_junior_unselect_question);
                mHolder.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            }
        }
    }

}
