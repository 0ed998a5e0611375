/*
 * Acts as a pull-up loading footer inside an EasyScrollLayout, where a negative content offset on
 * the parent is how far the view has been pulled into sight. The parent calls the catch methods
 * while scrolling; they move that offset between zero and minus this view's height and start a
 * load through callLoadMore. Four shared flags gate the flow: hasMoreData, loadingState,
 * waiteNetwork and animateState. onRequestComplete ends a load, updates the text and, if a request
 * was pending, starts OffsetAnimator to slide the offset back to zero.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.helper.LoadingFooter;
import com.evrirex.ui.widget.helper.MorePreLoader;
import com.evrirex.ui.widget.helper.OnLoadMoreListener;
import com.evrirex.ui.widget.helper.SpecialFooter;

public class ChineseReciteLoadingFooter extends FrameLayout implements SpecialFooter, LoadingFooter {

    protected boolean enableLoadMore;
    protected EasyScrollLayout viewParent;
    protected OnLoadMoreListener onLoadMoreListener;
    protected MorePreLoader morePreLoader;
    /**
     * Set by waiteForNetwork and cleared only by onRequestComplete; while true, no new load can
     * start.
     */
    protected boolean waiteNetwork;
    /**
     * True from callLoadMore until onRequestComplete, so a second load cannot start while one is
     * pending.
     */
    protected boolean loadingState;
    /**
     * True while OffsetAnimator is returning the offset to zero; loads and scroll handling are
     * skipped meanwhile.
     */
    protected boolean animateState;
    protected OverScroller overScroller;
    protected MyLoadMoreListener myLoadMoreListener;
    protected String textDataFinish;
    protected String textLoadStatus;
    protected String textLoadFinish;
    protected boolean hasMoreData;
    protected TextView loadingText;

    public ChineseReciteLoadingFooter(Context context) {
        this(context, null);
    }

    public ChineseReciteLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each text falls back to a built-in default when its attribute is missing or empty.
     * hasMoreData starts true so the first load is allowed.
     */
    public ChineseReciteLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClassicLoadingFooter);
        enableLoadMore = array.getBoolean(R.styleable.ClassicLoadingFooter_enableLoadMore, true);
        textDataFinish = array.getString(R.styleable.ClassicLoadingFooter_textDataFinish);
        if (TextUtils.isEmpty(textDataFinish)) {
            textDataFinish = "没有更多数据";
        }
        textLoadStatus = array.getString(R.styleable.ClassicLoadingFooter_textLoadStatus);
        if (TextUtils.isEmpty(textLoadStatus)) {
            textLoadStatus = "正在加载数据";
        }
        textLoadFinish = array.getString(R.styleable.ClassicLoadingFooter_textLoadFinish);
        if (TextUtils.isEmpty(textLoadFinish)) {
            textLoadFinish = "数据加载成功";
        }
        array.recycle();
        overScroller = new OverScroller(context);
        myLoadMoreListener = new MyLoadMoreListener();
        // Inflating with attachToRoot true makes the layout a child of this view, so the
        // findViewById on the next line can find the TextView.
        LayoutInflater.from(context).inflate(R.layout.chinese_recite_loading_footer, this, true);
        loadingText = (TextView) findViewById(R.id.tv_chinese_recite_loading_fotter);
        hasMoreData = true;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setMorePreLoader(MorePreLoader morePreLoader) {
        this.morePreLoader = morePreLoader;
    }

    @Override
    public void waiteForNetwork() {
        waiteNetwork = true;
    }

    @Override
    public void onRequestComplete(boolean hasMoreData) {
        if (hasMoreData) {
            loadingText.setText(textLoadFinish);
        } else {
            loadingText.setText(textDataFinish);
        }
        if (waiteNetwork || loadingState) {
            callDisappear();
        }
        this.hasMoreData = hasMoreData;
        waiteNetwork = false;
        loadingState = false;
    }

    /**
     * Caches the parent in viewParent, or clears it, so each caller must run this before it
     * touches viewParent.
     */
    private boolean checkParent() {
        View parent = (View) getParent();
        if (parent == null || !(parent instanceof EasyScrollLayout)) {
            viewParent = null;
            return false;
        }
        viewParent = (EasyScrollLayout) parent;
        return true;
    }
    /**
     * Uses the same four gates as callLoadMore, so catchPreScroll can test first and avoid
     * starting a load when any flag blocks it.
     */
    private boolean canLoadMore() {
        if (!hasMoreData) {
            return false;
        }
        if (animateState) {
            return false;
        }
        if (loadingState) {
            return false;
        }
        return !waiteNetwork;
    }

    /**
     * Runs only while the offset is negative. It scrolls by -offset back to zero, taking twice the
     * distance in milliseconds, capped at 300: an offset of -60 gives 120 ms, and -200 gives 300
     * ms. All animators share one OverScroller, so the old one is aborted before it is restarted.
     */
    private void callDisappear() {
        if (!checkParent()) {
            return;
        }
        int contentOffset = viewParent.getContentOffset();
        if (contentOffset >= 0) {
            return;
        }
        animateState = true;
        int dy = 0 - contentOffset;
        int duration = Math.min(300, Math.abs(dy) * 2);
        if (viewAnimator != null) {
            viewAnimator.forceFinish();
        }
        overScroller.startScroll(0, contentOffset, 0, dy, duration);
        viewAnimator = new OffsetAnimator(overScroller);
        post(viewAnimator);
    }

    /**
     * With no listener set, the fallback listener reports success after three seconds, so the
     * footer still cycles through loading and done.
     */
    private void callLoadMore() {
        if (!hasMoreData) {
            return;
        }
        if (animateState) {
            return;
        }
        if (loadingState) {
            return;
        }
        if (waiteNetwork) {
            return;
        }
        loadingState = true;
        loadingText.setText(textLoadStatus);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        } else {
            myLoadMoreListener.onLoadMore();
        }
    }

    protected OffsetAnimator viewAnimator;

    /**
     * Steps the shared scroller and writes the current y to the parent on each frame, reposting
     * itself until the scroller finishes. It stops at once if something else has already brought
     * the offset to zero or above.
     */
    private class OffsetAnimator implements Runnable {

        private OverScroller scroller;

        public OffsetAnimator(OverScroller scroller) {
            this.scroller = scroller;
        }

        public void forceFinish() {
            scroller.abortAnimation();
        }

        @Override
        public void run() {
            if (viewParent.getContentOffset() >= 0) {
                scroller.abortAnimation();
                animateState = false;
                return;
            }
            if (scroller.computeScrollOffset()) {
                int ny = scroller.getCurrY();
                viewParent.setContentOffset(ny);
                post(this);
            } else {
                animateState = false;
            }
        }
    }

    /**
     * Stands in when no OnLoadMoreListener is set, calling onRequestComplete(true) after a fixed
     * delay.
     */
    protected class MyLoadMoreListener implements OnLoadMoreListener {

        Runnable action = new Runnable() {
            @Override
            public void run() {
                onRequestComplete(true);
            }
        };

        @Override
        public void onLoadMore() {
            postDelayed(action, 3000);
        }
    }

    /**
     * Works out this view's left edge from its horizontal gravity, with layout direction 0
     * (left-to-right). Example for centre: parent width 400, padding 10 on each side, child width
     * 100 and no margins gives 10 + (400 - 20 - 100) / 2 = 150.
     */
    public int getThisLayoutLeft() {
        EasyScrollLayout.LayoutParams lp = (EasyScrollLayout.LayoutParams) getLayoutParams();
        ViewGroup parent = (ViewGroup) getParent();
        int pl = parent.getPaddingLeft();
        int pr = parent.getPaddingRight();
        int pw = parent.getMeasuredWidth();
        int w = getMeasuredWidth();
        int left = lp.leftMargin;
        switch (Gravity.getAbsoluteGravity(lp.gravity, 0) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = pl + left;
                break;
            case Gravity.RIGHT:
                left = pw - pr - w - lp.rightMargin;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = pl + (pw - pl - pr - w) / 2 + lp.leftMargin - lp.rightMargin;
                break;
            default:
                left = pl + lp.leftMargin;
                break;
        }
        return left;
    }

    @Override
    public void onSlideStarted() {
    }

    /**
     * Measures against the parent's width minus this view's margins. Height is unspecified unless
     * a fixed height is set, so the view takes its natural height.
     */
    @Override
    public void onMeasureDimen(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = (View) getParent();
        if (parent == null || !(parent instanceof EasyScrollLayout)) {
            return;
        }
        EasyScrollLayout.LayoutParams lp = (EasyScrollLayout.LayoutParams) getLayoutParams();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec;
        if (lp.width > 0) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == LayoutParams.MATCH_PARENT) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize - 0 - 0 - lp.leftMargin - lp.rightMargin, 0), MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize - 0 - 0 - lp.leftMargin - lp.rightMargin, 0), MeasureSpec.AT_MOST);
        }
        int childHeightSpec;
        if (lp.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Writes the left edge into size[0] and the top into size[1]. The top is raised to at least
     * the parent's measured height, which places the view below the parent's visible area.
     */
    @Override
    public void onFillLocation(int top, int[] size) {
        if (!checkParent()) {
            return;
        }
        int childHeight = getMeasuredHeight();
        size[0] = getThisLayoutLeft();
        size[1] = top;
        if (top < viewParent.getMeasuredHeight()) {
            size[1] = viewParent.getMeasuredHeight();
        }
    }

    /**
     * Claims non-negative flings while the collapse animation runs, or while a load is pending and
     * the view is still pulled into sight, so a fling cannot disturb the footer in those states.
     */
    @Override
    public boolean catchUserFling(int velocityY) {
        if (!enableLoadMore) {
            return false;
        }
        if (velocityY < 0) {
            return false;
        }
        if (animateState) {
            return true;
        }
        if (loadingState) {
            int contentOffset = viewParent.getContentOffset();
            if (contentOffset < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same rules as catchUserFling to nested flings.
     */
    @Override
    public boolean catchNestFling(int velocityY) {
        if (!enableLoadMore) {
            return false;
        }
        if (velocityY < 0) {
            return false;
        }
        if (animateState) {
            return true;
        }
        if (loadingState) {
            int contentOffset = viewParent.getContentOffset();
            if (contentOffset < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slides are never intercepted; all movement goes through catchPreScroll and catchEndScroll.
     */
    @Override
    public boolean catchUserSlide(int dy) {
        return false;
    }

    @Override
    public boolean catchNestSlide(int dy) {
        return false;
    }

    /**
     * Returns how much of dy it consumed. It acts only once the offset is already negative and
     * clamps the new offset to between minus the child height and zero. Example: offset -50, dy
     * 20, child height 60 gives -70, clamped to -60, so it returns 10. With dy -30 it gives -20
     * and returns -30. It may also start a preload when the MorePreLoader asks for one.
     */
    @Override
    public int catchPreScroll(int dy, int childGap) {
        if (!enableLoadMore) {
            return 0;
        }
        if (!checkParent()) {
            return 0;
        }
        if (animateState) {
            return 0;
        }
        if (canLoadMore() && (morePreLoader != null) && morePreLoader.shouldPreLoad()) {
            callLoadMore();
        }
        int contentOffset = viewParent.getContentOffset();
        int pullGap = 0;
        int childHeight = getMeasuredHeight();
        if (contentOffset >= 0) {
            return 0;
        } else {
            pullGap = contentOffset - dy;
            if (pullGap + childHeight < 0) {
                pullGap = -childHeight;
            }
            if (pullGap > 0) {
                pullGap = 0;
            }
            if (pullGap != contentOffset) {
                viewParent.setContentOffset(pullGap);
            }
        }
        return contentOffset - pullGap;
    }

    /**
     * Unlike catchPreScroll, this can start from offset 0 when dy > 0, so scrolling past the end
     * begins to reveal the view and calls callLoadMore. Example: offset 0, dy 25, child height 80
     * gives -25 and returns 25. A positive offset, or offset 0 with dy <= 0, consumes nothing.
     */
    @Override
    public int catchEndScroll(int dy, int childGap) {
        if (!enableLoadMore) {
            return 0;
        }
        if (!checkParent()) {
            return 0;
        }
        if (animateState) {
            return 0;
        }
        int contentOffset = viewParent.getContentOffset();
        int pullGap = 0;
        int childHeight = getMeasuredHeight();
        if (contentOffset > 0) {
            return 0;
        } else if (contentOffset < 0 || (contentOffset == 0 && dy > 0)) {
            pullGap = contentOffset - dy;
            if (pullGap + childHeight < 0) {
                pullGap = -childHeight;
            }
            if (pullGap > 0) {
                pullGap = 0;
            }
            callLoadMore();
            if (pullGap != contentOffset) {
                viewParent.setContentOffset(pullGap);
            }
        } else {
            pullGap = contentOffset;
        }
        return contentOffset - pullGap;
    }
}
