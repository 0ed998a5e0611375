package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.evrirex.lib.frameutils.time.XesTimerUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.OnSystemControlListener;

/**
 * 播放区上的手势层：左半边上下滑调亮度，右半边上下滑调音量，单击显示/收起控制栏，双击暂停/播放。
 * 调节时中间显示图标和进度条，松手后收起。子类给出布局和音量/亮度图标（顺序：无、最大、中间）。
 */
public abstract class BaseGestureView extends FrameLayout {

    private static final int HIDE_OPERATION_DELAY = 500;

    protected CommonGestures mGestures;
    protected CommonGestures.GestureTouchListener mTouchListener;
    protected AudioManager mAM;
    /** 音乐音量最大值 */
    protected int mMaxMusicVolume;
    /** 手势开始时的音乐音量 */
    protected int mMusicVolume;
    /** 手势开始时的窗口亮度 0.01~1 */
    protected float mBrightness = 0.5f;

    protected int[] volumeIconIds;
    protected int volumeIconId;
    protected int[] brightnessIconResids;
    protected int brightnessIconResid;

    protected IMediaControl mMediaControl;
    protected IPlayerControl mPlayerControl;
    private OnSystemControlListener onSystemControlListener;

    private LinearLayout llOperation;
    private ImageView ivOperationIcon;
    private ProgressBar pbOperation;
    private TextView tvPlayTime;
    private final Runnable hideOperationRunnable = new Runnable() {
        @Override
        public void run() {
            if (llOperation != null) {
                llOperation.setVisibility(GONE);
            }
        }
    };

