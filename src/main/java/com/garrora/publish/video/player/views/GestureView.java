/*
 * Turns touches on this view into player gestures: seeking, volume, brightness and taps. onTouch
 * passes each event to a GestureDetector that wraps PlayerGestureHelper, and the helper calls back
 * into MyPlayerGestureListener. onDown stores starting values for duration, position, volume and
 * brightness, and each later callback measures from those values using the total distance from the
 * down event. Volume and window brightness are applied here, and every result is also forwarded to
 * GestureListener. On up or cancel, the helper's mode decides whether the final progress and a
 * scroll end are reported.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.media.AudioManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrora.publish.video.player.utils.PlayerGestureHelper;

public class GestureView extends View implements View.OnTouchListener {

    /**
     * When false, onTouch returns before the detector sees the event, and each callback checks the
     * flag again.
     */
    private boolean mGestureEnable = true;
    private PlayerGestureHelper mGestureHelper;
    private GestureDetector mGestureDetector;
    private GestureListener mGestureListener;
    private AudioManager mAudioManager;
    private Window mWindow;

    /**
     * Values read in onDown. mMaxVolume stays 0 until the first down, so volume changes compute to
     * 0 before then.
     */
    private int mMaxVolume = 0, mOldVolume = 0;
    /**
     * Window brightness at the down event, in the 0..1 range that screenBrightness uses.
     */
    private float mOldBrightness = 0;
    /**
     * Treated as milliseconds, because onGestureProgress compares it with DateUtils millisecond
     * constants.
     */
    private int mDuration = 0;
    /**
     * mOldProgress is the position when the finger went down. mNewProgress is the last clamped
     * seek target, which is reported again on up.
     */
    private int mOldProgress = 0;
    private int mNewProgress = 0;

    public GestureView(Context context) {
        super(context);
        init();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The helper is the detector's listener and turns detector events into calls on
        // MyPlayerGestureListener.
        mGestureHelper = new PlayerGestureHelper(getContext(), new MyPlayerGestureListener());
        mGestureDetector = new GestureDetector(getContext(), mGestureHelper);
        // Width and height are still 0 during construction, so the size is passed after the first
        // layout. Later size changes are passed on in onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                mGestureHelper.setPlayerSize(getWidth(), getHeight());
            }
        });
        setOnTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the helper's player size in step with later layouts.
        mGestureHelper.setPlayerSize(w, h);
    }

    /**
     * 处理屏幕的touch事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event is not consumed and the detector never sees it, so no gesture callback can
        // fire.
        if (!mGestureEnable) {
            return false;
        }

        // The mode is read before the detector handles this event, so it still describes the
        // gesture that is ending.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            PlayerGestureHelper.GestureMode mode = mGestureHelper.getGestureMode();
            if (mode == PlayerGestureHelper.GestureMode.PROGRESS) {
                if (mGestureListener != null) {
                    // Sends the last value computed during the drag so the caller can seek once.
                    mGestureListener.onGestureProgressUp(mNewProgress, mDuration);
                }
            }
            // Only the three scroll modes get a scroll-end call. Taps do not.
            if (mode == PlayerGestureHelper.GestureMode.PROGRESS
                    || mode == PlayerGestureHelper.GestureMode.BRIGHTNESS
                    || mode == PlayerGestureHelper.GestureMode.VOLUME) {
                if (mGestureListener != null) {
                    mGestureListener.onScrollGestureEnd();
                }
            }
        }
        // The detector's result becomes the consumed flag for the whole event stream.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * @param enable 手势是否可用
     */
    public void setGestureEnable(boolean enable) {
        mGestureEnable = enable;
    }

    /**
     * Reads and writes the outer view's fields, so each callback depends on onDown having stored
     * its starting values first.
     */
    class MyPlayerGestureListener implements PlayerGestureHelper.OnPlayerGestureListener {

        /**
         * 处理滑动手势，亮度改变
         *
         * @param e1        Down时的event
         * @param e2        Move时的event
         * @param distanceX X移动的距离
         * @param distanceY Y移动的距离
         */
        @Override
        public void onGestureBrightness(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mGestureEnable && mGestureListener != null) {
                // Dragging up gives a positive delta, and half the view height covers the full
                // 0..1 range. For example, height 1000 with a drag from y=800 to y=300 gives
                // 500*2/1000 = 1.0.
                float delta = (e1.getY() - e2.getY()) * 2 / getHeight();
                float temp = mOldBrightness + delta;
                // Clamped because screenBrightness only takes values from 0 to 1 here.
                if (temp < 0.0) {
                    temp = 0.0f;
                } else if (temp > 1.0f) {
                    temp = 1.0f;
                }
                // If onDown found no window, the value is only reported and not applied.
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.screenBrightness = temp;
                    mWindow.setAttributes(params);
                }
                mGestureListener.onGestureBrightness(temp);
            }
        }

        /**
         * 处理滑动手势，音量改变
         *
         * @param e1        Down时的event
         * @param e2        Move时的event
         * @param distanceX X移动的距离
         * @param distanceY Y移动的距离
         */
        @Override
        public void onGestureVolume(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mGestureEnable && mGestureListener != null) {
                float oldY = e1.getY();
                float y = e2.getY();
                float del = oldY - y;
                // Half the view height spans the whole volume range. For example, max 15, old 5,
                // height 1000 and a drag up of 200 give 5 + 200*2*15/1000 = 11. The cast truncates
                // toward zero.
                int destVolume = (int) (mOldVolume + del * 2 * mMaxVolume / getHeight());
                if (destVolume < 0) {
                    destVolume = 0;
                } else if (destVolume > mMaxVolume) {
                    destVolume = mMaxVolume;
                }
                // FLAG_PLAY_SOUND makes the system play a sound at the new level.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, destVolume, AudioManager.FLAG_PLAY_SOUND);
                mGestureListener.onGestureVolume(destVolume, mMaxVolume);
            }
        }

        /**
         * 处理滑动手势，进度改变
         *
         * @param e1        Down时的event
         * @param e2        Move时的event
         * @param distanceX X移动的距离
         * @param distanceY Y移动的距离
         */
        @Override
        public void onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mGestureEnable && mGestureListener != null) {
                //mDuration未取到时重新获取
                if (mDuration == 0) {
                    // getDuration may still return 0 at down time, for example before media is
                    // loaded, so it is read again while dragging.
                    mDuration = mGestureListener.getDuration();
                }
                // Dragging right gives a positive delta and seeks forward. The range is measured
                // from the down point, not summed from steps.
                float deltaX = e2.getX() - e1.getX();
                // Longer media gets a smaller share per full-width drag: 1/10 at one hour or more,
                // 1/5 from 30 minutes, 1/3 from 10 minutes, 1/2 from 3 minutes, and the whole
                // duration below that. For example, a 2-hour video (7,200,000 ms) on a 1080 px
                // view with a 540 px drag moves 540/1080*7,200,000/10 = 360,000 ms.
                if (mDuration >= DateUtils.HOUR_IN_MILLIS) {
                    mNewProgress = (int) (mOldProgress + deltaX / getWidth() * mDuration / 10f);
                } else if (mDuration >= DateUtils.HOUR_IN_MILLIS / 2) {
                    mNewProgress = (int) (mOldProgress + deltaX / getWidth() * mDuration / 5f);
                } else if (mDuration >= DateUtils.MINUTE_IN_MILLIS * 10) {
                    mNewProgress = (int) (mOldProgress + deltaX / getWidth() * mDuration / 3f);
                } else if (mDuration >= DateUtils.MINUTE_IN_MILLIS * 3) {
                    mNewProgress = (int) (mOldProgress + deltaX / getWidth() * mDuration / 2f);
                } else {
                    mNewProgress = (int) (mOldProgress + deltaX / getWidth() * mDuration);
                }
                // Keeps the target within 0..mDuration.
                if (mNewProgress > mDuration) {
                    mNewProgress = mDuration;
                } else if (mNewProgress < 0) {
                    mNewProgress = 0;
                }
                mGestureListener.onGestureProgress(mNewProgress, mDuration);
            }
        }

        @Override
        public void onGestureSingleTap(MotionEvent e) {
            if (mGestureEnable && mGestureListener != null) {
                mGestureListener.onGestureSingleTap();
            }
        }

        /**
         * 处理双击手势
         */
        @Override
        public void onGestureDoubleTap(MotionEvent e) {
            if (mGestureEnable && mGestureListener != null) {
                mGestureListener.onGestureDoubleTap();
            }
        }

        @Override
        public void onDown(MotionEvent e) {
            // Values are refreshed at each down so every gesture starts from the current state.
            if (mGestureEnable && mGestureListener != null) {
                //每次按下的时候更新当前进度，当前音量以及最大音量
                mDuration = mGestureListener.getDuration();
                mOldProgress = mGestureListener.getCurrent();

                // The AudioManager is fetched here, so volume changes depend on a previous down.
                mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mOldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                mWindow = mGestureListener.getActivityWindow();
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    mOldBrightness = params.screenBrightness;
                    // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, meaning the
                    // window follows the system setting. 0.5 is used as the starting point
                    // instead.
                    if (mOldBrightness == -1) {
                        mOldBrightness = 0.5f;
                    }
                }

                // Called after all starting values are stored, so the listener sees a fully
                // prepared gesture.
                mGestureListener.onDown();
            }
        }
    }

    /**
     * Without a listener every callback does nothing, so no volume or brightness is changed
     * either.
     */
    public void setGestureListener(GestureListener l) {
        mGestureListener = l;
    }

    /**
     * Supplies the playback state and window that gestures start from, and receives each computed
     * result.
     */
    public interface GestureListener {

        /**
         * May return null. Brightness is then reported but not set on any window.
         */
        Window getActivityWindow();

        int getDuration();

        int getCurrent();

        /**
         * 处理了ACTION_DOWN事件
         * 获取之前的duration，current，初始化音量，亮度等
         */
        void onDown();

        /**
         * 处理滑动手势，进度改变
         *
         * @param newPosition 新的进度
         * @param duration    时间轴
         */
        void onGestureProgress(int newPosition, int duration);

        /**
         * 处理滑动手势，音量改变，音量已经设置
         *
         * @param volume 新的音量
         * @param max    最大音量
         */
        void onGestureVolume(int volume, int max);

        /**
         * 处理滑动手势，亮度改变，窗口亮度已经设置
         *
         * @param brightness 新的亮度
         */
        void onGestureBrightness(float brightness);

        /**
         * 手指抬起，进度手势结束
         *
         * @param newPosition 新的进度
         * @param duration    时间轴
         */
        void onGestureProgressUp(int newPosition, int duration);

        /**
         * 处理双击手势
         */
        void onGestureDoubleTap();

        /**
         * 处理单击
         */
        void onGestureSingleTap();

        /**
         * Called on up or cancel after a progress, brightness or volume gesture, following
         * onGestureProgressUp when there is one.
         */
        void onScrollGestureEnd();
    }
}
