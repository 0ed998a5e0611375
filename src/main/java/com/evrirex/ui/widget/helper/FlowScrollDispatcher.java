/*
 * Copies vertical scroll distance across an ordered set of child views so they scroll one after
 * another, like a single flowing list. Each child is first aligned and then scrolled through
 * helpers from ScrollDispatcher. Whatever one child does not consume is passed on to the next. The
 * views given to the constructor are the only shared state, and their order sets which child takes
 * scroll first.
 */
package com.evrirex.ui.widget.helper;

import android.view.View;

import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.ScrollDispatcher;

public class FlowScrollDispatcher extends ScrollDispatcher {

    /**
     * Order matters: for positive dy the first view gets the distance first, for other dy the last
     * view does.
     */
    private View[] scrollable;

    public FlowScrollDispatcher(View... scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean scrollable = false;
        // One child that can scroll in the direction is enough to report that the whole layout can
        // scroll.
        for (View v : this.scrollable) {
            if (shouldScrollChild(v, direction)) {
                scrollable = true;
                break;
            }
        }
        return scrollable;
    }

    @Override
    public int dispatchChildPreScroll(EasyScrollLayout parent, View scrollView, int dy, int what) {
        boolean consumed = false;
        for (View v : this.scrollable) {
            // Views are matched by identity, so a view that was not registered gets 0 here and
            // keeps all its pre-scroll distance.
            if (v == scrollView) {
                consumed = true;
                break;
            }
        }
        if (consumed) {
            return scrollToAlignChild(scrollView, dy);
        }
        return 0;
    }

    @Override
    public int dispatchParentOnScroll(EasyScrollLayout parent, View scrollView, int dy, int what) {
        int remain = dy;
        int count = this.scrollable.length;
        // A zero dy falls into the reverse branch.
        if (remain > 0) {
            for (int i = 0; i < count; i++) {
                View v = this.scrollable[i];
                if (shouldAlignChild(v, remain)) {
                    int consume = scrollToAlignChild(v, remain);
                    remain -= consume;
                }
                if (shouldScrollChild(v, remain)) {
                    int consume = scrollChildVertically(v, remain, what);
                    remain -= consume;
                }
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                View v = this.scrollable[i];
                if (shouldAlignChild(v, remain)) {
                    int consume = scrollToAlignChild(v, remain);
                    remain -= consume;
                }
                if (shouldScrollChild(v, remain)) {
                    int consume = scrollChildVertically(v, remain, what);
                    remain -= consume;
                }
            }
        }

        // For example, with dy = 30, if the first view consumes 10 and the second consumes 20,
        // remain ends at 0 and 30 is reported as consumed.
        return dy - remain;
    }
}
