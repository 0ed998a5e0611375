/*
 * Turns the relative drag deltas reported by a MoveView into margin changes on a target view,
 * clamped so the view stays within its parent. Each method installs an OnMove on the MoveView,
 * replacing any earlier one. The handler adds the delta and a carried fractional remainder to the
 * view's current margins, clamps the result, writes it back, then forwards the raw delta to an
 * optional extra OnMove. The target must have MarginLayoutParams and a ViewGroup parent.
 * moveViewWithStat differs only in its clamps: a top floor of minTop and a left edge allowed 2dp
 * past zero.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class MoveUtil {

    public static void moveView(final View view, final int minRight, final int minBottom, MoveView moveView) {
        // Convenience form with no extra listener.
        moveView(view, minRight, minBottom, moveView, null, false);
    }

    public static void moveView(final View view, final int minRight, final int minBottom, MoveView moveView, final MoveView.OnMove onMove, final boolean canOut) {
        moveView.setOnMove(new MoveView.OnMove() {
            // Remainders live in the installed listener, so they carry across events and across
            // separate drags.
            float restX;
            float restY;

            @Override
            public void move(float moveX, float moveY) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Worked example: leftMargin 10, moveX 3.7 and restX 0.5 give 14.2, so the margin
                // becomes 14 and restX becomes 0.2.
                float moveLeft = layoutParams.leftMargin + moveX + restX;
                float moveTop = layoutParams.topMargin + moveY + restY;
                if (moveLeft < 0) {
                    moveLeft = 0;
                }
                if (moveTop < 0) {
                    moveTop = 0;
                }
                ViewGroup parent = (ViewGroup) view.getParent();
                // Right limit, for example parent 1080, view 200 and minRight 20 give at most 860.
                // This check runs after the zero floor, so a parent too small for the view makes
                // the margin negative.
                if (moveLeft > parent.getWidth() - view.getWidth() - minRight) {
                    moveLeft = parent.getWidth() - view.getWidth() - minRight;
                }
                if (moveTop > parent.getHeight() - view.getHeight() - minBottom) {
                    moveTop = parent.getHeight() - view.getHeight() - minBottom;
                }
                // Truncated to int on every event; the fractional part is carried to the next event.
                layoutParams.leftMargin = (int) moveLeft;
                layoutParams.topMargin = (int) moveTop;
                restX = moveLeft - layoutParams.leftMargin;
                restY = moveTop - layoutParams.topMargin;
                // Reapplying the params triggers a relayout at the new margins.
                view.setLayoutParams(layoutParams);
                if (onMove != null) {
                    // The forwarded values are the raw finger deltas, not the clamped distance the
                    // view actually moved.
                    onMove.move(moveX, moveY);
                }
            }

            @Override
            public void onEnd(float lastX, float lastY) {
                if (onMove != null) {
                    onMove.onEnd(lastX, lastY);
                }
            }
        });
    }

    public static void moveViewWithStat(final View view, final int minTop, final int minRight, final int minBottom, MoveView moveView, final MoveView.OnMove onMove, final boolean canOut) {
        moveView.setOnMove(new MoveView.OnMove() {
            boolean hasOut = false;
            float restX;
            float restY;

            @Override
            public void move(float moveX, float moveY) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                float moveLeft = layoutParams.leftMargin + moveX + restX;
                float moveTop = layoutParams.topMargin + moveY + restY;
                // Computed on every event; this is how far past the left edge the view may hang.
                int range = XesDensityUtils.dp2px(2);
                if (moveLeft < 0) {
                    // Any move past zero pins the view exactly 2dp past the left edge rather than
                    // at 0.
                    moveLeft = -range;
                }
                // Top floor is minTop instead of 0, so the view cannot rise above that offset.
                if (moveTop <= minTop) {
                    moveTop = minTop;
                }
                ViewGroup parent = (ViewGroup) view.getParent();
                if (moveLeft > parent.getWidth() - view.getWidth() - minRight) {
                    moveLeft = parent.getWidth() - view.getWidth() - minRight;
                }
                if (moveTop > parent.getHeight() - view.getHeight() - minBottom) {
                    moveTop = parent.getHeight() - view.getHeight() - minBottom;
                }
                layoutParams.leftMargin = (int) moveLeft;
                layoutParams.topMargin = (int) moveTop;
                restX = moveLeft - layoutParams.leftMargin;
                restY = moveTop - layoutParams.topMargin;
                view.setLayoutParams(layoutParams);
                if (onMove != null) {
                    onMove.move(moveX, moveY);
                }
            }

            @Override
            public void onEnd(float lastX, float lastY) {
                if (onMove != null) {
                    onMove.onEnd(lastX, lastY);
                }
            }
        });
    }
}
