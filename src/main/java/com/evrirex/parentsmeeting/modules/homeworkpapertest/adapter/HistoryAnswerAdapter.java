/*
 * Lists past answers, each row showing the joined answers of one HistoryAnswerEntity followed by
 * its answer time. setData measures both strings with their own text views' paints against the
 * screen width minus 50dp. It adds a line break to the content when the time would not fit beside
 * the last line.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HistoryAnswerEntity;

/**
 * des:观看历史回答
 */
public class HistoryAnswerAdapter extends IRecyclerAdapter<HistoryAnswerEntity, HistoryAnswerAdapter.HistoryAnswerHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    public HistoryAnswerAdapter(OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public HistoryAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            context = parent.getContext();
            layoutInflater = LayoutInflater.from(context);
        }
        View view = layoutInflater.inflate(R.layout.item_history_answer, parent, false);

        return new HistoryAnswerHolder(view);
    }


    @Override
    public void onBindViewHolder(HistoryAnswerHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    static class HistoryAnswerHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_time;
        private Context mContext;

        public HistoryAnswerHolder(View v) {
            super(v);
            // Kept for the window lookup in setData, which casts it to Activity. A holder inflated
            // with any other kind of context would throw ClassCastException there.
            mContext = v.getContext();
            tv_content = (TextView) v.findViewById(R.id.tv_content_history_answer_homeworkpapertest);
            tv_time = (TextView) v.findViewById(R.id.tv_answer_time_homeworkpapertest);
        }

        public void setData(HistoryAnswerEntity HistoryAnswerEntity, int poistion) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each answer is followed by eight spaces, including the last one, so that trailing
            // gap counts in the measured width.
            for(int i=0;i<HistoryAnswerEntity.answerList.size();i++){
                stringBuilder.append(HistoryAnswerEntity.answerList.get(i));
                stringBuilder.append("        ");
            }
            WindowManager wm = ((Activity) mContext).getWindow().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth()- XesDensityUtils.dp2px(50);

            float length1 = tv_time.getPaint().measureText(HistoryAnswerEntity.answerTime);
            float length2 = tv_content.getPaint().measureText(stringBuilder.toString());

            // 时间放不进最后一行剩余宽度时换行
            if(length2%width+length1>width){
                stringBuilder.append("\n");
            }
            tv_content.setText(stringBuilder.toString());
            tv_time.setText(HistoryAnswerEntity.answerTime);
        }
    }
}
