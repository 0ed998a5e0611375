/*
 * Shows the player's tips: loading, network and error states, as modal dialogs or as child views
 * stacked inside this RelativeLayout. Dialogs come from BookVideoPlayerManager, and each button
 * reports back through the single OnTipClickListener. The error and 4G dialogs are built once and
 * reused, while the network-off dialog is rebuilt on every call. Child views are created on first
 * use, then only toggled between VISIBLE and GONE, and the show methods make this container
 * visible again after hideAll set it GONE. UI mode 1 suppresses the loading tip and hides the
 * whole container.
 */
package com.garrora.publish.video.player.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVideoDialogBean;
import com.garrora.publish.video.player.control.bean.VideoPlayerUIMode;
import com.garrora.publish.video.player.listener.BookVideoDialogListener;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;

/**
 *  播放器更容易的提示view 信息展示，由多个View叠加实现：
 * 1、错误提示；2、未连wifi提示；3、loading状态提示；4、清晰度切换时loading状态提示
 */
public class BookVpTipsView extends RelativeLayout {
    private static final String TAG = BookVpTipsView.class.getSimpleName();
    /**
     * Resolved in a field initializer, which runs after the RelativeLayout super constructor, so
     * getResources() already has a context here.
     */
    private final String defaultLoadText = getResources().getString(R.string.video_tip_loading);
    /**
     * Holds the last non-empty loading text, so later calls with an empty string keep it;
     * hideBufferLoadingTipView resets it to the default.
     */
    private String loadText = defaultLoadText;
    /**
     * errorDialog and netChangeDialog are created once and then reused; netErrorDialog is replaced
     * on every showNetErrorTipView call.
     */
    private Dialog errorDialog;
    private Dialog netChangeDialog;
    private Dialog netErrorDialog;
    private OnTipClickListener mOnTipClickListener;
    /**
     * Starts at 0; only the value 1 changes behaviour, in showBufferLoadingTipView and
     * OnUpdatePlayerUIMode.
     */
    private @VideoPlayerUIMode
    int mUIMode = 0;
    /**
     * Full-size transparent overlay added before any other child, so every tip view added later
     * draws above it.
     */
    private TextView tvBackground;

    /**
     * 缓冲提示界面
     */
    private BookVpTipLoadingView mBufferMonKeyVpTipLoadingView = null;

    /**
     * 指尖教学提示页
     */
    private BookVpTipFingerView mVpTipFingerView = null;


    /**
     * Every constructor ends in init(), so the overlay exists before any show or hide method can
     * run.
     */
    public BookVpTipsView(Context context) {
        super(context);
        init();
    }

