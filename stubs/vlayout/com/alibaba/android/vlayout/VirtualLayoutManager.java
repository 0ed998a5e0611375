// Stand-in for alibaba vlayout (com.alibaba.android.vlayout): lays out the sections of a DelegateAdapter, each after its LayoutHelper (rows of one item, or grids), with the helpers' gaps and margins.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {
    /** One section: its helper and the position of its first item in the whole list. */
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    private final List<Integer> mStarts = new ArrayList<>();

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int section = findSection(position);
            if (section < 0) {
                return;
            }
            LayoutHelper helper = mHelpers.get(section);
            int index = position - mStarts.get(section);
            int[] place = helper.getPlace(index);
            int column = place[0];
            int columns = place[1];
            int hGap = helper.getHGap();
            outRect.left = helper.mMarginLeft + column * hGap / columns;
            outRect.right = helper.mMarginRight + hGap - (column + 1) * hGap / columns;
            outRect.top = helper.getGapBefore(index) + (index < helper.getSpanCount() ? helper.mMarginTop : 0);
            int lastRowStart = (helper.getItemCount() - 1) / helper.getSpanCount() * helper.getSpanCount();
            outRect.bottom = index >= lastRowStart ? helper.mMarginBottom : 0;
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int section = findSection(position);
                if (section < 0) {
                    return getSpanCount();
                }
                return mHelpers.get(section).getSpanSize(position - mStarts.get(section), getSpanCount());
            }
        });
    }

    /** Called by DelegateAdapter whenever its adapters or their item counts change. */
    void setLayoutHelpers(List<LayoutHelper> helpers) {
        mHelpers.clear();
        mStarts.clear();
        int start = 0;
        int span = 1;
        for (LayoutHelper helper : helpers) {
            mHelpers.add(helper);
            mStarts.add(start);
            start += helper.getItemCount();
            for (int n = 2; n <= helper.getSpanCount(); n++) {
                span = lcm(span, n);
            }
        }
        if (span != getSpanCount()) {
            setSpanCount(span);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private int findSection(int position) {
        if (position < 0) {
            return -1;
        }
        for (int i = mHelpers.size() - 1; i >= 0; i--) {
            if (position >= mStarts.get(i)) {
                return position < mStarts.get(i) + mHelpers.get(i).getItemCount() ? i : -1;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mDecoration);
        view.addItemDecoration(mDecoration);
    }
}
