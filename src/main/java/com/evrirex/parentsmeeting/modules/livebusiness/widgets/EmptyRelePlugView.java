package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * A plugin view with no content of its own: drivers put their own views (a web view, a test
 * button) into it with addView and hand it to the live room provider.
 */
public class EmptyRelePlugView extends BaseLivePluginView {

    public EmptyRelePlugView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_empty_rele_plug_view;
    }
}
