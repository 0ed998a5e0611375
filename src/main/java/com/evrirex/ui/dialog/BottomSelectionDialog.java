/*
 * Bottom sheet of full-width text buttons above a cancel button, with a spacer view between them.
 * Its views exist only after onCreate, which the platform runs on the first show or create, so
 * every button method needs that first. buttonShowCount tracks how many buttons are visible, and
 * setBlank combines it with the cancel button's visibility to decide whether the spacer shows.
 * Buttons are found by their current text, so all buttons sharing a label are affected together.
 */
package com.evrirex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.ui.component.R;

public class BottomSelectionDialog extends Dialog {
    private LinearLayout llButtonList;
    private TextView tvCancel;
    private View vBlank;

    private Context context;

    public BottomSelectionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1> 调整dialog位置，贴近窗口底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //2> 设置点击外部任意处消失
        setCanceledOnTouchOutside(true);
        //3> 填充布局
        setContentView(R.layout.dialog_bottom_selection);
        // Full screen width, with the height wrapping the button list.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.setAttributes(wl);

        llButtonList = findViewById(R.id.ll_button_list);
        vBlank = findViewById(R.id.v_blank);
        tvCancel = findViewById(R.id.tv_cancel);

        // Goes through cancel so an OnCancelListener set on the dialog also fires.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSelectionDialog.this.cancel();
            }
        });
    }

    /**
     * Each button is 50 dp tall with 16 dp side and 4 dp vertical margins; at density 3.0 that is
     * 150 px, 48 px and 12 px. New buttons are appended and count as visible.
     */
    public BottomSelectionDialog addButton(String btnText, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(50));
        layoutParams.setMargins(dp2px(16), dp2px(4), dp2px(16), dp2px(4));
        textView.setLayoutParams(layoutParams);
        textView.setText(btnText);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_corners_24_f7f7f8);
        textView.setOnClickListener(listener);
        llButtonList.addView(textView);
        buttonShowCount++;
        setBlank();
        return this;
    }

    public BottomSelectionDialog removeButton(String btnText) {
        // i-- keeps the index on the child that slid into the removed slot, so adjacent matches
        // are all removed.
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            if (TextUtils.equals(btnText, textView.getText())) {
                llButtonList.removeView(textView);
                i--;
            }
        }

        buttonShowCount--;
        setBlank();
        return this;
    }

    /**
     * Matching uses TextUtils.equals, which also treats two nulls as equal.
     */
    public BottomSelectionDialog hideButton(String btnText) {
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            if (TextUtils.equals(btnText, textView.getText())) {
                textView.setVisibility(View.GONE);
            }
        }

        buttonShowCount--;
        setBlank();
        return this;
    }

    public BottomSelectionDialog showButton(String btnText) {
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            if (TextUtils.equals(btnText, textView.getText())) {
                textView.setVisibility(View.VISIBLE);
            }
        }

        buttonShowCount++;
        setBlank();
        return this;
    }


    /**
     * Only the label changes. Later lookups must use the new text, and the visible count stays the
     * same.
     */
    public BottomSelectionDialog changeButtonText(String btnText, String text) {
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            if (TextUtils.equals(btnText, textView.getText())) {
                textView.setText(text);
            }
        }
        return this;
    }

    public BottomSelectionDialog showAllButton() {
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            textView.setVisibility(View.VISIBLE);
        }
        // Recounted from the child views instead of adjusted by one.
        buttonShowCount = llButtonList.getChildCount();
        setBlank();
        return this;
    }

    public BottomSelectionDialog hideAllButton() {
        for (int i = 0; i < llButtonList.getChildCount(); i++) {
            TextView textView = (TextView) llButtonList.getChildAt(i);
            textView.setVisibility(View.GONE);
        }

        buttonShowCount = 0;
        setBlank();
        return this;
    }


    /**
     * Hides the spacer directly rather than through setBlank, since no buttons remain.
     */
    public void clearButton() {
        llButtonList.removeAllViews();
        vBlank.setVisibility(View.GONE);
        buttonShowCount = 0;
    }

    /**
     * Showing the cancel button restores the spacer only with two or more visible buttons; hiding
     * it also hides the spacer.
     */
    public BottomSelectionDialog showCancel(boolean isShow) {
        if (isShow) {
            if (buttonShowCount > 1) {
                vBlank.setVisibility(View.VISIBLE);
            }
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            vBlank.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Kept in step by each show, hide, add or remove call rather than recounted from the views.
     */
    private int buttonShowCount = 0;

    /**
     * Uses the system density and rounds by adding 0.5: 50 dp at density 2.75 gives 137.5 + 0.5 =
     * 138 px.
     */
    private int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Example: two visible buttons with cancel shown display the spacer; one button, or a hidden
     * cancel button, hides it.
     */
    private void setBlank() {
        if (buttonShowCount > 1 && tvCancel.getVisibility() == View.VISIBLE) {
            vBlank.setVisibility(View.VISIBLE);
        } else {
            vBlank.setVisibility(View.GONE);
        }
    }
}
