/*
 * Horizontal speed picker with five fixed steps from 0.5x to 2.0x, spaced evenly along a centred
 * baseline, with a thumb that moves by translationX. onLayout works out the geometry that
 * setSpeedSilent and getSpeedByTranslationX convert between, so positions can only be computed
 * after the first layout; a speed set before then is stored and applied at layout time. A press
 * takes effect after 100 ms unless a move or lift comes first. Moves update the speed
 * continuously, and a lift snaps the thumb to the chosen step and ends with onStopTouch.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class SpeedView extends ConstraintLayout {

    /**
     * Selectable speeds in thumb order; a step's index times scaleLength gives its offset along
     * the baseline.
     */
    private final float[] speeds = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};

    private ImageView thumb;
    private View baseLine;
    private OnSpeedChangedCallback onSpeedChangedCallback;
    private float currentSpeed = 1.0f;
    int baselineWidth;
    int baselineMargin;
    int parentWidth;

    /**
     * Geometry filled in by onLayout. thumbWidth stays 0 until then, which is how setSpeedSilent
     * tells that no layout has happened yet.
     */
    int thumbMinX;
    int thumbMaxX;
    int thumbWidth;
    int scaleLength;

    public SpeedView(Context context) {
        super(context);
        init();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_contentcenter_audio_player_speed_controller, this);
        thumb = findViewById(R.id.thumb);
        baseLine = findViewById(R.id.baseline);
    }

    public void setOnSpeedChangedCallback(OnSpeedChangedCallback onSpeedChangedCallback) {
        this.onSpeedChangedCallback = onSpeedChangedCallback;
    }

    public void setSpeedSilent(float speed) {
        currentSpeed = speed;
        if (thumbWidth == 0) {
            // 还没有布局的时候，因为还不知道 thumbWidth 长度，所以无法换算位置
            return;
        }
        int index = getSpeedIndex(speed);
        // Centres the thumb on the step. With a margin of 50, a step of 100 and a thumb 20 wide,
        // 1.25x (index 2) gives 2*100 + 50 - 10 = 240, so the thumb spans 240..260 around x 250.
        setThumbTranslationX(index * scaleLength + baselineMargin - thumbWidth / 2);
    }

    public void setSpeed(float speed) {
        // The comparison has to read currentSpeed before setSpeedSilent overwrites it, or no
        // change would ever be reported.
        boolean isSpeedChange = !(currentSpeed == speed);
        setSpeedSilent(speed);
        if (onSpeedChangedCallback != null) {
            if (isSpeedChange) onSpeedChangedCallback.onChanged(speed);
        }
    }

    /**
     * Records and reports a new speed without moving the thumb, for touch paths that have already
     * placed the thumb at the finger.
     */
    private void setSpeedWithoutMove(float speed) {
        boolean isSpeedChange = !(currentSpeed == speed);
        currentSpeed = speed;
        if (onSpeedChangedCallback != null) {
            if (isSpeedChange) onSpeedChangedCallback.onChanged(speed);
        }
    }

    private void setThumbTranslationX(float translationX) {
        // Clamps to thumbMinX..thumbMaxX, the offsets that centre the thumb on the first and the
        // last step.
        float x = Math.min(Math.max(translationX, thumbMinX), thumbMaxX);
        thumb.setTranslationX(x);
    }

    private int getSpeedIndex(float speed) {
        for (int i = 0; i < speeds.length; i++) {
            if (speed == speeds[i]) return i;
        }
        // A speed that is not in the list falls back to index 1, the 1.0x step.
        return 1;
    }

    private float getSpeedByTranslationX(float x) {
        int translationX = (int) ((x - baselineMargin));
        int index = translationX / scaleLength;
        // Moves to the next step once the remainder passes half a step minus half the thumb. With
        // a margin of 50, a step of 100 and a thumb 20 wide, the threshold is 40: x 180 leaves a
        // remainder of 30 and stays at 1.0x, while x 200 leaves 50 and moves to 1.25x. The clamp
        // below keeps touches beyond the baseline on the end steps.
        if (translationX % scaleLength > scaleLength / 2 - thumbWidth / 2) {
            index += 1;
        }
        index = Math.max(0, Math.min(index, speeds.length - 1));
        return speeds[index];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        parentWidth = getWidth();
        baselineWidth = baseLine.getWidth();
        // The margin treats the baseline as centred. A parent 500 wide and a baseline 400 wide
        // give a margin of 50 and, across four gaps, a step length of 100.
        baselineMargin = (parentWidth - baselineWidth) / 2;
        scaleLength = baselineWidth / (speeds.length - 1);
        thumbWidth = thumb.getWidth();
        thumbMinX = baselineMargin - thumbWidth / 2;
        thumbMaxX = parentWidth - baselineMargin - thumbWidth / 2;
        // Applies the stored speed again now that the geometry is known, which covers speeds set
        // before layout.
        setSpeedSilent(currentSpeed);
    }

    /**
     * 延时一段时间处理，是为了区分用户的操作是长按还是点击
     */
    private void pendingSet(float x) {
        if (checkIsLongPress == null) {
            checkIsLongPress = new CheckIsLongPress();
        }
        checkIsLongPress.setX(x);
        // When the runnable fires it acts only if the last action seen is still ACTION_DOWN, so a
        // press that turns into a drag or ends sooner does not make the thumb jump.
        postDelayed(checkIsLongPress, 100);
    }

    private void removeCheckIsLongPressCallback() {
        if (checkIsLongPress != null) {
            removeCallbacks(checkIsLongPress);
            checkIsLongPress = null;
        }
    }

    private CheckIsLongPress checkIsLongPress;

    private class CheckIsLongPress implements Runnable {
        private float x;

        public void setX(float x) {
            this.x = x;
        }

        @Override
        public void run() {
            if (currentMotionEvent == MotionEvent.ACTION_DOWN) {
                setThumbTranslationX(x);
                setSpeedWithoutMove(getSpeedByTranslationX(x));
            }
        }
    }

    private int currentMotionEvent = MotionEvent.ACTION_UP;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentMotionEvent = event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pendingSet(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag cancels the pending press and follows the finger; the speed is reported
                // right away, but the thumb is not snapped until the lift.
                removeCheckIsLongPressCallback();
                setThumbTranslationX(event.getX());
                setSpeedWithoutMove(getSpeedByTranslationX(event.getX()));
                break;
            case MotionEvent.ACTION_UP:
                setThumbTranslationX(event.getX());
                // setSpeed snaps the thumb to the step's position and reports only if the speed
                // differs from the one already set during the drag; onStopTouch fires on every
                // lift.
                setSpeed(getSpeedByTranslationX(event.getX()));
                if (onSpeedChangedCallback != null) onSpeedChangedCallback.onStopTouch();
                break;
        }
        return true;
    }

    public interface OnSpeedChangedCallback {
        /**
         * 倍速改变了
         *
         * @param newSpeed 改变后的新速度
         */
        void onChanged(float newSpeed);

        void onStopTouch();
    }
}
