/*
 * Span sizes for a GridLayoutManager: every position before the index given to the constructor
 * spans 2 columns and all later positions span 1.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.spanlookup;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 直播栏目spanlookup
 */
public class LectureSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private int startIndex;

    public LectureSpanLookup(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public int getSpanSize(int position) {
        // With startIndex 3, positions 0, 1 and 2 return 2 and position 3 onward returns 1; with
        // startIndex 0 or less every item returns 1.
        if (position < startIndex) {
            return 2;
        }
        return 1;
    }
}
