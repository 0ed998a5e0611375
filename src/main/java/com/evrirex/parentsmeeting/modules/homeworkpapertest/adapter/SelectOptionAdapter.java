/*
 * Shows the answer options of one question, one row per option, each built from that option's list
 * of text pieces. A bind first resets the row to the unselected look, then restyles it if the
 * option's letter is among the user's answers. A selected row shows as right or wrong, with status
 * badges, only while the entity reports the analysis as visible. Clicks on the item and on the
 * plain text area of the content both report the option letter and its position to the listener,
 * tagged "SelectOptionAdapter". Each position must be less than the length of
 * QuestionConfig.SELECT_OPTIONS, since that array is indexed by position.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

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

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.observer.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.ClickableMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionAdapter extends RecyclerView.Adapter<SelectOptionAdapter.QuestionItemOptionHolder> {

    private OnItemClickListener mItemClickListener;
    private QuestionEntity mEntity;
    private Context context;
    private String rightAnswer;

    /**
     * The question entity and the right answer are fixed for the life of the adapter; every holder
     * reads the same entity.
     */
    public SelectOptionAdapter(Context context, QuestionEntity mEntity, String rightAnswer, OnItemClickListener listener) {

        this.context = context;
        this.mEntity = mEntity;
        this.mItemClickListener = listener;
        this.rightAnswer = rightAnswer;

    }

    @Override
    public QuestionItemOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionItemOptionHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_question_select_options, parent, false), mEntity, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(final QuestionItemOptionHolder holder, final int position) {
        // Each element of the options list is one option, held as a list of text pieces.
        List<MutuallyTextEntity> optionList = mEntity.getOptions().get(position);
        holder.setData(context, optionList, position,rightAnswer);


    }

    @Override
    public int getItemCount() {
        return mEntity.getOptions().size();
    }


    public static class QuestionItemOptionHolder extends RecyclerView.ViewHolder {
        public MTextView tvContent;
        public RelativeLayout llSelect;
        private TextView tvOption;
        private OnItemClickListener mListener;
        private ImageView ivSelectStatus;
        private QuestionEntity mEntity;
        private Context mContext;
        private FrameLayout fl_selectStatus;

        QuestionItemOptionHolder(Context context, View itemView, QuestionEntity
                entity, OnItemClickListener listener) {
            super(itemView);
            llSelect = itemView.findViewById(R.id.ll_item_select_question_answer);
            tvContent = itemView.findViewById(R.id.mtv_item_select_question_answer);
            tvOption = itemView.findViewById(R.id.tv_item_select_question_answer_option);
            ivSelectStatus = itemView.findViewById(R.id.iv_item_select_question_status);
            fl_selectStatus = itemView.findViewById(R.id.fl_item_select_question_status_homeworkpapertest);
            this.mListener = listener;
            mEntity = entity;
            mContext = context;
        }


        /**
         * The context argument is not used; the holder uses the context it got in its constructor.
         */
        void setData(Context context, List<MutuallyTextEntity> mTextEntityList, final int position, String rightAnswer) {
            tvContent.setTag(position);
            // Adds one extra piece of type 1 whose text is as many spaces as the position, for
            // example three spaces for position 3.
            MutuallyTextEntity mTextEntity = new MutuallyTextEntity();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < position; i++) {
                builder.append(" ");
            }
            mTextEntity.setText(builder.toString());
            mTextEntity.setType(1);
            // Works on a copy so the entity's own option list does not gain another piece each
            // time the row is bound again.
            mTextEntityList = new ArrayList<>(mTextEntityList);
            mTextEntityList.add(mTextEntity);

            tvContent.setMutuallyText(mTextEntityList, new ClickableMovementMethod.OnNormalTxtAreaListener() {
                @Override
                public void onNormalClick(int x, int y) {
                    // Throws ArrayIndexOutOfBoundsException if the position is past the end of
                    // SELECT_OPTIONS.
                    String selectOption = QuestionConfig.SELECT_OPTIONS[position];
                    mListener.onItemClick("SelectOptionAdapter", selectOption, position);
                }
            });

            // Must be set before setOptionAnalysis, which matches the user's answers against this
            // label text.
            tvOption.setText(QuestionConfig.SELECT_OPTIONS[position]);

            // Resets the row to the unselected look, badge hidden, so a recycled holder carries no
            // styling from an earlier option.
            llSelect.setBackgroundResource(R.drawable.shape_un_select_question_pager);
            fl_selectStatus.setVisibility(View.GONE);
            tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            setOptionAnalysis(rightAnswer);
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tvContent.measure(width, height);

            // Reports the same tag, letter and position as the text-area click, so both paths
            // reach the listener the same way.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectOption = QuestionConfig.SELECT_OPTIONS[position];
                    mListener.onItemClick("SelectOptionAdapter", selectOption, position);
                }
            });
        }

        /**
         * Leaves the reset look in place unless the option letter equals one of the user's
         * answers. With the analysis hidden, a selected option gets the plain selected background
         * whether it is right or wrong.
         */
        private void setOptionAnalysis(String rightAnswer) {
            if (mEntity.getUserAnswer() != null) {
                if (mEntity.getUserAnswer().size() > 0) {
                    List<String> userAnswer = mEntity.getUserAnswer();
                    for (int i = 0; i < userAnswer.size(); i++) {
                        if (TextUtils.equals(userAnswer.get(i), tvOption.getText().toString())) {
                            // Counts as wrong only when editing is disabled and the right answer
                            // is null, empty or lacks the user's answer. contains is a substring
                            // test, so a right answer of "AC" makes a user answer of "C" count as
                            // right. While editing is enabled the right branch runs instead.
                            if (!mEntity.getEnableEdit() && (rightAnswer == null || TextUtils.isEmpty(rightAnswer) || !rightAnswer.contains(userAnswer.get(i)))) {
                                // Wrong answer: red background and content tint, badge shown with
                                // the wrong icon.
                                if (mEntity.isAnalysisVisible()) {//错误答案、内容显示

                                    llSelect.setBackgroundResource(R.drawable.shape_select_question_paper_false);
                                    tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_FEF8F5));

                                    fl_selectStatus.setVisibility(View.VISIBLE);

                                    ivSelectStatus.setImageResource(R.drawable.bg_homework_papertest_select_false);
                                    fl_selectStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_concer_select_question_false));
                                } else {
                                    // Analysis hidden: badge hidden and plain selected background,
                                    // with no right or wrong color.
                                    fl_selectStatus.setVisibility(View.GONE);
                                    llSelect.setBackgroundResource(R.drawable.shape_select_question_pager);
                                    tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                }
                            } else {//正确答案、内容显示
                                // Right answer, or editing still enabled: green background and
                                // content tint, badge shown with the right icon.
                                if (mEntity.isAnalysisVisible()) {

                                    llSelect.setBackgroundResource(R.drawable.shape_select_question_pager_true);
                                    tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_F7FCF6));

                                    fl_selectStatus.setVisibility(View.VISIBLE);
                                    fl_selectStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_concer_select_question_true));
                                    ivSelectStatus.setImageResource(R.drawable.bg_homework_papertest_select_true);
                                } else {
                                    fl_selectStatus.setVisibility(View.GONE);
                                    llSelect.setBackgroundResource(R.drawable.shape_select_question_pager);
                                    tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                }

                            }


                        }
                    }
                }
            }
        }

    }
}
