/*
 * Acts as a load-more footer for an EasyScrollLayout and is revealed as the parent's content
 * offset goes negative. The parent's scroll callbacks move that offset within [-height, 0] and
 * start a load through callLoadMore. callLoadMore sets loadingState, shows the loading text and
 * calls the registered listener, or, without one, a built-in listener that completes after three
 * seconds. onRequestComplete updates the text, records whether more data exists and, if a load or
 * network wait was pending, animates the offset back to zero with OffsetAnimator. The flags
 * loadingState, waiteNetwork, animateState and hasMoreData decide together whether a new load may
 * start and whether flings are absorbed.
 */
package com.evrirex.ui.widget.helper;

import android.annotation.SuppressLint;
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

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.EasyScrollLayout;

public class ClassicLoadingFooter extends FrameLayout implements SpecialFooter, LoadingFooter {

    /**
     * Set by checkParent; null when the parent is not an EasyScrollLayout.
     */
    private EasyScrollLayout viewParent;

    private TextView loadingText;

    /**
     * True from callLoadMore until onRequestComplete; while true no further load starts.
     */
    private boolean loadingState;

    /**
     * Set by waiteForNetwork and cleared by onRequestComplete; while true no load starts.
     */
    private boolean waiteNetwork;

    /**
     * True while OffsetAnimator moves the offset back to zero; the scroll callbacks then return 0
     * and flings are absorbed.
     */
    private boolean animateState;

    private OffsetAnimator viewAnimator;

    private OverScroller overScroller;

    private OnLoadMoreListener onLoadMoreListener;

    private MyLoadMoreListener myLoadMoreListener;

    private MorePreLoader morePreLoader;

    /**
     * Starts true and is replaced by each onRequestComplete result; once false, callLoadMore
     * returns early.
     */
    private boolean hasMoreData;

    private boolean enableLoadMore;

    private String textDataFinish;

    private String textLoadStatus;

    private String textLoadFinish;

    public ClassicLoadingFooter(Context context) {
        this(context, null);
    }

