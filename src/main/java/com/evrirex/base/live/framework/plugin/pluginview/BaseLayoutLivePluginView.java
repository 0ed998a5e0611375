/*
 * Plugin view whose layout comes from the constructor; getLayoutId echoes it, and passing 0 makes
 * the base class throw.
 */
package com.evrirex.base.live.framework.plugin.pluginview;

import android.content.Context;

public class BaseLayoutLivePluginView extends BaseLivePluginView {

    // layout id必传
    public BaseLayoutLivePluginView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
