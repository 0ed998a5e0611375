/*
 * Holds the views of one course card, looked up once by id when the holder is created so that
 * binding does not search the view tree again. The five card layouts do not all contain every id,
 * and findViewById returns null for an absent one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ToolViewHolder extends RecyclerView.ViewHolder {
     TextView tvTitle;
     TextView tvName;
     TextView tvDescription;
     TextView tvPrice;
     TextView tvTeacher;
     ImageView ivPriceTag;
     ConstraintLayout clToolsLayout;
     ImageView ivCourseIcon;
     ImageView ivTeacherIcon;
     ImageView ivBackground;
     AppCompatImageView ivPlayIcon;

    /**
     * Because of those absent ids, the adapter checks the teacher, price, play-icon and text views
     * for null before using them.
     */
    public ToolViewHolder(View itemView) {
        super(itemView);
        this.clToolsLayout = itemView.findViewById(R.id.cl_tools_layout);
        this.ivBackground = itemView.findViewById(R.id.iv_background);
        this.ivCourseIcon = itemView.findViewById(R.id.iv_course_icon);
        this.ivPriceTag = itemView.findViewById(R.id.iv_price_tag);
        this.tvTitle = itemView.findViewById(R.id.tv_title);
        this.tvTeacher = itemView.findViewById(R.id.tv_teacher);
        this.tvDescription = itemView.findViewById(R.id.tv_description);
        this.tvPrice = itemView.findViewById(R.id.tv_price);
        this.ivTeacherIcon = itemView.findViewById(R.id.iv_teacher_icon);
        this.tvName = itemView.findViewById(R.id.tv_name);
        this.ivPlayIcon = itemView.findViewById(R.id.iv_course_card_play_icon);
    }
}
