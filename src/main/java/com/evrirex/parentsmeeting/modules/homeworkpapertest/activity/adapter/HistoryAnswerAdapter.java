/*
 * Shows past answers in a RecyclerView, one row per position, with the answer text and its time.
 * For each position, the strings in answerList's inner list are joined with no separator, and
 * timeList at the same position fills the time. The row count comes from answerList, so timeList
 * must be at least as long. The constructor takes raw Lists and assigns them unchecked to typed
 * fields.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.util.List;

public class HistoryAnswerAdapter extends RecyclerView.Adapter<HistoryAnswerAdapter.HistoryAnswerHolder> {
    private List<List<String>> answerList;
    private List<String> timeList;
    private Context mContext;

    public HistoryAnswerAdapter(Context context, List answerList, List timeList) {
        this.answerList = answerList;
        this.timeList = timeList;
        mContext = context;
    }

    @Override
    public HistoryAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_answer_homework_paper_test, parent, false);
        return new HistoryAnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryAnswerHolder holder, int position) {
        StringBuilder sb;
        // For example, ["A", "B"] shows "AB", and an empty inner list shows empty text.
        List<String> list = answerList.get(position);
        sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
        }
        holder.tvAnswer.setText(sb);
        holder.tvTime.setText(timeList.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows answerList alone; timeList is indexed by the same position in
        // onBindViewHolder.
        return answerList.size();
    }

    public class HistoryAnswerHolder extends RecyclerView.ViewHolder {

        TextView tvAnswer;
        TextView tvTime;

        public HistoryAnswerHolder(View itemView) {
            super(itemView);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_history_answer_homwrok_paper_test_item);
            tvTime = (TextView) itemView.findViewById(R.id.tv_history_time_ework_paper_test_item);
        }
    }
}
