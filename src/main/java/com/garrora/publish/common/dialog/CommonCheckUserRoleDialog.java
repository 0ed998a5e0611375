/*
 * A bottom-anchored role-selection dialog with cancel and submit buttons. Every constructor
 * inflates the layout through initView, and the listener can come from the constructor or from the
 * setter. Either tap dismisses the dialog first, then notifies the listener if one is set.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.publish.common.R;

/**
 *  身份选择弹框
 */
public class CommonCheckUserRoleDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancelTv;
    private TextView tvSubmit;
    private OnSelectActionListener mOnSelectActionListener;

    public CommonCheckUserRoleDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonCheckUserRoleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonCheckUserRoleDialog(@NonNull Context context, OnSelectActionListener onSelectActionListener) {
        super(context);
        this.mOnSelectActionListener = onSelectActionListener;
        initView(context);
    }

    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.mOnSelectActionListener = onSelectActionListener;
    }

    /**
     * The width fills the screen, the height wraps the content and the window sits at the bottom;
     * the window and its attributes are null-checked before use.
     */
    private void initView(@NonNull Context context){
        setContentView(R.layout.main_dialog_check_user_role);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (null != layoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }

        cancelTv = findViewById(R.id.tv_check_user_cancel);
        tvSubmit = findViewById(R.id.tv_check_user_submit);

        cancelTv.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }



    /**
     * Routes by view id, so only the two registered buttons act. The listener is optional; without
     * one, a tap just dismisses.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_check_user_cancel){
            dismiss();
            if(null != mOnSelectActionListener){
                mOnSelectActionListener.onCancel();
            }
        }else if (view.getId() == R.id.tv_check_user_submit){
            dismiss();
            if(null != mOnSelectActionListener){
                mOnSelectActionListener.onSelectSubmit();
            }
        }
    }

    /**
     * Both callbacks run after the dialog has already been dismissed.
     */
    public interface OnSelectActionListener{
        //取消
        void onCancel();

        //提交
        void onSelectSubmit();
    }
}
