package com.evrirex.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可下拉刷新的 ScrollView（ObservableScrollView），可内嵌一个 NestedRecyclerView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    /**
     * 内嵌列表：外层滚过标题后由它滚动
     */
    public void setRecyclerView(NestedRecyclerView recyclerView) {
        getRefreshableView().setNestedRecyclerView(recyclerView);
    }

    /**
     * 标题高度：外层滚动超过它后滑动交给内嵌列表
     */
    public void setTitleHeight(int titleHeight) {
        getRefreshableView().setTitleHeight(titleHeight);
    }

    /**
     * 内部 ScrollView 平滑滚动到 (x, y)
     */
    public void smoothScrollTo(int x, int y) {
        getRefreshableView().smoothScrollTo(x, y);
    }

    public void setOnScrollChangeListener(ObservableScrollView.ScrollViewListener listener) {
        getRefreshableView().setScrollViewListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        NestedRecyclerView inner = getRefreshableView().getNestedRecyclerView();
        return getRefreshableView().getScrollY() == 0 && (inner == null || !inner.canScrollVertically(-1));
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = getRefreshableView().getChildAt(0);
        if (null == scrollViewChild) {
            return false;
        }
        NestedRecyclerView inner = getRefreshableView().getNestedRecyclerView();
        return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight())
                && (inner == null || !inner.canScrollVertically(1));
    }
}
