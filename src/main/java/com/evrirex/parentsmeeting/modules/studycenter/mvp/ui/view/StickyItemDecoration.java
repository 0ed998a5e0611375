/*
 * Adds a band of height headerHeight above the first item of each group, draws a header in that
 * band, and keeps the current group's header pinned to the top of the list. getItemOffsets
 * reserves the band at position 0 and wherever getHeaderName changes from the previous position
 * and isSticky agrees. onDrawOver draws each visible header in its band and records its item's top
 * in stickyHeaderPosArray, which the tap handler reads to find which header was tapped. It then
 * draws the pinned header, shifted up while the next group's header pushes into it. A header is
 * either a view from OnDecorationHeadDraw, cached per adapter position, or a painted background,
 * title and rounded bar.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class StickyItemDecoration extends RecyclerView.ItemDecoration {
    protected String TAG = "******StickyItemDecoration******";
    private RecyclerView mRecyclerView;
    // Defaults to 136 px. When a draw callback is set, the first getItemOffsets call replaces it
    // with the measured height of getHeaderView(0), including any value set earlier through
    // setHeaderHeight.
    protected int headerHeight = 136;//悬浮的高度
    private int textPaddingLeft = 50;
    private int textSize ;
    private int textColor = 0XFF000000;
    private int headerContentColor = 0XFFEEEEEE;
    // Ensures the header view is measured only once, so the height stays fixed after the first
    // layout pass.
    private boolean isInitHeight = false;
    private GestureDetector gestureDetector;
    // Maps the adapter position of each group's first visible item to that item's top in pixels.
    // It is rebuilt on every onDrawOver and hit-tested by onSingleTapUp.
    private SparseArray<Integer> stickyHeaderPosArray = new SparseArray<>();
    private OnHeaderClickListener headerClickEvent;
    private OnDecorationHeadDraw headerDrawEvent;
    // Caches header views by adapter position so each is inflated, measured and laid out once.
    // Only onDestroy clears it.
    private Map<Integer, View> headViewMap = new HashMap<>();

    //Header绘制相关
    private Paint mHeaderContentPaint;//Header图形画笔
    private Paint mHeaderTxtPaint;//Header标题画笔
    private Paint mTimeLinePaint;//左侧圆角线画笔
    // Distance from the band's vertical centre down to the text baseline. For example, with ascent
    // -14 and descent 4 it is (14 + 4) / 2 - 4 = 5, which centres the glyphs on the band.
    private final float txtYAxis;//标题所在的Y轴坐标
    private int dashLineStart; // 圆角线的开始


    public StickyItemDecoration(Context context) {
        // The text size is 15 times the screen density in pixels, for example 45 px at density 3.
        textSize =  (int) (XesScreenUtils.getScreenDisplayMetrics(context).density * 15);
        mHeaderTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderTxtPaint.setColor(textColor);
        mHeaderTxtPaint.setTextSize(textSize);
        mHeaderTxtPaint.setTextAlign(Paint.Align.LEFT);

        mHeaderContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderContentPaint.setColor(headerContentColor);

        Paint.FontMetrics fm = mHeaderTxtPaint.getFontMetrics();
        txtYAxis = (-fm.ascent + fm.descent) / 2f - fm.descent;
        mTimeLinePaint = new Paint();
        mTimeLinePaint.setColor(Color.parseColor("#FFF93834"));
        mTimeLinePaint.setStrokeWidth(3);
        // Left inset of the rounded bar, and extra inset of the title, measured from the header's
        // left edge.
        dashLineStart = XesDensityUtils.dp2px(12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);
        if (this.mRecyclerView == null) {
            this.mRecyclerView = parent;

        }
        //通过自定义布局的方式添加头部
        if (headerDrawEvent != null && !isInitHeight) {
            View headerView = headerDrawEvent.getHeaderView(0);
            headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            isInitHeight = true;
        }
        //当前View需要偏移的position
        int position = parent.getChildAdapterPosition(itemView);
        // getHeaderName receives whatever getChildAdapterPosition returns, including
        // RecyclerView.NO_POSITION (-1). A null name leaves the item with no gap.
        String header = getHeaderName(position);
        if (null == header) return;
        //关键代码: 利用 decoration 将group与item 区分开
        if (position == 0) {//如果是第一个item 则留出 group 的位置
            outRect.top = headerHeight;
        } else {
            String preHeader = getHeaderName(position - 1);
            if (!header.equals(preHeader) && isSticky(position)) {
                //当前位置的 header 与前一个不一样，则与前面将 group 分开
                //否则不分开
                outRect.top = headerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (null == mRecyclerView) {
            mRecyclerView = parent;
        }
        // The detector and touch listener are created on the first draw. setOnTouchListener
        // replaces any touch listener already set on the RecyclerView.
        if (null == gestureDetector) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns true only when the detector handles the event, for example a tap on
                    // a header, which then keeps the event from the RecyclerView's own
                    // onTouchEvent.
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

        // Cleared on every frame so only headers drawn in this frame can be tapped.
        stickyHeaderPosArray.clear();
        int itemCount = parent.getChildCount();
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        //第一个view的position
        int firstViewPosition = 0;
        String firstViewText = null;
        //需要偏移的距离(为了实现两个group交换的时候 前一个group慢慢消失)
        int offset = 0;

        for (int i = 0; i < itemCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String headerName = getHeaderName(position);
            if (i == 0) {
                firstViewPosition = position;
                firstViewText = headerName;
            }

            // The first child is recorded before this check, so an empty name there also
            // suppresses the pinned header.
            if (TextUtils.isEmpty(headerName)) {
                continue;
            }

            // This is the bottom edge of the header band; the band spans top - headerHeight to
            // top.
            int top = view.getTop() + parent.getPaddingTop();//当前item的顶部
            //header 是否要绘制
            if (position == 0 || (!headerName.equals(getHeaderName(position - 1)) && isSticky(position))) {
                //通过自定义布局的方式添加头部
                if (headerDrawEvent != null) {
                    View headerView = headViewMap.get(position);
                    if (headerView == null) {
                        headerView = headerDrawEvent.getHeaderView(position);
                        headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // The view is rendered through its drawing cache as a bitmap, laid out
                        // right pixels wide and headerHeight tall.
                        headerView.setDrawingCacheEnabled(true);
                        headerView.layout(0, 0, right, headerHeight);
                        headViewMap.put(position, headerView);
                    }
                    c.drawBitmap(headerView.getDrawingCache(), left, top - headerHeight, null);
                } else {
                    //内容区域
                    c.drawRect(left, top - headerHeight, right, top, mHeaderContentPaint);
                    //绘制文字
                    c.drawText(headerName, left + textPaddingLeft + dashLineStart, top - headerHeight / 2 + txtYAxis, mHeaderTxtPaint);
                    // The bar is 8 px wide with corner radius 10 and is inset 35 px top and
                    // bottom. With headerHeight 136 it runs from top - 101 to top - 35.
                    RectF loc = new RectF();
                    loc.left = left + dashLineStart;
                    loc.right = left + dashLineStart + 8;
                    loc.top = top - headerHeight + 35;
                    loc.bottom = top - 35;
                    c.drawRoundRect(loc, 10, 10, mTimeLinePaint);
                }

                // The next header's band overlaps the pinned one when its top is in (headerHeight,
                // 2 * headerHeight]. For example, with h = 136 and top = 220, offset is -52: the
                // pinned header spans -52 to 84 and the next band starts at 84.
                if (top > headerHeight && top <= headerHeight * 2) {//处理将要交换时的位移
                    offset = top - headerHeight * 2;//需要偏移的距离(为了实现两个group交换的时候 前一个group慢慢消失)
                }
                // Stored for tap hit-testing: a tap with y in [top - headerHeight, top] selects
                // this position.
                stickyHeaderPosArray.put(position, top);
                Log.i(TAG, "绘制各个头部" + position);
            }
        }

        if (TextUtils.isEmpty(firstViewText)) {
            return;
        }
        // save, translate and restore confine the push offset to the pinned header only.
        c.save();

        c.translate(0, offset);//移动画布
        if (headerDrawEvent != null) {
            // The cache key is the topmost child's own position, not its group's first position. A
            // new view is therefore requested and cached for each position that becomes topmost.
            View headerView = headViewMap.get(firstViewPosition);
            if (headerView == null) {
                headerView = headerDrawEvent.getHeaderView(firstViewPosition);
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerView.setDrawingCacheEnabled(true);
                headerView.layout(0, 0, right, headerHeight);
                headViewMap.put(firstViewPosition, headerView);
            }
            c.drawBitmap(headerView.getDrawingCache(), left, 0, null);
        } else {
            // Same geometry as an in-list header, anchored at y = 0 before the translation.
            c.drawRect(left, 0, right, headerHeight, mHeaderContentPaint);//内容区域
            c.drawText(firstViewText, left + textPaddingLeft + dashLineStart, headerHeight / 2 + txtYAxis, mHeaderTxtPaint);
            RectF loc = new RectF();
            loc.left = left + dashLineStart;
            loc.right = left + dashLineStart + 8;
            loc.top = 35;
            loc.bottom = headerHeight - 35;
            c.drawRoundRect(loc, 10, 10, mTimeLinePaint);
        }
        c.restore();//恢复画布，不影响后面的绘制
        Log.i(TAG, "绘制悬浮头部");
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only in-list headers recorded by the last onDrawOver are checked. The pinned header
            // drawn at the top is not itself recorded.
            for (int i = 0; i < stickyHeaderPosArray.size(); i++) {
                int position = stickyHeaderPosArray.valueAt(i);
                // position holds the recorded top y. For example, a top of 400 with headerHeight
                // 136 matches taps at y 264 to 400.
                if (position - headerHeight <= e.getY() && e.getY() <= position) {
                    if (null != headerClickEvent) {
                        // Reports the adapter position of the group's first item, which is the key
                        // of the array.
                        headerClickEvent.headerClick(stickyHeaderPosArray.keyAt(i));
                    }
                    // The tap is consumed even when no click listener is set.
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * 获取当前View需要悬浮显示Header内容
     */
    public abstract String getHeaderName(int pos);

    /**
     * 设置header是否悬停
     */
    public abstract boolean isSticky(int position);

    /**
     * Header点击事件
     */
    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        // The listener is read at tap time, so it can be set or replaced after the decoration is
        // attached.
        this.headerClickEvent = headerClickListener;
    }

    public interface OnHeaderClickListener {
        void headerClick(int position);
    }


    // Must be set before the first layout pass to size the band from the view. Without it, headers
    // are painted with the Paint fields.
    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headerDrawEvent) {
        this.headerDrawEvent = headerDrawEvent;
    }

    // Releases cached views and listeners. The touch listener installed on the RecyclerView and
    // the gesture detector stay in place.
    public void onDestroy() {
        headViewMap.clear();
        stickyHeaderPosArray.clear();
        mRecyclerView = null;
        setOnHeaderClickListener(null);
        setOnDecorationHeadDraw(null);
    }

    public interface OnDecorationHeadDraw {

        /**
         * Called with 0 to measure the band height and with adapter positions to draw. The
         * returned view is laid out to the list's right edge by headerHeight.
         */
        View getHeaderView(int position);

    }

    /**
     * 设置悬浮 Header高度
     */
    public StickyItemDecoration setHeaderHeight(int headerHeight) {
        // Chainable. Header views already in headViewMap keep the layout height they were given
        // before this call.
        this.headerHeight = headerHeight;
        return this;
    }

    /**
     * 文字的左 Padding 值
     */
    public StickyItemDecoration setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
        return this;
    }


    // Only the paint changes; txtYAxis still uses the font metrics from the constructor's text
    // size.
    public StickyItemDecoration setTextSize(int textSize) {
        this.textSize = textSize;
        mHeaderTxtPaint.setTextSize(textSize);
        return this;
    }

    public StickyItemDecoration setTextColor(int textColor) {
        this.textColor = textColor;
        mHeaderTxtPaint.setColor(textColor);
        return this;
    }

    public StickyItemDecoration setHeaderContentColor(int headerContentColor) {
        this.headerContentColor = headerContentColor;
        mHeaderContentPaint.setColor(headerContentColor);
        return this;
    }
}
