package com.evrirex.base.live.framework.plugin.pluginview;

import android.content.Context;
import android.view.View;

/**
 * A plugin view with no layout of its own: the caller adds its content with addView. The view
 * itself is its inflated content.
 */
public class EmptyLivePluginView extends BaseLivePluginView {

    public EmptyLivePluginView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Nothing to inflate; only the hooks run.
     */
    @Override
    protected void inits() {
        initViews();
        initData();
    }

    @Override
    public View getInflateView() {
        return this;
    }
}
