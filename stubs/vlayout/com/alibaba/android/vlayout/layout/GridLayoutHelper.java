// Stand-in for alibaba vlayout (com.alibaba.android.vlayout): a section laid out as a grid of spanCount columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int mSpanCount;
    private int mVGap;
    private int mHGap;
    private boolean mAutoExpand = true;
    private boolean mIgnoreExtra;
    private float[] mWeights;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        this(spanCount, itemCount, 0, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        mSpanCount = Math.max(1, spanCount);
        setItemCount(itemCount);
        mVGap = vGap;
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    /** When true, the items of a short last row share the whole row. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    /** When true, items of a short last row are laid out and gapped as in a full row. */
    public void setIgnoreExtra(boolean ignoreExtra) {
        mIgnoreExtra = ignoreExtra;
    }

    /** Column widths in percent of the row. */
    public void setWeights(float[] weights) {
        mWeights = weights == null ? null : weights.clone();
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public int getHGap() {
        return mHGap;
    }

    private int itemsInRow(int index) {
        int rowStart = index / mSpanCount * mSpanCount;
        int count = Math.min(mSpanCount, mItemCount - rowStart);
        return count < mSpanCount && (!mAutoExpand || mIgnoreExtra) ? mSpanCount : Math.max(1, count);
    }

    @Override
    public int[] getPlace(int index) {
        return new int[]{index % mSpanCount, itemsInRow(index)};
    }

    @Override
    public int getSpanSize(int index, int totalSpan) {
        int inRow = itemsInRow(index);
        int column = index % mSpanCount;
        if (mWeights != null && mWeights.length >= inRow && inRow == mSpanCount) {
            float sum = 0;
            for (int i = 0; i < inRow; i++) {
                sum += mWeights[i];
            }
            int start = Math.round(totalSpan * sumTo(column) / sum);
            int end = column == inRow - 1 ? totalSpan : Math.round(totalSpan * sumTo(column + 1) / sum);
            return Math.max(1, end - start);
        }
        return Math.max(1, totalSpan / inRow);
    }

    private float sumTo(int column) {
        float s = 0;
        for (int i = 0; i < column; i++) {
            s += mWeights[i];
        }
        return s;
    }

    @Override
    public int getGapBefore(int index) {
        return index >= mSpanCount ? mVGap : 0;
    }
}
