/*
 * Draws the bottom controls of a recording screen and turns taps into ActionType events for a
 * single ActionCallback. A caller drives it through setRecordState, which stores the state and has
 * each set...State helper restyle the left, right, main and back buttons, the text colours and the
 * progress label for that state. The click listeners later read the same stored state to decide
 * what a tap means. Progress and its text are pushed in from outside, and a tip label hides itself
 * three seconds after showTip. Theme choices read isDark when they run, so setDarkStyle should be
 * called before setRecordState.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller;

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
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.CircleArcProgressView;

import java.io.File;

public class ControllerView3 extends FrameLayout {

    private TextView tvPasteNdRedo, tvLocalNdPreview, tvAction, tvProgress;
    private ImageView ivPasteNdRedo, ivLocalNdPreview, ivAction;
    private CircleArcProgressView progressBar;
    private LottieAnimationView animationView;
    private ConstraintLayout rootView;
    private TextView tvTip;
    private ActionCallback actionCallback;
    private PreviewableCallback previewableCallback;
    /**
     * Total used by the progress label: 60 * 1000 = 60000 until setMaxProgress replaces it with
     * the same value it gives to progressBar.setMax.
     */
    private int maxTime = 60 * 1000;
    /**
     * Starts at Default, which is also the state the click listeners act on before any
     * setRecordState call; only setRecordState changes it.
     */
    private RecordState recordState = RecordState.Default;
    private Animation animationTip;
    private boolean isDark;// 是否暗色主题
    /**
     * Kept as one instance so showTip and hideTip can cancel a pending hide with removeCallbacks
     * before posting or hiding again.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tvTip.setVisibility(View.GONE);
        }
    };
    private ImageView ivBack;

    public ControllerView3(Context context) {
        this(context, null);
    }

    public ControllerView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before bindView looks up its children, and bindListener and
        // initAnim need those fields to be non-null, so these three calls must stay in this order.
        inflate(context, R.layout.happyexplore_layout_record_control3, this);
        bindView();
        bindListener();
        initAnim();
    }

    public RecordState getRecordState() {
        return recordState;
    }

    /**
     * Each helper restyles one group of controls. setLeftIconState gets the argument while the
     * others read the field, which holds the same value right after the assignment.
     */
    public void setRecordState(final RecordState state) {
        this.recordState = state;
        setLeftIconState(state);
        setRightIconState(recordState);
        setActionState(recordState);
        setProgressState(recordState);
        setBackState(recordState);
    }

    /**
     * Resets the label to zero out of the new maximum; for example, max 30000 gives
     * getTimeProgress(0, 30000). The bar's current progress is left as it is.
     */
    public void setMaxProgress(int max) {
        progressBar.setMax(max);
        maxTime = max;
        tvProgress.setText(getTimeProgress(0, max));
    }

    /**
     * Posted to the view's message queue so a recorder callback on another thread can call it; the
     * value is applied on a later UI pass, not at once.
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
        // Only turns looping on; playback starts in displayAnim and stops in cancelAnim.
        animationView.loop(true);
    }

    private void bindListener() {
        // Left button: switches the camera before or during recording and asks for a redo when
        // paused. Submittable sends nothing.
        ivPasteNdRedo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    switch (recordState) {
                        case Default:
                        case Recording:
                            actionCallback.action(ActionType.SwitchCam);
                            break;
                        case Pause:
                            actionCallback.action(ActionType.Redo);
                            break;
                    }
                }
            }
        });

        // Right button: opens local media in Default and previews in Pause. In Submittable it
        // first pauses without tips, then asks for a preview 300 ms later. Recording sends
        // nothing.
        ivLocalNdPreview.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    switch (recordState) {
                        case Default:
                            actionCallback.action(ActionType.Local);
                            break;
                        case Pause:
                            actionCallback.action(ActionType.Preview);
                            break;
                        case Submittable:
                            actionCallback.action(ActionType.PauseWithoutTips);
                            // The delayed runnable reads actionCallback when it runs, not when it
                            // is posted, so it calls whatever callback is set at that moment.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OratorVersionUtils.lastClickTime = 0;
                                    actionCallback.action(ActionType.Preview);
                                }
                            }, 300);
                            break;
                    }
                }
            }
        });

        // Main button: Default and Pause start or resume recording, while Recording and
        // Submittable pause. It is built with 400, where the other buttons use the no-argument
        // constructor.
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

        // Back is sent in every state; setBackState only controls whether the button can be seen.
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    actionCallback.action(ActionType.Back);
                }
            }
        });
    }

    private void bindView() {
        tvPasteNdRedo = findViewById(R.id.orator_layout_record_control_redo_nd_paster_tv);
        ivPasteNdRedo = findViewById(R.id.orator_layout_record_control_redo_nd_paster);

        tvLocalNdPreview = findViewById(R.id.orator_layout_record_control_preview_nd_local_tv);
        ivLocalNdPreview = findViewById(R.id.orator_layout_record_control_preview_nd_local);

        tvAction = findViewById(R.id.orator_layout_record_control_action_tv);
        ivAction = findViewById(R.id.orator_layout_record_control_action);

        tvProgress = findViewById(R.id.orator_layout_record_control_progress_tv);
        progressBar = findViewById(R.id.orator_layout_record_control_progress);

        animationView = findViewById(R.id.orator_layout_record_control_anim);

        tvTip = findViewById(R.id.orator_layout_record_control_tip);

        ivBack = findViewById(R.id.orator_layout_record_back);
    }

    private void setBackState(RecordState state) {
        // Text colours follow isDark on every state change: COLOR_333333 in dark style, white
        // otherwise.
        tvAction.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvPasteNdRedo.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvLocalNdPreview.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));

        // Submittable has no case here, so the back button keeps the visibility from the previous
        // state.
        switch (state) {
            case Default:
            case Pause:
                ivBack.setVisibility(View.VISIBLE);
                break;
            case Recording:
                ivBack.setVisibility(View.GONE);
                break;
        }
    }

    public void showTip(String tip) {
        // When the stored flag is false, which is also the default if it was never saved, no tip
        // is shown. The callback is asked for TipAlert instead and no hide is scheduled.
        if(!ShareDataManager.getInstance().getBoolean("ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY", false, 1)){
            if (actionCallback != null) {
                actionCallback.action(ActionType.TipAlert);
            }
            return;
        }
        // A null or empty tip is shown as an empty label.
        tvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
        tvTip.setVisibility(VISIBLE);
        // Removing the pending hide first restarts the 3000 ms timer, so repeated calls keep the
        // tip up until three seconds after the last one.
        removeCallbacks(hideTipRunnable);
        postDelayed(hideTipRunnable, 3000);
    }

    public void hideTip() {
        removeCallbacks(hideTipRunnable);
        tvTip.setVisibility(View.GONE);
    }

    /**
     * Submittable falls through to default and leaves the left controls as the previous state set
     * them.
     */
    private void setLeftIconState(RecordState state) {
        switch (state) {
            case Default:
                setLeftIconVisibility(true);
                setLeftIconText("翻转");
                setLeftIconBackground(R.drawable.happyexplore_orator_selector_record_switch_camera);
                break;
            case Recording:
                setLeftIconVisibility(false);
                break;
            case Pause:
                setLeftIconVisibility(true);
                setLeftIconText("重录");
                setLeftIconBackground(isDark ? R.drawable.happyexplore_orator_ic_reload_land : R.drawable.happyexplore_xxyjj_icon_chonglu);
                break;
            default:
                break;
        }
    }

    private void setRightIconState(RecordState state) {
        switch (state) {
            case Default:
                // Default is the only branch that calls setEnabled on the right button.
                ivLocalNdPreview.setEnabled(true);
                setRightIconVisibility(true);
                setRightIconText("相册");
                setRightIconBackground(R.drawable.happyexplore_orator_selector_record_local);
                break;
            case Recording:
                // Hiding can be skipped: setRightIconVisibility(false) returns early when the
                // preview callback reports canPreview, so the right button may stay visible while
                // recording.
                setRightIconVisibility(false);
                break;
            case Pause:
                setRightIconVisibility(true);
                setRightIconText("预览");
                setRightIconBackground(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_nor);
                break;
            case Submittable:
                setRightIconVisibility(true);
                setRightIconText("预览");
                setRightIconBackground(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_nor);
                break;
        }
    }

    private void setActionState(RecordState state) {
        // Submittable has no case, so the main button keeps the text and image from the state
        // before it.
        switch (state) {
            case Default:
                setActionIconText("开始录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_record_default_land : R.drawable.happyexplore_xxyjj_icon_record_nor);
                break;
            case Recording:
                setActionIconText("暂停录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_pause_land : R.drawable.happyexplore_xxyjj_icon_record_pre);
                break;
            case Pause:
                setActionIconText("继续录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_record_default_land : R.drawable.happyexplore_xxyjj_icon_record_nor);
                break;
        }
    }

    private void setProgressState(RecordState state) {
        // Reads the field rather than the parameter. Only Default clears the bar and resets the
        // label to 0 out of maxTime; other states keep the progress pushed last.
        if (recordState == RecordState.Default) {
            progressBar.setProgress(0f);
            tvProgress.setText(getTimeProgress(0, maxTime));
        }
    }

    private String getTimeProgress(int curr, int total) {
        // Joins the two formatted times with File.separator, which is '/' on Android; for example,
        // generateTime(5000) + "/" + generateTime(60000).
        return XesTimerUtils.generateTime(curr) + File.separator + XesTimerUtils.generateTime(total);
    }


    public void setLeftIconText(CharSequence charSequence) {
        this.tvPasteNdRedo.setText(charSequence);
    }

    public void setRightIconText(CharSequence charSequence) {
        this.tvLocalNdPreview.setText(charSequence);
    }

    public void setActionIconText(CharSequence charSequence) {
        this.tvAction.setText(charSequence);
    }


    public void setLeftIconBackground(int res) {
        this.ivPasteNdRedo.setBackgroundResource(res);
    }

    public void setRightIconBackground(int res) {
        this.ivLocalNdPreview.setBackgroundResource(res);
    }

    public void setActionIconBackground(int res) {
        this.ivAction.setBackgroundResource(res);
    }


    /**
     * Posted like setProgress, so it may be called off the UI thread. A later
     * setRecordState(Default) overwrites this text.
     */
    public void setProgressText(final CharSequence charSequence) {
        post(new Runnable() {
            @Override
            public void run() {
                tvProgress.setText(charSequence);
            }
        });
    }

    /**
     * The label and icon always change together.
     */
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
        if (visual) {
            tvLocalNdPreview.setVisibility(VISIBLE);
            ivLocalNdPreview.setVisibility(VISIBLE);
        } else {
            // If a registered callback returns true from canPreview, hiding is blocked and the
            // label and icon keep their current visibility. With no callback registered, the pair
            // is hidden.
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

    /**
     * Drives both the button styles and what each tap sends. Submittable shares the preview
     * styling with Pause but has no case in the left, main or back styling.
     */
    public enum RecordState {
        Default, Recording, Pause, Submittable
    }

    public enum ActionType {
        /**
         * These are the values that the listeners and showTip pass to ActionCallback; which one a
         * tap sends depends on recordState.
         */
        Paster, Redo, Local, SwitchCam, Preview, Record, Pause, PauseWithoutTips, Back, TipAlert
    }

    public interface ActionCallback {
        void action(ActionType actionType);
    }

    public interface PreviewableCallback {
        /**
         * Asked only when the right controls are about to be hidden.
         */
        boolean canPreview();
    }

    /**
     * Only stores the flag; controls already styled change at the next setRecordState or
     * setPreviewEnable call.
     */
    public void setDarkStyle(boolean isDark) {
        this.isDark = isDark;
    }

    public void displayAnim() {
        animationView.playAnimation();
    }

    public void cancelAnim() {
        animationView.cancelAnimation();
    }

    /**
     * Enabled restores full alpha and the normal preview image. Disabled in dark style halves the
     * alpha of both label and icon. In light style, disabled keeps the icon at alpha 1, leaves the
     * label's alpha alone and shows a different image instead.
     */
    public void setPreviewEnable(boolean enable) {
        if (enable) {
            tvLocalNdPreview.setAlpha(1f);
            ivLocalNdPreview.setAlpha(1f);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_nor);
        } else {
            if (isDark) {
                tvLocalNdPreview.setAlpha(0.5f);
            }
            ivLocalNdPreview.setAlpha(isDark ? 0.5f : 1);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_n);
        }
    }
}
