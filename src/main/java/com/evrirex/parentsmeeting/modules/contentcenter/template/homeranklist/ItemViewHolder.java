/*
 * Caches the views of a rank-list card by looking each one up once when the holder is built: its
 * container, title icon, right arrow icon, title text and the nested RecyclerView for the entries.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout clParent;
    ImageView ivTitleIcon;
    ImageView ivRightIcon;
    TextView tvRankTitle;
    RecyclerView rvRankList;

    public ItemViewHolder(View itemView) {
        super(itemView);
        clParent = itemView.findViewById(R.id.cl_parent);
        ivTitleIcon = itemView.findViewById(R.id.iv_title_icon);
        // The field named ivRightIcon is bound to the iv_right_arrow id.
        ivRightIcon = itemView.findViewById(R.id.iv_right_arrow);
        tvRankTitle = itemView.findViewById(R.id.tv_rank_title);
        rvRankList = itemView.findViewById(R.id.rv_rank_list);
    }
}
