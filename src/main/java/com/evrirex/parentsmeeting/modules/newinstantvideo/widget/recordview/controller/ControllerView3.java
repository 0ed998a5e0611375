/*
 * Inflates the recording controls (a left button, a right button, a centre action button, a back
 * button, a progress ring with time text, a tip label and a Lottie animation) and keeps them in
 * line with one RecordState. setRecordState stores the state, then restyles each area for it. The
 * click listeners read that stored state to choose which ActionType to send to the single
 * ActionCallback, so the same button can mean different things. The isDark flag picks drawables
 * and text colours only when a styling method runs, so setDarkStyle should come before
 * setRecordState. The host sets the progress with setMaxProgress, setProgress and setProgressText.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.CircleArcProgressView;

import java.io.File;

/**
 * @Description 录制状态 | 录制操作
 */
public class ControllerView3 extends FrameLayout {
    /**
     * 左边的文字与按钮区域 翻转镜头 重新录制
     */
    private TextView tvPasteNdRedo;
    private ImageView ivPasteNdRedo;
    /**
     * 右边的的文字与按钮区域 选择本地相册 预览
     */
    private TextView tvLocalNdPreview;
    private ImageView ivLocalNdPreview;
    private TextView tvAction;
    private ImageView ivAction;
    private TextView tvProgress;
    private CircleArcProgressView progressBar;
    private ConstraintLayout rootView;
    private LottieAnimationView animationView;
    /**
     * Default total is 60000, until setMaxProgress replaces it; it is reused for the total in the
     * progress text whenever the state returns to Default.
     */
    private int maxTime = 60 * 1000;
    private ActionCallback actionCallback;
    private PreviewableCallback previewableCallback;
    /**
     * Written only by setRecordState and read by every click listener, so a click always acts on
     * the last state that was set.
     */
    private RecordState recordState = RecordState.Default;
    /**
     * Read when a styling method runs; changing it does not restyle views that are already
     * showing.
     */
    private boolean isDark;
    private TextView tvTip;
    private ImageView ivBack;
    private Animation animationTip;

    public RecordState getRecordState() {
        return recordState;
    }

    public ControllerView3(Context context) {
        this(context, null);
    }

