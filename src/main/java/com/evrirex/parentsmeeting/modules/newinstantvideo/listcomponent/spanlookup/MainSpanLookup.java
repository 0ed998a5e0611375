/*
 * Span sizes for a GridLayoutManager: positions 0, 1 and 2 span 2 columns and every later position
 * spans 1.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.spanlookup;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 主Info类型spanlookup
 */
public class MainSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        if (position < 3) {
            return 2;
        }
        return 1;
    }
}
