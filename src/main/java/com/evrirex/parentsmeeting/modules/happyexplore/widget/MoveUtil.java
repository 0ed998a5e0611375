/*
 * Connects a MoveView's drag callbacks to moving or resizing another view by editing its
 * MarginLayoutParams. moveView shifts leftMargin and topMargin by each delta, kept inside the
 * parent. The resizeView variants grow width and height by the deltas within dp limits. One
 * variant also sets two labels' padding from the new width. The target's layout params must be
 * MarginLayoutParams or the cast throws ClassCastException.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public class MoveUtil {

    public static int MOVE_RESIZE_MODE = -1;

    public static void moveView(final View view, MoveView moveView) {
        moveView(view, moveView, null);
    }

    public static void resizeView(final View view, MoveView moveView, final MoveView.OnMove onMove) {
        moveView.setOnMove(new MoveView.OnMove() {
            @Override
            public void move(float dx, float dy) {
                ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The new size is the current drawn size plus the delta, and the cast drops the
                // fraction, so a 0.7 px step changes nothing.
                int width = view.getWidth() + (int) dx;
                int height = view.getHeight() + (int) dy;
                //约束宽度
                if (width >= XesDensityUtils.dp2px(180)) {
                    viewParams.width = width;
                }
                //约束高度
                if (height >= XesDensityUtils.dp2px(140) && height <= XesDensityUtils.dp2px(310)) {
                    viewParams.height = height;
                }
                view.setLayoutParams(viewParams);
            }

            @Override
            public void onEnd(float endx, float endy) {
                if (onMove != null) {
                    // Reports the view's size as now drawn, not the drag end coordinates that
                    // MoveView passes in.
                    onMove.onEnd(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public static void resizeView(final View view, MoveView moveView, final TextView tvPos, final TextView tvNav) {
        moveView.setOnMove(new MoveView.OnMove() {
            @Override
            public void move(float dx, float dy) {
                ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int width = view.getWidth() + (int) dx;
                int height = view.getHeight() + (int) dy;
                //约束宽度
                if (width >= XesDensityUtils.dp2px(180)) {
                    viewParams.width = width;
                }
                //调整导航文字的位置
                if((width <= XesScreenUtils.getSuggestWidth(moveView.getContext())/2)){
                    tvPos.setPadding(0, 0, XesDensityUtils.dp2px(8), 0);
                    tvNav.setPadding(XesDensityUtils.dp2px(8), 0, 0, 0);
                }else {
                    tvPos.setPadding(0, 0, XesDensityUtils.dp2px(16), 0);
                    tvNav.setPadding(XesDensityUtils.dp2px(16), 0, 0, 0);
                }

                //约束高度
                if (height >= XesDensityUtils.dp2px(140) && height <= XesDensityUtils.dp2px(310)) {
                    viewParams.height = height;
                }
                view.setLayoutParams(viewParams);
            }

            @Override
            public void onEnd(float endx, float endy) {
            }
        });
    }

    public static void moveView(final View view, MoveView moveView, final MoveView.OnMove onMove) {
        moveView.setOnMove(new MoveView.OnMove() {
            // restX and restY carry the fraction lost when margins are cast to int, so slow drags
            // still add up. For dx 0.4 per event, the margin stays put for two events (rest 0.4,
            // then 0.8) and moves 1 px on the third, leaving rest 0.2.
            float restX;
            float restY;

            @Override
            public void move(float dx, float dy) {
                ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                float endx = viewParams.leftMargin + dx + restX;
                float endy = viewParams.topMargin + dy + restY;
                //约束top和left
                if (endx < 0) {
                    endx = 0;
                }
                if (endy < 0) {
                    endy = 0;
                }
                ViewGroup parent = (ViewGroup) view.getParent();
                //约束bottom和right
                if (endx > parent.getWidth() - view.getWidth()) {
                    endx = parent.getWidth() - view.getWidth();
                }
                if (endy > parent.getHeight() - view.getHeight()) {
                    endy = parent.getHeight() - view.getHeight();
                }

                viewParams.leftMargin = (int) endx;
                viewParams.topMargin = (int) endy;
                restX = endx - viewParams.leftMargin;
                restY = endy - viewParams.topMargin;
                view.setLayoutParams(viewParams);
                if (onMove != null) {
                    // The raw dx and dy are forwarded, not the movement left after clamping.
                    onMove.move(dx, dy);
                }
            }

            @Override
            public void onEnd(float endx, float endy) {
                if (onMove != null) {
                    onMove.onEnd(endx, endy);
                }
            }
        });
    }
}
