/*
 * Shows a themed dialog with a title, content, confirm button and optional close icon, configured
 * once from a CtLiteracyDialogEntity in the constructor. The constructor sets the layout, binds
 * the views and then applies the entity. An optional countdown runs on a main-looper Handler that
 * rewrites the content text each second and confirms automatically when it runs out. Confirm,
 * close and countdown end each call the overridden dismiss, which reports onDismissEvent and
 * clears pending countdown messages. Results reach the caller through the abstract
 * CtLiteracyDialogListener.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDialogEntity;

public class CtLiteracyDialogView extends Dialog {

    private TextView titleTv;
    private TextView contentTv;
    private TextView confirmTv;
    private ImageView closeTv;

    private CtLiteracyDialogListener dialogListener;
    /**
     * suffix and count are set only when the entity enables a countdown with a non-empty suffix;
     * otherwise the handler is never started.
     */
    private String suffix;
    private int count;
    /**
     * Message code for the once-per-second countdown tick; it only has to be distinct within this
     * handler.
     */
    private final int MSG_COUNT_TIME = 100;
    /**
     * Uses the main looper so each tick can update contentTv directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /*倒计时逻辑*/
                case MSG_COUNT_TIME:
                    // Example with count 3: after 1 s the text becomes 2+suffix, after 2 s
                    // 1+suffix, and the third tick sees count 1, fires onConfirmEvent and
                    // dismisses.
                    if (count > 1 && getContext() != null && contentTv != null) {
                        count--;
                        contentTv.setText(count + suffix);
                        handler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);
                    } else {
                        // With no listener the countdown simply stops here and the dialog stays
                        // open; passing contentTv gives onConfirmEvent a view, as a button click
                        // does.
                        if (dialogListener != null && contentTv != null) {
                            dialogListener.onConfirmEvent(contentTv);
                            dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public CtLiteracyDialogView(Context context, CtLiteracyDialogEntity entity, CtLiteracyDialogListener dialogListener) {
        // Dialog wraps the context in a ContextThemeWrapper for this style, which is why
        // isActivityDead unwraps it.
        super(context, R.style.ct_literacy_dialog_style);
        createDialog(entity, dialogListener);
    }

    private void createDialog(CtLiteracyDialogEntity mEntity, CtLiteracyDialogListener mDialogListener) {
        this.dialogListener = mDialogListener;

        // The layout must be set before initView, because a Dialog's findViewById searches its
        // content view.
        setContentView(R.layout.ct_literacy_item_com_dialog);

        initView();

        initData(mEntity);
    }

    private void initView() {
        titleTv = findViewById(R.id.dialog_title);
        contentTv = findViewById(R.id.dialog_content);
        confirmTv = findViewById(R.id.confirmTv);
        closeTv = findViewById(R.id.dialog_exit);
    }

    /**
     * Every entity field is optional: an empty title or confirm text keeps the layout's default
     * text, and empty content hides the content view.
     */
    private void initData(CtLiteracyDialogEntity mCommonDialogEntity) {

        //show title
        if (!TextUtils.isEmpty(mCommonDialogEntity.getTitle())) {
            titleTv.setText(mCommonDialogEntity.getTitle());
        }

        //show content
        if (!TextUtils.isEmpty(mCommonDialogEntity.getContent())) {
            contentTv.setText(mCommonDialogEntity.getContent());
            // The value goes straight to TextView.setGravity, so it must be a Gravity constant or
            // combination.
            contentTv.setGravity(mCommonDialogEntity.getContentGravityValue());//内容排版方式
        } else {
            contentTv.setVisibility(View.GONE);
        }

        //如果有带倒计时的样式
        if (mCommonDialogEntity.isCountDown()) {
            if (!TextUtils.isEmpty(mCommonDialogEntity.getCountDownSuffix())) {
                suffix = mCommonDialogEntity.getCountDownSuffix();
                count = mCommonDialogEntity.getCount();
                // The first tick comes after one second and decrements before displaying, so count
                // itself is never shown; a count of 1 or less confirms on the first tick.
                handler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);
            }
        }


        //确定按钮
        if (!TextUtils.isEmpty(mCommonDialogEntity.getConfirm())) {
            confirmTv.setText(mCommonDialogEntity.getConfirm());
        }
        // The listener is always attached, and dismiss runs after onConfirmEvent, so the caller
        // sees onConfirmEvent before onDismissEvent.
        confirmTv.setOnClickListener(view -> {
            if (dialogListener != null) {
                dialogListener.onConfirmEvent(view);
            }
            dismiss();
        });

        //closeImg
        if (mCommonDialogEntity.isShowCloseIv()) {
            closeTv.setVisibility(View.VISIBLE);
            closeTv.setOnClickListener(view -> {
                if (dialogListener != null) {
                    dialogListener.onCloseEvent();
                }
                dismiss();
            });
        }

        //设置点击空白和物理返回键
        setCancelable(mCommonDialogEntity.isCancelable());

    }


    @Override
    public void dismiss() {
        // Exceptions from super.dismiss are reported instead of thrown, and the listener is still
        // notified afterwards.
        try {
            // Returning here skips onDismissEvent but still clears queued countdown messages.
            if (isActivityDead()) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                return;
            }
            super.dismiss();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        if (dialogListener != null) {
            dialogListener.onDismissEvent();
        }
        // Clearing all messages stops a running countdown, so a manual confirm or close is not
        // followed by a second automatic confirm.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isActivityDead() {
        // Unwraps one level of either ContextThemeWrapper type to reach the context the dialog was
        // created with.
        Context context = getContext() instanceof ContextThemeWrapper ? ((ContextThemeWrapper) getContext()).getBaseContext() : (getContext() instanceof androidx.appcompat.view.ContextThemeWrapper ? ((androidx.appcompat.view.ContextThemeWrapper) getContext()).getBaseContext() : getContext());
        Activity mActivity = null;
        try {
            // A non-Activity context throws ClassCastException here and leaves mActivity null. It
            // then counts as dead, so dismiss only clears messages.
            mActivity = (Activity) context;
        } catch (Exception e) {
        }
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Abstract with empty bodies, so callers override only the events they need.
     */
    public static abstract class CtLiteracyDialogListener {

        /**
         * dialog到消失的监听，常用关注dialog是否显示，监听
         **/
        public void onDismissEvent() {
        }

        /***点击确定***/
        public void onConfirmEvent(View view) {
        }

        /***点击关闭***/
        public void onCloseEvent() {
        }
    }
}
