/*
 * Lists a student's answers in a RecyclerView, one row per question, with the question number, the
 * student's answer, the correct answer and a right or wrong icon. setData copies the caller's list
 * into the adapter's own list. Each holder renders one StuAnswerDataEntity and reads only the
 * first element of its isRight, user-answer and right-answer lists. The height of each row view is
 * adapted through ViewScaleUtil once, when its holder is created.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StuAnswerDataEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;

import java.util.ArrayList;
import java.util.List;

public class RawStuAnswerAdapter extends RecyclerView.Adapter<RawStuAnswerAdapter.AnswerHolder> {
    private final Context mContext;
    /**
     * The adapter owns this list, and setData copies elements into it, so later changes to the
     * caller's list show only after another setData call.
     */
    private final List<StuAnswerDataEntity> mListData = new ArrayList<>();

    public RawStuAnswerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RawStuAnswerAdapter.AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_raw_stu_answer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RawStuAnswerAdapter.AnswerHolder holder, int position) {
        // The position is passed on so the row can show its 1-based question number.
        holder.setItemData(mListData.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setData(List<StuAnswerDataEntity> data) {
        // A null argument leaves the current rows as they are, while an empty list clears them.
        if (data != null) {
            mListData.clear();
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        private final TextView questionNumberText;
        private final TextView myAnswerText;
        private final TextView correctAnswerText;
        private final ImageView resultImage;

        public AnswerHolder(View itemView) {
            super(itemView);
            questionNumberText = itemView.findViewById(R.id.questionNumberText);
            myAnswerText = itemView.findViewById(R.id.myAnswerText);
            correctAnswerText = itemView.findViewById(R.id.correctAnswerText);
            resultImage = itemView.findViewById(R.id.resultImage);

            ViewScaleUtil.adaptHeight(itemView.getContext(), itemView);
        }

        public void setItemData(StuAnswerDataEntity itemData, int position) {
            // A null entry from the server shows as an unanswered row.
            if (itemData == null) {
                itemData = new StuAnswerDataEntity();
            }
            // Numbering is 1-based, so the row at position 0 shows "1".
            questionNumberText.setText(String.valueOf(position + 1));
            // isCorrect starts as true, so when isRight is null or empty the answer gets the
            // correct colour and the result icon is not set during this bind.
            boolean isCorrect = true;
            List<String> isRight = itemData.getIsRight();
            if (isRight != null && !isRight.isEmpty()) {
                // Only the exact string "1" counts as correct; any other first value, such as "0"
                // or "", takes the wrong branch.
                if (TextUtils.equals(isRight.get(0), "1")) {
                    isCorrect = true;
                } else {
                    isCorrect = false;
                }
                if (TextUtils.equals(isRight.get(0), "1")) {
                    resultImage.setImageResource(R.drawable.icon_correct_answer);
                } else {
                    resultImage.setImageResource(R.drawable.icon_wrong_answer);
                }
            }

            List<StuAnswerDataEntity.UserAnswerContentDTO> userAnswerContent = itemData.getUserAnswerContent();
            List<StuAnswerDataEntity.RightAnswerContentDTO> rightAnswerContent = itemData.getRightAnswerContent();
            if (userAnswerContent != null && !userAnswerContent.isEmpty()) {

                // Only the first user-answer entry is shown; null or empty text falls back to the
                // same unanswered placeholder used when the list itself is missing or empty.
                String text = userAnswerContent.get(0).getText();
                if (TextUtils.isEmpty(text)) {
                    myAnswerText.setText("未作答");
                } else {
                    myAnswerText.setText(text);
                }
            } else {
                myAnswerText.setText("未作答");
            }
            // The text colour follows isCorrect from the isRight check above, not whether any
            // answer text was present.
            if (isCorrect) {
                myAnswerText.setTextColor(ContextCompat.getColor(myAnswerText.getContext(), R.color.chipv_color_00CF82));
            } else {
                myAnswerText.setTextColor(ContextCompat.getColor(myAnswerText.getContext(), R.color.chipv_color_F93834));
            }

            // When there is no right-answer content, correctAnswerText is not touched, so it keeps
            // whatever text the holder showed in its last bind.
            if (rightAnswerContent != null && !rightAnswerContent.isEmpty()) {
                correctAnswerText.setText(rightAnswerContent.get(0).getText());
            }

        }
    }

}
