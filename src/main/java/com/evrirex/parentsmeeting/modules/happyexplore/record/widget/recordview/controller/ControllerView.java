/*
 * A recording control panel that inflates a layout holding a camera switch, left, right and centre
 * buttons with labels, a progress ring with time text, a looping Lottie animation, a tip text and
 * a back button. One RecordState field drives both sides of each button: setRecordState fans the
 * state out to per-region setters that pick text, drawables and visibility, and the click
 * listeners read the same field to choose which ActionType to report to ActionCallback. The panel
 * only reports actions; the host must call setRecordState to move between states. setDarkStyle and
 * setMaxProgress only store values, so they take effect on the next state change.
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

/**
 * 录制区域 录制 预览等按钮
 */
public class ControllerView extends FrameLayout {
    private ImageView ivSwitchCam;
    private ImageView ivPasteNdRedo;
    private ImageView ivLocalNdPreview;
    private ImageView ivAction;
    private TextView tvSwitchCam;
    private TextView tvPasteNdRedo;
    private TextView tvLocalNdPreview;
    private TextView tvAction;
    private TextView tvProgress;
    private CircleArcProgressView progressBar;
    private ConstraintLayout rootView;
    private LottieAnimationView animationView;
    private TextView tvTip;
    /**
     * Total used for the time text; replaced by setMaxProgress and read again when the state
     * returns to Default.
     */
    private int maxTime = 60 * 1000;
    private Animation animationTip;
    /**
     * Starts as Default, but the constructor never applies it, so the buttons show the layout's
     * own look until the first setRecordState call.
     */
    private RecordState recordState = RecordState.Default;
    /**
     * Read only while a state setter, setBackState or setPreviewEnable runs, so changing it alone
     * repaints nothing.
     */
    private boolean isDark;
    /**
     * While null, every button click is ignored.
     */
    private ActionCallback actionCallback;
    /**
     * Consulted only when the right button is being hidden.
     */
    private PreviewableCallback previewableCallback;
    //返回
    private ImageView ivBack;

    /**
     * 录制当前状态
     */
    public enum RecordState {
        /**
         * 默认状态
         */
        Default,
        /**
         * 录制状态
         */
        Recording,
        /**
         * 暂停状态
         */
        Pause,
        /**
         * 可提交状态
         */
        Submittable
    }

