/*
 * Holds the child views of one teacher card. Each view is looked up by id once, when the row is
 * created, so the adapter can restyle and rebind a recycled row without searching its view tree
 * again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class SelectTeacherViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_teacher;
    ImageView iv_select_tag;
    ImageView iv_shadow;
    TextView tv_name;
    TextView tv_desc;
    View view_bg;
    ConstraintLayout cl_parent;
    View view_bg_color;
    /**
     * A lookup returns null if the inflated layout lacks that id. The adapter uses every one of
     * these fields, so the layout must contain all eight ids.
     */
    public SelectTeacherViewHolder(@NonNull View itemView) {
        super(itemView);
        iv_teacher = itemView.findViewById(R.id.iv_teacher);
        iv_select_tag = itemView.findViewById(R.id.iv_select_tag);
        iv_shadow = itemView.findViewById(R.id.iv_shadow);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        view_bg = itemView.findViewById(R.id.view_bg);
        cl_parent = itemView.findViewById(R.id.cl_parent);
        view_bg_color = itemView.findViewById(R.id.view_bg_color);
    }
}
