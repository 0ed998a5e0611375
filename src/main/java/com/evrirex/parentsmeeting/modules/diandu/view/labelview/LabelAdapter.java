/*
 * RecyclerView adapter for a row of text labels with single selection. The item at
 * selectedPosition gets the selected background, red text and fake bold, and every other item gets
 * the normal style. Tapping an item moves the selection, rebinds all items to restyle them, then
 * tells the optional OnLabelClickListener which position was tapped.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.labelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.diandu.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    /**
     * Starts at 0, so the first label is highlighted before any tap. Only item clicks change it.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<String> labels;
    private OnLabelClickListener onLabelClickListener;

    public LabelAdapter(Context context, List<String> labels) {
        this.context = context;
        // The list is kept by reference, not copied, and its size drives getItemCount.
        this.labels = labels;
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {

        holder.labelText.setText(labels.get(position));
        if (selectedPosition == position) {
            holder.labelText.setBackgroundResource(R.drawable.selected_label_background);
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.COLOR_F93834));
            // setFakeBoldText changes the TextView's Paint directly. The else branch must reset
            // it, or a recycled holder would stay bold.
            holder.labelText.getPaint().setFakeBoldText(true);
        } else {
            holder.labelText.setBackgroundResource(R.drawable.normal_label_background);
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.COLOR_333333)); // 设置为灰色
            holder.labelText.getPaint().setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            // Rebinding every item is what clears the old highlight. The listener runs after the
            // selection has been updated.
            notifyDataSetChanged();
            if (onLabelClickListener != null) {
                onLabelClickListener.onLabelClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label_text);
        }
    }
}
