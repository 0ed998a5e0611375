package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListInfoForRecord;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * The course header of the recorded-course plan list, as {@link HeaderBehavior} does for the live
 * plan list: the header only collapses once the list has scrolled past its anchor row (the
 * default position). Rows differ in height here, so distances come from the measured heights of
 * the plan rows (PlanListItemMeasureCache). The state listener hears 1 while the header is fully
 * shown, 2 while it is partly collapsed and 3 once it is collapsed.
 */
public class PlanListNewRecordHeaderBehavior extends AppBarLayout.Behavior {

    public interface StateListener {
        void onStateChanged(int state);
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<PlanListInfoForRecord.PlanEntity> planList;
    private final PlanListItemMeasureCache measureCache;
    private int defaultPosition;
    private boolean showUnitText;
    private StateListener stateListener;
    private int state = 1;

    public PlanListNewRecordHeaderBehavior(Context context, int defaultPosition, RecyclerView recyclerView,
                                           List<PlanListInfoForRecord.PlanEntity> planList,
                                           PlanListItemMeasureCache measureCache) {
        this.context = context;
        this.defaultPosition = defaultPosition;
        this.recyclerView = recyclerView;
        this.planList = planList;
        this.measureCache = measureCache;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /** Whether rows start with their unit's title, whose height the anchor leaves in view. */
    public void setShowUnitText(boolean showUnitText) {
        this.showUnitText = showUnitText;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        int totalScrollRange = 0;
        for (int i = 0; i < child.getChildCount(); i++) {
            View view = child.getChildAt(i);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams.getScrollFlags() == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) {
                totalScrollRange += view.getHeight();
            }
        }
        int beyondAnchor = dy + getScrollYDistance() - getDefaultHeight();
        if (dy > 0 && coordinatorLayout.getScrollY() < totalScrollRange && beyondAnchor > 0) {
            int scroll = Math.min(beyondAnchor, totalScrollRange - coordinatorLayout.getScrollY());
            coordinatorLayout.scrollBy(0, scroll);
            consumed[1] = scroll;
        } else if (dy < 0 && coordinatorLayout.getScrollY() > 0 && beyondAnchor < 0) {
            int scroll = Math.max(beyondAnchor, -coordinatorLayout.getScrollY());
            coordinatorLayout.scrollBy(0, scroll);
            consumed[1] = scroll;
        }
        int scrollY = coordinatorLayout.getScrollY();
        updateState(scrollY <= 0 ? 1 : scrollY >= totalScrollRange ? 3 : 2);
    }

    private void updateState(int newState) {
        if (newState != state) {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    /** How far the list has scrolled: the measured rows above the first visible one, less its top. */
    private int getScrollYDistance() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        View firstChild = layoutManager.findViewByPosition(first);
        if (first < 0 || firstChild == null) {
            return 0;
        }
        return heightAbove(first) - firstChild.getTop();
    }

    /** The scroll at which the anchor row reaches the top, its unit title still in view. */
    private int getDefaultHeight() {
        int height = heightAbove(defaultPosition);
        if (showUnitText && defaultPosition >= 0 && defaultPosition < planList.size()) {
            height -= measureCache.getHeaderHeight(planList.get(defaultPosition));
        }
        return Math.max(0, height);
    }

    private int heightAbove(int position) {
        int height = 0;
        for (int i = 0; i < position && i < planList.size(); i++) {
            height += measureCache.getItemHeight(planList.get(i));
        }
        return height;
    }
}
