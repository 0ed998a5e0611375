/*
 * Shows one choice question as a pager view: its stem, material, option list, right answer,
 * analysis and a colored history of past answers. initData fills the views once from the
 * QuestionEntity and builds SelectOptionAdapter, and each option row binds through
 * QuestionItemOptionHolder. A tap on a row goes to dataSetChanged, which edits the userAnswer list
 * and restyles the rows through selectChange. It then writes the sorted list back to the entity,
 * notifies the base class through onQuestionAnswer and reruns setUserAnswer. The views found in
 * initView are the fields that initData fills, so initView must run before initData.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 选择题
 */
public class SelectQuestionPager extends QuestionPager{

    /**
     * Set at the end of initData, so later calls return at once and do not rebuild the views or
     * reset the answer.
     */
    private boolean hasViewVisible;
    // 显示选项
    RecyclerView mLvOptions;

    // 展示选择答案适配器
    SelectOptionAdapter mAdapter;

    // 用户答案
    List<String> userAnswer;

    /**
     * Concatenated texts of all right-answer entries; entries "A" and "C" give "AC". It is
     * compared by plain string equality with the concatenated user answer, so a match needs the
     * same order.
     */
    String rightAnswer;

    public SelectQuestionPager(Context context, QuestionEntity questionEntity) {
        super(context, questionEntity);

    }

    /**
     * Inflating with no parent drops any layout params from the XML root, so they are set here to
     * full width and content height.
     */
    @Override
    protected View initView(int type) {

        int layoutId = R.layout.page_question_select;

        mView = mInflater.inflate(layoutId, null);
        ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);

        mTitle =  mView.findViewById(R.id.mtv_pager_select_question_title);
        mLvOptions =  mView.findViewById(R.id.lv_pager_select_question_options);
        mRightAnswer =  mView.findViewById(R.id.tv_pager_select_question_right_answer);
        mUserAnswer =  mView.findViewById(R.id.tv_pager_select_question_user_answer);
        mTvAnalysis =  mView.findViewById(R.id.mtv_pager_select_question_analysis_content);
        rlRightAnswer =  mView.findViewById(R.id.rl_pager_select_question_user_answer);
        mTvMaterial =  mView.findViewById(R.id.mtv_pager_select_question_material);
        tvStatus =  mView.findViewById(R.id.tv_pager_select_question_user_answer_status);
        mTvAnalysisHint =  mView.findViewById(R.id.tv_pager_select_question_analysis_title);

        // Options are stacked vertically; the adapter is attached later in initData.
        mLvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    @Override
    public void initData() {
        if(hasViewVisible){
            return;
        }
        mStatus = mEntity.getQuestionStatus();
        // In editable mode, an answer that wasn't made locally is cleared from the entity. No
        // option then starts highlighted, and the history text below is not written.
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit()) {
            if (mEntity.getUserAnswer() != null) {
                mEntity.getUserAnswer().clear();
            }
        }
        userAnswer = new ArrayList<>();

        // 设置题目资料
        if (mEntity.getMaterial()!=null&&mEntity.getMaterial().size() > 0) {
            // Material is shown only when present; otherwise the view keeps the visibility from
            // its layout.
            mTvMaterial.setVisibility(View.VISIBLE);
            mTvMaterial.setMutuallyText(mEntity.getMaterial());
        }

        tvStatus.setText(mEntity.getStatusText());

        tvStatus.setTextColor(mEntity.getStatusColor(mContext));

        // 设置题干
        mTitle.setMutuallyText(mEntity.getTitle());
        // 设置正确答案
        mRightAnswer.setMutuallyText(mEntity.getRightAnswer());
        // 设置解析
        mTvAnalysis.setMutuallyText(mEntity.getAnalysis());

        // 设置历史实际答案
        setUserAnswer();
        if (mAdapter == null) {
            // The adapter keeps the entity's own option list, and its row count decides which
            // SELECT_OPTIONS entries are read, so there must not be more options than that array
            // holds.
            mAdapter = new SelectOptionAdapter(mContext, mEntity.getOptions());
            mLvOptions.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // 根据年级设置提示文案
        String gradeId = mEntity.getGradeId();
        if(mTvAnalysisHint!=null){
            mTvAnalysisHint.setText(PreGradeUtil.isPreGrade(gradeId) ? "挑战攻略" : "题目解析");
        }
        // The placeholder title is written only when there is no answer; otherwise setUserAnswer
        // has already filled this view with the history text.
        if(mUserAnswer!=null&&(mEntity.getUserAnswer()==null||mEntity.getUserAnswer().size()==0)){
            mUserAnswer.setText(PreGradeUtil.isPreGrade(gradeId) ? "历史挑战":"历史作答");
        }

        answerStatus();
        hasViewVisible = true;
    }

    @Override
    public void initListener() {

    }

