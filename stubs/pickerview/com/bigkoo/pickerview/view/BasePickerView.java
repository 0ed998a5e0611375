// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): a picker shown in a dialog whose content is the caller's layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final FrameLayout dialogContainerLayout;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable) {
        this.context = context;
        dialogContainerLayout = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutRes, dialogContainerLayout, false);
        dialogContainerLayout.addView(contentView);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
        dialog = new Dialog(context);
        dialog.setContentView(dialogContainerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /** The wheel with the given id name in the layout, or null. */
    protected WheelView wheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = id == 0 ? null : contentView.findViewById(id);
        return v instanceof WheelView ? (WheelView) v : null;
    }

    protected static void style(WheelView wheel, int textSize, int dividerColor, int textColorCenter) {
        if (wheel != null) {
            wheel.setCyclic(false);
            wheel.setTextSize(textSize);
            wheel.setDividerColor(dividerColor);
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