    public BookVpTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tvBackground = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(tvBackground, params);
        // The listener only logs, but registering it makes the TextView clickable, so while
        // visible it swallows taps on the area the tip views leave uncovered.
        tvBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BookLogger.d(this.getClass().getSimpleName(), "->init tvBackground onClick");
            }
        });
        // The overlay starts GONE; only the quality-switch paths turn it on.
        unHideClick();
    }

    /**
     * Makes the blocking overlay VISIBLE; hideBufferLoadingTipView is what turns it off again.
     */
    private void hideClick() {
        tvBackground.setVisibility(VISIBLE);
    }

    private void unHideClick() {
        tvBackground.setVisibility(GONE);
    }

    /**
     * Asks whether to keep playing on a mobile network; both buttons report through onAgress4G,
     * and only the right button also calls onContinuePlay.
     */
    public void showNetChangeTipView() {
        if (netChangeDialog == null) {
            BookVideoDialogBean dialogBean = new BookVideoDialogBean(getResources().getString(R.string.video_net_is_4G_dialog), getResources().getString(R.string.video_out), getResources().getString(R.string.video_sure));
            netChangeDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(dialogBean, new BookVideoDialogListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    // The dialog is removed from BookVpDialogStatistics before dismissal,
                    // mirroring the registration made when it is shown.
                    BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, false);
                    dialog.dismiss();
                    if (null != mOnTipClickListener) {
                        mOnTipClickListener.onAgress4G(false);
                    }
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, false);
                    dialog.dismiss();
                    if (null != mOnTipClickListener) {
                        mOnTipClickListener.onAgress4G(true);
                        mOnTipClickListener.onContinuePlay();
                    }
                }
            });
        }
        // Showing and registering only when not already showing keeps repeated calls from adding
        // the same dialog to the statistics twice.
        if (netChangeDialog != null && !netChangeDialog.isShowing()) {
            netChangeDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, true);
        }
    }

    public void showErrorTipView(final int errorCode, final String errorEvent, final String errorMsg) {
        // Built once; the listener reads errorDialog and mOnTipClickListener when clicked, so a
        // listener set later is still used.
        if (errorDialog == null) {
            BookVideoDialogBean dialogBean = new BookVideoDialogBean(getResources().getString(R.string.video_net_error), getResources().getString(R.string.video_out), getResources().getString(R.string.video_try));
            errorDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(dialogBean, new BookVideoDialogListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, false);
                    dialog.dismiss();
                    if (null != mOnTipClickListener) {
                        mOnTipClickListener.onErrorClick();
                    }
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, false);
                    dialog.dismiss();
                    if (null != mOnTipClickListener) mOnTipClickListener.onRetryPlay();
                }
            });
        }
        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, true);
        }
    }

    /**
     * 显示操作的手指提示
     */
    public void showErrorTipViewForFinger(){
        BookLogger.i(TAG, "showErrorTipViewForFinger");
        // The finger tip view is created and added at full size on first use; later calls only
        // make it visible.
        if (mVpTipFingerView == null) {
            mVpTipFingerView = new BookVpTipFingerView(getContext());
            addSubViewMatchParent(mVpTipFingerView);
        }
        mVpTipFingerView.setVisibility(VISIBLE);
        // A new click listener replaces the old one on every call, and a tap on the finger view
        // asks for a retry.
        mVpTipFingerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnTipClickListener) {
                    mOnTipClickListener.onRetryPlay();
                }
            }
        });
        // hideAll leaves the container GONE, so a child made visible would stay unseen without
        // this step.
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void showNetErrorTipView() {
        // Any showing network-off dialog is closed first, because the field is about to point to a
        // new dialog.
        if (netErrorDialog != null && netErrorDialog.isShowing()) netErrorDialog.dismiss();
        BookVideoDialogBean dialogBean = new BookVideoDialogBean(getResources().getString(R.string.video_net_off), getResources().getString(R.string.video_out), getResources().getString(R.string.video_try));
        netErrorDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(dialogBean, new BookVideoDialogListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                //关闭退出
                if (null != mOnTipClickListener) {
                    mOnTipClickListener.onErrorClick();
                }
                dialog.dismiss();
            }

            @Override
            public void onClickRight(Dialog dialog) {
                //重试
                if (null != mOnTipClickListener) mOnTipClickListener.onRetryPlay();
                dialog.dismiss();
            }
        });
        if (netErrorDialog != null) netErrorDialog.show();
    }

    /**
     * Shows the centred loading tip. Text "A" then "" still displays "A", and after
     * hideBufferLoadingTipView an empty argument displays the default string.
     */
    public void showBufferLoadingTipView(String text) {
        BookLogger.i(TAG, "清晰度切换--showBufferLoadingTipView--text== " + text);
        // In UI mode 1 nothing happens, not even an update of loadText.
        if (getUIMode() == 1) return;
        if(!TextUtils.isEmpty(text))
            loadText = text;
        if (mBufferMonKeyVpTipLoadingView == null) {
            mBufferMonKeyVpTipLoadingView = new BookVpTipLoadingView(getContext());
            addSubView(mBufferMonKeyVpTipLoadingView);
        }
        mBufferMonKeyVpTipLoadingView.setVisibility(VISIBLE);
        // Falls back to the default if loadText is empty, for example when the resource string
        // itself is empty.
        mBufferMonKeyVpTipLoadingView.setLoadingText(TextUtils.isEmpty(loadText) ? defaultLoadText : loadText);
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void setBufferLoadingSpeed(String speed){
        // Does nothing until the loading view has been created by a first showBufferLoadingTipView
        // call.
        if (mBufferMonKeyVpTipLoadingView != null) {
            mBufferMonKeyVpTipLoadingView.setNetSpeed(speed);
        }
    }

    /**
     * Adds a child sized to its content and centred in this view.
     */
    public void addSubView(View subView) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(subView, params);
    }

    public void addSubViewMatchParent(View subView) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(subView, params);
    }

    /**
     * Re-shows the loading tip; the empty argument keeps whatever loadText already holds.
     */
    public void updateLoadingPercent(int value) {
        showBufferLoadingTipView("");
    }

    public void showNetLoadingTipView() {
        BookLogger.e(getClass().getSimpleName(), "->showNetLoadingTipView");
        showBufferLoadingTipView("");
    }

    /**
     * Turns on the blocking overlay first, so taps are held while the quality-switch text shows;
     * the mode-1 early return does not undo the overlay.
     */
    public void showChangeQuality() {
        hideClick();
        showBufferLoadingTipView(getResources().getString(R.string.video_tip_quality_loading));
    }

    public void showChangeQuality(String tips) {
        hideClick();
        showBufferLoadingTipView(tips);
    }

    /**
     * Hides both child tips, asks the manager to dismiss its dialog, closes the three dialogs held
     * here, then hides the container itself.
     */
    public void hideAll() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideAll");
        hideBufferLoadingTipView();
        hideFingerTipView();
        BookVideoPlayerManager.getInstance().dialogDismiss();
        dismissDialog(netErrorDialog);
        dismissDialog(errorDialog);
        dismissDialog(netChangeDialog);
        this.setVisibility(GONE);
    }

    /**
     * A dialog with no owner activity, or whose owner activity is finishing, is left as it is.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Besides hiding the loading view, this restores the default text and removes the blocking
     * overlay that the quality-switch methods turned on.
     */
    public void hideBufferLoadingTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideBufferLoadingTipView");
        loadText = defaultLoadText;
        unHideClick();
        if (mBufferMonKeyVpTipLoadingView != null && mBufferMonKeyVpTipLoadingView.getVisibility() == VISIBLE) {
            mBufferMonKeyVpTipLoadingView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏提示操作的手指
     */
    public void hideFingerTipView(){
        BookLogger.d(this.getClass().getSimpleName(), "->hideFingerTipView");
        if (mVpTipFingerView != null && mVpTipFingerView.getVisibility() == VISIBLE) {
            mVpTipFingerView.setVisibility(GONE);
        }
    }

    /**
     * Network loading shares the buffer loading view, so hiding it is the same operation.
     */
    public void hideNetLoadingTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideNetLoadingTipView");
        hideBufferLoadingTipView();
    }


    /**
     * Goes through dismissDialog, so the owner-activity rules apply here as well.
     */
    public void hideNetChangeTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideNetChangeTipView");
        dismissDialog(netChangeDialog);
    }

    public void hideErrorTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideErrorTipView");
        dismissDialog(errorDialog);
    }

    public void setOnTipClickListener(OnTipClickListener l) {
        this.mOnTipClickListener = l;
    }

    public void setUIMode(@VideoPlayerUIMode int mode) {
        mUIMode = mode;
    }

    public int getUIMode() {
        return mUIMode;
    }

    /**
     * Stores the mode before reacting to it, so OnUpdatePlayerUIMode reads the new value through
     * getUIMode().
     */
    public void switchPlayerUIMode(@VideoPlayerUIMode final int mode) {
        setUIMode(mode);
        this.OnUpdatePlayerUIMode(mode);
    }

    private void OnUpdatePlayerUIMode(@VideoPlayerUIMode int mode) {
        // Only mode 1 acts here; switching to any other mode does not make the container visible
        // again.
        if (getUIMode() == 1) {
            this.setVisibility(GONE);
        }
    }

    /**
     * Hides everything before dropping the listener, so no button callback of this view reaches
     * the old listener afterwards.
     */
    public void release() {
        hideAll();
        mOnTipClickListener = null;
    }

    /**
     * Of these callbacks, the class itself invokes only onAgress4G, onContinuePlay, onRetryPlay
     * and onErrorClick.
     */
    public interface OnTipClickListener {
        /**
         * 重新读取sts
         */
        void onRefreshSts();

        /**
         * 4G网络提示点击处理
         */
        void onAgress4G(boolean isSaveFlow);

        /**
         * 关闭播放
         */
        void onStopPlay();

        /**
         * 继续播放
         */
        void onContinuePlay();

        /**
         * 重播
         */
        void onReplay();

        /**
         * 发生错误后，retry
         */
        void onRetryPlay();

        /**
         * 错误处理（关闭、刷新等）
         */
        void onErrorClick();
    }
}
