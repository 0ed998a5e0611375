/*
 * Shows a warning dialog that back presses cannot dismiss, with two message lines and a verify
 * button, plus a cancel button when built with type 1. Callers store texts, a preselected button
 * and click listeners through the setters before the dialog is first shown. onCreate then inflates
 * the layout, applies the type's visibility rules and copies the stored values into the views.
 * Either button closes the dialog with cancel() before calling its listener.
 */
package com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.ui.dialog.BaseDialog;

public class WarningDialog extends BaseDialog {
    private Context mContext;
    private LayoutInflater mInflater;
    private CharSequence messageOne;
    private CharSequence messageTwo;
    private CharSequence cancelText;
    private CharSequence verifyText;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener verifhClickListener;
    protected TextView tvCancel;
    protected TextView tvVerify;
    private TextView tvMessageOne;
    private TextView tvMessageTwo;
    private int type;

    /**
     * Zero, the field default, means no preselection, so initInfo falls back to visibility-based
     * highlighting; VERIFY_SELECTED or CANCEL_SELECTED pick the highlighted button explicitly.
     */
    private int selectedType;
    public static final int VERIFY_SELECTED = 100;
    public static final int CANCEL_SELECTED = 200;

    //只有verify事件
    public static final int MESSAGE_VERIFY_TYPE = 2;

    //包含 verify和cancel事件
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 1;


    /**
     * type should be MESSAGE_VERIFY_CANCEL_TYPE (1) or MESSAGE_VERIFY_TYPE (2); any other value
     * leaves the buttons and messages visible or hidden as the layout file declares them.
     */
    public WarningDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    protected View initDialogLayout(int type) {
        // initSystemLayout must run first, since setLayoutStyle uses the TextViews it looks up.
        View rootView = initSystemLayout();
        setLayoutStyle(type);
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initDialogLayout(type));
        // The back key and outside touches do not dismiss the dialog, so users close it through
        // the two buttons, which both call cancel().
        setCancelable(false);
        // initInfo runs after the content view is set, so values stored earlier by setData and the
        // text setters are applied here; later setter calls do not reach the views unless initInfo
        // is called again.
        initInfo();
    }

    /**
     * 设置外部参数，提示内容
     *
     * @param strMessageOne 提示文字提示文字非空时，也不能为null
     * @param strMessageTwo 提示文字提示文字非空时，也不能为null
     */
    public void setData(CharSequence strMessageOne, CharSequence strMessageTwo) {
        messageOne = strMessageOne;
        messageTwo = strMessageTwo;
    }

    /**
     * 设置外部参数，提示内容
     *
     * @param strMessageOne 提示文字提示文字非空时，也不能为null
     * @param strMessageTwo 提示文字提示文字非空时，也不能为null
     */
    public void setData(CharSequence strMessageOne, CharSequence strMessageTwo, int selectedType) {
        messageOne = strMessageOne;
        messageTwo = strMessageTwo;
        this.selectedType = selectedType;
    }

    private void setLayoutStyle(int type) {
        if (type == 1) {
            tvMessageOne.setVisibility(View.VISIBLE);
            tvMessageTwo.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvVerify.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (type == 2) {
            tvMessageOne.setVisibility(View.VISIBLE);
            tvMessageTwo.setVisibility(View.VISIBLE);
            tvVerify.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            // With no cancel button, verify gets the single-button background
            // shape_oneblue_corners, which both highlighting methods keep because they only
            // replace it when cancel is also visible.
            tvVerify.setBackgroundResource(R.drawable.shape_oneblue_corners);
            setAlertStyle();
        }
    }

    /**
     * 根据传入参数，设置显示内容
     */
    public void initInfo() {
        // Empty or null messages keep whatever text the layout already has, so passing an empty
        // value cannot clear a line.
        if (!TextUtils.isEmpty(messageOne)) {
            tvMessageOne.setText(messageOne);
        }
        if (!TextUtils.isEmpty(messageTwo)) {
            tvMessageTwo.setText(messageTwo);
        }
        // A nonzero selectedType from the three-argument setData takes precedence over the default
        // highlighting.
        if (selectedType != 0) {
            selectVerifyOrCancelEnable(selectedType);
        } else {
            selectVerifyOrCancelEnable();
        }
        if (!TextUtils.isEmpty(verifyText)) {
            tvVerify.setText(verifyText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
    }

    /**
     * Default highlighting: when verify is visible it gets COLOR_F13232 and cancel gets
     * COLOR_666666, and verify's right-bottom background is applied only when cancel is visible
     * too. If only cancel is visible, the colors are swapped so cancel gets COLOR_F13232.
     */
    protected void selectVerifyOrCancelEnable() {
        if (tvVerify.getVisibility() == View.VISIBLE) {
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            if (tvCancel.getVisibility() == View.VISIBLE) {
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
            }
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
        } else if (tvCancel.getVisibility() == View.VISIBLE) {
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
            tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
        }
    }

    protected void selectVerifyOrCancelEnable(int selectedType) {
        // Acts only when both buttons are visible, so for type 2, or for a selectedType other than
        // VERIFY_SELECTED and CANCEL_SELECTED, nothing is restyled and the layout's colors stay.
        if (tvVerify.getVisibility() == View.VISIBLE && tvCancel.getVisibility() == View.VISIBLE) {
            if (selectedType == VERIFY_SELECTED) {
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            } else if (selectedType == CANCEL_SELECTED) {
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            }
        }
    }

    /**
     * 确定按钮回掉
     */
    public void setVerifyBtnListener(View.OnClickListener l) {
        verifhClickListener = l;
    }

    /**
     * 取消按钮回调函数
     */
    public void setCancelBtnListener(View.OnClickListener l) {
        cancelClickListener = l;
    }

    /**
     * 设置verify显示的内容
     */
    public void setVerifyShowText(CharSequence strVerify) {
        verifyText = strVerify;
    }

    /**
     * 设置cancel显示的内容
     */
    public void setCancelShowText(CharSequence strCancel) {
        cancelText = strCancel;
    }

    /**
     * 初始化布局
     */
    protected View initSystemLayout() {
        View rootView = mInflater.inflate(R.layout.dialog_warning, (ViewGroup) null);
        tvMessageOne = (TextView) rootView.findViewById(R.id.tv_dialog_warning_message_one);
        tvMessageTwo = (TextView) rootView.findViewById(R.id.tv_dialog_warning_message_two);
        tvVerify = (TextView) rootView.findViewById(R.id.tv_dialog_warning_verify);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_dialog_warning_cancel);
        // The dialog is closed through cancel() before the caller's listener runs; with no
        // listener set, the button only closes the dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }

        });
        tvVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
                if (verifhClickListener != null) {
                    verifhClickListener.onClick(v);
                }
            }
        });
        return rootView;
    }

    /**
     * Needs the TextViews assigned in onCreate, so call it after the dialog has been shown; a null
     * typeface is ignored.
     */
    public void setTypeface(Typeface type) {
        if (type != null) {
            tvCancel.setTypeface(type);
            tvMessageOne.setTypeface(type);
            tvMessageTwo.setTypeface(type);
            tvVerify.setTypeface(type);
        }
    }

    private void setAlertStyle() {

    }
}
