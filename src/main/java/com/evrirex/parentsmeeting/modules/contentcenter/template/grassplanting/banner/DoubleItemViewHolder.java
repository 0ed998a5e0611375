/*
 * Holds one row view that has two item containers. It finds the left and right containers by id
 * and wraps each one in its own ItemViewHolder, so both sides expose the same set of view fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

class DoubleItemViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout leftLayout;
    ConstraintLayout rightLayout;
    ItemViewHolder leftItemHolder;
    ItemViewHolder rightItemHolder;

    public DoubleItemViewHolder(View itemView) {
        super(itemView);
        leftLayout = itemView.findViewById(R.id.left_item_container);
        rightLayout = itemView.findViewById(R.id.right_item_container);
        leftItemHolder = new ItemViewHolder(leftLayout);
        rightItemHolder = new ItemViewHolder(rightLayout);
    }
}
