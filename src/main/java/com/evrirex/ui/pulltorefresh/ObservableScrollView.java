package com.evrirex.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能通知滚动位置的 ScrollView。设置了内嵌列表后，滚过标题高度时把上下滑动交给内嵌列表
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;
    private NestedRecyclerView nestedRecyclerView;
    private int titleHeight;
    private float lastY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    void setNestedRecyclerView(NestedRecyclerView recyclerView) {
        this.nestedRecyclerView = recyclerView;
    }

    NestedRecyclerView getNestedRecyclerView() {
        return nestedRecyclerView;
    }

    void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && nestedRecyclerView != null
                && nestedRecyclerView.getItemCount() > 0 && getScrollY() >= titleHeight) {
            float dy = ev.getY() - lastY;
            // 标题已滚出：向上滑由内嵌列表滚动；向下滑时列表还没回到顶部也由列表滚动
            if (dy < 0 || nestedRecyclerView.canScrollVertically(-1)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy);
    }
}
