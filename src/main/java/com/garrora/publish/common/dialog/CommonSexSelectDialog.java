/*
 * Shows a bottom-anchored, full-width picker with a title, two options and a cancel entry. Only
 * the six-argument constructor inflates the views and sets the listener, and it can pre-highlight
 * one option. Choosing an option reports onClickLeft for the first and onClickRight for the
 * second, then moves the highlight colour to the chosen one. Cancel just dismisses the dialog.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrora.publish.common.R;

public class CommonSexSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView select_avatar_tv,//请选择头像
            take_photo_tv,//相机
            select_from_album_tv,//相册
            cancel_tv;//取消
    private BaseCommonActionListener mBaseCommonActionListener;

    public CommonSexSelectDialog(Context context) {
        super(context);
    }

    public CommonSexSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonSexSelectDialog(Context context, String selectTitle, String selector1, String selector2, int selector, BaseCommonActionListener mBaseCommonActionListener) {
        super(context);
        this.mBaseCommonActionListener = mBaseCommonActionListener;
        initView(selectTitle, selector1, selector2, selector);
    }

    /**
     * The listener is called before recolouring and without a null check, so it must be set, which
     * only the six-argument constructor does. Cancel closes the dialog without notifying it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_tv) {//取消
            dismiss();
        } else if (view.getId() == R.id.take_photo_tv) {//拍照
            mBaseCommonActionListener.onClickLeft(this);
            take_photo_tv.setTextColor(Color.parseColor("#4474F0"));
            select_from_album_tv.setTextColor(Color.BLACK);
        } else if (view.getId() == R.id.select_from_album_tv) {//相册
            mBaseCommonActionListener.onClickRight(this);
            select_from_album_tv.setTextColor(Color.parseColor("#4474F0"));
            take_photo_tv.setTextColor(Color.BLACK);
        }
    }


    /**
     * Window attributes are changed after setContentView so the dialog spans the screen width,
     * wraps its height and sits at the bottom. A null window or attribute set skips this step.
     */
    private void initView(String selectTitle, String selector1, String selector2, int selector) {
        setContentView(R.layout.common_dialog_photo_select);
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            if (null != lp) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                win.setAttributes(lp);
            }
        }

        select_avatar_tv = findViewById(R.id.select_avatar_tv);
        // The title also gets this listener, but onClick has no branch for its id, so taps on it
        // do nothing.
        select_avatar_tv.setOnClickListener(this);
        take_photo_tv = findViewById(R.id.take_photo_tv);
        take_photo_tv.setOnClickListener(this);
        select_from_album_tv = findViewById(R.id.select_from_album_tv);
        select_from_album_tv.setOnClickListener(this);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);

        select_avatar_tv.setText(selectTitle);
        take_photo_tv.setText(selector1);
        select_from_album_tv.setText(selector2);

        // A selector of 1 highlights the first option and 2 the second; any other value leaves
        // both options in their layout colour.
        if (selector == 1) {
            take_photo_tv.setTextColor(Color.parseColor("#4474F0"));
        } else if (selector == 2) {
            select_from_album_tv.setTextColor(Color.parseColor("#4474F0"));
        }


    }
}
