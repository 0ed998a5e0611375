// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DefaultRenderersFactory, the default RenderersFactory (this player renders nothing).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
