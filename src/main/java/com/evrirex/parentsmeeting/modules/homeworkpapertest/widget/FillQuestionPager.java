/*
 * Shows a fill-in-the-blank question page on top of QuestionPager. initView inflates the layout
 * and wires the inherited view fields, so it must run before initData. initData fills the page
 * once from the QuestionEntity: material, title, status, correct answers, analysis, answer history
 * and one RecyclerView row per blank. Each row's EditText writes its text into the shared
 * userAnswer map, keyed by the 1-based blank number as a string. It then stores the map on the
 * entity and calls onQuestionAnswer.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillQuestionPager extends QuestionPager {
    RecyclerView mLvOptions;
    /**
     * Holds one empty placeholder per blank. The adapter takes its row count from
     * mEntity.getOptionCount(), not from this list.
     */
    List<String> mOptions;
    FillOptionAdapter mAdapter;
    /**
     * Blank answers keyed "1", "2", and so on. When the entity already has a map, this is that
     * same object, so the row watchers' writes also land in the entity's map.
     */
    Map<String, String> userAnswer;
    private boolean hasViewVisible;//是否填充过view

    public FillQuestionPager(Context context, QuestionEntity questionEntity) {
        super(context, questionEntity);
    }

    /**
     * @return 页面视图
     */
    @Override
    protected View initView(int mode) {
        super.initView(mode);
        // The page layout is inflated with no parent; the returned view becomes the inherited
        // mView that the caller receives.
        mView = mInflater.inflate(R.layout.page_question_fill, null);
        mTitle = (MTextView) mView.findViewById(R.id.mtv_pager_fill_question_title);
        mRightAnswer = (MTextView) mView.findViewById(R.id.mtv_pager_fill_question_right_answer);
        mUserAnswer = (TextView) mView.findViewById(R.id.tv_pager_fill_question_user_answer);
        mTvAnalysis = (MTextView) mView.findViewById(R.id.mtv_pager_fill_question_analysis_content);
        mTvMaterial = (MTextView) mView.findViewById(R.id.mtv_pager_fill_question_material);
        rlRightAnswer = (RelativeLayout) mView.findViewById(R.id.rl_pager_fill_question_right_answer);
        mRightAnswer.setTextColor(mContext.getResources().getColor(R.color.COLOR_20ABFF));
        mTvAnalysisHint = (TextView) mView.findViewById(R.id.tv_pager_fill_question_analysis_title);
        tvStatus = (TextView) mView.findViewById(R.id.tv_pager_fill_question_user_answer_status);
        mLvOptions = (RecyclerView) mView.findViewById(R.id.lv_pager_fill_question_blanks);
        // The blank rows are laid out as a vertical list.
        mLvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    @Override
    public void initData() {
        // hasViewVisible is set at the end of this method and not cleared in this class. Any later
        // call therefore returns here without rebinding, and the user's typed blanks survive.
        if (hasViewVisible) {
            return;
        }
        mStatus = mEntity.getQuestionStatus();
        //当前为历史作答，清除掉以前本地作答
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit()) {
            // This clear runs before userAnswer is taken from the entity below, so the watchers
            // start from an empty map instead of stale local answers.
            if (mEntity.getUserFillBlankAnswer() != null) {
                mEntity.getUserFillBlankAnswer().clear();
            }
        }

        answerStatus();
        // Material is shown only when it is non-empty. Its own blanks are made non-editable, so
        // only the rows below take input.
        if (mEntity.getMaterial() != null && mEntity.getMaterial().size() > 0) {
            mTvMaterial.setVisibility(View.VISIBLE);
            mTvMaterial.setMutuallyText(mEntity.getMaterial());
            mTvMaterial.getXesTextSpan().setFillBlankEditable(false);
        }
        mTitle.setMutuallyText(mEntity.getTitle());
        tvStatus.setText(mEntity.getStatusText());
        tvStatus.setTextColor(mEntity.getStatusColor(mContext));
        setRlRightAnswer();
        mTvAnalysis.setMutuallyText(mEntity.getAnalysis());
        setUserAnswer();
        // The map starts empty and is replaced by the entity's map when one exists. In both cases
        // the first keystroke stores it back on the entity through setUserFillBlankAnswer.
        userAnswer = new HashMap<>();
        if (mEntity.getUserFillBlankAnswer() != null) {
            userAnswer = mEntity.getUserFillBlankAnswer();
        }
        mOptions = new ArrayList<>();
        for (int i = 0; i < mEntity.getOptionCount(); i++) {
            mOptions.add("");
        }
        mLvOptions.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new FillOptionAdapter(mContext, mOptions);
            mLvOptions.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // gradeId picks the wording of both headings below through PreGradeUtil.isPreGrade.
        String gradeId = mEntity.getGradeId();
        if (mTvAnalysisHint != null) {
            boolean isPreGrade = PreGradeUtil.isPreGrade(gradeId);
            mTvAnalysisHint.setText(isPreGrade ? "挑战攻略" : "题目解析");
        }

        // This fixed heading is used only when there is no user answer. Otherwise setUserAnswer
        // has already filled mUserAnswer with the answer history.
        if (mUserAnswer != null && (mEntity.getUserAnswer() == null || mEntity.getUserAnswer().size() == 0)) {
            boolean isPreGrade2 = PreGradeUtil.isPreGrade(gradeId);
            mUserAnswer.setText(isPreGrade2 ? "历史挑战" : "历史作答");
        }
        hasViewVisible = true;
    }

    /**
     * 设置正确答案
     */
    private void setRlRightAnswer() {
        // Builds one type-1 entry per correct answer, numbered from 1, and every entry after the
        // first starts with a newline. A null or empty answer list gives an empty list, which
        // still resets mRightAnswer.
        List<MutuallyTextEntity> mentityList = new ArrayList<>();
        if (mEntity.getRightAnswer() != null && mEntity.getRightAnswer().size() > 0) {
            int lengh = mEntity.getRightAnswer().size();
            for (int i = 0; i < lengh; i++) {
                SpannableStringBuilder right = new SpannableStringBuilder();
                MutuallyTextEntity mutuallyTextEntity = new MutuallyTextEntity();
                if (i != 0) {
                    right.append("\n");
                }
                // The expression is evaluated left to right, with int addition before string
                // concatenation. So for i = 0 it appends "1：", not "01：".
                right.append(i + 1 + "：");
                right.append(mEntity.getRightAnswer().get(i).getText());

                mutuallyTextEntity.setText(right.toString());
                mutuallyTextEntity.setType(1);
                mentityList.add(mutuallyTextEntity);
            }
        }
        mRightAnswer.setMutuallyText(mentityList);
    }

    /**
     * 题目的历史作答结果
     * */
    private void setUserAnswer() {
        SpannableStringBuilder userAnswer = new SpannableStringBuilder();
        int userAnswerCount = 0;
        // This runs only when getUserAnswer is non-empty, and then lists every attempt from
        // getUserAnswerHistory. Each attempt gets a numbered header, followed by one indented line
        // per blank in the form "n:answer".
        if (mEntity.getUserAnswer() != null && mEntity.getUserAnswer().size() > 0) {
            // 一共多少种作答
            int lengh = mEntity.getUserAnswerHistory().size();
            for (int u = 0; u < lengh; u++) {
                if (u != 0) {
                    userAnswer.append("\n");
                }
                userAnswer.append("你的答案" + (u + 1) + "：");
                // 单次作答中的题目
                List<String> userAnswerOneHistory = mEntity.getUserAnswerHistory().get(u);
                userAnswerCount = userAnswerOneHistory.size();
                for (int i = 0; i < userAnswerCount; i++) {
                    userAnswer.append("\n    " + (i + 1) + ":");
                    userAnswer.append(userAnswerOneHistory.get(i));
                }
            }
            mUserAnswer.setText(userAnswer);
        }
    }

    private class FillOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        List<String> lstOptions;

        public FillOptionAdapter(Context context, List<String> lstOptions) {
            this.context = context;
            this.lstOptions = lstOptions;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_fill_options, viewGroup, false);
            QuestionFillItemOptionHolder holder = new QuestionFillItemOptionHolder(mView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            String userOption = "";
            if (mEntity.getUserFillBlankAnswer() != null && mEntity.getUserFillBlankAnswer().size() > 0) {
                // The lookup key is position + 1 as a string, the same key afterTextChanged
                // writes, so row 0 reads key "1". A missing key yields null, which bind treats
                // like an empty answer.
                userOption = mEntity.getUserFillBlankAnswer().get("" + (position + 1));
            }
            QuestionFillItemOptionHolder mViewHolder = (QuestionFillItemOptionHolder) viewHolder;

            mViewHolder.bind(context, userOption, position);
            // With recycling off, each holder stays tied to its own row. An EditText and its
            // watcher are therefore never rebound to a different blank number.
            viewHolder.setIsRecyclable(false);
        }

        @Override
        public int getItemCount() {
            // The row count comes from the entity, not from lstOptions.
            return mEntity.getOptionCount();
        }

    }



    public class QuestionFillItemOptionHolder extends RecyclerView.ViewHolder {
        private TextView tvOption;
        private EditText etBlank;

        QuestionFillItemOptionHolder(View itemView) {
            super(itemView);
            etBlank = (EditText) itemView.findViewById(R.id.et_item_fill_question_answer);
            // Each new holder overwrites the pager's inherited etBlank. That field ends up
            // pointing at the EditText of the most recently created row.
            FillQuestionPager.this.etBlank = etBlank;
            tvOption = (TextView) itemView.findViewById(R.id.tv_item_fill_question_answer_option);
        }

        void bind(Context context, String option, int position) {
            tvOption.setText("" + (position + 1));
            // An empty or null saved answer leaves the field as it is rather than clearing it. On
            // a holder's first bind no watcher is attached yet, so restoring the text does not
            // write back into userAnswer.
            if (!TextUtils.isEmpty(option)) {
                etBlank.setText(option);
            }
            // When editing is off, the stored watcher is detached, so text changes no longer write
            // into userAnswer or call onQuestionAnswer.
            etBlank.setEnabled(mEntity.getEnableEdit());
            if (mEntity.getEnableEdit()) {
                onFillBlankTextWatcher(position);
            } else {
                TextWatcher blankWatcher = (TextWatcher) etBlank.getTag(R.id.et_item_fill_question_answer);
                if (blankWatcher != null) {
                    etBlank.removeTextChangedListener(blankWatcher);
                }
            }
        }

        /**
         * @description 根据输入的内容，更新userAnswer
         */
        void onFillBlankTextWatcher(final int position) {
            // The watcher is kept in the EditText's tag under the view's id, so the previous one
            // can be found and removed. Without this, each rebind would stack another watcher and
            // write the answer once per bind.
            TextWatcher blankWatcher = (TextWatcher) etBlank.getTag(R.id.et_item_fill_question_answer);
            if (blankWatcher != null) {
                etBlank.removeTextChangedListener(blankWatcher);
            }
            blankWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit stores the field's full current text; a cleared field stores ""
                    // rather than removing the key. The map is then set on the entity again and
                    // the base pager is told through onQuestionAnswer.
                    userAnswer.put("" + (position + 1), s.toString());
                    mEntity.setUserFillBlankAnswer(userAnswer);
                    onQuestionAnswer();
                }
            };
            etBlank.setTag(R.id.et_item_fill_question_answer, blankWatcher);
            etBlank.addTextChangedListener(blankWatcher);
        }
    }

    @Override
    public void initListener() {
        //nothing to do

    }
}
