package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.view.View;
import android.view.ViewParent;

import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.helper.FlowScrollDispatcher;

/**
 * Scroll sharing of the choose-answer screen: the question pager, then the footer under it. A list
 * inside the current question page scrolls only once the pager's top meets the top of the screen.
 */
public class AnsScrollDispatcher extends FlowScrollDispatcher {

    private final View pager;

    public AnsScrollDispatcher(View pager, View footer) {
        super(pager, footer);
        this.pager = pager;
    }

    @Override
    public int dispatchChildPreScroll(EasyScrollLayout parent, View scrollView, int dy, int what) {
        if (isInPager(scrollView) && shouldAlignChild(pager, dy)) {
            return scrollToAlignChild(pager, dy);
        }
        return super.dispatchChildPreScroll(parent, scrollView, dy, what);
    }

    private boolean isInPager(View view) {
        ViewParent p = view.getParent();
        while (p instanceof View) {
            if (p == pager) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
