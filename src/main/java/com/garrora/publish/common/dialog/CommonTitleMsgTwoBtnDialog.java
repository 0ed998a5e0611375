/*
 * Provides a dialog with a title, a message and left and right buttons, whose taps go to a
 * BaseCommonActionListener. Each constructor stores the four texts with setData, inflates and
 * styles the views in initView, and then copies the texts into the views with setViewData. That
 * order matters, because setViewData reads both the stored strings and the views. The listener can
 * be passed to a constructor or set later; without one, taps do nothing, and neither button
 * dismisses the dialog on its own.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * 标题+内容+2个按钮(默认)
 */
public class CommonTitleMsgTwoBtnDialog extends BaseDialog implements View.OnClickListener {

    private TextView msgTv;
    private TextView btnLeftTv;
    private TextView btnRightTv;
    private TextView titleTv;

    private String leftBtnNameStr;
    private String rightBtnNameStr;
    private String titleNameStr;
    private String msgNameStr;
    private BaseCommonActionListener actionListener;

    public CommonTitleMsgTwoBtnDialog(Context context, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
        super(context);
        setData(titleNameStr, msgNameStr, leftBtnNameStr, rightBtnNameStr);
        initView();
        setViewData(); //设置显示
    }

    public CommonTitleMsgTwoBtnDialog(Context context, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr, BaseCommonActionListener actionListener) {
        super(context);
        setData(titleNameStr, msgNameStr, leftBtnNameStr, rightBtnNameStr);
        this.actionListener = actionListener;
        initView();
        setViewData(); //设置显示
    }

    /**
     * The themed constructor takes no listener, so setBaseCommonActionListener is the only way to
     * react to taps.
     */
    public CommonTitleMsgTwoBtnDialog(Context context,int theme, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
        super(context, theme);
        setData(titleNameStr, msgNameStr, leftBtnNameStr, rightBtnNameStr);
        initView();
        setViewData(); //设置显示
    }

    private void initView() {
        setContentView(R.layout.common_dialog_title_msg_twobtn);
        titleTv = (TextView) findViewById(R.id.comm_dialog_title_tv);
        msgTv = (TextView) findViewById(R.id.comm_dialog_msg_tv);
        btnLeftTv = (TextView) findViewById(R.id.comm_dialog_btn_left_tv);
        btnRightTv = (TextView) findViewById(R.id.comm_dialog_btn_right_tv);
        titleTv.setTypeface(FontUtils.getTypefaceForBold());
        msgTv.setTypeface(FontUtils.getTypefaceForDefault());
        btnLeftTv.setTypeface(FontUtils.getTypefaceForDefault());
        btnRightTv.setTypeface(FontUtils.getTypefaceForBold());

        btnLeftTv.setOnClickListener(this);
        btnRightTv.setOnClickListener(this);
    }

    /**
     * Replaces the plain message set by the constructor with styled text. A later setData call
     * does not undo this, because setData changes only the stored fields.
     */
    public void setMsgTVStr(SpannableStringBuilder spannableStringBuilder) {
        if (msgTv != null) {
            msgTv.setText(spannableStringBuilder);
        }
    }

    /**
     * Checks only titleTv, since initView assigns all four views together; a null string shows as
     * empty text.
     */
    private void setViewData() {
        if (titleTv != null) {
            titleTv.setText(titleNameStr);
            msgTv.setText(msgNameStr);
            btnLeftTv.setText(leftBtnNameStr);
            btnRightTv.setText(rightBtnNameStr);
        }
    }

    /**
     * Can be called at any time, because onClick reads the field on each tap.
     */
    public void setBaseCommonActionListener(BaseCommonActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comm_dialog_btn_left_tv) {
            if (actionListener != null) {
                actionListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.comm_dialog_btn_right_tv) {
            if (actionListener != null) {
                actionListener.onClickRight(this);
            }
        }
    }

    /**
     * Public, but it only updates the stored strings. The views are filled from them only inside
     * the constructors, so calling it later does not change what is shown.
     */
    public void setData(String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
        this.titleNameStr = titleNameStr;
        this.msgNameStr = msgNameStr;
        this.leftBtnNameStr = leftBtnNameStr;
        this.rightBtnNameStr = rightBtnNameStr;
    }
}
