/*
 * Shows a playback control overlay for a video preview: a play/pause button, a seek bar with time
 * labels, and volume and brightness popups. Player state callbacks switch the button icon and feed
 * progress in milliseconds into the seek bar and progress bar. User actions go out through
 * OnControlCallback as numbered actions. Every touch on the view goes to
 * VolumeAndBrightnessTouchHelper, which calls back onVolumeChange or onBrightnessChange with an
 * offset. The touch flag, set only while the user drags the seek bar, stops incoming progress from
 * moving the thumb under the finger.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.BrightnessFloatView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.VolumeAndBrightnessTouchHelper;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.VolumeFloatView;

public class OratorPreviewControlView
		extends RelativeLayout
		implements OnStateChangeCallback,
		VolumeAndBrightnessTouchHelper.OnVolumeAndBrightnessChangeListener {
	private static final String TAG = OratorPreviewControlView.class.getSimpleName();
	private View vgSeekRoot;
	private TextView tvPlayProgress;
	private TextView tvProgressSeek;
	private TextView tvDurationSeek;
	private TextView tvVideoDuration;
	private ImageView ivPause;
	private ImageView ivPlayAction;
	private SeekBar sbPlayProgress;
	private LinearLayout llSeekProgress;
	ProgressBar mProgressbar;
	private OnControlCallback controlCallback;

	/*是否人为的在seek*/
	private boolean touch = false;
	VolumeAndBrightnessTouchHelper mVolumeAndBrightnessTouchHelper;
	BrightnessFloatView brightnessFloatView;
	VolumeFloatView volumeFloatView;
	AudioManager audioManager;
	/**
	 * This is the scale of the system brightness setting; window brightness is that value divided
	 * by 255.
	 */
	private final int MAX_BRIGHTNESS = 255;
	/**
	 * The default 100 is replaced in initAudio by the device's real maximum music volume.
	 */
	int streamMaxVolume = 100;

	public OratorPreviewControlView(Context context) {
		this(context, null);
	}

	public OratorPreviewControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OratorPreviewControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// bindView must run first because initAttrs and initAudio use vgSeekRoot and
		// volumeFloatView; clickListener is already set here because field initializers run before
		// the constructor body.
		bindView(inflate(context, R.layout.happyexplore_orator_layout_sample_controller_view, this));
		initAttrs(context, attrs);
		bindListener(clickListener);
		initAudio(context);
		mVolumeAndBrightnessTouchHelper = VolumeAndBrightnessTouchHelper.create(context, this);

	}

	private void initAudio(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeFloatView.setMax(streamMaxVolume);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OratorSampleControlView);
		if (typedArray != null) {
			// The bottom margin of the seek area comes from the XML attribute and falls back to
			// 20dp.
			int marginBottom = typedArray.getDimensionPixelSize(R.styleable.OratorSampleControlView_seek_marginBottom, XesDensityUtils.dp2px(20));
			LayoutParams layoutParams = (LayoutParams) vgSeekRoot.getLayoutParams();
			// If the inflated view has no layout params, new ones are created and pinned to the
			// parent's bottom before the margin is applied.
			if (layoutParams == null) {
				layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(ALIGN_PARENT_BOTTOM);
			}
			layoutParams.setMargins(0, 0, 0, marginBottom);
			vgSeekRoot.setLayoutParams(layoutParams);
			typedArray.recycle();
		}

	}

	private void bindView(View rootView) {
		vgSeekRoot = rootView.findViewById(R.id.orator_sample_control_view_seek_root);
		ivPlayAction = rootView.findViewById(R.id.orator_sample_control_view_action);
		sbPlayProgress = rootView.findViewById(R.id.orator_sample_control_view_seek);
		tvVideoDuration = rootView.findViewById(R.id.orator_sample_control_view_duration);
		tvPlayProgress = rootView.findViewById(R.id.orator_sample_control_view_progress_tv);
		tvProgressSeek = rootView.findViewById(R.id.orator_sample_control_seek_progress_tv);
		tvDurationSeek = rootView.findViewById(R.id.orator_sample_control_seek_duration_tv);
		llSeekProgress = rootView.findViewById(R.id.orator_sample_control_seek_ll);
		ivPause = rootView.findViewById(R.id.orator_layout_play_pause_iv);
		mProgressbar = rootView.findViewById(R.id.progressbar);
		brightnessFloatView = rootView.findViewById(R.id.brightnessFloatView);
		volumeFloatView = rootView.findViewById(R.id.volumeFloatView);
	}

	private void bindListener(OnUnDoubleClickListener clickListener) {
		ivPlayAction.setOnClickListener(clickListener);
		sbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// This caches the last seek bar max, so the duration label is reformatted only when
			// the max changes.
			int max = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Programmatic setProgress calls from onProgress are ignored here; only a user
				// drag updates the popup labels.
				if (!fromUser) {
					return;
				}
				tvProgressSeek.setText(XesTimerUtils.generateTime(progress));
				mProgressbar.setProgress(progress);
				if (seekBar.getMax() != max) {
					max = seekBar.getMax();
					tvDurationSeek.setText(XesTimerUtils.generateTime(max));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				llSeekProgress.setVisibility(VISIBLE);
				touch = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The seek is reported only once, when the drag ends, with the progress in
				// milliseconds.
				int progress = seekBar.getProgress();
				llSeekProgress.setVisibility(GONE);
				tvPlayProgress.setText(XesTimerUtils.generateTime(progress));
				if (controlCallback != null) {
					// 7：拖动进度
					controlCallback.onControlAction(7, progress);
				}
				// Clearing the flag after the callback lets onProgress move the thumb again.
				touch = false;
			}
		});
	}

	private OnUnDoubleClickListener clickListener = new OnUnDoubleClickListener() {
		@Override
		public void onUnDoubleClick(View v) {
			if (v.getId() == R.id.orator_sample_control_view_action) {
				if (controlCallback != null) {
					// 6：暂停或播放
					controlCallback.onControlAction(6, null);
				}
			}
		}
	};
	@Override
	public void onInitialized() {

	}

	@Override
	public void onPrepared() {

	}

	@Override
	public void onPaused() {
		ivPlayAction.setImageResource(R.drawable.happyexplore_orator_icon_bofang);
	}

	@Override
	public void onStarted() {
		vgSeekRoot.setVisibility(VISIBLE);
		ivPlayAction.setImageResource(R.drawable.happyexplore_orator_icon_zanting);
	}

	@Override
	public void onStopped() {

	}

	@Override
	public void onComplete() {
		ivPlayAction.setImageResource(R.drawable.happyexplore_orator_icon_bofang);
	}

	@Override
	public void onError(String err) {
		vgSeekRoot.setVisibility(GONE);
		ivPlayAction.setImageResource(R.drawable.happyexplore_orator_icon_bofang);
	}

	@Override
	public void onProgress(int max, int play) {
		if (sbPlayProgress.getMax() != max) {
			// Max is rounded down to whole seconds, e.g. 65432 ms becomes 65000, while the
			// duration label uses the unrounded value. Because the stored max is rounded, a max
			// that is not a multiple of 1000 differs from it on each call and re-enters this
			// branch.
			int maxTime = max / 1000;
			sbPlayProgress.setMax(maxTime * 1000);
			mProgressbar.setMax(maxTime * 1000);
			tvVideoDuration.setText(XesTimerUtils.generateTime(max));
		}
		if (!touch) {
			// Progress is also truncated to whole seconds, e.g. 12345 ms sets 12000.
			int playTime = play / 1000;
			sbPlayProgress.setProgress(playTime * 1000);
			mProgressbar.setProgress(playTime * 1000);
		}
		// The time label follows the player even during a drag; only the bars are held still.
		tvPlayProgress.setText(XesTimerUtils.generateTime(play));
		XesLog.dt(TAG, "["+max+"]: "+play + ", "+ XesTimerUtils.generateTime(play));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the helper exists, its result decides whether the event is consumed, and super is
		// not called.
		if (mVolumeAndBrightnessTouchHelper != null)
			return mVolumeAndBrightnessTouchHelper.processEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void onVolumeChange(int offset) {
		// The new volume is clamped to [0, streamMaxVolume], e.g. current 14 plus offset 3 with
		// max 15 gives 15.
		int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + offset;
		if (streamVolume <= 0) {
			streamVolume = 0;
		}
		if (streamVolume >= streamMaxVolume) {
			streamVolume = streamMaxVolume;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume,
				AudioManager.FLAG_PLAY_SOUND);
		volumeFloatView.setVolume(streamVolume);
	}

	@Override
	public void onBrightnessChange(int offset) {
		setBrightness(offset);
	}

	/**
	 * 设置屏幕亮度
	 *
	 * @param offsetY 亮度变化量
	 */
	public void setBrightness(float offsetY) {
		// The cast requires the view to be hosted directly by an Activity context; any other
		// context throws ClassCastException.
		Window mWindow = ((Activity) getContext()).getWindow();
		// 获取窗口亮度参数
		WindowManager.LayoutParams localLayoutParams = mWindow.getAttributes();
		// A negative screenBrightness means the window follows the system setting, so it is seeded
		// from that setting normalized to 0..1, e.g. 128 gives about 0.502.
		if (localLayoutParams.screenBrightness < 0) {
			localLayoutParams.screenBrightness = Settings.System.getInt(getContext().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS) / (float) MAX_BRIGHTNESS;
		}
		// 根据距离设置亮度，数值越小，亮度越低
		localLayoutParams.screenBrightness += offsetY / MAX_BRIGHTNESS;
		// 超出亮度范围时限定在范围内
		if (localLayoutParams.screenBrightness > 1.0f) {
			localLayoutParams.screenBrightness = 1.0f;
		} else if (localLayoutParams.screenBrightness < 0.1) {
			// The floor is 0.1 rather than 0, so a drag can never black out the screen.
			localLayoutParams.screenBrightness = 0.1f;
		}

		mWindow.setAttributes(localLayoutParams);
		float screenBrightness = localLayoutParams.screenBrightness;
		// The popup shows a percentage rounded up, e.g. 0.502 gives 51.
		brightnessFloatView.setBrightness((int) Math.ceil(screenBrightness * 100));

	}

	public void setControlCallback(OnControlCallback controlCallback) {
		// This may be null; the click and seek handlers then skip reporting actions.
		this.controlCallback = controlCallback;
	}
}
