/*
 * A full-screen, transparent loading dialog that loops the first half of a Lottie animation and
 * can show a progress view until the caller hides it. showDialog applies the settings in
 * GameDataLoadBean, shows the window, then initView builds a new LiveUnityLoadingView and starts
 * the animation. setInfo passes progress to that view. hideDialog either dismisses at once or
 * calls cancelAnim, which lets the animation finish its second half so the end listener dismisses
 * the dialog. dismiss uses isDismissed to avoid a double dismissal and posts a reset to the main
 * handler.
 */
package com.evrirex.unitybridge.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.bean.GameDataLoadBean;
import com.evrirex.unitybridge.util.ActivityUtils;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;
import com.evrirex.unitybridge.widget.LiveUnityLoadingView;

public class LiveGameDataLoadDialog extends Dialog {
    private Context mContext;
    /**
     * Set by showDialog and read by the key listener, initView, the animator listener and
     * hideDialog; while it is null, hideDialog falls back to a plain dismiss.
     */
    private GameDataLoadBean mGameDataLoadBean;
    private FrameLayout flGameLoadingProgress;
    private LottieAnimationView pagGameLoadingView;
    /**
     * Rebuilt on every initView call and null before the first showDialog, so setInfo calls made
     * before that are dropped.
     */
    private LiveUnityLoadingView unityLoadingView;

    /* 是否已经销毁 */
    private boolean isDismissed;

