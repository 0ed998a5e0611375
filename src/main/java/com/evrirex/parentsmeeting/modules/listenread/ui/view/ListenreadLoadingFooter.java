/*
 * Provides a bottom load-more footer for an EasyScrollLayout, which asks it through the
 * SpecialFooter callbacks how to measure and place itself and how much of each scroll or fling it
 * takes. A negative content offset on the parent means the footer is pulled into view, and the
 * catch methods keep that offset between minus the footer height and zero. A pull or a preload
 * calls callLoadMore, which shows the loading text and calls the listener. The caller then answers
 * with onRequestComplete, which updates the text and flags and springs the footer back through
 * OffsetAnimator.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui.view;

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

import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.ui.widget.EasyScrollLayout;
import com.evrirex.ui.widget.helper.LoadingFooter;
import com.evrirex.ui.widget.helper.MorePreLoader;
import com.evrirex.ui.widget.helper.OnLoadMoreListener;
import com.evrirex.ui.widget.helper.SpecialFooter;

public class ListenreadLoadingFooter extends FrameLayout implements SpecialFooter, LoadingFooter {
    /**
     * When false, every catch method passes scrolls and flings through untouched;
     * onRequestComplete still works.
     */
    protected boolean enableLoadMore;
    protected OffsetAnimator viewAnimator;
    protected OverScroller overScroller;
    protected EasyScrollLayout viewParent;

    /** 加载状态文本 */
    protected String textLoadStatus;
    /** 加载完成文本 */
    protected String textLoadFinish;
    /** 数据加载完成文本 */
    protected String textDataFinish;

    /** 是否动画状态 **/
    protected boolean animateState;
    /**
     * Set by callLoadMore while a request is out, and left set after a completion that reported no
     * more data. While it is set no new request starts, and flings are caught whenever the footer
     * is visible.
     */
    protected boolean loadingCompleteState;
    /** 是否等待网络状态 */
    protected boolean waiteNetwork;
    private TextView viewLeft, viewRight;
    /**
     * Starts true and is replaced on each onRequestComplete; while false, both callLoadMore and
     * canLoadMore refuse to start a request.
     */
    protected boolean hasMoreData;

    protected TextView loadingText;
    protected OnLoadMoreListener onLoadMoreListener;
    /**
     * Used by callLoadMore when no OnLoadMoreListener has been set.
     */
    protected MyLoadMoreListener myLoadMoreListener;
    /**
     * Optional; when set and shouldPreLoad returns true, catchPreScroll starts a load before the
     * footer is pulled in.
     */
    protected MorePreLoader morePreLoader;

    public ListenreadLoadingFooter(Context context) {
        this(context, null);
    }

    public ListenreadLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenreadLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 读取配置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClassicLoadingFooter);
        enableLoadMore = a.getBoolean(R.styleable.ClassicLoadingFooter_enableLoadMore, true);
        textDataFinish = a.getString(R.styleable.ClassicLoadingFooter_textDataFinish);
        // Empty or missing attribute texts fall back to built-in strings, and the loading text
        // falls back to empty.
        if (TextUtils.isEmpty(textDataFinish)) {
            textDataFinish = "--- 没有更多了 ---";
        }
        textLoadStatus = a.getString(R.styleable.ClassicLoadingFooter_textLoadStatus);
        if (TextUtils.isEmpty(textLoadStatus)) {
            textLoadStatus = "";
        }
        textLoadFinish = a.getString(R.styleable.ClassicLoadingFooter_textLoadFinish);
        if (TextUtils.isEmpty(textLoadFinish)) {
            textLoadFinish = "数据加载成功";
        }
        a.recycle();
        // One scroller is shared by every OffsetAnimator, so a new bounce aborts the previous one
        // before reusing it.
        overScroller = new OverScroller(context);

        myLoadMoreListener = new MyLoadMoreListener();
        // Every status change later writes to loadingText, so the inflated layout must contain
        // this id.
        LayoutInflater.from(context).inflate(R.layout.chinese_recite_loading_footer, this, true);
        loadingText = findViewById(R.id.tv_chinese_recite_loading_fotter);
        hasMoreData = true;
    }


    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setMorePreLoader(MorePreLoader morePreLoader) {
        this.morePreLoader = morePreLoader;
    }

    /**
     * While this flag is set, canLoadMore and callLoadMore refuse to start. The next
     * onRequestComplete clears the flag and also springs the footer back.
     */
    public void waiteForNetwork() {
        waiteNetwork = true;
    }


    /**
     * The bounce check uses the flags as they stood during the request, which is why it runs
     * before they are updated. After callLoadMore, onRequestComplete(true) shows the finish text,
     * springs back and clears loadingCompleteState so the next pull can load.
     * onRequestComplete(false) shows the no-more-data text and leaves that flag set.
     */
    public void onRequestComplete(boolean hasMoreData) {
        if (hasMoreData) {
            loadingText.setText(textLoadFinish);
        } else {
            loadingText.setText(textDataFinish);
        }
        if (waiteNetwork || loadingCompleteState) {
            callDisappear();
        }
        this.hasMoreData = hasMoreData;
        waiteNetwork = false;
        loadingCompleteState = !hasMoreData;
    }


    /**
     * 检查父控件
     */
    private boolean checkParent() {
        // Re-run on each call and cached in viewParent, so OffsetAnimator and the fling checks use
        // the parent found by the latest check.
        final View parent = (View) getParent();
        if (parent == null || !(parent instanceof EasyScrollLayout)) {
            viewParent = null;
            return false;
        }
        viewParent = (EasyScrollLayout) parent;
        return true;
    }

    /**
     * 可加载更多
     */
    private boolean canLoadMore() {
        // Uses the same gates as callLoadMore; catchPreScroll checks it before consulting the
        // preloader.
        if (!hasMoreData) {
            return false;
        }
        if (animateState) {
            return false;
        }
        if (loadingCompleteState) {
            return false;
        }
        return !waiteNetwork;
    }

    /**
     * 回弹消失
     */
    private void callDisappear() {
        if (!checkParent()) {
            return;
        }
        int offset = viewParent.getContentOffset();
        // A zero or positive offset means the footer is not showing, so there is nothing to spring
        // back.
        if (offset >= 0) {
            return;
        }
        animateState = true;
        int offsetY = 0 - offset;
        // Two milliseconds per pixel, capped at 300: an offset of -100 gives 200 ms, and -200 or
        // beyond gives 300 ms.
        int duration = Math.min(Math.abs(offsetY) * 2, 300);
        if (viewAnimator != null) {
            viewAnimator.forceFinish();
        }
        overScroller.startScroll(0, offset, 0, offsetY, duration);
        viewAnimator = new OffsetAnimator(overScroller);
        // animateState stays true until OffsetAnimator sees the scroll end or the offset reach
        // zero, and meanwhile it blocks loads and scroll handling.
        post(viewAnimator);
    }

    // 加载更多请求
    private void callLoadMore() {
        if (!hasMoreData) {
            return;
        }
        if (animateState) {
            return;
        }
        loadingCompleteState = !hasMoreData;
        if (loadingCompleteState) {
            return;
        }
        if (waiteNetwork) {
            return;
        }
        // Marks the request as pending, so later scroll events do not start it again before
        // onRequestComplete.
        loadingCompleteState = true;
        loadingText.setText(textLoadStatus);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        } else {
            myLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Each onLoadMore posts onRequestComplete(true) to run on this view 3000 ms later, so the
     * footer reports success and keeps hasMoreData true.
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

    // 计算布局横坐标
    public int getThisLayoutLeft() {
        EasyScrollLayout.LayoutParams lp = (EasyScrollLayout.LayoutParams) getLayoutParams();
        ViewGroup parent = (ViewGroup) getParent();

        int parentLeft = parent.getPaddingLeft();
        int parentRight = parent.getPaddingRight();
        int parentWidth = parent.getMeasuredWidth();
        int thisWidth = getMeasuredWidth();

        int thisLeft;
        // Layout direction 0 resolves gravity as left-to-right, and the 0x07 mask keeps only the
        // horizontal bits.
        int gravity = Gravity.getAbsoluteGravity(lp.gravity, 0) & 0x07;
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                thisLeft = parentLeft + ((parentWidth - parentLeft - parentRight - thisWidth) / 2) + lp.leftMargin - lp.rightMargin;
                break;
            case Gravity.RIGHT:
                thisLeft = parentWidth - parentRight - thisWidth - lp.rightMargin;
                break;
            default:
                thisLeft = parentLeft + lp.leftMargin;
        }
        return thisLeft;
    }

    /**
     * Only spec1 is read, as the available width; spec2 is ignored and the height comes from the
     * layout params alone.
     */
    @Override
    public void onMeasureDimen(int spec1, int spec2) {
        // only measured inside an EasyScrollLayout
        final View parent = (View) getParent();
        if (parent == null || !(parent instanceof EasyScrollLayout)) {
            return;
        }
        //get parent size
        EasyScrollLayout.LayoutParams lp = (EasyScrollLayout.LayoutParams) getLayoutParams();
        int parentSize1 = MeasureSpec.getSize(spec1);

        // width defaults to at most the parent width minus margins
        int childSize1 = parentSize1 - lp.leftMargin - lp.rightMargin;
        // Example: a 400 px spec with 16 px margins on each side gives AT_MOST 368; a negative
        // result is clamped to 0.
        int childSize1Spec = MeasureSpec.makeMeasureSpec(Math.max(childSize1, 0), MeasureSpec.AT_MOST);

        if (lp.width > 0) {
            childSize1Spec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            childSize1 = Math.max(childSize1, 0);
            childSize1Spec = MeasureSpec.makeMeasureSpec(childSize1, MeasureSpec.EXACTLY);
        }

        // height is exact only when a fixed size is given
        int childSize2Spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (lp.height > 0) {
            childSize2Spec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        measure(childSize1Spec, childSize2Spec);
    }

    @Override
    public void onFillLocation(int paddingTop, int[] offsetInfo) {
        if (!checkParent()) {
            return;
        }

        // [left, top]; top is at least the parent's height
        int measuredHeight = getMeasuredHeight();
        offsetInfo[0] = getThisLayoutLeft();
        offsetInfo[1] = paddingTop;
        // Raising the top to the parent's height puts the footer just below the visible area, and
        // a negative content offset then reveals it.
        if (paddingTop < viewParent.getMeasuredHeight()) {
            offsetInfo[1] = viewParent.getMeasuredHeight();
        }
    }

    /**
     * Returning true claims the fling. Negative velocities are never caught, a fling during a
     * bounce is always swallowed, and a fling during a pending request is claimed only while the
     * footer is visible.
     */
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
        if (loadingCompleteState) {
            return viewParent.getContentOffset() < 0;
        }
        return false;
    }

    /**
     * Applies the same rules as catchUserFling to flings that come from nested scrolling children.
     */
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
        if (loadingCompleteState) {
            return viewParent.getContentOffset() < 0;
        }
        return false;
    }

    @Override
    public boolean catchNestSlide(int deltaY) {
        return false;
    }

    /**
     * Runs before the content scrolls: it may start a preload, then moves the footer by velocity
     * and returns the amount it took. Example with offset -50 and height 80: velocity 20 gives -70
     * and returns 20; velocity 40 would reach -90, is clamped to -80 and returns 30; velocity -60
     * would pass zero, is clamped to 0 and returns -50.
     */
    @Override
    public int catchPreScroll(int velocity, int deltaMaxY) {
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

        int offset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        // When the footer is hidden nothing is taken and the content scrolls as usual.
        if (offset >= 0) {
            return 0;
        }

        int scrollOffset = offset - velocity;
        if (scrollOffset + measuredHeight < 0) {
            scrollOffset = -measuredHeight;
        }
        if (scrollOffset > 0) {
            scrollOffset = 0;
        }
        if (scrollOffset != offset) {
            viewParent.setContentOffset(scrollOffset);
        }

        return offset - scrollOffset;
    }

    /**
     * At the end of the content, an offset of zero with a positive velocity starts pulling the
     * footer in. Any pull asks for a load and then moves the offset with the same clamps as
     * catchPreScroll. Example: offset 0, velocity 30 and height 80 set -30, call callLoadMore and
     * return 30.
     */
    @Override
    public int catchEndScroll(int velocity, int deltaMaxY) {
        if (!enableLoadMore) {
            return 0;
        }
        if (!checkParent()) {
            return 0;
        }
        if (animateState) {
            return 0;
        }
        int offset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        if (offset > 0) {
            return 0;
        }
        if (offset < 0 || (offset == 0 && velocity > 0)) {
            int scrollOffset = offset - velocity;
            if (scrollOffset + measuredHeight < 0) {
                scrollOffset = -measuredHeight;
            }
            if (scrollOffset > 0) {
                scrollOffset = 0;
            }
            callLoadMore();
            if (scrollOffset != offset) {
                viewParent.setContentOffset(scrollOffset);
            }
            return offset - scrollOffset;
        }
        return 0;
    }

    @Override
    public boolean catchUserSlide(int deltaMaxY) {
        return false;
    }

    @Override
    public void onSlideStarted() {

    }

    /**
     * Frame loop for the spring-back. Each run moves the parent's offset to the scroller's current
     * Y and posts itself again until the scroller finishes. If the offset is already zero or
     * positive it stops early, and animateState is cleared in both cases.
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
            int offset = viewParent.getContentOffset();
            if (offset >= 0) {
                scroller.abortAnimation();
                animateState = false;
                return;
            }
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                viewParent.setContentOffset(offset);
                post(this);
            } else {
                animateState = false;
            }
        }
    }
}