    public BaseGestureView(Context context) {
        super(context);
        mAM = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAM != null) {
            mMaxMusicVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        volumeIconIds = getVolumeIconIds();
        brightnessIconResids = getBrightnessIconResids();
        mTouchListener = new GestureTouchListener();
        mGestures = new CommonGestures(context);
        mGestures.setTouchListener(mTouchListener, true);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    /** 音量图标：无、最大、中间 */
    protected abstract int[] getVolumeIconIds();

    /** 亮度图标：最暗、最亮、中间 */
    protected abstract int[] getBrightnessIconResids();

    public abstract int getLayoutId();

    /** 布局已加载；建音量/亮度提示 */
    public void initViews() {
        float density = getResources().getDisplayMetrics().density;
        llOperation = new LinearLayout(getContext());
        llOperation.setOrientation(LinearLayout.VERTICAL);
        llOperation.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        llOperation.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        llOperation.setBackground(bg);
        ivOperationIcon = new ImageView(getContext());
        llOperation.addView(ivOperationIcon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        pbOperation = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        pbOperation.setMax(100);
        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams((int) (100 * density), (int) (4 * density));
        pbParams.topMargin = (int) (8 * density);
        llOperation.addView(pbOperation, pbParams);
        llOperation.setVisibility(GONE);
        addView(llOperation, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 拖动进度条时中间显示 "当前/总时长"（毫秒） */
    public void setPlayTimeShow(long position, long duration) {
        if (tvPlayTime == null) {
            tvPlayTime = new TextView(getContext());
            tvPlayTime.setTextColor(Color.WHITE);
            tvPlayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            addView(tvPlayTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        tvPlayTime.setText(XesTimerUtils.generateTime(position) + "/" + XesTimerUtils.generateTime(duration));
        tvPlayTime.setVisibility(VISIBLE);
        tvPlayTime.bringToFront();
    }

    public void hidePlayTimeShow() {
        if (tvPlayTime != null) {
            tvPlayTime.setVisibility(GONE);
        }
    }

    public void bindMediaControl(IMediaControl mediaControl) {
        this.mMediaControl = mediaControl;
    }

    public void bindPlayerControl(IPlayerControl playerControl) {
        this.mPlayerControl = playerControl;
    }

    public void setOnSystemControlListener(OnSystemControlListener listener) {
        this.onSystemControlListener = listener;
    }

    /** 显示图标和进度（v 为 0~1） */
    protected void setGraphicOperationProgress(int iconResId, float v) {
        if (llOperation == null) {
            return;
        }
        removeCallbacks(hideOperationRunnable);
        ivOperationIcon.setImageResource(iconResId);
        pbOperation.setProgress(Math.round(Math.max(0f, Math.min(1f, v)) * 100));
        llOperation.setVisibility(VISIBLE);
        llOperation.bringToFront();
    }

    /** 0 及以下用第一个图标，1 及以上用第二个，其余用第三个 */
    protected void setVolumeIcon(float value) {
        if (value <= 0) {
            volumeIconId = volumeIconIds[0];
        } else if (value >= 1) {
            volumeIconId = volumeIconIds[1];
        } else {
            volumeIconId = volumeIconIds[2];
        }
        setGraphicOperationProgress(volumeIconId, value);
    }

    protected void setBrightnessIcon(float value) {
        if (value <= 0.01f) {
            brightnessIconResid = brightnessIconResids[0];
        } else if (value >= 1) {
            brightnessIconResid = brightnessIconResids[1];
        } else {
            brightnessIconResid = brightnessIconResids[2];
        }
        setGraphicOperationProgress(brightnessIconResid, value);
    }

    /** 设置窗口亮度，限制在 0.01~1 */
    public void setBrightness(float brightness) {
        Window window = findActivityWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness > 1.0f) {
            brightness = 1.0f;
        } else if (brightness < 0.01f) {
            brightness = 0.01f;
        }
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
        if (onSystemControlListener != null) {
            onSystemControlListener.onSetBrightness();
        }
    }

    /** 设置音乐音量，限制在 0~最大 */
    protected void setVolume(int index) {
        if (mAM == null) {
            return;
        }
        if (index > mMaxMusicVolume) {
            index = mMaxMusicVolume;
        } else if (index < 0) {
            index = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        setVolumeIcon(mMaxMusicVolume == 0 ? 0 : (float) index / mMaxMusicVolume);
    }

    protected Window findActivityWindow() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 单击：显示/收起控制栏 */
    protected void onSingleTap() {
        if (mMediaControl != null) {
            mMediaControl.toggleMediaVisible();
        }
    }

    /** 双击：暂停/播放 */
    protected void onDoubleTap() {
        if (mPlayerControl != null) {
            mPlayerControl.togglePlayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideOperationRunnable);
    }

    /** 有画面时的手势 */
    public class GestureTouchListener implements CommonGestures.GestureTouchListener {

        @Override
        public void onGestureBegin() {
            // 滑动按手势开始时的值加偏移计算；窗口没设过亮度（负值）时从 0.5 起
            Window window = findActivityWindow();
            mBrightness = window != null ? window.getAttributes().screenBrightness : 0.5f;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
            mMusicVolume = mAM != null ? mAM.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
            if (mMusicVolume < 0) {
                mMusicVolume = 0;
            }
        }

        @Override
        public void onGestureEnd() {
            removeCallbacks(hideOperationRunnable);
            postDelayed(hideOperationRunnable, HIDE_OPERATION_DELAY);
        }

        @Override
        public void onLeftSlide(float percent) {
            setBrightness(mBrightness + percent);
            Window window = findActivityWindow();
            setBrightnessIcon(window != null ? window.getAttributes().screenBrightness : mBrightness + percent);
        }

        @Override
        public void onRightSlide(float percent) {
            setVolume((int) (percent * mMaxMusicVolume) + mMusicVolume);
        }

        @Override
        public void onSingleTap() {
            BaseGestureView.this.onSingleTap();
        }

        @Override
        public void onDoubleTap() {
            BaseGestureView.this.onDoubleTap();
        }

        @Override
        public void onScale(float scaleFactor, int type) {
        }

        @Override
        public void onSeekControl(float percent) {
        }

        @Override
        public void onSeekTo() {
        }

        @Override
        public boolean canSeek() {
            // 手势层拿不到播放进度，快进快退由控制栏的进度条做
            return false;
        }
    }

    /** 没有画面时的手势：仍可调亮度和音量、单击显示控制栏，双击不暂停 */
    public class NoVideoGestureTouchListener extends GestureTouchListener {
        @Override
        public void onDoubleTap() {
        }
    }
}
