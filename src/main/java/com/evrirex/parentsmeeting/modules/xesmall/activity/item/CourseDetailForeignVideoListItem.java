/*
 * Shows one hint string per row in a foreign-teacher video list. initViews finds the single text
 * view, and updateViews puts the given string on it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailForeignVideoListItem implements AdapterItemInterface<String> {
    private Context mContext;
    private TextView tvHint;

    public CourseDetailForeignVideoListItem(Context context) {
        this.mContext=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_foreign_video_hint;
    }

    @Override
    public void initViews(View view) {
        tvHint=view.findViewById(R.id.tv_item_foreign_video_list_hint);
    }

    @Override
    public void bindListener() {

    }

    /**
     * The row's data is the string itself, written unchanged with no formatting.
     */
    @Override
    public void updateViews(String t, int position, Object objTag) {
        tvHint.setText(t);
    }
}
