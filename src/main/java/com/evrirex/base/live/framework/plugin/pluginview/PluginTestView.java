/*
 * Test panel plugin view that inflates a fixed layout containing a Flexbox container and lets
 * callers append buttons to it.
 */
package com.evrirex.base.live.framework.plugin.pluginview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.base.liveframework.R;

public class PluginTestView extends BaseLivePluginView {
    private FlexboxLayout mWrapperLayout;
    public PluginTestView(Context context) {
        super(context);
    }

    public PluginTestView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public PluginTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_liveroom_tests;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs during the base constructor; if a layout passed by id lacks this container, the
        // field stays null and addTestButton throws.
        mWrapperLayout = (FlexboxLayout) findViewById(R.id.ll_liveroom_test);
    }

    public void addTestButton(View button){
        mWrapperLayout.addView(button);
    }
}
