/*
 * Sits above a list that can show a dislike overlay tracked by LeastUnlikeLayerController. When a
 * gesture starts outside that overlay, it removes the overlay layers and sends this and the later
 * events of the gesture to handlerView instead of its own children. isIntercept carries the
 * decision from DOWN to the rest of the gesture. An UP is rewritten as CANCEL before forwarding,
 * so handlerView sees the gesture cancelled rather than completed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.contentcenter.home.widget.LeastUnlikeLayerController;

/**
 * 按下位置在不喜欢浮层之外时，移除浮层并把本次触摸转交给 handlerView
 */
public class DolineLayout extends LinearLayout {

    private View handlerView;

    public DolineLayout(Context context) {
        super(context);
    }

    public DolineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DolineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DolineLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Until a view is set, a gesture that removed the overlay still goes to this layout's own
     * children.
     */
    public void setReceiveEventView(View handlerView) {
        this.handlerView = handlerView;
    }

    boolean isIntercept = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events after DOWN reuse the decision stored when the gesture began.
        boolean intercept = isIntercept;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isIntercept = false;
            intercept = false;
            if (LeastUnlikeLayerController.hasItem()) {
                // Uses raw screen coordinates. Redirection happens only when an overlay item
                // exists and the press falls outside it.
                isIntercept = !LeastUnlikeLayerController.isInRect((int) ev.getRawX(), (int) ev.getRawY());
                intercept = isIntercept;
                if (intercept) {
                    LeastUnlikeLayerController.removeUnlikingLayers();
                }
            }

        }
        if (intercept && handlerView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Rewrites the shared event object in place and ends the redirection. A CANCEL
                // leaves the flag set, but the next DOWN resets it anyway.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                isIntercept = false;
            }
            return handlerView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
