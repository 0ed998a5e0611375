/*
 * A LinearLayout that shows every item of a BaseAdapter as a child view, with no scrolling or view
 * recycling. It rebuilds all children whenever the adapter reports a data change.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 线性布局ListView
 */

public class LinearLayoutForListView extends LinearLayout {
    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The previous adapter's observer is unregistered so that adapter can no longer trigger
        // rebuilds. The new adapter must not be null.
        removeAllViews();
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(observer);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemViewType(i);
            // Passing a null convertView makes the adapter create a fresh view for each item.
            View itemView = adapter.getView(i, null, this);
            addView(itemView);
        }
    }

    public void refreshData() {
        // Called by the observer. It discards all children and creates them again, so an adapter
        // must already have been set.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemViewType(i);
            View itemView = adapter.getView(i, null, this);
            addView(itemView);
        }
    }

    BaseAdapter adapter;
    DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshData();
        }
    };
}