    public ControllerView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: findViewById in bindView only finds children after inflate has added them,
     * and bindListener and initAnim need the views that bindView has bound.
     */
    public ControllerView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.orator_layout_record_control3, this);
        bindView();
        bindListener();
        initAnim();
    }

    /**
     * Runs on the caller's thread, unlike setProgress; for example, setMaxProgress(30000) sets the
     * ring maximum to 30000 and the text to generateTime(0) + "/" + generateTime(30000).
     */
    public void setMaxProgress(int max) {
        progressBar.setMax(max);
        maxTime = max;
        tvProgress.setText(getTimeProgress(0, max));
    }

    /**
     * Posted to the view's queue so callers off the UI thread can report progress; it moves only
     * the ring, and the time text comes from setProgressText.
     */
    public void setProgress(final int progress) {
        post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    private void initAnim() {
        // Looping keeps the animation running from displayAnim until cancelAnim.
        animationView.loop(true);
    }

    private void bindListener() {
        ivPasteNdRedo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    // Left button: Default or Recording sends SwitchCam and Pause sends Redo;
                    // Submittable sends nothing.
                    switch (recordState) {
                        case Default:
                        case Recording:
                            actionCallback.action(ActionType.SwitchCam);
                            break;
                        case Pause:
                            actionCallback.action(ActionType.Redo);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        ivLocalNdPreview.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    // Right button: Default opens Local, Pause sends Preview at once, and
                    // Recording sends nothing.
                    switch (recordState) {
                        case Default:
                            actionCallback.action(ActionType.Local);
                            break;
                        case Submittable:
                            // Submittable first sends PauseWithoutTips, then sends Preview 300
                            // later, clearing the shared OratorVersionUtils.lastClickTime to 0
                            // just before it.
                            actionCallback.action(ActionType.PauseWithoutTips);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OratorVersionUtils.lastClickTime = 0;
                                    actionCallback.action(ActionType.Preview);
                                }
                            }, 300);
                            break;
                        case Pause:
                            actionCallback.action(ActionType.Preview);
                            break;
                    }
                }
            }
        });
        // Unlike the other buttons, this listener is built with 400; Default or Pause sends
        // Record, and Recording or Submittable sends Pause.
        ivAction.setOnClickListener(new OnUnDoubleClickListener(400) {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    switch (recordState) {
                        case Default:
                        case Pause:
                            actionCallback.action(ActionType.Record);
                            break;
                        case Recording:
                        case Submittable:
                            actionCallback.action(ActionType.Pause);
                            break;
                    }
                }
            }
        });
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    // Back is sent in any state; only its visibility depends on the state, through
                    // setBackState.
                    actionCallback.action(ActionType.Back);
                }
            }
        });
    }


    private void bindView() {
        tvPasteNdRedo = findViewById(R.id.orator_layout_record_control_redo_nd_paster_tv);
        ivPasteNdRedo = findViewById(R.id.orator_layout_record_control_redo_nd_paster);
        tvLocalNdPreview = findViewById(R.id.orator_layout_record_control_preview_nd_local_tv);
        ivLocalNdPreview=findViewById(R.id.orator_layout_record_control_preview_nd_local);
        tvAction = findViewById(R.id.orator_layout_record_control_action_tv);
        ivAction = findViewById(R.id.orator_layout_record_control_action);
        tvProgress = findViewById(R.id.orator_layout_record_control_progress_tv);
        progressBar = findViewById(R.id.orator_layout_record_control_progress);
        animationView = findViewById(R.id.orator_layout_record_control_anim);
        tvTip = findViewById(R.id.orator_layout_record_control_tip);
        ivBack=findViewById(R.id.orator_layout_record_back);
    }

    public void setRecordState(final RecordState state) {
        // The field must be assigned first, because setProgressState checks recordState and not
        // its argument.
        recordState = state;
        setLeftIconState(state);
        setRightIconState(recordState);
        setActionState(recordState);
        setProgressState(recordState);
        setBackState(recordState);
    }

    private void setBackState(RecordState state) {
        // Each call recomputes all three label colours from isDark; Submittable has no case below,
        // so the back button keeps its previous visibility.
        tvAction.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvPasteNdRedo.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvLocalNdPreview.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        switch (state){
            case Default:
            case Pause:
                ivBack.setVisibility(VISIBLE);
                break;
            case Recording:
                ivBack.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * If the cached flag is false, the callback gets TipAlert and no text is shown. Otherwise the
     * tip shows and hides after 3000. A hide still pending from an earlier call is cancelled, so
     * each tip gets its own full 3000.
     */
    public void showTip(String tip) {
        boolean isShowTipDialog = ShareDataManager.getInstance().getBoolean(
                "ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY", false, 1);
        if (!isShowTipDialog) {
            if (actionCallback != null) {
                actionCallback.action(ActionType.TipAlert);
            }
        } else {
            // A null or empty tip is shown as an empty label, not as the text "null".
            tvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
            tvTip.setVisibility(VISIBLE);
            removeCallbacks(hideTipRunnable);
            postDelayed(hideTipRunnable, 3000);
        }
    }

    public void hideTip() {
        // Dropping the pending hide means no queued callback is left over after an explicit hide.
        removeCallbacks(hideTipRunnable);
        tvTip.setVisibility(GONE);
    }

    /**
     * One shared instance, so removeCallbacks in showTip and hideTip can match the Runnable that
     * was posted earlier.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tvTip.setVisibility(GONE);
        }
    };

    private void setLeftIconState(RecordState state) {
        // Submittable has no case here, so the left area keeps whatever the previous state set.
        switch (state) {
            case Default:
                setLeftIconVisibility(true);
                setLeftIconText("翻转");
                setLeftIconBackground(R.drawable.orator_selector_record_switch_camera);
                break;
            case Recording:
                setLeftIconVisibility(false);
                break;
            case Pause:
                setLeftIconVisibility(true);
                setLeftIconText("重录");
                setLeftIconBackground(isDark ? R.drawable.orator_ic_reload_land : R.drawable.xxyjj_icon_chonglu);
                break;
        }
    }

    private void setRightIconState(RecordState state) {
        switch (state) {
            case Default:
                // Only Default turns the right button's enabled flag back on; no other state here
                // changes it.
                ivLocalNdPreview.setEnabled(true);
                setRightIconVisibility(true);
                setRightIconText("相册");
                setRightIconBackground(R.drawable.orator_selector_record_local);
                break;
            case Recording:
                // Hiding can be vetoed by previewableCallback inside setRightIconVisibility, so
                // the preview button may stay visible while recording.
                setRightIconVisibility(false);
                break;
            case Pause:
                setRightIconVisibility(true);
                setRightIconText("预览");
                setRightIconBackground(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_nor);
                break;
            case Submittable:
                setRightIconVisibility(true);
                setRightIconText("预览");
                setRightIconBackground(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_nor);
                break;
        }
    }

    private void setActionState(RecordState state) {
        // Submittable has no case here, so the action label and icon stay as the previous state
        // left them.
        switch (state) {
            case Default:
                setActionIconText("开始录制");
                setActionIconBackground(isDark ? R.drawable.orator_ic_record_default_land : R.drawable.xxyjj_icon_record_nor);
                break;
            case Recording:
                setActionIconText("暂停录制");
                setActionIconBackground(isDark ? R.drawable.orator_ic_pause_land : R.drawable.xxyjj_icon_record_pre);
                break;
            case Pause:
                setActionIconText("继续录制");
                setActionIconBackground(isDark ? R.drawable.orator_ic_record_default_land : R.drawable.xxyjj_icon_record_nor);
                break;
        }
    }

    private void setProgressState(RecordState state) {
        // Only Default resets the ring to 0 and the text to zero out of maxTime; other states
        // leave the progress to the host.
        if (recordState == RecordState.Default) {
            progressBar.setProgress(0f);
            tvProgress.setText(getTimeProgress(0, maxTime));
        }
    }

    private String getTimeProgress(int current, int max) {
        // File.separator is "/" on Android, so the result reads current/max, for example
        // generateTime(0) + "/" + generateTime(60000).
        return XesTimerUtils.generateTime(current) + File.separator + XesTimerUtils.generateTime(max);
    }

    public void setLeftIconText(CharSequence charSequence) {
        tvPasteNdRedo.setText(charSequence);
    }

    public void setRightIconText(CharSequence charSequence) {
        tvLocalNdPreview.setText(charSequence);
    }

    public void setActionIconText(CharSequence charSequence) {
        tvAction.setText(charSequence);
    }

    public void setLeftIconBackground(int res) {
        ivPasteNdRedo.setBackgroundResource(res);
    }

    public void setRightIconBackground(int res) {
        ivLocalNdPreview.setBackgroundResource(res);
    }

    public void setActionIconBackground(int res) {
        ivAction.setBackgroundResource(res);
    }

    public void setProgressText(final CharSequence charSequence) {
        // Posted like setProgress, so the host can update the text from a recording thread.
        post(new Runnable() {
            @Override
            public void run() {
                tvProgress.setText(charSequence);
            }
        });
    }

    public void setLeftIconVisibility(boolean visual) {
        if (visual) {
            tvPasteNdRedo.setVisibility(VISIBLE);
            ivPasteNdRedo.setVisibility(VISIBLE);
        } else {
            tvPasteNdRedo.setVisibility(GONE);
            ivPasteNdRedo.setVisibility(GONE);
        }
    }

    public void setRightIconVisibility(boolean visual) {
        // Showing the area is unconditional, and hiding it is not.
        if (visual) {
            tvLocalNdPreview.setVisibility(VISIBLE);
            ivLocalNdPreview.setVisibility(VISIBLE);
        } else {
            // 需要隐藏时，若当前允许预览，则保留预览按钮
            if (previewableCallback != null && previewableCallback.canPreview()) {
                return;
            }
            tvLocalNdPreview.setVisibility(GONE);
            ivLocalNdPreview.setVisibility(GONE);
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setPreviewableCallback(PreviewableCallback previewableCallback) {
        this.previewableCallback = previewableCallback;
    }

    public void setDarkStyle(boolean dark) {
        // Only stores the flag; it takes effect on the next setRecordState or setPreviewEnable.
        isDark = dark;
    }

    public void displayAnim() {
        animationView.playAnimation();
    }

    public void cancelAnim() {
        animationView.cancelAnimation();
    }

    public void setPreviewEnable(boolean enable) {
        // Changes only the look; clicks on the right button still follow recordState.
        if (enable) {
            tvLocalNdPreview.setAlpha(1.0f);
            ivLocalNdPreview.setAlpha(1.0f);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_nor);
        } else {
            // When disabled in dark style, both views drop to 0.5 alpha and keep the dark
            // drawable; in light style the alpha stays 1.0 and the drawable switches to
            // xxyjj_icon_yulan_n.
            if (isDark) tvLocalNdPreview.setAlpha(0.5f);
            ivLocalNdPreview.setAlpha(isDark ? 0.5f : 1.0f);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_n);
        }
    }

    /**
     * Set only through setRecordState; each value selects the labels, icons and click meanings
     * above.
     */
    public enum RecordState {
        Default,
        Recording,
        Pause,
        Submittable,
    }

    /**
     * A single listener for every button; while it is null, clicks and the tip alert are ignored.
     */
    public interface ActionCallback {
        void action(ActionType actionType);
    }

    /**
     * Consulted only when the right area is asked to hide.
     */
    public interface PreviewableCallback {
        boolean canPreview();
    }
    /**
     * Values passed to ActionCallback by the click listeners and by showTip.
     */
    public enum ActionType {
        Paster,
        Redo,
        Local,
        SwitchCam,
        Preview,
        Record,
        Pause,
        PauseWithoutTips,
        Back,
        TipAlert,
    }


}
