/*
 * A RelativeLayout that reports finger drags as raw-screen deltas to an OnMove listener and treats
 * near-stationary taps as clicks. Every event first passes through handleAction, which tracks the
 * last raw position and emits move and onEnd. Until the shared "has_show_guide_echo" flag is set,
 * an ACTION_DOWN sets it, notifies OnTouchOther with true and defers to super instead of claiming
 * the gesture. After that, DOWN records the start point and claims the gesture.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.evrirex.common.sharedata.ShareDataManager;

public class MoveView extends RelativeLayout {
    public MoveView(Context context) {
        super(context);
    }

    public MoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleAction(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the first down while the flag is unset takes this branch; every later down
            // skips it.
            if (!ShareDataManager.getInstance().getBoolean("has_show_guide_echo", false, 1)) {
                ShareDataManager.getInstance().put("has_show_guide_echo", true, 1);
                if (onTouchOther != null) {
                    onTouchOther.onTouch(true);
                }
                return super.onTouchEvent(event);
            }
            touchX = event.getRawX();
            touchY = event.getRawY();
            // Claiming DOWN makes the later MOVE and UP events arrive here.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float upX = event.getRawX();
            float upY = event.getRawY();
            // Counts as a click when the finger moved under 5px on both axes, for example a down
            // at (100,200) and an up at (103,204).
            if (Math.abs(touchX - upX) < 5 && Math.abs(touchY - upY) < 5) {
                performClick();
            }
        }
        return super.onTouchEvent(event);
    }

    float lastX;
    float lastY;
    float touchX;
    float touchY;

    public void handleAction(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (onMove != null) {
                    // onEnd receives the position recorded at the last MOVE or DOWN, not the
                    // coordinates of this UP or CANCEL.
                    onMove.onEnd(lastX, lastY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event, for example lastX 300 and rawX 312 give 12; raw
                // screen coordinates keep the delta unaffected when the view itself moves.
                float moveX = event.getRawX() - lastX;
                float moveY = event.getRawY() - lastY;
                if (onMove != null) {
                    onMove.move(moveX, moveY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
    }

    public interface OnMove {
        void move(float moveX, float moveY);

        void onEnd(float lastX, float lastY);
    }

    /**
     * Single listener, replaced by each setOnMove; while null, drags are tracked but nothing
     * moves.
     */
    private OnMove onMove;

    public void setOnMove(OnMove onMove) {
        this.onMove = onMove;
    }

    public interface OnTouchOther {
        void onTouch(boolean has);
    }

    private OnTouchOther onTouchOther;

    public void setOnTouchOther(OnTouchOther OnTouchOther) {
        this.onTouchOther = OnTouchOther;
    }
}
