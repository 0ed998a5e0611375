/*
 * Shows a full-width, vertically centred guide-to-activate popup built on BaseDialog. Both
 * constructors call initView, which sets the layout, adjusts the window attributes and looks up
 * the views. It also hooks the close icon to onClick and starts a three-second countdown that
 * writes 3, 2, 1 plus the auto-go label into the go text. The countdown finishing has no effect,
 * and onClick dismisses the dialog only for the close icon.
 */
package com.garrora.publish.business.main.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.ConfigDataBean;
import com.garrora.publish.common.dialog.BaseDialog;

/**
 * 微信引导激活弹窗
 */

public class WXGuideActivationDialog extends BaseDialog implements View.OnClickListener {

    private AppCompatImageView ivTopImg;
    private AppCompatImageView ivClose;
    /**
     * Supplied by the second constructor or replaced later through setOnSelectActionListener.
     */
    private OnGotoActionListener mOnGotoActionListener;
    private AppCompatTextView tvGoldTitle;
    private AppCompatTextView tvGoldNum;
    private AppCompatTextView tvContent;
    private AppCompatTextView tvGo;


    public WXGuideActivationDialog(Context context, ConfigDataBean configDataBean) {
        super(context);
        initView(context, configDataBean);
    }

    public WXGuideActivationDialog(Context context, OnGotoActionListener onGotoActionListener, ConfigDataBean configDataBean) {
        super(context);
        mOnGotoActionListener = onGotoActionListener;
        initView(context, configDataBean);
    }

    public void setOnSelectActionListener(
            OnGotoActionListener onSelectActionListener) {
        mOnGotoActionListener = onSelectActionListener;
    }

    private void initView(Context context, ConfigDataBean configDataBean) {
        setContentView(R.layout.main_dialog_wx_guide_activation);

        Window window = this.getWindow();
        // Both getWindow and getAttributes are null-checked; if either is missing, the window
        // keeps its default size and position.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
        }
        ivTopImg = findViewById(R.id.iv_top_icon);
        ivClose = findViewById(R.id.iv_wx_right_close);
        tvGoldTitle = findViewById(R.id.tv_gold_title);
        tvGoldNum = findViewById(R.id.tv_gold_num);
        tvContent = findViewById(R.id.tv_connect_detail);
        tvGo = findViewById(R.id.tv_three_go);
        ivClose.setOnClickListener(this);

        // Uses the same arithmetic as the activation dialog: millisUntilFinished / 1000 truncates
        // and one is added, so about 2999 ms shows 3. The timer object is not kept in a field.
        new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                tvGo.setText(String.format("%d%s", second+1,
                        context.getString(R.string.wx_dialog_auto_go)));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so other ids are not handled.
        if (v.getId() == R.id.iv_wx_right_close) {
            dismiss();
        }
    }

    public interface OnGotoActionListener {
        void onSelectSubmit();
    }
}
