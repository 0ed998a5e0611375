/*
 * Bottom control bar for video recording: it inflates its layout, binds the buttons, and turns
 * each tap into an ActionType sent to an ActionCallback, picking the action from the current
 * RecordState. The host drives the look through setRecordState, which stores the state and then
 * restyles the left, right, centre, camera-switch, progress and back controls in turn. The isDark
 * flag picks drawables and text colours, but it is only read during setRecordState and
 * setPreviewEnable, so set it before those calls. Progress values and tips are pushed in from
 * outside, and PreviewableCallback lets the host keep the preview button showing when it would
 * otherwise be hidden.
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

// 录制功能控制界面

public class ControllerView extends FrameLayout {
  private TextView tvSwitchCam;
  private ImageView ivSwitchCam;
  private TextView tvPasteNdRedo;
  private ImageView ivPasteNdRedo;
  private TextView tvLocalNdPreview;
  private ImageView ivLocalNdPreview;
  private TextView tvAction;
  private ImageView ivAction;
  private TextView tvProgress;
  private CircleArcProgressView progressBar;
  /**
   * Total shown in the progress text; starts at 60 * 1000 until setMaxProgress replaces it, and is
   * reused whenever the state resets to Default.
   */
  private int maxTime = 60 * 1000;

  private ActionCallback actionCallback;
  /**
   * Every click listener reads this, so taps made before any setRecordState call are handled as
   * Default.
   */
  private RecordState recordState = RecordState.Default;
  private ConstraintLayout rootView;
  private LottieAnimationView animationView;
  private Animation animationTip;
  private TextView tvTip;
  private ImageView ivBack;
  private boolean isDark;

  public RecordState getRecordState() {
    return recordState;
  }

  public ControllerView(Context context) {
    this(context, null);
  }

  public ControllerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Inflation must come before bindView so findViewById finds the children, and bindView must come
   * before bindListener so the listener targets are non-null.
   */
  public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.orator_layout_record_control, this);
    bindView();
    bindListener();
    initAnim();
  }

  /**
   * Touches views directly rather than posting, so call it on the main thread; the text resets to
   * zero over the new max.
   */
  public void setMaxProgress(int max) {
    progressBar.setMax(max);
    maxTime = max;
    tvProgress.setText(getTimeProgress(0, max));
  }

  /**
   * Posted to the view's queue, so it can be called from a recording thread and the bar updates on
   * the UI thread.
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
    // Paster in Default and Redo in Pause; taps in Recording or Submittable do nothing, matching
    // the states where the left button is hidden or left unchanged.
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
          }
        }
      }
    });
    // Local (album) in Default and Preview in Pause; in Submittable the recording is paused before
    // the preview is opened.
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
              // 需要先暂停再进入预览
              actionCallback.action(ActionType.PauseWithoutTips);
              // 延迟后重置点击时间并进入预览
              postDelayed(new Runnable() {
                @Override
                public void run() {
                  // The callback field is read when this runs, 300 ms after PauseWithoutTips was
                  // sent, so the pause is always dispatched before Preview.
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
    // Default and Pause both map to Record, which starts or resumes; Recording and Submittable
    // both map to Pause.
    ivAction.setOnClickListener(new OnUnDoubleClickListener(400) {
      @Override
      public void onUnDoubleClick(View v) {
        if (actionCallback != null) {
          switch (recordState) {
            case Default:
            case Pause:
              actionCallback.action(ActionType.Record);
              break;
            case Submittable:
            case Recording:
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
          actionCallback.action(ActionType.Back);
        }
      }
    });
  }

  private void bindView() {
    tvSwitchCam = findViewById(R.id.orator_layout_record_control_switch_cam_tv);
    ivSwitchCam = findViewById(R.id.orator_layout_record_control_switch_cam);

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

  /**
   * The field is assigned first because setProgressState reads the field, not its argument; each
   * helper below only changes the controls it owns.
   */
  public void setRecordState(final RecordState state) {
    recordState = state;
    setLeftIconState(state);
    setRightIconState(recordState);
    setActionState(recordState);
    setSwitchCamState(recordState);
    setProgressState(recordState);
    setBackState(recordState);
  }

  /**
   * Label colours are refreshed on every state change. Submittable has no case, so the back button
   * keeps whatever visibility the previous state gave it.
   */
  private void setBackState(RecordState state) {
    tvAction.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
    tvPasteNdRedo.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
    tvLocalNdPreview.setTextColor(getResources().getColor(isDark ? R.color.COLOR_333333 : R.color.white));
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
   * While the stored flag is false, no text is shown: the host gets TipAlert instead and the
   * method returns.
   */
  public void showTip(String tip) {
    if (!ShareDataManager.getInstance().getBoolean("ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY", false, 1)) {
      if (actionCallback != null) {
        actionCallback.action(ActionType.TipAlert);
      }
      return;
    }
    // Null and empty tips both end up as an empty but visible label.
    tvTip.setText(TextUtils.isEmpty(tip) ? "" : tip);
    tvTip.setVisibility(VISIBLE);
    // Removing the pending hide before reposting restarts the 3000 ms timer. For example, a second
    // tip shown 2 s after the first stays until 5 s, not 3 s.
    removeCallbacks(hideTipRunnable);
    postDelayed(hideTipRunnable, 3000);
  }

  private Runnable hideTipRunnable = new Runnable() {
    @Override
    public void run() {
      tvTip.setVisibility(GONE);
    }
  };

  /**
   * Cancels the pending auto-hide so it cannot fire later on a tip shown afterwards.
   */
  public void hideTip() {
    removeCallbacks(hideTipRunnable);
    tvTip.setVisibility(GONE);
  }

  /**
   * Default hides the left button but still sets its text and background. Submittable has no case,
   * so the button keeps the look of the previous state.
   */
  private void setLeftIconState(RecordState state) {
    switch (state) {
      case Default:
        setLeftIconVisibility(false);
        setLeftIconText("魔法");
        setLeftIconBackground(R.drawable.orator_selector_record_paster);
        break;
      case Recording:
        setLeftIconVisibility(false);
        break;
      case Pause:
        setLeftIconVisibility(true);
        setLeftIconText("重录");
        setLeftIconBackground(isDark ? R.drawable.orator_ic_reload_land : R.drawable
            .xxyjj_icon_chonglu);
        break;
    }
  }

  /**
   * The camera switch is offered only before recording starts; Submittable leaves it as it was.
   */
  private void setSwitchCamState(RecordState state) {
    switch (state) {
      case Default:
        setSwitchCamVisibility(true);
        break;
      case Pause:
      case Recording:
        setSwitchCamVisibility(false);
        break;
    }
  }

  /**
   * In Recording the hide request can be refused by PreviewableCallback, so the preview button may
   * stay visible while recording.
   */
  private void setRightIconState(RecordState state) {
    switch (state) {
      case Submittable:
        setRightIconVisibility(true);
        setRightIconText("预览");
        setRightIconBackground(isDark ? R.drawable.orator_ic_preview_land : R.drawable
            .xxyjj_icon_yulan_nor);
        break;
      case Recording:
        setRightIconVisibility(false);
        break;
      case Default:
        // Only this branch re-enables the button, restoring it after any earlier disabling.
        ivLocalNdPreview.setEnabled(true);
        setRightIconVisibility(true);
        setRightIconText("相册");
        setRightIconBackground(R.drawable.orator_selector_record_local);
        break;
      case Pause:
        setRightIconVisibility(true);
        setRightIconText("预览");
        setRightIconBackground(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_nor);
        break;
    }
  }

  /**
   * Submittable has no case, so the centre button keeps the previous state's text and icon.
   */
  private void setActionState(RecordState state) {
    switch (state) {
      case Default:
        setActionIconText("开始录制");
        setActionIconBackground(isDark ? R.drawable.orator_ic_record_default_land : R.drawable.xxyjj_icon_record_nor);
        break;
      case Recording:
        setActionIconText("暂停录制");
        setActionIconBackground(isDark ? R.drawable.orator_ic_pause_land : R.drawable
            .xxyjj_icon_record_pre);
        break;
      case Pause:
        setActionIconText("继续录制");
        setActionIconBackground(isDark ? R.drawable.orator_ic_record_default_land : R.drawable.xxyjj_icon_record_nor);
        break;
    }
  }

  /**
   * Progress resets only for Default; other states keep the last value pushed by setProgress and
   * setProgressText.
   */
  private void setProgressState(RecordState state) {
    if (recordState == RecordState.Default) {
      progressBar.setProgress(0f);
      tvProgress.setText(getTimeProgress(0, maxTime));
    }
  }

  /**
   * Joins the two formatted times with File.separator, which is "/" on Android, e.g.
   * generateTime(0) + "/" + generateTime(60000).
   */
  private String getTimeProgress(int current, int max) {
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
   * Posted like setProgress, so it can be called off the UI thread; the next move to Default
   * overwrites it with the zero-progress text.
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
    if (visual) {
      tvPasteNdRedo.setVisibility(VISIBLE);
      ivPasteNdRedo.setVisibility(VISIBLE);
    } else {
      tvPasteNdRedo.setVisibility(GONE);
      ivPasteNdRedo.setVisibility(GONE);
    }
  }

  /**
   * Showing always succeeds. Hiding is skipped when the host reports that preview is possible, so
   * a hide request can leave the button visible.
   */
  public void setRightIconVisibility(boolean visual) {
    if (visual) {
      tvLocalNdPreview.setVisibility(VISIBLE);
      ivLocalNdPreview.setVisibility(VISIBLE);
    } else {
      // 可预览时保持显示
      if(previewableCallback != null && previewableCallback.canPreview()) {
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

  /**
   * Within this class, PauseWithoutTips is sent only by the Submittable preview tap and TipAlert
   * only by showTip.
   */
  public enum ActionType {
    Paster, Redo, Local, SwitchCam, Preview, Record, Pause, PauseWithoutTips, Back, TipAlert
  }

  public void setActionCallback(ActionCallback actionCallback) {
    this.actionCallback = actionCallback;
  }

  public interface ActionCallback {
    void action(ActionType actionType);
  }

  public enum RecordState {
    Default, Recording, Pause, Submittable
  }

  public interface PreviewableCallback {
    boolean canPreview();
  }

  private PreviewableCallback previewableCallback;

  public void setPreviewableCallback(PreviewableCallback previewableCallback) {
    this.previewableCallback = previewableCallback;
  }

  /**
   * Only stores the flag; nothing is redrawn until the next setRecordState or setPreviewEnable
   * call.
   */
  public void setDarkStyle(boolean dark) {
    isDark = dark;
  }

  public void displayAnim() {
    animationView.playAnimation();
  }

  public void cancelAnim() {
    animationView.cancelAnimation();
  }

  /**
   * Both branches reset the preview button's background, so this call overrides the icon set by
   * setRightIconState.
   */
  public void setPreviewEnable(boolean enable) {
    if (enable){
      tvLocalNdPreview.setAlpha(1.0f);
      ivLocalNdPreview.setAlpha(1.0f);
      ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_nor);
    }else{
      if (isDark){
        tvLocalNdPreview.setAlpha(0.5f);
      }
      // When disabled, only the dark style dims the preview label and icon to half opacity; the
      // light style keeps full opacity and signals the disabled state by switching the drawable
      // instead.
      ivLocalNdPreview.setAlpha(isDark ? 0.5f : 1.0f);
      ivLocalNdPreview.setBackgroundResource(isDark ? R.drawable.orator_ic_preview_land : R.drawable.xxyjj_icon_yulan_n);
    }
  }
}
