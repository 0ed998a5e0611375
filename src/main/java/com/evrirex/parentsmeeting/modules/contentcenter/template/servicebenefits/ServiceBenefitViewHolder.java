/*
 * Holds the views of one service-benefit card, looked up once by id so that ServiceBenefitAdapter
 * can resize, fill, show and hide them on each bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ServiceBenefitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the item: the adapter casts its params to RecyclerView.LayoutParams, so it must be
     * the view the RecyclerView holds directly.
     */
    ConstraintLayout clPatentLayout;

    ImageView ivBackground;
    ConstraintLayout clContentLayout;
    ImageView ivCourseIcon;
    TextView tvTitle;
    TextView tvDec;
    /**
     * tvBtn and tvRightArrow carry the same button text; the adapter shows one of them at a time.
     */
    TextView tvBtn;
    TextView tvRightArrow;

    public ServiceBenefitViewHolder(View itemView) {
        super(itemView);
        clPatentLayout = itemView.findViewById(R.id.cl_parent_layout);
        ivBackground = itemView.findViewById(R.id.iv_background);
        clContentLayout = itemView.findViewById(R.id.cl_content_layout);
        ivCourseIcon = itemView.findViewById(R.id.iv_course_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDec = itemView.findViewById(R.id.tv_dec);
        tvBtn = itemView.findViewById(R.id.tv_btn);
        tvRightArrow = itemView.findViewById(R.id.tv_right_arrow);
    }
}
