/*
 * One text row in the study function choice list; the adapter inflates its layout, calls initViews
 * once per row view and updateViews for each string shown.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 学习功能地图点击出来的弹框点击事件 为item
 */
public class StudyFunctionChooseDialogListItem  implements AdapterItemInterface<String>{
    private TextView tvChoose;
    @Override
    public int getLayoutResId() {
        return R.layout.item_dialog_study_function_choose_list;
    }

    @Override
    public void initViews(View convertView) {
        tvChoose = (TextView) convertView.findViewById(R.id.tv_dialog_choose_item);
    }

    @Override
    public void updateViews(String model, int position, Object adapter) {
        // The model is the label that StudyFunctionAlertDialog read from a string resource.
        tvChoose.setText(model);
    }

    @Override
    public void bindListener() {

    }
}
