package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view;

import android.content.Context;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;

/**
 * Room view that holds the texture a cut of the player's picture is drawn on (see RtmpCutView).
 */
public class RtcLivePlayView extends BaseLivePluginView {

    public RtcLivePlayView(Context context) {
        super(context);
    }

    @Override
    protected void inits() {
        // no layout: the texture view is added by RtmpCutView
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
