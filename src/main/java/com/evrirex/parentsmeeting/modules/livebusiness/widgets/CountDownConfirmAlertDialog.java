/*
 * A confirmation dialog with a title, a message and verify and cancel buttons, where a layout type
 * decides which parts show, plus an optional countdown that closes it automatically.
 * initDialogLayout inflates the views, stores the type and shows or hides the title, message and
 * buttons to match it. initInfo and the setters then fill in text, listeners, typeface and
 * colours, and they depend on those views existing. showDialog starts a one-second CountDownTimer
 * when a non-zero duration was given, and writes the remaining seconds and the hint into the
 * countdown view. Both ways out, a button click or a timeout, go through cancelDialog, which stops
 * the timer before closing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 带倒计时的确认弹窗
 */
public class CountDownConfirmAlertDialog extends BaseAlertDialog {
    /**
     * Layout type codes checked in setLayoutStyle. There is no code 5, and any value not listed
     * leaves the inflated layout's own visibility unchanged.
     */
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 6;
    public static final int MESSAGE_VERIFY_TYPE = 7;
    public static final int TITLE_VERIFY_TYPE = 3;
    public static final int TITLE_MESSAGE_VERIFY_CANCEL_TYPE = 2;
    public static final int TITLE_MESSAGE_VERIFY_TYPE = 4;
    public static final int TITLE_VERIFY_CANCEL_TYPE = 1;
    protected TextView tvVerify;
    protected TextView tvCancel;
    protected TextView tvTitle;
    private TextView tvMessage;
    private RelativeLayout rlVerifyLayout;
    private RelativeLayout rlCancelLayout;
    private boolean isDark;
    private ViewGroup dialogContainer;
    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;
    private CountDownFinishListener countDownFinishListener;
    private TextView tvCountDown;
    /**
     * Seconds to count down. Only the five-argument constructor sets it, so with the other
     * constructors it stays 0 and showDialog starts no timer.
     */
    private int countDownTime;
    private String hintMessage;
    private CountDownTimer downTimer;

    /**
     * Layout type stored by initDialogLayout; initInfo reads it to decide whether a single text
     * goes to the title or to the message.
     */
    private int type;

    /**
     * showType is passed to the base class as the layout type; countDownTime is in seconds, and
     * hint is appended after the seconds in the countdown text.
     */
    public CountDownConfirmAlertDialog(Context context, Application application, int showType, int countDownTime, String hint) {
        super(context, application, false, showType);
        this.countDownTime = countDownTime;
        this.hintMessage = hint;
    }

    /**
     * 布局类型，主要显示的是标题和，内容的情况
     *
     * @param context
     * @param application
     * @param titleType
     */
    public CountDownConfirmAlertDialog(Context context, Application application, int titleType) {
        super(context, application, false, titleType);
    }

    public CountDownConfirmAlertDialog(Context context, Application application) {
        super(context, application, false);
    }

