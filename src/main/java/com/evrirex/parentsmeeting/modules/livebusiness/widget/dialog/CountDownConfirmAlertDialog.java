/*
 * Shows a confirm dialog whose title, message, cancel and confirm views are switched on or off by
 * a layout type, and which can close itself when a countdown ends. The initDialogLayout override
 * inflates the views through initLayout, records the type and sets visibility; the single-text
 * initInfo overloads later read that type to decide where text goes. Both buttons and the end of
 * the timer close the dialog through cancelDialog, which also stops the timer, before any listener
 * runs. showDialog starts the timer only when a nonzero countdown length was passed to the
 * constructor.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class CountDownConfirmAlertDialog extends BaseAlertDialog {
    protected TextView tvTitle;
    protected TextView tvVerify;
    protected TextView tvCancel;
    private CountDownTimer downTimer;
    private TextView tvCountDown;
    private TextView tvMessage;
    /**
     * Seconds to count down. Only the five-argument constructor sets it, so the other constructors
     * leave it at 0 and showDialog starts no timer.
     */
    private int countDownTime;
    /**
     * Appended after the remaining seconds in the countdown view on each tick.
     */
    private String hintMessage;
    private RelativeLayout rlVerifyLayout;
    private RelativeLayout rlCancelLayout;
    private ViewGroup dialogContainer;

    /**
     * Layout type codes handled by setLayoutStyle. There is no code 5, and any unlisted value
     * leaves visibility as the inflated layout has it.
     */
    public static final int TITLE_VERIFY_CANCEL_TYPE = 1;
    public static final int TITLE_MESSAGE_VERIFY_CANCEL_TYPE = 2;
    public static final int TITLE_VERIFY_TYPE = 3;
    public static final int TITLE_MESSAGE_VERIFY_TYPE = 4;
    public static final int MESSAGE_VERIFY_CANCEL_TYPE = 6;
    public static final int MESSAGE_VERIFY_TYPE = 7;
    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;
    private CountDownFinishListener countDownFinishListener;
    /**
     * Set in initDialogLayout. While it is still 0, the single-text initInfo overloads send their
     * text to the title.
     */
    private int type;
    private boolean isDark;

    public CountDownConfirmAlertDialog(Context context, Application application, int theme, int countDownTime, String hintMessage) {
        super(context, application, false, theme);
        this.countDownTime = countDownTime;
        this.hintMessage = hintMessage;

    }

    public CountDownConfirmAlertDialog(Context context, Application application, int theme) {
        super(context, application, false, theme);
    }


    public CountDownConfirmAlertDialog(Context context, Application application) {
        super(context, application, false);
    }

    /**
     * Binds every view field from the inflated layout. It must run before the setters below, since
     * they use these fields directly; only setContentTextColor checks for null.
     */
    protected View initLayout() {
        View inflate = mInflater.inflate(R.layout.dialog_confirm_alert_super_speaker, null);
        dialogContainer = inflate.findViewById(R.id.ll_dialog_corners_bg);
        tvCountDown = inflate.findViewById(R.id.tv_count_down);
        tvTitle = inflate.findViewById(R.id.tv_vcdialog_title);
        tvMessage = inflate.findViewById(R.id.tv_vcdialog_message);
        // Lets a long message scroll inside its view instead of being cut off.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVerify = inflate.findViewById(R.id.tv_vcdialog_verify);
        tvCancel = inflate.findViewById(R.id.tv_vcdialog_cancel);
        rlVerifyLayout = inflate.findViewById(R.id.rl_vcdialog_verify);
        rlCancelLayout = inflate.findViewById(R.id.rl_vcdialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dismissing first also stops the countdown, so onFinish cannot fire after the
                // user has chosen.
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                // Reports the click to the analytics SDK after the dialog and the listener have
                // handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Registers one-shot layout listeners that pick each text's gravity from its line count.
        // setLayoutStyle registers another pair for the chosen type.
        setAlertStyle();
        return inflate;
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        View layout = initLayout();
        // Stored before setLayoutStyle runs, so that later initInfo calls can route a single text
        // by type.
        type = layoutType;
        setLayoutStyle(layoutType);
        return layout;
    }

    /**
     * 设置布局
     */
    private void setLayoutStyle(int layoutType) {
        if (layoutType == TITLE_VERIFY_CANCEL_TYPE) {
            //标题、取消、确认
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == TITLE_MESSAGE_VERIFY_CANCEL_TYPE) {
            //标题、内容、取消、确认
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == TITLE_VERIFY_TYPE) {
            //标题、确认
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            // Single-button types widen the confirm button to 160 dp, converted to pixels for this
            // context.
            tvVerify.setWidth(SizeUtils.Dp2Px(mContext, 160));
            setAlertStyle();
        } else if (layoutType == TITLE_MESSAGE_VERIFY_TYPE) {
            //标题、内容、确认
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            tvVerify.setWidth(SizeUtils.Dp2Px(mContext, 160));
            setAlertStyle();
        } else if (layoutType == MESSAGE_VERIFY_CANCEL_TYPE) {
            //内容、取消、确认
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.VISIBLE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            setAlertStyle();
        } else if (layoutType == MESSAGE_VERIFY_TYPE) {
            //内容、确认
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            rlCancelLayout.setVisibility(View.GONE);
            rlVerifyLayout.setVisibility(View.VISIBLE);
            tvVerify.setWidth(SizeUtils.Dp2Px(mContext, 160));
            setAlertStyle();
        }

    }

    /**
     * Passing a null argument picks the (CharSequence, CharSequence) overload. For message-only
     * types the text goes to the message view; for all other types it goes to the title.
     */
    public CountDownConfirmAlertDialog initInfo(CharSequence strContent) {
        if (type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, strContent);
        }
        return initInfo(strContent, null);
    }

    /**
     * Same routing by type as the one-argument form, but it also fixes the message gravity.
     */
    public CountDownConfirmAlertDialog initInfo(CharSequence strContent, int messageGravity) {
        if (type == MESSAGE_VERIFY_TYPE || type == MESSAGE_VERIFY_CANCEL_TYPE) {
            return initInfo(null, strContent, messageGravity);
        }
        return initInfo(strContent, null, messageGravity);
    }

    public CountDownConfirmAlertDialog initInfo(CharSequence strTitle, CharSequence strContent) {
        // Null or empty text is skipped, so the view keeps whatever it already shows.
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }
        if (!TextUtils.isEmpty(strContent)) {
            tvMessage.setText(strContent);
        }
        return this;
    }

    public CountDownConfirmAlertDialog initInfo(CharSequence strTitle, CharSequence strContent, int messageGravity) {
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }
        if (!TextUtils.isEmpty(strContent)) {
            tvMessage.setText(strContent);
        }
        final int gravity = messageGravity;
        tvMessage.setGravity(gravity);
        // Added after the setAlertStyle listeners, so the requested gravity is applied last.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvMessage.setGravity(gravity);
                // Removing itself means later layout passes, such as after new text, keep the
                // gravity set here.
                tvMessage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return this;
    }

    public void setVerifyBtnListener(View.OnClickListener listener) {
        verifyClickListener = listener;
    }

    public void setCancelBtnListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.countDownFinishListener = countDownFinishListener;
    }

    /**
     * Called after the countdown has run out and the dialog has already been dismissed.
     */
    public interface CountDownFinishListener {

        void onCountDownFinish();
    }

    public CountDownConfirmAlertDialog setVerifyShowText(CharSequence text) {
        tvVerify.setText(text);
        return this;
    }

    public CountDownConfirmAlertDialog setCancelShowText(CharSequence text) {
        tvCancel.setText(text);
        return this;
    }

    /**
     * After the next layout pass, a view that wraps to two or more lines is left-aligned and
     * vertically centred, while a single line is fully centred. For example, a one-line title ends
     * up centred. Each listener removes itself, so the check runs once per registration and not
     * when the text later changes.
     */
    private void setAlertStyle() {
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
     * A null typeface is ignored, so the views keep the one from the layout.
     */
    public void setTypeface(Typeface typeface) {
        if (null != typeface) {
            tvCancel.setTypeface(typeface);
            tvMessage.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvVerify.setTypeface(typeface);
        }
    }

    /**
     * 设置内容颜色
     */
    public CountDownConfirmAlertDialog setContentTextColor(@ColorInt int color) {
        if (null != tvMessage) {
            tvMessage.setTextColor(color);
        }
        return this;
    }

    /**
     * Changes the background and the title, message and cancel colours; the confirm button keeps
     * its layout colours. Call it after the layout exists, because dialogContainer is used without
     * a null check.
     */
    public CountDownConfirmAlertDialog setDarkStyle() {
        isDark = true;
        dialogContainer.setBackgroundResource(R.drawable.shape_dialog_corners_8dp_dark);
        int colorWhite = Color.parseColor("#ccffffff");
        tvTitle.setTextColor(colorWhite);
        tvMessage.setTextColor(colorWhite);
        tvCancel.setTextColor(colorWhite);
        tvCancel.setBackgroundResource(R.drawable.shape_rc_66adb4be_30dp);
        return this;
    }

    /**
     * Nulls the timer after cancelling it, so repeat calls, including the one from onFinish, skip
     * this step.
     */
    @Override
    public void cancelDialog() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.cancelDialog();
    }

    /**
     * Exposes the message view so callers can style it beyond the setters here.
     */
    public TextView getMessageWidget() {
        return tvMessage;
    }

    @Override
    public void showDialog() {
        // The base show call runs first, so the timer starts only after the dialog has been shown.
        super.showDialog();
        if (countDownTime == 0) {
            return;
        }
        // Any nonzero countDownTime starts this timer, which runs countDownTime seconds with
        // 1000 ms ticks.
        downTimer = new CountDownTimer(countDownTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick arrives right away with just under the full time. For 3 s that is
                // about 2999 ms, and 2999/1000+1 shows 3s, then 2s, then 1s; the +1 keeps the last
                // second from showing 0s.
                tvCountDown.setText((millisUntilFinished / 1000 + 1) + "s " + hintMessage);
            }

            @Override
            public void onFinish() {
                // Closes before notifying, so the listener sees the dialog already dismissed.
                cancelDialog();
                if (countDownFinishListener != null) {
                    countDownFinishListener.onCountDownFinish();
                }
            }
        };
        downTimer.start();
    }
}
