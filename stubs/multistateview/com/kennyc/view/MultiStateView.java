// Stand-in for kennyc MultiStateView (com.kennyc.view): a frame that shows one of its content, loading, error or empty views at a time.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {
    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // The layouts named by the msv_* attributes of the app's resources.
        String[] names = {"msv_loadingView", "msv_errorView", "msv_emptyView", "msv_viewState"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        if (ids[0] == 0 && ids[1] == 0 && ids[2] == 0 && ids[3] == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        ViewState[] layoutStates = {ViewState.LOADING, ViewState.ERROR, ViewState.EMPTY};
        for (int i = 0; i < layoutStates.length; i++) {
            int layout = ids[i] == 0 ? 0 : a.getResourceId(i, 0);
            if (layout != 0) {
                setViewForState(LayoutInflater.from(context).inflate(layout, this, false), layoutStates[i]);
            }
        }
        int state = ids[3] == 0 ? 0 : a.getInt(3, 0);
        a.recycle();
        if (state >= 0 && state < ViewState.values().length) {
            viewState = ViewState.values()[state];
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!views.containsValue(child) && !views.containsKey(ViewState.CONTENT)) {
            views.put(ViewState.CONTENT, child);
        }
        showState();
    }

    public void setViewForState(View view, ViewState state) {
        View old = views.put(state, view);
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getParent() == null) {
            addView(view);
        }
        showState();
    }

    public View getView(ViewState state) {
        return views.get(state);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    private void showState() {
        for (Map.Entry<ViewState, View> e : views.entrySet()) {
            e.getValue().setVisibility(e.getKey() == viewState ? VISIBLE : GONE);
        }
    }
}
