/*
 * Shows a full-width dialog at the bottom of the screen with a cancel action and a submit action
 * for confirming the user's role. Each constructor calls initView, which sets the layout, docks
 * the window at the bottom and routes both buttons to onClick. Cancel only dismisses. Submit
 * dismisses and then calls the registered OnSelectActionListener, if one is set.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;

public class CommonCheckUserRoleDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancelTv;
    private TextView tvSubmit;
    /**
     * May stay null when the first two constructors are used; onClick checks for null before
     * calling it.
     */
    private OnSelectActionListener mOnSelectActionListener;

    public CommonCheckUserRoleDialog(Context context) {
        super(context);
        initView(context);
    }

    public CommonCheckUserRoleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonCheckUserRoleDialog(Context context, OnSelectActionListener mOnSelectActionListener) {
        super(context);
        // Set before initView so the listener is in place as soon as the buttons are wired.
        this.mOnSelectActionListener = mOnSelectActionListener;
        initView(context);
    }

    /**
     * Replaces any listener given to the constructor; only the latest one is called.
     */
    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.mOnSelectActionListener = onSelectActionListener;
    }

    /**
     * setContentView must come first, because the findViewById calls below search the layout it
     * installs.
     */
    private void initView(Context context) {
        setContentView(R.layout.main_dialog_check_user_role);

        final Window window = getWindow();
        // Both the window and its attributes are checked, and the bottom placement is skipped if
        // either is missing.
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }

        // Both IDs must exist in main_dialog_check_user_role, or setOnClickListener below throws.
        cancelTv = (TextView) findViewById(R.id.tv_check_user_cancel);
        tvSubmit = (TextView) findViewById(R.id.tv_check_user_submit);

        cancelTv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 点击提交时的回调
     */
    public interface OnSelectActionListener {
        /**
         * 选择提交
         */
        void onSelectSubmit();
    }


    @Override
    public void onClick(View view) {
        // The view's ID tells the two buttons apart, since both share this one listener.
        if (view.getId() == R.id.tv_check_user_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_check_user_submit) {
            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closed.
            dismiss();
            if (mOnSelectActionListener != null) {
                mOnSelectActionListener.onSelectSubmit();
            }
        }
    }
}