    /**
     * Rebuilds rightAnswer and the history text, one line "你的答案N：" per history entry with its
     * joined choices, so entries [A] and [A,C] give two lines. realAnswer is reset for each entry,
     * so isRight is decided by the last entry only.
     */
    private void setUserAnswer() {

        if (mEntity.getRightAnswer() !=null && mEntity.getRightAnswer().size() > 0) {

            StringBuffer stringBuffer=new StringBuffer();

            for (int i = 0; i < mEntity.getRightAnswer().size(); i++) {
                stringBuffer.append(mEntity.getRightAnswer().get(i).getText());
                rightAnswer += mEntity.getRightAnswer().get(i).getText();
            }
            rightAnswer=stringBuffer.toString();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The guard checks the current answer, but the loop reads getUserAnswerHistory, so the
        // history must be non-null whenever the current answer is non-empty.
        if (mEntity.getUserAnswer() != null&&mEntity.getUserAnswer().size()>0) {
            String realAnswer="";
            for (int i = 0; i < mEntity.getUserAnswerHistory().size(); i++) {
                realAnswer = "";
                if (i != 0) {
                    builder.append("\n");
                }
                builder.append("你的答案" + (i + 1) + "：");

                for (int j = 0; j < mEntity.getUserAnswerHistory().get(i).size(); j++) {
                    realAnswer += mEntity.getUserAnswerHistory().get(i).get(j);
                }
                builder.append(getUserAnswerSpan(realAnswer));
            }
            mUserAnswer.setText(builder);
            if (!TextUtils.isEmpty(rightAnswer) && !TextUtils.isEmpty(realAnswer) && rightAnswer.equals(realAnswer)) {
                isRight = true;
            }
        }
    }

    /**
     * 数据改变
     */
    private void dataSetChanged(String selectAnswer, int i) {
        // Taps do nothing unless the entity allows editing. The first tap after loading
        // (userSelect false) clears every visible highlight and starts a new empty answer, which
        // drops the one restored from history.
        if (mEntity.getEnableEdit()) {
            if (!userSelect) {
                initSelectStatus();
                userAnswer = new ArrayList<>();
            }
            userSelect = true;
            if (userAnswer == null) {

                userAnswer = new ArrayList<>();
            }
            // Tapping an option that is already chosen removes it, whatever the choose type.
            if (userAnswer.contains(selectAnswer)) {
                selectChange(i,false);
                userAnswer.remove(selectAnswer);
            } else {
                // Choose type "1" keeps a single answer: the earlier choice is found by its label
                // through getSelectPosition and unhighlighted before the new one is added. Any
                // other type toggles options freely.
                if ("1".equals(mEntity.getChooseType())) {
                    if (userAnswer.size() > 0) {
                        int lastAnswerPosition = getSelectPosition(userAnswer.get(0));
                        if (lastAnswerPosition != -1) {
                            selectChange(lastAnswerPosition,false);
                        }
                    }
                    userAnswer.clear();
                    selectChange(i,true);

                    userAnswer.add(selectAnswer);
                } else {
                    selectChange(i,true);
                    userAnswer.add(selectAnswer);
                }
            }
            // Sorting makes the stored list independent of tap order; a list holding "C" then "A"
            // becomes ["A","C"].
            Collections.sort(userAnswer);

            // The list reaches the entity before the base class is told and before the history
            // text is rebuilt, so both read the new answer.
            mEntity.setUserAnswer(userAnswer);
            onQuestionAnswer();
            setUserAnswer();
        }
    }

    /**
     * 选择项目改变UI变化
     * @param pos
     * @param flag true改变颜色
     */
    private void selectChange(int pos, boolean flag) {

        // Only rows that are laid out have a holder. An off-screen position yields null and is
        // skipped, and bind styles that row again when it is next shown.
        RecyclerView.ViewHolder holder = mLvOptions.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            if(holder instanceof QuestionItemOptionHolder){

                QuestionItemOptionHolder holder1 = (QuestionItemOptionHolder) holder;
                // The selected look uses the normal highlight background with white text.
                if (flag) {
                    int color = mContext.getResources().getColor(R.color.white);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_homework_voice_topic_pager_play);
                    holder1.tvOption.setTextColor(color);
                    holder1.tvOption.setBackgroundDrawable(drawable);
                } else {
                    int color = mContext.getResources().getColor(R.color.COLOR_333333);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_question_select_answer);
                    holder1.tvOption.setTextColor(color);
                    holder1.tvOption.setBackgroundDrawable(drawable);
                }

            }
        }
    }

    /**
     * Maps an option label back to its row index by scanning SELECT_OPTIONS. It returns -1 when
     * the label is absent, and the caller then skips the restyle.
     */
    private int getSelectPosition(String selectAnswer) {
        for (int position = 0; position < QuestionConfig.SELECT_OPTIONS.length; position++) {
            if (QuestionConfig.SELECT_OPTIONS[position].equals(selectAnswer)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 初始化选项状态
     */
    private void initSelectStatus() {
        // Walks every option index, but selectChange only changes rows that are on screen.
        for (int i = 0; i < mEntity.getOptions().size(); i++) {
            selectChange(i,false);
        }
    }

    /**
     * 选中条目页面
     */
    public class QuestionItemOptionHolder extends RecyclerView.ViewHolder {
        private MTextView tvContent;
        private TextView tvOption;
        QuestionItemOptionHolder(View itemView) {
            super(itemView);
            tvContent = (MTextView) itemView.findViewById(R.id.mtv_item_select_question_answer);
            tvOption = (TextView) itemView.findViewById(R.id.tv_item_select_question_answer_option);

        }

        /**
         * The option content is copied into a new list before the trailing spaces entry is added,
         * so the adapter's list isn't changed here. Row 2, for example, gets an entry of two
         * spaces with type 1.
         */
        void bind(Context context,List<MutuallyTextEntity> lstData, final int position) {
            tvContent.setTag(position);
            // 选项前边空格
            MutuallyTextEntity entity=new MutuallyTextEntity();

            StringBuffer stringBuffer=new StringBuffer();
            for(int i=0;i<position;i++){
                stringBuffer.append(" ");
            }
            entity.setText(stringBuffer.toString());
            entity.setType(1);
            List<MutuallyTextEntity> showData = new ArrayList<>(lstData);
            showData.add(entity);
            tvContent.setMutuallyText(showData);

            // Labels come from SELECT_OPTIONS by position, so this label and the value passed by
            // the row listener are the same string.
            tvOption.setText(QuestionConfig.SELECT_OPTIONS[position]);

            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = tvOption.getText().toString();
                    dataSetChanged(s,position);
                }
            });
            // Holders are recycled, so each row is reset to the plain look first;
            // setOptionAnalysis then restores the highlight for chosen labels.
            setSelectStatus(context);
            setOptionAnalysis(context);
        }

        /**
         * 初始化选中状态
         */
        private void setSelectStatus(Context context) {
            int color = context.getResources().getColor(R.color.COLOR_333333);
            Drawable drawable = context.getResources().getDrawable(R.drawable.bg_question_select_answer);
            tvOption.setTextColor(color);
            tvOption.setBackgroundDrawable(drawable);
        }

        /**
         * 选项显示解析
         */
        public void setOptionAnalysis(Context context) {
            if (mEntity.getUserAnswer() != null && mEntity.getUserAnswer().size() > 0) {
                // From here the pager's userAnswer refers to the entity's own list, not a copy.
                userAnswer = mEntity.getUserAnswer();

                int color = context.getResources().getColor(R.color.white);
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_homework_voice_topic_pager_play);

                for (int i = 0; i < userAnswer.size(); i++) {
                    if (TextUtils.equals(userAnswer.get(i), tvOption.getText().toString())) {
                        // While editing, a chosen label uses the normal highlight. In read-only
                        // mode it does so only when rightAnswer contains it and isRight is set;
                        // otherwise it gets the wrong background.
                        if (mEntity.getEnableEdit()||(!TextUtils.isEmpty(rightAnswer)&&rightAnswer.contains(userAnswer.get(i))&&isRight)) {
                            tvOption.setBackgroundDrawable(drawable);
                        } else {
                            Drawable wrongDrawable = context.getResources().getDrawable(R.drawable.bg_question_select_answer_wrong);
                            tvOption.setBackgroundDrawable(wrongDrawable);
                        }
                        tvOption.setTextColor(color);
                    }
                }
            }
        }
    }


    /**
     * 对答案设置不同样式
     *
     * @param userAnswer 答案
     */
    private SpannableString getUserAnswerSpan(String userAnswer) {
        // With no right answer the text stays uncolored. Otherwise the whole string takes one
        // color when it equals rightAnswer exactly and another when it doesn't, so a partial
        // multi-choice answer counts as unequal.
        SpannableString span = new SpannableString(userAnswer);
        if (!TextUtils.isEmpty(rightAnswer)) {
            if (rightAnswer.equals(userAnswer)) {
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_6CBF4C)), 0, userAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EF5C51)), 0, userAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
       return span;
    }

    /**
     * 数据加载适配器
     */
    private class SelectOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        /**
         * The entity's own option list, not a copy, so notifyDataSetChanged shows any changes made
         * to it.
         */
        List<List<MutuallyTextEntity>> lstOptions;

        public SelectOptionAdapter(Context context, List<List<MutuallyTextEntity>> lstOptions ) {
            this.context = context;
            this.lstOptions = lstOptions;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the item layout's XML params
            // apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_select_options, parent,
                    false);

            return new QuestionItemOptionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            List<MutuallyTextEntity> entity = lstOptions.get(position);
            QuestionItemOptionHolder itemHolder = (QuestionItemOptionHolder) holder;
            itemHolder.bind(context,entity, position);
            // Both the row and its content text call dataSetChanged. The clickable content view
            // takes its own taps, so each tap is handled once.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = QuestionConfig.SELECT_OPTIONS[position];
                    dataSetChanged(s,position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count is the option count; a null option list from the entity would throw
            // here.
            return lstOptions.size();
        }

    }

}
