/*
 * Base for one child card inside a section: it inflates the card layout, binds one item, wires a
 * debounced click only when the item has a jump message, and tracks whether the card lies within a
 * given visible area. A show event is reported when the card moves from hidden to visible.
 * onCreateView must run before onBindData or onPositionChanged, since both use rootView. The last
 * area passed in is kept and re-checked on each bind, and detaching clears the shown flag, so a
 * rebound or reattached card can report a show again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.card;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;

public abstract class BaseChildCardController<H extends BaseItemListTemplateEntity.ItemListBean> implements IHomeGroupCardContorller {

    protected View rootView = null;
    protected Context mContext;
    private Rect rootViewRect = new Rect();
    /**
     * Last visible area given to onPositionChanged; it stays null until the first call, so
     * onBindData skips the visibility check until a position is known.
     */
    private Rect parentRvRect = null;
    /**
     * Whether a show has been reported for the current binding; it is cleared on bind and on
     * detach.
     */
    private boolean isShow = false;
    protected H itemListBean;

    public BaseChildCardController(Context context) {
        this.mContext = context;
    }


    public View onCreateView(Context context, ViewGroup parent) {

        // Inflated without a parent, so the layout_ attributes on the XML root are not applied;
        // the section adds the view to its container afterwards.
        rootView = LayoutInflater.from(context).inflate(getCardLayout(), null);
        onViewCreated(rootView);
        return rootView;
    }

    public void onBindData(H itemListBean, int position) {
        // A reused card getting new data starts as not shown, so the new item can report its own
        // show.
        isShow = false;
        this.itemListBean = itemListBean;
        if (itemListBean.getJumpMsg() != null) {
            rootView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    onBuryClick();
                    onItemClick(itemListBean);
                }
            });
        } else {
            // Clears a listener left by an earlier binding that had a jump message, and makes the
            // card not clickable.
            rootView.setOnClickListener(null);
            rootView.setClickable(false);
        }
        // Re-checks against the last known area so a newly bound, already visible item reports a
        // show without waiting for a scroll.
        if (parentRvRect != null) {
            onPositionChanged(parentRvRect);
        }
    }

    public abstract void onViewCreated(View itemView);

    public abstract int getCardLayout();

    public abstract void onItemClick(H itemListBean);

    public void onPositionChanged(Rect rect) {
        parentRvRect = rect;
        // getGlobalVisibleRect returns false when no part of the view is visible on screen; that
        // case counts as hidden.
        if (rootView.getGlobalVisibleRect(rootViewRect)) {
            if (intersect(rootViewRect, rect)) {
                // Only the change from hidden to visible reports a show; repeated calls while the
                // card stays visible do not.
                if (!isShow) {
                    onShow();
                }
                isShow = true;
            } else {
                if (isShow) {
                    onHide();
                }
                isShow = false;
            }
        } else {
            if (isShow) {
                onHide();
            }
            isShow = false;
        }
    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {
        isShow = false;
    }


    /**
     * Strict comparisons mean rects that only share an edge do not intersect: with r1.right = 100
     * and r2.left = 100, 100 < 100 is false.
     */
    public boolean intersect(Rect r1, Rect r2) {
        return r1.left < r2.right && r2.left < r1.right && r1.top < r2.bottom && r2.top < r1.bottom;
    }

    private void onShow() {
        onBuryShow();
    }

    /**
     * Does nothing before the first bind, while itemListBean is still null.
     */
    public void onBuryShow() {
        if (itemListBean != null) {
            SectionBuryHelper.show(itemListBean);
        }
    }

    public void onBuryClick() {
        if (itemListBean != null) {
            SectionBuryHelper.click(itemListBean);
        }
    }

    private void onHide() {

    }
}
