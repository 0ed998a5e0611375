package com.evrirex.ui.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向滚动的一列文字，中间一行为选中项；默认首尾相接循环，setNotLoop 后到头即止。
 * 选中项变化时回调 OnSelectListener，滚动停下时回调 OnItemSelectedListener
 */
public class LoopView extends View {

    /** 可见行数（奇数，中间一行为选中行） */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int itemHeight;
    /** 总滚动距离，0 表示第一项居中 */
    private int scrollOffset;
    private int lastSelected = -1;
    /** 设置数据前指定的初始选中项，-1 表示未指定 */
    private int pendingInitPosition = -1;
    private OnItemSelectedListener itemSelectedListener;
    private OnSelectListener onSelectListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setColor(Color.parseColor("#AFAFAF"));
        textPaint.setTextSize(16 * scaled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#313131"));
        centerPaint.setTextSize(18 * scaled);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E6E6E6"));
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * itemHeight);
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        scrollOffset = 0;
        lastSelected = -1;
        if (pendingInitPosition >= 0 && !items.isEmpty()) {
            setCurrentPosition(pendingInitPosition);
            pendingInitPosition = -1;
        }
        requestLayout();
        invalidate();
    }

    /**
     * 不循环，滚到首尾即止
     */
    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    /**
     * 初始选中项，设置数据前后都可调用
     */
    public void setInitPosition(int position) {
        if (items.isEmpty()) {
            pendingInitPosition = position;
            return;
        }
        setCurrentPosition(position);
    }

    /**
     * 直接选中 position 项
     */
    public void setCurrentPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        scrollOffset = Math.max(0, Math.min(items.size() - 1, position)) * itemHeight;
        notifySelectChanged();
        invalidate();
    }

    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round((float) scrollOffset / itemHeight);
        return normalize(index);
    }

    public String getSelectText() {
        return items.isEmpty() ? "" : items.get(getSelectedItem());
    }

    public void setListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private int normalize(int index) {
        int size = items.size();
        if (loop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    private void scrollBy(int dy) {
        scrollOffset += dy;
        if (!loop) {
            scrollOffset = Math.max(0, Math.min((items.size() - 1) * itemHeight, scrollOffset));
        }
        notifySelectChanged();
        invalidate();
    }

    private void notifySelectChanged() {
        int selected = getSelectedItem();
        if (selected != lastSelected) {
            lastSelected = selected;
            if (onSelectListener != null) {
                onSelectListener.onSelected(selected);
            }
        }
    }

    /**
     * 松手或惯性结束后对齐到最近一项
     */
    private void snapToItem() {
        int target = Math.round((float) scrollOffset / itemHeight) * itemHeight;
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
            postInvalidateOnAnimation();
        } else if (itemSelectedListener != null && !items.isEmpty()) {
            itemSelectedListener.onItemSelected(getSelectedItem());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            notifySelectChanged();
            if (scroller.isFinished()) {
                snapToItem();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snapToItem();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int first = (int) Math.floor((float) scrollOffset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(itemCenter - centerY);
            Paint paint = distance < itemHeight / 2f ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(items.get(normalize(i)), centerX, baseline, paint);
        }
    }

    /**
     * 选中项变化（滚动过程中也会回调）
     */
    public interface OnSelectListener {
        void onSelected(int index);
    }
}
