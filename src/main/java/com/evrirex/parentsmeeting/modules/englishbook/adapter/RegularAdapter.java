/*
 * Shows rule text lines under a fixed heading. Position 0 uses a title layout and every other
 * position uses a content layout. Each holder sets whichever of its two text views its layout
 * contains, and row strings arrive through the inherited getItem.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;

public class RegularAdapter extends AbstractIRecyclerAdapter<String, RegularAdapter.RegularHolder> {
    private LayoutInflater inflater;

    public RegularAdapter(OnItemCLickListener listener) {
        super(listener);
    }

    @Override
    public RegularAdapter.RegularHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for both layouts.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // getItemViewType gives only position 0 the TITLE ordinal, so only the first row is
        // inflated from the title layout.
        if (viewType == ITEM_TYPE.TITLE.ordinal()) {
            return new RegularAdapter.RegularHolder(inflater.inflate(R.layout.item_regular_title, parent, false));
        } else {
            return new RegularAdapter.RegularHolder(inflater.inflate(R.layout.item_regular_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RegularAdapter.RegularHolder holder, int position) {
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.TITLE.ordinal();
        } else {
            return ITEM_TYPE.CONTENT.ordinal();
        }
    }

    class RegularHolder extends RecyclerView.ViewHolder {
        private TextView tvRegular;
        private TextView tvTitle;

        RegularHolder(View itemView) {
            super(itemView);
            // Both ids are looked up in whichever layout was inflated. A view missing from that
            // layout comes back null, which initData checks before setting text.
            tvRegular = (TextView) itemView.findViewById(R.id.tv_regular_item_englishbook);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_regular_title_item_englishbook);
        }

        public void initData(String txt, int position) {
            // The first row ignores its own string and shows the fixed heading text instead, so
            // the data list's first entry never appears on screen.
            if (position == 0) {
                if (tvTitle != null) {
                    tvTitle.setText("分享奖励规则");
                }
            } else {
                if (tvRegular != null) {
                    tvRegular.setText(txt);
                }
            }
        }
    }

    /**
     * Only the ordinals are used, as RecyclerView view type ids: TITLE is 0 and CONTENT is 1.
     */
    private enum ITEM_TYPE {
        TITLE, CONTENT;
    }
}
