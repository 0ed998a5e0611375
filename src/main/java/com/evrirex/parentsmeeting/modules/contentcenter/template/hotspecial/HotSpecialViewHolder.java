/*
 * Holds the views of one grid cell, found by id once in the constructor. It also moves the title
 * down by 12dp on a pad and 8dp on a phone, with a 4dp left margin.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

class HotSpecialViewHolder extends RecyclerView.ViewHolder {
    ImageView ivHotCourse;
    TextView tvTitle;
    TextView tvLabel;
    TextView tvPrice;
    LinearLayout llDescParent;
    ConstraintLayout clParent;

    public HotSpecialViewHolder(View itemView) {
        super(itemView);
        clParent = itemView.findViewById(R.id.cl_parent);
        ivHotCourse = itemView.findViewById(R.id.iv_hot_course);
        tvTitle = itemView.findViewById(R.id.tv_hot_title);
        tvLabel = itemView.findViewById(R.id.tv_hot_label);
        llDescParent = itemView.findViewById(R.id.ll_desc_parent);
        tvPrice = itemView.findViewById(R.id.template_hot_price);

        int marginEnd;
        if (XesDeviceInfoUtils.isPad(itemView.getContext())) {
            marginEnd = XesDensityUtils.dp2px(12);
        } else {
            marginEnd = XesDensityUtils.dp2px(8);
        }
        // The cast requires the title's parent to be a ConstraintLayout. The value in marginEnd is
        // applied as the top margin, with 4dp on the left and zero on the right and bottom.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(XesDensityUtils.dp2px(4), marginEnd, 0, 0);
            tvTitle.setLayoutParams(layoutParams);
        }
    }

}
