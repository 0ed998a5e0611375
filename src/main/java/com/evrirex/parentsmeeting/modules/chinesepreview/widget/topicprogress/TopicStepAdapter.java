/*
 * RecyclerView adapter that draws a row of topic steps, each as its words plus a coloured dot. The
 * inner ViewHolder reads the adapter's list at bind time, so text, colour and dot always come from
 * the current data. setData swaps the list without any notify call, so the list on screen only
 * changes after the caller notifies the adapter.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.topicprogress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicStep;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

import java.util.List;

public class TopicStepAdapter extends RecyclerView.Adapter<TopicStepAdapter.ViewHolder> {

    private List<TopicStep> data;

    public TopicStepAdapter(List<TopicStep> data) {
        this.data = data;
    }

    public void setData(List<TopicStep> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_step_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setStatus(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so setStatus is never reached with null data.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private FangZhengCuYuanTextView text;
        private ImageView dot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chipv_step_text);
            dot = itemView.findViewById(R.id.chipv_step_dot);
        }

        public void setStatus(int pos) {
            TopicStep stepData = data.get(pos);
            text.setText(stepData.getWords());
            // Status -1 uses the 00ffff colour and dot, 5 and 15 share the fd9d21 pair, and 0 or
            // any other value, such as 3, falls to the e5e5e5 pair.
            switch (stepData.getStatus()) {
                case -1:
                    text.setTextColor(itemView.getResources().getColor(R.color.chipv_color_00ffff));
                    dot.setImageResource(R.drawable.chipv_shape_dot_00ffff);
                    break;
                case 0:
                    text.setTextColor(itemView.getResources().getColor(R.color.chipv_color_e5e5e5));
                    dot.setImageResource(R.drawable.chipv_shape_dot_e5e5e5);
                    break;
                case 5:
                case 15:
                    text.setTextColor(itemView.getResources().getColor(R.color.chipv_color_fd9d21));
                    dot.setImageResource(R.drawable.chipv_shape_dot_fd9d21);
                    break;
                default:
                    text.setTextColor(itemView.getResources().getColor(R.color.chipv_color_e5e5e5));
                    dot.setImageResource(R.drawable.chipv_shape_dot_e5e5e5);
                    break;
            }


            // 最后一个，小圆点设置不可见
            if (pos == data.size() - 1) {
                dot.setVisibility(View.GONE);
            } else {
                dot.setVisibility(View.VISIBLE);
            }
        }
    }
}