    /**
     * The content view is set here, once, so initView can look up its views on every showDialog
     * call.
     */
    public LiveGameDataLoadDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_FullScreen);
        mContext = context;
        WindowManager.LayoutParams window = getWindow().getAttributes();
        /* 背景透明*/
        window.dimAmount = 0.0f;
        /*设置窗口宽度为全屏*/
        window.width = WindowManager.LayoutParams.MATCH_PARENT;
        /*设置窗口高度为全屏*/
        window.height = WindowManager.LayoutParams.MATCH_PARENT;
        /*设置窗口显示位置*/
        window.gravity = Gravity.CENTER;
        /*将属性设置给窗体*/
        getWindow().setAttributes(window);
        setContentView(R.layout.dialog_game_loading_live);
        XesDialogUtils.setFullScreen(getWindow());

        UnityStatusBarUtils.setFullScreenBar(mContext, getWindow());
    }

    public void showDialog() {
        showDialog(new GameDataLoadBean());
    }

    /**
     * Checks run in order: inactive context, already showing, null bean; the bean field is
     * assigned before the null check, so a null argument also clears it.
     */
    public void showDialog(GameDataLoadBean gameDataLoadBean) {
        if (!ActivityUtils.isActiveted(mContext)) {
            return;
        }
        if (isShowing()) {
            return;
        }
        mGameDataLoadBean = gameDataLoadBean;
        if (gameDataLoadBean == null) {
            return;
        }

        if (gameDataLoadBean.cancelable)
            setOnKeyListener((dialog, keyCode, event) -> {
                // Reacts only to the back key's UP event; when the bean's dismiss flag is false
                // and the context is an Activity, the whole Activity finishes instead of just the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    if (mContext instanceof Activity && !mGameDataLoadBean.dismiss) {
                        ((Activity) mContext).finish();
                    } else {
                        dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            });
        // Cancelable is set to true whatever the bean says; the bean's cancelable flag only
        // decides whether the key listener is installed.
        setCancelable(true);

        show();
        // initView runs after show, so the animation starts once the window is already displayed.
        initView();
    }

    private void initView() {
        pagGameLoadingView = findViewById(R.id.pag_game_loading_view);
        flGameLoadingProgress = findViewById(R.id.fl_game_loading_progress);
        // Drops the view left by an earlier showDialog so repeated shows never stack progress
        // views.
        if (unityLoadingView != null) {
            flGameLoadingProgress.removeView(unityLoadingView);
        }
        unityLoadingView = new LiveUnityLoadingView(mContext);

        // Stays hidden until onAnimationStart shows it, and only when isShowProgress is set.
        flGameLoadingProgress.setVisibility(View.GONE);
        if (mGameDataLoadBean.isShowProgress) {
            flGameLoadingProgress.removeView(unityLoadingView);
            flGameLoadingProgress.addView(unityLoadingView);
            if (unityLoadingView != null) {
                unityLoadingView.initData(mGameDataLoadBean.isRead);
            }
        }
        //加载lottie动画
        pagGameLoadingView.setAnimation("read/cut_to_lottie.json");
        pagGameLoadingView.setImageAssetsFolder("read/images");
        pagGameLoadingView.setRepeatCount(-1);
        // With max progress 0.5 and infinite repeat, only the first half loops; cancelAnim later
        // raises the limit to 1.0 to play the rest.
        pagGameLoadingView.setMaxProgress(0.5f);
        pagGameLoadingView.setVisibility(View.VISIBLE);
        // Clears listeners from earlier showDialog calls; otherwise each call would add one more
        // end listener and one more dismiss.
        pagGameLoadingView.removeAllAnimatorListeners();
        pagGameLoadingView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mGameDataLoadBean.isShowProgress) {
                    flGameLoadingProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the animation loops forever, the end is reached only after cancelAnim
                // switches it to a single pass.
                AppMainHandler.post(() -> dismiss());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        pagGameLoadingView.playAnimation();
    }

    public void setInfo(String errorCode, int process) {
        if (unityLoadingView != null) {
            unityLoadingView.setInfo(errorCode, process);
        }
    }

    public void setInfo(String errorCode, int process, String resouceNum) {
        if (unityLoadingView != null) {
            unityLoadingView.setInfo(errorCode, process, resouceNum);
        }
    }

    public void hideDialog() {
        // A null bean or playHideAnim false dismisses at once with no exit animation.
        if (mGameDataLoadBean != null && mGameDataLoadBean.playHideAnim) {
            cancelAnim();
        } else {
            dismiss();
        }
    }

    /**
     * 安全销毁
     */
    @Override
    public void dismiss() {
        try {
            // The first call sets the flag and dismisses; an exception from super.dismiss is
            // printed, not rethrown.
            if (isShowing() && !isDismissed) {
                isDismissed = true;
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //把状态恢复
            AppMainHandler.post(() -> {
                isDismissed = false;
                try {
                    if (isShowing()) {
                        super.dismiss();
                    }
                } catch (Exception e) {

                }
            });
        }
    }

    /*做隐藏动画*/
    private void cancelAnim() {
        AppMainHandler.post(() -> {
            if (pagGameLoadingView == null) {
                dismiss();
                return;
            }

            unityLoadingView.hideView();
            // The position is read before the pause so playback can resume from the same frame.
            float progress = pagGameLoadingView.getProgress();
            pagGameLoadingView.pauseAnimation();
            // Raising the limit to 1.0 and setting repeat to 0 gives one run to the end, which
            // fires onAnimationEnd and so dismiss.
            pagGameLoadingView.setMaxProgress(1.0f);
            pagGameLoadingView.setRepeatCount(0);
            pagGameLoadingView.resumeAnimation();
            pagGameLoadingView.playAnimation();
            // playAnimation restarts from the start, so the saved progress is restored after it.
            pagGameLoadingView.setProgress(progress);
            // For example, progress 0.3 gives a delay of 300, so the hide sound is posted 700 ms
            // later.
            int delay = (int) (progress * 1000);

            if (mGameDataLoadBean != null && mGameDataLoadBean.playSound) {
                /*按当前进度计算剩余时长后播放隐藏音效*/
                AppMainHandler.postDelayed(() -> {
                    MediaPlayerManager.getInstance().playAudio("hideloadingeffect", R.raw.cut_to_loading_hide, false);
                }, 1000 - delay);
            }
        });
    }
}
