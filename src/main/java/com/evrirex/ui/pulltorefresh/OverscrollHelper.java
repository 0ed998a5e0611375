package com.evrirex.ui.pulltorefresh;


/**
 * 把被刷新 View 的越界滚动（惯性滑到顶部/底部之外）转成容器头部/尾部的回弹
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * 在被刷新 View 的 overScrollBy 里调用
     *
     * @param scrollRange 被刷新 View 的最大滚动距离
     * @param isTouchEvent 是否手指拖动引起；拖动由容器自己处理，这里只处理惯性
     */
    public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
                                    final int deltaY, final int scrollY, final int scrollRange,
                                    final boolean isTouchEvent) {
        final int deltaValue, currentScrollValue;
        if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
            deltaValue = deltaX;
            currentScrollValue = scrollX;
        } else {
            deltaValue = deltaY;
            currentScrollValue = scrollY;
        }
        if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing() || isTouchEvent) {
            return;
        }
        final PullToRefreshBase.Mode mode = view.getMode();
        final int newScrollValue = deltaValue + currentScrollValue;
        if (newScrollValue < 0) {
            if (mode.showHeaderLoadingLayout()) {
                view.setState(PullToRefreshBase.State.OVERSCROLLING);
                view.setHeaderScroll(Math.max(newScrollValue, -view.getHeaderSize()));
            }
        } else if (newScrollValue > scrollRange) {
            if (mode.showFooterLoadingLayout()) {
                view.setState(PullToRefreshBase.State.OVERSCROLLING);
                view.setHeaderScroll(Math.min(newScrollValue - scrollRange, view.getFooterSize()));
            }
        } else if (view.getState() == PullToRefreshBase.State.OVERSCROLLING) {
            view.setState(PullToRefreshBase.State.RESET);
        }
    }

}
