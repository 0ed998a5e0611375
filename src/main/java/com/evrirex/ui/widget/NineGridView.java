package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：1 张按 setSingleImageSize 的比例显示，4 张排成 2×2，其余每行 3 张，最多 9 张；也可指定固定列数
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private int spacing;
    private int singleWidth;
    private int singleHeight;
    private int columns;
    private int cellSize;
    /** 固定列数，0 表示按图片数自动排列 */
    private int fixedColumns;
    private NineGridAdapter adapter;
    private OnImageClickListener onImageClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * 只有 1 张图时的原始宽高，显示时按比例缩放到不超过控件宽度
     */
    public void setSingleImageSize(int width, int height) {
        this.singleWidth = width;
        this.singleHeight = height;
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        setAdapter(adapter, 0);
    }

    /**
     * @param columnCount 固定列数，每格宽度按列数平分；0 表示按图片数自动排列
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(NineGridAdapter adapter, int columnCount) {
        this.adapter = adapter;
        this.fixedColumns = Math.max(0, columnCount);
        int count = adapter == null ? 0 : Math.min(MAX_COUNT, adapter.getCount());
        // 复用已有的子 View，多出的移除
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, (android.widget.ImageView) (old instanceof android.widget.ImageView ? old : null));
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
        }
        requestLayout();
    }

    /**
     * 各图片在屏幕上的位置，用于打开大图时的过渡动画
     */
    public List<Rect> getBounds() {
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = new Rect();
            getChildAt(i).getGlobalVisibleRect(rect);
            bounds.add(rect);
        }
        return bounds;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (fixedColumns > 0 && count > 0) {
            columns = fixedColumns;
            cellSize = (available - spacing * (columns - 1)) / columns;
            int rows = (count + columns - 1) / columns;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY));
            }
            height = rows * cellSize + (rows - 1) * spacing;
        } else if (count == 1) {
            int w = singleWidth > 0 ? Math.min(available, singleWidth) : available * 2 / 3;
            int h = singleWidth > 0 && singleHeight > 0 ? w * singleHeight / singleWidth : w;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            columns = count == 4 ? 2 : 3;
            cellSize = (available - spacing * 2) / 3;
            int rows = (count + columns - 1) / columns;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY));
            }
            height = rows * cellSize + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (count == 1 && fixedColumns == 0) {
            View child = getChildAt(0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            return;
        }
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int col = i % columns;
            int x = left + col * (cellSize + spacing);
            int y = top + row * (cellSize + spacing);
            getChildAt(i).layout(x, y, x + cellSize, y + cellSize);
        }
    }

    /**
     * 提供图片 View；convertView 为上次该位置的 View，可复用
     */
    public abstract static class NineGridAdapter<T extends android.widget.ImageView> {

        public abstract int getCount();

        public abstract T getView(int position, T convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