    public ClassicLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Each of the three texts falls back to a built-in default when its attribute is absent or
     * empty; enableLoadMore defaults to true.
     */
    public ClassicLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassicLoadingFooter);
        enableLoadMore = typedArray.getBoolean(R.styleable.ClassicLoadingFooter_enableLoadMore, true);
        textDataFinish = typedArray.getString(R.styleable.ClassicLoadingFooter_textDataFinish);
        if (TextUtils.isEmpty(textDataFinish)) {
            textDataFinish = "没有更多数据";
        }
        textLoadStatus = typedArray.getString(R.styleable.ClassicLoadingFooter_textLoadStatus);
        if (TextUtils.isEmpty(textLoadStatus)) {
            textLoadStatus = "正在加载数据";
        }
        textLoadFinish = typedArray.getString(R.styleable.ClassicLoadingFooter_textLoadFinish);
        if (TextUtils.isEmpty(textLoadFinish)) {
            textLoadFinish = "数据加载成功";
        }
        typedArray.recycle();
        overScroller = new OverScroller(context);
        myLoadMoreListener = new MyLoadMoreListener();

        LayoutInflater.from(context).inflate(R.layout.classic_loading_footer, this, true);
        loadingText = (TextView) findViewById(R.id.loadingText);
        hasMoreData = true;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        this.onLoadMoreListener = l;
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

    @Override
    public void onSlideStarted() {

    }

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
     * Same four checks as the guard at the top of callLoadMore; catchPreScroll uses it to decide
     * whether to preload.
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
        if (waiteNetwork) {
            return false;
        }
        return true;
    }

    /**
     * Runs once per posted frame on the UI thread, copying the scroller's current y into the
     * parent's content offset and reposting itself until the scroll ends.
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
            // Stops early once the offset has reached zero or above, for example after a user
            // scroll moved it there.
            if (viewParent.getContentOffset() >= 0) {
                scroller.abortAnimation();
                animateState = false;
                return;
            }
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                viewParent.setContentOffset(y);
                post(this);
            } else {
                animateState = false;
            }
        }
    }

    /**
     * Animates the offset from its negative value to 0 over two ms per pixel, capped at 300 ms:
     * offset -120 gives len 120 and 240 ms, while offset -200 gives 300 ms.
     */
    private void callDisappear() {
        if (!checkParent()) {
            return;
        }
        final int offset = viewParent.getContentOffset();
        if (offset >= 0) {
            return;
        }
        animateState = true;
        final int target = 0;
        final int len = target - offset;
        final int time = Math.min(Math.abs(len) * 2, 300);
        // Aborts the previous animation on the shared scroller before startScroll reuses it.
        if (viewAnimator != null) {
            viewAnimator.forceFinish();
        }
        overScroller.startScroll(0, offset, 0, len, time);
        viewAnimator = new OffsetAnimator(overScroller);
        post(viewAnimator);
    }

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

    @SuppressLint("RtlHardcoded")
    public int getThisLayoutLeft() {
        EasyScrollLayout.LayoutParams lp = (EasyScrollLayout.LayoutParams) getLayoutParams();
        ViewGroup parent = (ViewGroup) getParent();
        int parentPaddingLeft = parent.getPaddingLeft();
        int parentPaddingRight = parent.getPaddingRight();
        int parentWidth = parent.getMeasuredWidth();
        int width = getMeasuredWidth();
        // Layout direction 0 resolves start and end gravity as left-to-right.
        int where = Gravity.getAbsoluteGravity(lp.gravity, 0) & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (where) {
            case Gravity.CENTER_HORIZONTAL:
                return (parentPaddingLeft + (parentWidth - parentPaddingLeft
                        - parentPaddingRight - width) / 2) + lp.leftMargin - lp.rightMargin;
            case Gravity.RIGHT:
                return parentWidth - parentPaddingRight - width - lp.rightMargin;
            case Gravity.LEFT:
            default:
                return parentPaddingLeft + lp.leftMargin;
        }
    }

    @Override
    public boolean catchUserFling(int velocity) {
        if (!enableLoadMore) {
            return false;
        }
        if (velocity < 0) {
            return false;
        }
        if (animateState) {
            return true;
        }
        if (loadingState) {
            int currOffset = viewParent.getContentOffset();
            if (currOffset < 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean catchNestFling(int velocity) {
        if (!enableLoadMore) {
            return false;
        }
        if (velocity < 0) {
            return false;
        }
        if (animateState) {
            return true;
        }
        if (loadingState) {
            int currOffset = viewParent.getContentOffset();
            if (currOffset < 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean catchUserSlide(int dy) {
        return false;
    }

    @Override
    public boolean catchNestSlide(int dy) {
        return false;
    }

    @Override
    public int catchPreScroll(int scroll, int currentDirection) {
        if (!enableLoadMore) {
            return 0;
        }
        if (!checkParent()) {
            return 0;
        }
        if (animateState) {
            return 0;
        }
        if (canLoadMore() && morePreLoader != null && morePreLoader.shouldPreLoad()) {
            callLoadMore();
        }
        final int offset = viewParent.getContentOffset();
        final int height = getMeasuredHeight();
        if (offset >= 0) {
            return 0;
        }
        int dy = offset - scroll;
        if (dy + height < 0) {
            dy = -height;
        }
        if (dy > 0) {
            dy = 0;
        }
        if (dy != offset) {
            viewParent.setContentOffset(dy);
        }
        return offset - dy;
    }

    @Override
    public int catchEndScroll(int scroll, int currentDirection) {
        if (!enableLoadMore) {
            return 0;
        }
        if (!checkParent()) {
            return 0;
        }
        if (animateState) {
            return 0;
        }
        final int offset = viewParent.getContentOffset();
        final int height = getMeasuredHeight();
        // A positive offset belongs to the other end of the layout, so nothing is consumed.
        if (offset > 0) {
            return 0;
        }
        int dy = offset;
        if (offset < 0 || (offset == 0 && scroll > 0)) {
            dy = offset - scroll;
            if (dy + height < 0) {
                dy = -height;
            }
            if (dy > 0) {
                dy = 0;
            }
            // Called on every such scroll; the guards inside callLoadMore keep a running load from
            // starting twice.
            callLoadMore();
            if (dy != offset) {
                viewParent.setContentOffset(dy);
            }
            return offset - dy;
        } else {
            return 0;
        }
    }

    @Override
    public void onMeasureDimen(int widthHint, int heightHint) {
        View parent = (View) getParent();
        if (parent == null || !(parent instanceof EasyScrollLayout)) {
            return;
        }
        EasyScrollLayout.LayoutParams layoutParams = (EasyScrollLayout.LayoutParams) getLayoutParams();
        int childWidthSpec;
        int childHeightSpec;
        final int widthSize = MeasureSpec.getSize(widthHint);
        if (layoutParams.width > 0) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        } else if (layoutParams.width == EasyScrollLayout.LayoutParams.MATCH_PARENT) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize - 0 - 0 - layoutParams.leftMargin - layoutParams.rightMargin, 0), MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize - 0 - 0 - layoutParams.leftMargin - layoutParams.rightMargin, 0), MeasureSpec.AT_MOST);
        }
        if (layoutParams.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onFillLocation(int startPixel, int[] location) {
        if (!checkParent()) {
            return;
        }
        final int height = getMeasuredHeight();
        location[0] = getThisLayoutLeft();
        location[1] = startPixel;
        if (startPixel < viewParent.getMeasuredHeight()) {
            location[1] = viewParent.getMeasuredHeight();
        }
    }

    /**
     * Fallback used when no OnLoadMoreListener is set; it reports completion with more data 3000
     * ms later through the footer's message queue.
     */
    private class MyLoadMoreListener implements OnLoadMoreListener {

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

}
