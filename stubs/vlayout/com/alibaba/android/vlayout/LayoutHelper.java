// Stand-in for alibaba vlayout (com.alibaba.android.vlayout): how one adapter's section of the list is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    protected int mItemCount;
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    /** Columns of the section; 1 for a one-item-per-row section. */
    public int getSpanCount() {
        return 1;
    }

    /** Share of the row, out of {@code totalSpan}, that item {@code index} of this section takes. */
    public int getSpanSize(int index, int totalSpan) {
        return totalSpan;
    }

    /** Column of item {@code index} and the number of items in its row, as {column, itemsInRow}. */
    public int[] getPlace(int index) {
        return new int[]{0, 1};
    }

    /** Gap above item {@code index} (not counting the section margin). */
    public int getGapBefore(int index) {
        return 0;
    }

    /** Horizontal gap between columns. */
    public int getHGap() {
        return 0;
    }
}