    /**
     * Builds the view tree and caches the widgets that every other method uses; these fields are
     * null until this has run.
     */
    protected View initLayout() {
        View mView = mInflater.inflate(R.layout.dialog_confirm_alert_super_speaker, null);
        dialogContainer = mView.findViewById(R.id.ll_dialog_corners_bg);
        tvCountDown = mView.findViewById(R.id.tv_count_down);
        tvTitle = mView.findViewById(R.id.tv_vcdialog_title);
        tvMessage = mView.findViewById(R.id.tv_vcdialog_message);
        // Lets a long message scroll within its own bounds.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVerify = mView.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = mView.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = mView.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = mView.findViewById(R.id.rl_vcdialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing first also cancels the countdown, so the timeout listener cannot fire
                // after a button was pressed. The caller's listener runs afterwards and may be
                // null.
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });
        setAlertStyle();
        return mView;
    }

    /**
     * 根据相应的类型显示不同的布局
     *
     * @param titleType
     * @return
     */
    @Override
    protected View initDialogLayout(int titleType) {
        // initLayout must run before setLayoutStyle, which changes the visibility of the views
        // that initLayout finds.
        View layoutView = initLayout();
        type = titleType;
        setLayoutStyle(titleType);
        return layoutView;
    }

    /**
     * 设置布局的格式：1.带标题和确定、取消按钮的布局，2.带标题和内容和确定、取消按钮的布局，3.带标题和确定按钮的布局 ，4.带标题和内容和确定按钮的布局，6.带内容和确定、取消按钮的布局，7.带内容和确定按钮的布局
     *
     * @param titleType
     */
    private void setLayoutStyle(int titleType) {
        if (titleType == TITLE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (titleType == TITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (titleType == TITLE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            // Single-button types 3, 4 and 7 widen the verify button to 160 dp, converted to
            // pixels, so it fills the row on its own.
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (titleType == TITLE_MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        } else if (titleType == MESSAGE_VERIFY_CANCEL_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (titleType == MESSAGE_VERIFY_TYPE) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            tvVerify.setWidth(XesDensityUtils.dp2px(160));
            setAlertStyle();
        }

    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public CountDownConfirmAlertDialog initInfo(CharSequence title) {
        // Message-only types 6 and 7 hide the title, so the single text goes to the message; every
        // other type puts it in the title.
        if (type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, title);
        }
        return initInfo(title, null);
    }

    public CountDownConfirmAlertDialog initInfo(CharSequence message, int type) {
        // The int parameter shadows the field, so the routing test reads this.type and the
        // argument is only passed on.
        if (this.type == MESSAGE_VERIFY_TYPE || this.type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, message, type);
        } else {
            return initInfo(message, null, type);
        }
    }

    /**
     * 设置标题和内容，为空时不修改
     *
     * @param title
     * @param content
     * @return
     */
    public CountDownConfirmAlertDialog initInfo(CharSequence title, CharSequence content) {
        // TextUtils.isEmpty covers both null and "", so either one keeps the text set by the
        // layout or by an earlier call.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
        }

        return this;
    }

    /**
     * 设置标题和内容，为空时不修改
     *
     * @param title
     * @param content
     * @param showTextType
     * @return
     */
    public CountDownConfirmAlertDialog initInfo(CharSequence title, CharSequence content, int showTextType) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
        }
        return this;
    }


    /**
     * 确定按钮的点击事件
     *
     * @param okClickListener
     */
    public void setVerifyBtnListener(View.OnClickListener okClickListener) {
        this.verifyClickListener = okClickListener;
    }

    /**
     * 取消按钮的点击事件
     *
     * @param cancelClickListener
     */
    public void setCancelBtnListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.countDownFinishListener = countDownFinishListener;
    }

    /**
     * Works only after initLayout has created tvVerify.
     */
    public CountDownConfirmAlertDialog setVerifyShowText(CharSequence verifyShowText) {
        tvVerify.setText(verifyShowText);
        return this;
    }

    public CountDownConfirmAlertDialog setCancelShowText(CharSequence cancelShowText) {
        tvCancel.setText(cancelShowText);
        return this;
    }


    private void setAlertStyle() {
        //多行时左对齐，只有一行的时候居中
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvMessage.getLineCount() > 1) {
                    tvMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvMessage.setGravity(Gravity.CENTER);
                }
                tvMessage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvTitle.getLineCount() > 1) {
                    tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    tvTitle.setGravity(Gravity.CENTER);
                }
                tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 设置字体的类型
     *
     * @param typeface
     */
    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored and the current fonts stay.
        if (typeface != null) {
            tvCancel.setTypeface(typeface);
            tvMessage.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvVerify.setTypeface(typeface);
        }
    }

    /**
     * tvMessage is null before initLayout; the call then changes nothing and still returns this
     * for chaining.
     */
    public CountDownConfirmAlertDialog setContentTextColor(int textColor) {
        if (tvMessage != null) {
            tvMessage.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Requires initLayout to have run, because dialogContainer is used without a null check; the
     * verify button keeps its own colours.
     */
    public CountDownConfirmAlertDialog setDarkStyle() {
        isDark = true;
        dialogContainer.setBackgroundResource(R.drawable.shape_dialog_corners_8dp_dark);
        // Semi-transparent white shared by the title, message and cancel text.
        int colorAlpha = Color.parseColor("#ccffffff");
        tvTitle.setTextColor(colorAlpha);
        tvMessage.setTextColor(colorAlpha);
        tvCancel.setTextColor(colorAlpha);
        tvCancel.setBackgroundResource(R.drawable.shape_rc_66adb4be_30dp);
        return this;
    }

    @Override
    public void cancelDialog() {
        // Stopping and clearing the timer first means no tick or onFinish runs after the dialog
        // closes. onFinish also ends up here, when the timer has already finished.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.cancelDialog();
    }

    public TextView getMessageWidget() {
        return tvMessage;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Zero means no countdown: the dialog stays until a button is pressed, and the countdown
        // view keeps its current text.
        if(countDownTime == 0) {
            return;
        }
        // The +1 offsets integer division so a running countdown never shows 0. For example, 9500
        // ms left gives 9500 / 1000 + 1 = 10, and 400 ms left gives 1.
        downTimer = new CountDownTimer(countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText((millisUntilFinished / 1000 + 1) + "s " + hintMessage);
            }

            @Override
            public void onFinish() {
                // On timeout the dialog closes first and then the listener is notified.
                cancelDialog();
                if (countDownFinishListener != null) {
                    countDownFinishListener.onCountDownFinish();
                }
            }
        }.start();
    }

    /**
     * Called once when the countdown runs out and never after a button click, because the click
     * handlers go through cancelDialog, which cancels the timer.
     */
    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
