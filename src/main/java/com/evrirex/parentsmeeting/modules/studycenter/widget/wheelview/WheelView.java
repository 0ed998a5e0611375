package com.evrirex.parentsmeeting.modules.studycenter.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 滚轮选择器：一个竖直列表，一次显示 wheelSize 行，停下时吸附到整行，
 * 正中那一行是选中项（文字用选中色、按 selectedTextZoom 缩放，HOLO 皮肤在它上下各画一条线）。
 * 行里的文字视图以 tag 101 标出（见 ArrayWheelAdapter）。
 */
public class WheelView extends ListView {

    /** 行里文字视图的 tag */
    private static final int TEXT_TAG = 101;

    public enum Skin {
        Common, HOLO, None
    }

    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public float selectedTextZoom = 1f;
        public int holoBorderWidth = 1;
        public int holoBorderColor = Color.LTGRAY;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private int mItemHeight;
    private int mSelection = -1;
    private BaseWheelAdapter mAdapter;
    private OnWheelItemSelectedListener mListener;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mHeader;
    private View mFooter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshTexts();
            }
        });
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshTexts();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = Math.max(1, wheelSize);
        requestLayout();
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(data);
        mSelection = -1;
        setSelection(0);
        post(new Runnable() {
            @Override
            public void run() {
                updateSelection();
            }
        });
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    /** 当前选中的数据下标 */
    public int getCurrentPosition() {
        return mSelection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight == 0 && mAdapter != null && mAdapter.getCount() > 0) {
            View row = mAdapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = row.getMeasuredHeight();
            addPadRows();
        }
        if (mItemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 首尾各补半屏空白，让第一行和最后一行也能停到正中 */
    private void addPadRows() {
        int padHeight = mItemHeight * (mWheelSize / 2);
        if (padHeight <= 0 || mHeader != null) {
            return;
        }
        mHeader = new View(getContext());
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padHeight));
        mFooter = new View(getContext());
        mFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padHeight));
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
    }

    /** 正中一行的上边到列表上边的距离 */
    private int centerRowTop() {
        return mItemHeight * (mWheelSize / 2);
    }

    private void snapToRow() {
        if (mItemHeight <= 0) {
            return;
        }
        int index = centerDataIndex();
        if (index < 0) {
            return;
        }
        setSelectionFromTop(index + getHeaderViewsCount(), centerRowTop());
        updateSelection();
    }

    /** 离正中最近的数据下标 */
    private int centerDataIndex() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return -1;
        }
        int center = centerRowTop() + mItemHeight / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            if (position < 0 || position >= mAdapter.getCount()) {
                continue;
            }
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        return best == -1 ? 0 : best;
    }

    @SuppressWarnings("unchecked")
    private void updateSelection() {
        int index = centerDataIndex();
        refreshTexts();
        if (index >= 0 && index != mSelection) {
            mSelection = index;
            if (mListener != null) {
                mListener.onItemSelected(index, mAdapter.getItem(index));
            }
        }
    }

    private void refreshTexts() {
        if (mAdapter == null) {
            return;
        }
        int selected = centerDataIndex();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View text = child.findViewWithTag(TEXT_TAG);
            if (!(text instanceof TextView)) {
                continue;
            }
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            boolean isSelected = position == selected;
            ((TextView) text).setTextColor(isSelected ? mStyle.selectedTextColor : mStyle.textColor);
            float zoom = isSelected ? mStyle.selectedTextZoom : 1f;
            text.setScaleX(zoom);
            text.setScaleY(zoom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.HOLO && mItemHeight > 0) {
            mBorderPaint.setColor(mStyle.holoBorderColor);
            mBorderPaint.setStrokeWidth(mStyle.holoBorderWidth);
            float top = centerRowTop();
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mBorderPaint);
        }
    }
}
