/*
 * Shows grade names as selectable text rows, marking as selected the row whose index matches the
 * stored position.
 */
package com.garrora.publish.course.adapter;

import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.GradeBean;

public class CameraTypeAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "CameraTypeAdapter";

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_dialog_type_item;
    }

    /**
     * -1 selects nothing. setSelectPosition only stores the index, so the caller must refresh the
     * adapter for the change to show.
     */
    private int position = -1;

    public void setSelectPosition(int position) {
        this.position = position;
    }


    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        GradeBean.GradeItem item = (GradeBean.GradeItem) getItem(position);
        TextView type_item_text = (TextView) holder.findViewById(R.id.type_item_text);
        type_item_text.setText(item.name);
        type_item_text.setSelected(this.position == position);
    }
}
