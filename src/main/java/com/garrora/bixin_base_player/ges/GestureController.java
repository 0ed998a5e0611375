/*
 * Turns touches on an IGestureTouch's view into player gestures. The first scroll of each gesture
 * fixes a mode: seek if horizontal movement wins, else brightness on the left half or volume on
 * the right. Later scrolls report the offset since touch-down as a fraction of the view's size.
 * mode and hasHorizontalScroll are shared between the GestureDetector listener and the view's
 * touch listener. The touch listener handles gesture ends before it feeds each event to the
 * detector.
 */
package com.garrora.bixin_base_player.ges;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garrora.common.player.config.PlayerConfigUtil;

public class GestureController {
    /**
     * Pixels by which one scroll step's horizontal distance must exceed its vertical distance for
     * a gesture to count as seeking.
     */
    private static final int OFFSET_X = 1;
    private static final int MODE_NONE = 0x0000;
    private static final int MODE_VOLUME = 0x0001;
    private static final int MODE_BRIGHTNESS = 0x0002;
    private static final int MODE_FF_REW = 0x0003;
    private final Activity mContext;
    /**
     * Set on touch-down to MODE_NONE and fixed by the first onScroll. It is not cleared on
     * release, so the end handler still sees the last gesture's mode.
     */
    private int mode = MODE_NONE;
    /* 是否开启横向滑动  */
    public boolean isEnableHorizontal = true;
    /* 是否发生过横向滑动 */
    private boolean hasHorizontalScroll;

    public GestureController(Activity context) {
        this.mContext = context;
    }

    public void bindIPlaybackVideo(final IGestureTouch iPlaybackVideo) {
        if (iPlaybackVideo == null) return;
        GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Resetting here starts every gesture undecided, so a new swipe can pick a
                // different mode.
                mode = MODE_NONE;
                hasHorizontalScroll = false;
                iPlaybackVideo.onGestureDown();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The deciding onScroll only picks a mode and reports nothing. Offsets start with
                // the next scroll event.
                switch (mode) {
                    case MODE_NONE:
                        // distanceX and distanceY are one step's movement. For distanceX -5 and
                        // distanceY 2, 5 - 2 = 3 > 1, so the gesture becomes seeking. For 2 and 1
                        // the difference is 1, not above 1, so the side of the screen decides.
                        if ((Math.abs(distanceX) - Math.abs(distanceY) > OFFSET_X)) {
                            mode = MODE_FF_REW;
                        } else if (e1.getX() < iPlaybackVideo.getView().getWidth() / 2f) {
                            mode = MODE_BRIGHTNESS;
                        } else {
                            mode = MODE_VOLUME;
                        }
                        break;
                    case MODE_VOLUME:
                        if (PlayerConfigUtil.INSTANCE.isChangeVolume()) {
                            // The offset is measured from the down event, not from the previous
                            // step, so values are cumulative. For a down at y 800, a current y of
                            // 500 and a height of 1000, the result is 0.3; an upward drag is
                            // positive.
                            float volumeY = (e1.getY() - e2.getY()) / iPlaybackVideo.getView().getHeight();
                            iPlaybackVideo.onGestureVolume(volumeY);
                        }
                        break;
                    case MODE_BRIGHTNESS:
                        if (PlayerConfigUtil.INSTANCE.isChangeBrightness()) {
                            float brightness = (e1.getY() - e2.getY()) / iPlaybackVideo.getView().getHeight();
                            iPlaybackVideo.onGestureBrightness(brightness);
                        }
                        break;
                    case  MODE_FF_REW:
                        // Cumulative since down. For x 100 to 400 on a width of 1200, 300 / 1200
                        // gives 0.25; dragging left gives a negative value.
                        float offsetX = e2.getX() - e1.getX();
                        if (isEnableHorizontal) {
                            iPlaybackVideo.onGestureHorizontal(offsetX / iPlaybackVideo.getView().getWidth());
                        }
                        // Set even when horizontal seeking is disabled. The end callback also
                        // checks isEnableHorizontal, so it stays silent in that case.
                        hasHorizontalScroll = true;
                        break;

                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            // Fires only once the detector has ruled out a double tap, so a double tap never also
            // produces onSingleTap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                iPlaybackVideo.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                iPlaybackVideo.onDoubleTap();
                return true;
            }
        };
        GestureDetector detector = new GestureDetector(mContext, gestureListener);
        // With long press off, holding a finger still fires no long-press callback, and later
        // movement is still delivered as scroll.
        detector.setIsLongpressEnabled(false);
        if (iPlaybackVideo.getView() != null) {
            iPlaybackVideo.getView().setOnTouchListener((v, event) -> {
                // End handling runs before the detector sees the UP or CANCEL. It relies on the
                // mode and flag left from the gesture's scrolls.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (hasHorizontalScroll && isEnableHorizontal) {
                        iPlaybackVideo.onGestureHorizontalEnded();
                        hasHorizontalScroll = false;// 此时视为横向滑动已结束
                    }
                    // Brightness end is reported even if no brightness offset was sent, as long as
                    // this gesture's mode was brightness.
                    if (PlayerConfigUtil.INSTANCE.isChangeBrightness() && mode == MODE_BRIGHTNESS) {
                        iPlaybackVideo.onGestureBrightnessEnd();
                    }
                }
                detector.onTouchEvent(event);
                iPlaybackVideo.touchEvent(event);
                // Every event is consumed, so the view's own click and long-click handling never
                // runs once this listener is set.
                return true;
            });
        }
    }
}
