/*
 * List item that binds a DialogItemWithIconEntity to a row with a label, a left icon and a
 * right-hand reason text. It dims the label and changes the row's enabled state when the entry is
 * disabled. initViews must run before updateViews because it looks up the views.
 */
package com.evrirex.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.component.R;
import com.evrirex.ui.entity.DialogItemWithIconEntity;

public class ChooseDialogListItemIconAndRightText implements AdapterItemInterface<DialogItemWithIconEntity> {

    private TextView tvChoose;
    private TextView tvRightDesc;
    private View rootView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_dialog_choose_list_icon_right_text;
    }

    @Override
    public void initViews(View rootView) {
        tvChoose = rootView.findViewById(R.id.tv_dialog_choose_item);
        // Holds the ll_root_view child, not the view passed in.
        this.rootView = rootView.findViewById(R.id.ll_root_view);
        tvRightDesc = rootView.findViewById(R.id.tv_dialog_desc);
    }

    @Override
    public void updateViews(DialogItemWithIconEntity entity, int position, Object objTag) {
        tvChoose.setText(entity.getText());
        tvRightDesc.setText(entity.getUnChangeReason());
        if (entity.getTextColor() != 0) {
            tvChoose.setTextColor(entity.getTextColor());
        }
        // An icon id of 0 leaves the left side without a drawable; the padding of 24 is in pixels.
        tvChoose.setCompoundDrawablesWithIntrinsicBounds(entity.getIconResId(), 0, 0, 0);
        tvChoose.setCompoundDrawablePadding(24);
        // Disabled entries show the label at 40% opacity.
        tvChoose.setAlpha(entity.isEnable() ? 1 : 0.4f);

        rootView.setEnabled(entity.isEnable());
        rootView.setClickable(!entity.isEnable());
    }

    @Override
    public void bindListener() {

    }
}
