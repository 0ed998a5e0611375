package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.ui.cont.PopWindowShowDelegate;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CenterLayoutManager;

/**
 * A tab of the detail page's player bottom bar (questions, chapters, speed, exercise) that keeps
 * the pop window it opens; the window is made on first use and reused afterwards.
 */
public class BottomTab extends ControlBottomTab {

    private PopWindowShowDelegate popWindowShowDelegate;
    private RecyclerView.Adapter adapter;

    public BottomTab(int type, String name, int viewType) {
        super(type, name, viewType);
    }

    public BottomTab(int type, String name, int viewType, int leftDrawable) {
        super(type, name, viewType, leftDrawable);
    }

    public PopWindowShowDelegate getPopWindowShowDelegate() {
        return popWindowShowDelegate;
    }

    /**
     * @param context the context the pop window was made with
     */
    public void setPopWindowShowDelegate(PopWindowShowDelegate popWindowShowDelegate, Context context) {
        this.popWindowShowDelegate = popWindowShowDelegate;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Keeps the tab's adapter and, when the pop window's list already exists, puts it there with a
     * vertical layout manager.
     */
    public void setAdapter(RecyclerView.Adapter adapter, Context context) {
        setAdapter(adapter, new LinearLayoutManager(context));
    }

    /**
     * Like setAdapter, but the list scrolls a chosen item to its middle (the chapter list).
     */
    public void setAdapterCenter(RecyclerView.Adapter adapter, Context context) {
        setAdapter(adapter, new CenterLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        RecyclerView recyclerView = popWindowShowDelegate == null ? null : popWindowShowDelegate.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
