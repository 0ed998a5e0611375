/*
 * Feeds a RecyclerView with answer-analysis rows. Items from each QuestionAnswerResult passed to
 * addQuestionAnswer are appended to one backing list. Each bound row gets its number and separator
 * from its position and the total count. Neither addQuestionAnswer nor clear notifies the adapter,
 * so callers must call a notify method themselves afterwards.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResult;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResultItem;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper.QuestionAnswerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述-interactive系列课题试卷解析
 */
public class LiveInteractiveQuestionAnswerAdapter extends RecyclerView.Adapter<LiveInteractiveQuestionAnswerAdapter.ViewHolder> {

    /**
     * Starts empty and is only appended to or emptied, never replaced, so it holds the rows of
     * every result added since the last clear.
     */
    private List<QuestionAnswerResultItem> questionAnswerList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_business_interactive_question_answer_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the total count along so that a list with a single item can hide its number.
        holder.setData(questionAnswerList.get(position), position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return questionAnswerList == null ? 0 : questionAnswerList.size();
    }

    /**
     * 添加解析
     *
     * @param questionAnswerResult
     */
    public void addQuestionAnswer(QuestionAnswerResult questionAnswerResult) {
        // Appends rather than replaces, so adding the same result twice shows its items twice. The
        // result must not be null, and neither may its list, since ArrayList.addAll throws on
        // null.
        questionAnswerList.addAll(questionAnswerResult.getList());
    }

    public void clear() {
        questionAnswerList.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView tvAnswerPosition;
        QuestionAnswerLayout questionAnswerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.view_live_question_question_answer_line);
            tvAnswerPosition = itemView.findViewById(R.id.tv_live_business_question_answer_position);
            questionAnswerLayout = itemView.findViewById(R.id.qal_live_business_question_answer_layout);
        }

        public void setData(QuestionAnswerResultItem resultDetailItem, int position, int size) {

            // With two or more items, each row shows its 1-based number, e.g. position 2 shows
            // "3."; a lone item shows no number at all.
            if (size > 1) {
                tvAnswerPosition.setVisibility(View.VISIBLE);
                tvAnswerPosition.setText(String.format("%s.", position + 1));
            } else {
                tvAnswerPosition.setVisibility(View.GONE);
            }
            // The separator only goes between rows, so the first row never has one above it.
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            questionAnswerLayout.add(resultDetailItem);
        }

        public QuestionAnswerLayout getQuestionAnswerLayout() {
            return questionAnswerLayout;
        }

    }
}
