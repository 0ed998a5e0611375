/*
 * Shows report rows built from StatisticsResult.Answer: an index, the answer text coloured by
 * correctness, and a "查看" link with a right arrow. Rows alternate between two background colours
 * according to their position. A tap on the link passes the row's Answer and its current adapter
 * position to the OnItemClickListener under the tag "ReportAnswerAdapter", through
 * OnUnDoubleClickListener.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorReportActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportAnswerAdapter extends RecyclerView.Adapter<ReportAnswerAdapter.AnswerHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount is valid before setData runs; setData then replaces
     * this reference with the caller's list.
     */
    private List<StatisticsResult.Answer> answerList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * The activity serves as the Context for every colour lookup in onBindViewHolder.
     */
    public ReportAnswerAdapter(JuniorReportActivity context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_answer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AnswerHolder holder, final int position) {
        StatisticsResult.Answer answer = answerList.get(position);
        holder.tvLeft.setText(answer.getIndexNum());
        holder.tvCenter.setText(answer.getText());
        // Even positions (0, 2, 4…) get one colour and odd positions the other, which gives
        // striped rows.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.chipv_color_FFF7EC));
        } else {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.chipv_color_FFEFDA));
        }
        // Only an isRight value of exactly 15 selects the correct colour; every other value
        // selects the wrong colour.
        holder.tvCenter.setTextColor(mContext.getColor(
                answer.getIsRight() == 15 ? R.color.chipv_color_87D78C : R.color.chipv_color_ffe02727));
        holder.tvRight.setText("查看");
        holder.tvLeft.setTextColor(mContext.getColor(R.color.chipv_color_743500));
        holder.tvRight.setTextColor(mContext.getColor(R.color.chipv_color_743500));
        // The arrow sits 4dp to the right of the text; passing 0 for the other three sides leaves
        // no drawable there.
        holder.tvRight.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
        holder.tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_right_arrow, 0);

    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }


    /**
     * The caller's list is kept by reference without copying, so it must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<StatisticsResult.Answer> answers) {
        answerList = answers;
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class so its click listener can read the adapter's answerList and
     * onItemClickListener.
     */
    public class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView tvLeft;
        public TextView tvCenter;
        public TextView tvRight;

        public AnswerHolder(View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.tv_report_left);
            tvCenter = itemView.findViewById(R.id.tv_report_center);
            tvRight = itemView.findViewById(R.id.tv_report_right);
            // The padding is set once per holder, so it applies to every row the holder later
            // binds.
            tvLeft.setPadding(XesDensityUtils.dp2px(10), 0, 0, 0);
            tvRight.setPadding(0, 0, XesDensityUtils.dp2px(10), 0);
            tvRight.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later inserts and removals; NO_POSITION, meaning the holder has no
                    // valid position right now, is ignored.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick("ReportAnswerAdapter", answerList.get(position), position);
                    }
                }
            });
        }
    }
}
