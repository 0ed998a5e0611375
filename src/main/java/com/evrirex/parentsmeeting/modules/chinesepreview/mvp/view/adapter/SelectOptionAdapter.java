/*
 * Renders the options of a choice question held in a QuestionEntity, showing each option's
 * MutuallyTextEntity pieces in an MTextView under a label taken from
 * JuniorQuestionConfig.SELECT_OPTIONS by position. Each bind first resets the option to the
 * unselected background, then setOptionAnalysis compares the option's label with the user's
 * answers and rightAnswer to mark it selected, correct or wrong, depending on whether analysis is
 * visible. A click passes the label and position to the listener only while analysis is hidden.
 * The entity is shared by reference, so its user answers and analysis flag are read at the moment
 * of each bind and click.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorQuestionConfig;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能: 选择中学预习题选项adapter
 */
public class SelectOptionAdapter extends RecyclerView.Adapter<SelectOptionAdapter.QuestionItemOptionHolder> {

    /**
     * The option count and contents come from this entity, one row per element of getOptions().
     */
    private QuestionEntity mEntity;
    private OnItemClickListener mItemClickListener;
    private Context context;
    /**
     * An option the user picked counts as correct when this string contains its label; for
     * example, "AC" contains both "A" and "C".
     */
    private String rightAnswer;

    public SelectOptionAdapter(Context context, QuestionEntity entity, String rightAnswer, OnItemClickListener itemClickListener) {
        this.context = context;
        mEntity = entity;
        mItemClickListener = itemClickListener;
        this.rightAnswer = rightAnswer;
    }

    @Override
    public QuestionItemOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junior_question_select_options, parent, false);
        // The view is inflated with the parent's context, but the holder keeps the adapter's
        // context.
        return new QuestionItemOptionHolder(context, view, mEntity, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(QuestionItemOptionHolder holder, final int position) {
        // Each element of getOptions() serves as that option's list of MutuallyTextEntity text
        // pieces.
        holder.setData((List) mEntity.getOptions().get(position), position, rightAnswer);
    }

    @Override
    public int getItemCount() {
        return mEntity.getOptions().size();
    }


    public static class QuestionItemOptionHolder extends RecyclerView.ViewHolder {
        public RelativeLayout llSelect;
        public MTextView tvContent;
        public TextView tvOption;
        private ImageView ivSelectStatus;
        private FrameLayout fl_selectStatus;
        private OnItemClickListener mListener;
        private QuestionEntity mEntity;
        private Context mContext;

        QuestionItemOptionHolder(Context context, View itemView, QuestionEntity entity, OnItemClickListener itemClickListener) {
            super(itemView);
            llSelect = itemView.findViewById(R.id.ll_item_select_question_answer);
            tvContent = itemView.findViewById(R.id.mtv_item_select_question_answer);
            tvOption = itemView.findViewById(R.id.tv_item_select_question_answer_option);
            ivSelectStatus = itemView.findViewById(R.id.iv_item_select_question_status);
            fl_selectStatus = itemView.findViewById(R.id.fl_item_select_question_status_junior);
            mListener = itemClickListener;
            mEntity = entity;
            mContext = context;

        }

        void setData(List<MutuallyTextEntity> entityList, final int position, String rightAnswer) {
            tvContent.setTag(position);
            // 解决奇异bug的中介数据，因为是bug选项完全随机显示，就设置一个不存在的空格后，可解决展示问题
            MutuallyTextEntity entity = new MutuallyTextEntity();
            // The extra entry's text is position spaces long: option 0 gets "", and option 2 gets
            // two spaces, so each option's text list ends with a different trailing entry.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < position; i++) {
                builder.append(" ");
            }
            entity.setText(builder.toString());
            entity.setType(1);
            // The entry is added to a copy, so the list held by mEntity is not changed by a bind.
            List<MutuallyTextEntity> showList = new ArrayList<>(entityList);
            showList.add(entity);
            tvContent.setMutuallyText(showList);
            // The label is SELECT_OPTIONS[position], so the option count must stay below that
            // array's length or this throws ArrayIndexOutOfBoundsException.
            tvOption.setText(JuniorQuestionConfig.SELECT_OPTIONS[position]);
            // Holders are recycled and setOptionAnalysis changes the background only for options
            // the user picked, so the unselected background is restored first; the status frame's
            // visibility is changed only inside setOptionAnalysis's matched branches.
            llSelect.setBackgroundResource(R.drawable.shape_junior_unselect_question);

            //判断解析
            setOptionAnalysis(rightAnswer);

            // Measuring with UNSPECIFIED in both directions lets the MTextView take its preferred
            // size for the text it was just given.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tvContent.measure(widthMeasureSpec, heightMeasureSpec);


            // A new listener is attached on every bind so it captures this bind's position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = JuniorQuestionConfig.SELECT_OPTIONS[position];
                    // The analysis flag is read when the click happens, so once analysis is
                    // visible, clicks on options do nothing.
                    if (mEntity.isAnalysisVisible()) {
                        return;
                    }
                    mListener.onItemClick("SelectOptionAdapter", s, position);
                }
            });
        }

        /**
         * 判断单选多选题有哪些要展示的
         *
         * @param rightAnswer
         */
        private void setOptionAnalysis(String rightAnswer) {
            // 判断用户答案是否存在
            if (mEntity.getUserAnswer() != null && mEntity.getUserAnswer().size() > 0) {
                // Each user answer is compared with the label setData put in tvOption just before
                // this call, so setData must set the label first.
                List<String> userAnswer = mEntity.getUserAnswer();
                for (int i = 0; i < userAnswer.size(); i++) {
                    // For example, with user answers ["A","B"], rightAnswer "AC" and analysis
                    // visible, option A gets the true border and correct icon, B gets the false
                    // border and wrong icon, and C and D stay unselected.
                    if (TextUtils.equals(userAnswer.get(i), tvOption.getText().toString())) {
                        //用户答案不为空，且含有正确答案，用户选择正确
                        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(userAnswer.get(i))) {
                            // 展示解析 展示正确
                            if (mEntity.isAnalysisVisible()) {
                                //展示边框
                                llSelect.setBackgroundResource(R.drawable.shape_junior_select_question_true);
                                //展示右侧icon，且为正确答案
                                fl_selectStatus.setVisibility(View.VISIBLE);
                                // The status frame is shown only while analysis is visible.
                                ivSelectStatus.setImageResource(R.drawable.icon_correct_answer);
                            } else {
                                //不展示解析  展示选中态
                                fl_selectStatus.setVisibility(View.GONE);
                                // With analysis hidden, right and wrong picks share this selected
                                // background, so correctness is not revealed.
                                llSelect.setBackgroundResource(R.drawable.shape_junior_select_question);
                            }
                        } else {
                            // 用户答案不正确
                            // 展示解析时 展示错误
                            if (mEntity.isAnalysisVisible()) {
                                // This wrong branch is also taken whenever rightAnswer is null or
                                // empty.
                                llSelect.setBackgroundResource(R.drawable.shape_junior_select_question_false);
                                fl_selectStatus.setVisibility(View.VISIBLE);
                                ivSelectStatus.setImageResource(R.drawable.icon_wrong_answer);
                            } else {
                                //不展示解析  展示选中态
                                fl_selectStatus.setVisibility(View.GONE);
                                // Same selected background as the correct branch, keeping the
                                // result hidden until analysis is shown.
                                llSelect.setBackgroundResource(R.drawable.shape_junior_select_question);
                            }
                        }
                    }
                }
            }
        }
    }

}
