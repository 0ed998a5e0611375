/*
 * RecyclerView adapter that shows a list of rule strings, each row numbered from 1. Item storage
 * and lookup come from the IRecyclerAdapter base, and the click listener is passed straight to it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.IRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class CrossDifficultyRegularAdapter extends IRecyclerAdapter<String,
        CrossDifficultyRegularAdapter.RegularHolder> {
    private LayoutInflater inflater;

    public CrossDifficultyRegularAdapter(OnItemCLickListener listener) {
        super(listener);
    }

    @Override
    public RegularHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View v = inflater.inflate(R.layout.mall_listview_item_regular_crossdifficulty, viewGroup, false);
        return new RegularHolder(v);
    }

    @Override
    public void onBindViewHolder(RegularHolder regularHolder, int position) {
        String entity = getItem(position);
        regularHolder.initData(entity, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }


    /**
     * Holder that looks up the index and content text views once per inflated row.
     */
    class RegularHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex;
        private TextView tvContent;

        public RegularHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index_rule_crossdifficulty_studycenter);
            tvContent = itemView.findViewById(R.id.tv_item_rule_crossdifficulty_studycenter);
        }

        public void initData(String entity, int position) {
            // Positions are zero-based, so row 0 shows "1." beside its text.
            tvIndex.setText(String.format("%s.", (position + 1)));
            tvContent.setText(entity);
        }
    }

}
