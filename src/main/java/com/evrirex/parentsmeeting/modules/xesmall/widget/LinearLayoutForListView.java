/*
 * Lays out every item of a BaseAdapter as a direct child of this LinearLayout, like a list with no
 * scrolling and no view recycling. setAdapter registers a DataSetObserver, and each data change
 * makes refreshData discard all children and ask the adapter for fresh views. setDec affects only
 * builds that happen after it is called. When it is on, an empty 8dp spacer goes between
 * neighbouring items.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import org.xutils.common.util.DensityUtil;

public class LinearLayoutForListView extends LinearLayout {
    BaseAdapter adapter;
    /**
     * Rebuilds all children whenever the registered adapter reports a change.
     */
    DataSetObserver observer = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            refreshData();
        }
    };
    private boolean addDecView = false;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.removeAllViews();
        if (this.adapter != null) {
            // The old adapter is unregistered so that its changes no longer rebuild this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemViewType(i);
            // Passing a null convertView makes the adapter create a new view for every item on
            // every build.
            View v = adapter.getView(i, null, this);
            addView(v);
            // Spacers go only between items, so n items get n-1 spacers.
            if (addDecView && i != adapter.getCount() - 1) {
                addView(newDecView());
            }
        }
    }

    public void setDec(boolean addDecView) {
        this.addDecView = addDecView;
    }

    private View newDecView() {
        View decView = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(8));
        decView.setLayoutParams(layoutParams);
        return decView;
    }

    public void refreshData() {
        this.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItemViewType(i);
            View v = adapter.getView(i, null, this);
            addView(v);
            if (addDecView && i != adapter.getCount() - 1) {
                addView(newDecView());
            }
        }
    }
}
