/*
 * Shows a message with two text buttons and forwards each button tap to an optional listener,
 * passing the dialog itself. Every constructor stores the three strings, inflates and wires the
 * views, then copies the strings into them. The flag constructor also restyles the right button
 * between those two steps. After construction, message text changes go through setMsgTVStr, and a
 * listener can be attached with the setter.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

public class CommonMsgTwoBtnDialog extends BaseDialog implements View.OnClickListener {

	private TextView msgTv;
	private TextView btnLeftTv;
	private TextView btnRightTv;

	/**
	 * Null unless a constructor or the setter supplies it; while null, button taps are ignored.
	 */
	private BaseCommonActionListener actionListener;

	/**
	 * Held so setViewData can copy them into the views once initView has found them.
	 */
	private String msgNameStr, leftBtnNameStr, rightBtnNameStr;

	public CommonMsgTwoBtnDialog(Context context, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
		super(context);
		setData(msgNameStr, leftBtnNameStr, rightBtnNameStr);
		initView();
		setViewData();
	}

	public CommonMsgTwoBtnDialog(Context context, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr, BaseCommonActionListener actionListener) {
		super(context);
		setData(msgNameStr, leftBtnNameStr, rightBtnNameStr);
		this.actionListener = actionListener;
		initView();
		setViewData();
	}

	/**
	 * The flag is unboxed in setRightBtnColor, so it must not be null. True keeps the bold right
	 * button from initView; false makes it black with the default typeface.
	 */
	public CommonMsgTwoBtnDialog(Context context, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr, Boolean blue, BaseCommonActionListener actionListener) {
		super(context);
		setData(msgNameStr, leftBtnNameStr, rightBtnNameStr);
		this.actionListener = actionListener;
		initView();
		setRightBtnColor(context, blue);
		setViewData();
	}

	private void setRightBtnColor(Context context, Boolean blue) {
		if (!blue) {
			btnRightTv.setTextColor(context.getResources().getColor(R.color.black));
			btnRightTv.setTypeface(FontUtils.getTypefaceForDefault());
		}
	}

	public CommonMsgTwoBtnDialog(Context context, int theme, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
		super(context, theme);
		setData(msgNameStr, leftBtnNameStr, rightBtnNameStr);
		initView();
		setViewData();
	}

	/**
	 * Must run before setViewData and setRightBtnColor, since both use the views found here. The
	 * right button starts bold, while the message and left button use the default typeface.
	 */
	private void initView() {
		setContentView(R.layout.common_dialog_msg_twobtn);
		msgTv = findViewById(R.id.comm_dialog_nt_msg_tv);
		btnLeftTv = findViewById(R.id.comm_dialog_nt_btn_left_tv);
		btnRightTv = findViewById(R.id.comm_dialog_nt_btn_right_tv);

		msgTv.setTypeface(FontUtils.getTypefaceForDefault());
		btnLeftTv.setTypeface(FontUtils.getTypefaceForDefault());
		btnRightTv.setTypeface(FontUtils.getTypefaceForBold());

		btnLeftTv.setOnClickListener(this);
		btnRightTv.setOnClickListener(this);
	}

	public void setMsgTVStr(SpannableStringBuilder spb) {
		if (msgTv != null) {
			msgTv.setText(spb);
		}
	}

	public void setMsgTVStr(CharSequence charSequence) {
		if (msgTv != null) {
			msgTv.setText(charSequence);
		}
	}

	/**
	 * Only constructors call this, so setData on a built dialog changes the stored strings but not
	 * the visible text; use setMsgTVStr to change the message.
	 */
	private void setViewData() {
		if (msgTv != null) {
			msgTv.setText(msgNameStr);
			btnLeftTv.setText(leftBtnNameStr);
			btnRightTv.setText(rightBtnNameStr);
		}
	}

	public void setBaseCommonActionListener(BaseCommonActionListener actionListener){
		this.actionListener = actionListener;
	}

	/**
	 * Neither branch dismisses the dialog; the listener receives this dialog and decides what to
	 * do.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comm_dialog_nt_btn_left_tv) {
			if (actionListener != null) {
				actionListener.onClickLeft(this);
			}
		} else if (v.getId() == R.id.comm_dialog_nt_btn_right_tv) {
			if (actionListener != null) {
				actionListener.onClickRight(this);
			}
		}
	}

	public void setData(String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
		this.msgNameStr = msgNameStr;
		this.leftBtnNameStr = leftBtnNameStr;
		this.rightBtnNameStr = rightBtnNameStr;
	}
}
