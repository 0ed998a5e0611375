/*
 * Holds the views of one teacher choice card: photo, selection tag, shadow, name, description,
 * background layers and the root layout. All are looked up once when the holder is created.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class SelectTeacherViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public so that binding code outside this holder can set images, text and
     * visibility on them directly.
     */
    public ImageView iv_teacher;
    public ImageView iv_select_tag;
    public ImageView iv_shadow;
    public TextView tv_name;
    public TextView tv_desc;
    public View view_bg;
    public ConstraintLayout cl_parent;
    public View view_bg_color;

    public SelectTeacherViewHolder(View view) {
        super(view);

        iv_teacher = view.findViewById(R.id.iv_teacher);
        iv_select_tag = view.findViewById(R.id.iv_select_tag);
        iv_shadow = view.findViewById(R.id.iv_shadow);
        tv_name = view.findViewById(R.id.tv_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        view_bg = view.findViewById(R.id.view_bg);
        cl_parent = view.findViewById(R.id.cl_parent);
        view_bg_color = view.findViewById(R.id.view_bg_color);
    }
}