    /**
     * 动作类型
     */
    public enum ActionType {
        /**
         * PauseWithoutTips is sent only by the right button in Submittable, and TipAlert only by
         * showTip when its cached flag is off.
         */
        Paster, Redo, Local, SwitchCam, Preview, Record, Pause,PauseWithoutTips, Back, TipAlert
    }

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate must run before bindView so findViewById can find the children, and bindView before
     * bindListener, which dereferences those views.
     */
    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.happyexplore_layout_record_control, this);
        bindView();
        bindListener();
        initAnim();
    }

    public RecordState getRecordState() {
        return recordState;
    }

    /**
     * 状态发起切换
     *
     * @param state
     */
    public void setRecordState(final RecordState state) {
        // The field is assigned first because setProgressState and the click listeners read the
        // field rather than the parameter.
        recordState = state;
        setLeftIconState(state);
        setRightIconState(recordState);
        setActionState(recordState);
        setSwitchCamState(recordState);
        setProgressState(recordState);
        setBackState(recordState);
    }

    /**
     * 总进度
     *
     * @param max
     */
    public void setMaxProgress(int max) {
        // Resets the text to zero over the new total but leaves the ring's current progress as it
        // is; e.g. max 30000 gives generateTime(0) + "/" + generateTime(30000).
        progressBar.setMax(max);
        maxTime = max;
        tvProgress.setText(getTimeProgress(0, max));
    }

    /**
     * 动画进度
     *
     * @param progress
     */
    public void setProgress(final int progress) {
        // Posted to the view's message queue, so it may be called off the UI thread; the ring
        // updates only when the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    private void initAnim() {
        // Looping makes displayAnim play until cancelAnim is called.
        animationView.loop(true);
    }

    private void bindListener() {
        ivSwitchCam.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    actionCallback.action(ActionType.SwitchCam);
                }
            }
        });

        // Left button reports Paster in Default and Redo in Pause; in Recording and Submittable a
        // click does nothing.
        ivPasteNdRedo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    switch (recordState) {
                        case Default:
                            actionCallback.action(ActionType.Paster);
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

        // Right button reports Local in Default and Preview in Pause.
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
                            // In Submittable the host is first asked to pause, then Preview
                            // follows 300 ms later on the UI thread.
                            actionCallback.action(ActionType.PauseWithoutTips);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed step uses whatever callback is set when it runs,
                                    // so a callback replaced within those 300 ms receives the
                                    // Preview.
                                    OratorVersionUtils.lastClickTime = 0;
                                    actionCallback.action(ActionType.Preview);
                                }
                            }, 300);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        ivAction.setOnClickListener(new OnUnDoubleClickListener(400) {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    // Centre button toggles: Default and Pause report Record, Recording and
                    // Submittable report Pause.
                    switch (recordState) {
                        case Default:
                        case Pause:
                            actionCallback.action(ActionType.Record);
                            break;
                        case Submittable:
                        case Recording:
                            actionCallback.action(ActionType.Pause);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Back is reported in any state, but setBackState hides this button while recording.
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (actionCallback != null) {
                    actionCallback.action(ActionType.Back);
                }
            }
        });
    }

    /**
     * Every lookup casts to the type the layout is expected to declare; a mismatched id type fails
     * with ClassCastException here at construction.
     */
    private void bindView() {
        tvSwitchCam = (TextView) findViewById(R.id.orator_layout_record_control_switch_cam_tv);
        ivSwitchCam = (ImageView) findViewById(R.id.orator_layout_record_control_switch_cam);
        //左
        tvPasteNdRedo = (TextView) findViewById(R.id.orator_layout_record_control_redo_nd_paster_tv);
        ivPasteNdRedo = (ImageView) findViewById(R.id.orator_layout_record_control_redo_nd_paster);
        //右
        tvLocalNdPreview = (TextView) findViewById(R.id.orator_layout_record_control_preview_nd_local_tv);
        ivLocalNdPreview = (ImageView) findViewById(R.id.orator_layout_record_control_preview_nd_local);
        //中
        tvAction = (TextView) findViewById(R.id.orator_layout_record_control_action_tv);
        ivAction = (ImageView) findViewById(R.id.orator_layout_record_control_action);
        //进度
        tvProgress = (TextView) findViewById(R.id.orator_layout_record_control_progress_tv);
        progressBar = (CircleArcProgressView) findViewById(R.id.orator_layout_record_control_progress);
        //动画
        animationView = (LottieAnimationView) findViewById(R.id.orator_layout_record_control_anim);
        //提示
        tvTip = (TextView) findViewById(R.id.orator_layout_record_control_tip);
        //退出
        ivBack = (ImageView) findViewById(R.id.orator_layout_record_back);
    }


    private void setBackState(RecordState state) {
        // Besides the back button, this recolours the three button labels: dark style uses
        // COLOR_333333, light uses white.
        tvAction.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvPasteNdRedo.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        tvLocalNdPreview.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
        // Submittable leaves the back button's visibility as it was.
        switch (state) {
            case Pause:
            case Default:
                ivBack.setVisibility(VISIBLE);
                break;
            case Recording:
                ivBack.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A single instance so removeCallbacks can cancel a pending hide before a new one is
     * scheduled.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tvTip.setVisibility(GONE);
        }
    };

    /**
     * 显示提示
     *
     * @param tip
     */
    public void showTip(String tip) {
        // When the cached flag is false (also its default), no text is shown and only TipAlert is
        // reported to the callback.
        boolean isShow = ShareDataManager.getInstance().getBoolean("ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY",
                false, 1);
        if (!isShow) {
            if (actionCallback != null) {
                actionCallback.action(ActionType.TipAlert);
            }
            return;
        }
        // Null or empty tips show an empty text.
        tvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
        tvTip.setVisibility(VISIBLE);
        // Each call restarts the 3-second timer: tips shown at t=0 s and t=2 s stay until t=5 s.
        removeCallbacks(hideTipRunnable);
        postDelayed(hideTipRunnable, 3 * 1000);
    }

    /**
     * 停止并隐藏提示
     */
    public void hideTip() {
        // Cancels the pending hide so a later showTip is not cut short by an old timer.
        removeCallbacks(hideTipRunnable);
        tvTip.setVisibility(GONE);
    }

    /**
     * 左按钮 状态变化
     *
     * @param state
     */
    private void setLeftIconState(RecordState state) {
        // Default hides the left button yet still sets its text and drawable, so Paster can only
        // be reported if the host shows it with setLeftIconVisibility(true).
        switch (state) {
            case Default:
                setLeftIconVisibility(false);
                setLeftIconText("魔法");
                setLeftIconBackground(R.drawable.happyexplore_orator_selector_record_paster);
                break;
            case Pause:
                setLeftIconVisibility(true);
                setLeftIconText("重录");
                setLeftIconBackground(isDark ? R.drawable.happyexplore_orator_ic_reload_land : R.drawable.happyexplore_xxyjj_icon_chonglu);
                break;
            case Recording:
                setLeftIconVisibility(false);
                break;

            // Submittable leaves the left button unchanged.
            default:
                break;
        }
    }

    /**
     * 摄像按钮 可见性
     *
     * @param state
     */
    private void setSwitchCamState(RecordState state) {
        // Submittable leaves the camera switch as it was.
        switch (state) {
            case Default:
                setSwitchCamVisibility(true);
                break;
            case Recording:
            case Pause:
                setSwitchCamVisibility(false);
                break;

            default:
                break;
        }
    }

    /**
     * 右按钮 状态变化
     *
     * @param state
     */
    private void setRightIconState(RecordState state) {
        // Only Default calls setEnabled(true); nothing in this class disables the button.
        switch (state) {
            case Default:
                ivLocalNdPreview.setEnabled(true);
                setRightIconVisibility(true);
                setRightIconText("相册");
                setRightIconBackground(R.drawable.happyexplore_orator_selector_record_local);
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
            case Recording:
                // Hiding can be refused by previewableCallback, so the preview button may stay
                // visible while recording.
                setRightIconVisibility(false);
                break;
            default:
                break;
        }
    }

    /**
     * 中间按钮 状态变化
     *
     * @param state
     */
    private void setActionState(RecordState state) {
        // Submittable leaves the centre button's text and drawable unchanged.
        switch (state) {
            case Default:
                setActionIconText("开始录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_record_default_land : R.drawable.happyexplore_xxyjj_icon_record_nor);
                break;
            case Pause:
                setActionIconText("继续录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_record_default_land : R.drawable.happyexplore_xxyjj_icon_record_nor);
                break;
            case Recording:
                setActionIconText("暂停录制");
                setActionIconBackground(isDark ? R.drawable.happyexplore_orator_ic_pause_land : R.drawable.happyexplore_xxyjj_icon_record_pre);
                break;
            default:
                break;
        }
    }


    /**
     * 进度区域 状态变化
     *
     * @param state
     */
    private void setProgressState(RecordState state) {
        // Only Default resets the ring to 0 and the text to zero over maxTime; other states keep
        // the current progress.
        if (recordState == RecordState.Default) {
            progressBar.setProgress(0);
            tvProgress.setText(getTimeProgress(0, maxTime));
        }
    }


    /**
     * 当前进度和总进度
     *
     * @param current
     * @param max
     * @return
     */
    private String getTimeProgress(int current, int max) {
        // File.separator is "/" on Android, so the result reads current/max.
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

    /**
     * Posted like setProgress, so callers off the UI thread can update the time text.
     */
    public void setProgressText(final CharSequence charSequence) {
        post(new Runnable() {
            @Override
            public void run() {
                tvProgress.setText(charSequence);
            }
        });
    }

    public void setLeftIconVisibility(boolean visual) {
        // Label and icon always change visibility together.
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
            //可预览时不隐藏
            if (previewableCallback != null && previewableCallback.canPreview()) {
                return;
            }
            tvLocalNdPreview.setVisibility(GONE);
            ivLocalNdPreview.setVisibility(GONE);
        }
    }

    public void setSwitchCamVisibility(boolean visual) {
        if (visual) {
            tvSwitchCam.setVisibility(VISIBLE);
            ivSwitchCam.setVisibility(VISIBLE);
        } else {
            tvSwitchCam.setVisibility(GONE);
            ivSwitchCam.setVisibility(GONE);
        }
    }


    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setPreviewableCallback(PreviewableCallback callback) {
        this.previewableCallback = callback;
    }

    /**
     * Takes effect on the next setRecordState or setPreviewEnable call.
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
     * Changes only alpha and drawable, not the enabled flag, so the right button still delivers
     * clicks; a later setRecordState(Default) replaces this drawable with the album icon.
     */
    public void setPreviewEnable(boolean enable) {
        if (enable) {
            tvLocalNdPreview.setAlpha(1f);
            ivLocalNdPreview.setAlpha(1f);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_nor);
        } else {
            // In light style only the drawable changes: the label keeps its alpha and the icon
            // stays fully opaque.
            if (isDark) {
                tvLocalNdPreview.setAlpha(0.5f);
            }
            ivLocalNdPreview.setAlpha(isDark ? 0.5f : 1f);
            ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.happyexplore_orator_ic_preview_land : R.drawable.happyexplore_xxyjj_icon_yulan_n);
        }
    }


    /**
     * Answers whether the right preview button must stay visible when a state asks to hide it.
     */
    public interface PreviewableCallback {
        boolean canPreview();
    }

    /**
     * Receives each click as an ActionType; the host decides what happens and sets the next state.
     */
    public interface ActionCallback {
        void action(ActionType type);
    }
}
