/*
 * Holds one exclusive-recommendation row's cover image, title, description and button views. They
 * are looked up by id once, when the holder is made, so each bind in ExclusiveRecomAdapter reuses
 * them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    ImageView ivExclusiveCourse; //主图
    TextView tvTitle; //标题
    TextView tvDec;  //描述
    TextView tvBtn; //按钮
    public ItemViewHolder(View itemView) {
        super(itemView);
        ivExclusiveCourse = itemView.findViewById(R.id.iv_exclusive_cover);
        tvTitle = itemView.findViewById(R.id.tv_exclusive_title);
        tvDec = itemView.findViewById(R.id.tv_exclusive_dec);
        tvBtn = itemView.findViewById(R.id.tv_exclusive_btn);
    }
}
