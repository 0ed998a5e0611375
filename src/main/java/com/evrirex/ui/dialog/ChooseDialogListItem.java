/*
 * List item that shows one string in the choose-dialog row. initViews must run before updateViews
 * because it looks up the TextView.
 */
package com.evrirex.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.component.R;

public class ChooseDialogListItem implements AdapterItemInterface<String> {

    private TextView tvChoose;

    private int textColor;


    public ChooseDialogListItem(int textColor) {
        this.textColor = textColor;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_dialog_choose_list;
    }

    @Override
    public void initViews(View rootView) {
        tvChoose = rootView.findViewById(R.id.tv_dialog_choose_item);
    }

    @Override
    public void updateViews(String strTip, int position, Object objTag) {
        tvChoose.setText(strTip);
        // 0 means keep the text color from the layout; any other value is applied as a color.
        if (textColor != 0) {
            tvChoose.setTextColor(textColor);
        }
    }

    @Override
    public void bindListener() {

    }
}
