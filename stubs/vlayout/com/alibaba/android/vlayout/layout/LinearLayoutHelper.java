// Stand-in for alibaba vlayout (com.alibaba.android.vlayout): a section with one item a row and a divider gap.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    private final int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this(dividerHeight, 0);
    }

    public LinearLayoutHelper(int dividerHeight, int itemCount) {
        mDividerHeight = dividerHeight;
        setItemCount(itemCount);
    }

    @Override
    public int getGapBefore(int index) {
        return index > 0 ? mDividerHeight : 0;
    }
}
