/*
 * Shares vertical scrolling between a parent and the listed child views that scroll in the same
 * direction. canScrollVertically reports whether any listed child still needs to be reset. During
 * pre-scroll, a listed child is reset before the parent moves. Leftover distance in the parent's
 * on-scroll goes across the children, first to last for an upward move and last to first for a
 * downward one.
 */
package com.evrirex.ui.widget.helper;

import android.view.View;

import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.ScrollDispatcher;

/**
 * 一个管理复杂嵌套滚动（嵌套的child会和父容器同方向滚动）的Helper
 */
public class NestScrollDispatcher extends ScrollDispatcher {
    /**
     * The array order sets the order in which children take distance in each direction.
     */
    private View[] scrollable;

    public NestScrollDispatcher(View... scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean targetReached = false;
        for (View v : scrollable) {
            // Passes the direction as the dy argument and stops at the first child that qualifies.
            if (shouldResetChild(v, direction)) {
                targetReached = true;
                break;
            }
        }
        return targetReached;
    }

    @Override
    public int dispatchChildPreScroll(EasyScrollLayout coordinatorLayout, View child, int dy, int type) {
        boolean containsChild = false;
        for (View v : scrollable) {
            // Compares by identity; only listed children are reset ahead of the parent.
            if (v == child) {
                containsChild = true;
                break;
            }
        }
        if (containsChild && shouldResetChild(child, dy)) {
            return scrollToResetChild(child, dy);
        }
        return 0;
    }

    @Override
    public int dispatchParentOnScroll(EasyScrollLayout coordinatorLayout, View child, int dy, int type) {
        int consumed = 0;
        // rest is the part of dy still not consumed; each child takes its share from it in turn.
        int rest = dy;
        final int nc = scrollable.length;

        //向上滚动
        if (dy > 0) {
            int i = 0;
            while (i < nc) {
                final View c = scrollable[i];
                if (shouldResetChild(c, rest)) {
                    int emitDy = scrollToResetChild(c, rest);
                    int consumedTemp = emitDy;
                    consumed += consumedTemp;
                    rest -= consumedTemp;
                }
                if (shouldScrollChild(c, rest)) {
                    int emitDy = scrollChildVertically(c, rest, type);
                    int consumedTemp = emitDy;
                    consumed += consumedTemp;
                    rest -= consumedTemp;
                }
                i++;
            }
        }

        //向下滚动
        if (rest < 0) {
            int i = nc - 1;
            while (i >= 0) {
                final View c = scrollable[i];
                if (shouldResetChild(c, rest)) {
                    int consumedTemp = scrollToResetChild(c, rest);
                    consumed += consumedTemp;
                    rest -= consumedTemp;
                }
                if (shouldScrollChild(c, rest)) {
                    int consumedTemp = scrollChildVertically(c, rest, type);
                    consumed += consumedTemp;
                    rest -= consumedTemp;
                }
                i--;
            }
        }
        return consumed;
    }
}
