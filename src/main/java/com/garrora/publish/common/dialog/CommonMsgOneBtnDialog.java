/*
 * Shows a single-button dialog with a message. Every constructor stores the two strings, inflates
 * the layout, applies fonts and fills in the text, in that order. A tap on the button goes to the
 * BaseCommonOneActionListener, which receives the dialog itself and decides whether to close it,
 * since the dialog never dismisses itself.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * 通用的单按钮弹框
 */
public class CommonMsgOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonOneActionListener actionListener;
    private String msgNameStr;
    private String centerBtnNameStr;

    private TextView msgTv;
    private TextView centerTv;

    public CommonMsgOneBtnDialog(Context context, String msgNameStr, String centerBtnNameStr) {
        super(context);
        setData(msgNameStr, centerBtnNameStr);
        initView();
        setViewData();
    }

    public CommonMsgOneBtnDialog(Context context, String msgNameStr, String centerBtnNameStr, BaseCommonOneActionListener actionListener) {
        super(context);
        setData(msgNameStr, centerBtnNameStr);
        this.actionListener = actionListener;
        initView();
        setViewData();
    }

    /**
     * This overload takes a theme but no listener; set one later with setBaseCommonActionListener
     * or button taps do nothing.
     */
    public CommonMsgOneBtnDialog(Context context, int theme, String msgNameStr, String centerBtnNameStr) {
        super(context, theme);
        setData(msgNameStr, centerBtnNameStr);
        initView();
        setViewData();
    }

    /**
     * Only stores the strings; after construction the views change only through setMsgTVStr, not
     * through this method.
     */
    public void setData(String msgNameStr, String centerBtnNameStr) {
        this.msgNameStr = msgNameStr;
        this.centerBtnNameStr = centerBtnNameStr;
    }

    private void initView() {
        setContentView(R.layout.common_dialog_msg_onebtn);
        // The views are looked up after setContentView, and setViewData relies on them being set.
        msgTv = (TextView) findViewById(R.id.comm_dialog_one_nt_msg_tv);
        centerTv = (TextView) findViewById(R.id.comm_dialog_one_nt_btn_center_tv);
        msgTv.setTypeface(FontUtils.getTypefaceForDefault());
        centerTv.setTypeface(FontUtils.getTypefaceForBold());

        centerTv.setOnClickListener(this);
    }

    /**
     * Replaces the message after construction, for example with styled text; ignored while the
     * view is missing.
     */
    public void setMsgTVStr(SpannableStringBuilder stringBuilder) {
        if (msgTv != null) {
            msgTv.setText(stringBuilder);
        }
    }

    public void setMsgTVStr(String msgTVStr) {
        if (msgTv != null) {
            msgTv.setText(msgTVStr);
        }
    }

    private void setViewData() {
        if (msgTv != null) {
            msgTv.setText(msgNameStr);
            centerTv.setText(centerBtnNameStr);
        }
    }

    public void setBaseCommonActionListener(BaseCommonOneActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comm_dialog_one_nt_btn_center_tv) {
            if (actionListener != null) {
                // Passes this dialog so the listener can dismiss it; taps with no listener set are
                // ignored.
                actionListener.onCenterClick(this);
            }
        }
    }

}
