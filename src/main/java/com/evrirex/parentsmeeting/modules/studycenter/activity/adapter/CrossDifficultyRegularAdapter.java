/*
 * Shows a numbered list of text rules in a RecyclerView. The base adapter holds the strings,
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder hands each string
 * and its position to the holder, which prints a 1-based index beside the text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class CrossDifficultyRegularAdapter extends IRecyclerAdapter<String, CrossDifficultyRegularAdapter.RegularHolder> {

    private LayoutInflater inflater;


    public CrossDifficultyRegularAdapter(OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public CrossDifficultyRegularAdapter.RegularHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new RegularHolder(inflater.inflate(R.layout.studycenter_listview_item_regular_crossdifficulty,
                parent, false));
    }

    @Override
    public void onBindViewHolder(CrossDifficultyRegularAdapter.RegularHolder holder, int position) {
        holder.initData(getItem(position),position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter's list, so rows appear only for strings already
        // added there.
        return getCount();
    }

    class RegularHolder extends RecyclerView.ViewHolder {

        private TextView tvIndex;
        private TextView tvContent;

        public RegularHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index_rule_crossdifficulty_studycenter);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_rule_crossdifficulty_studycenter);
        }

        public void initData(String content, int index) {
            // The index is 1-based: position 0 shows as "1.", position 4 as "5.".
            tvIndex.setText(String.format("%s.",index+1));
            tvContent.setText(content);
        }
    }
}
