/*
 * Adds no behaviour to SimplePlayerView. Its three constructors pass a context, a cover view or
 * XML attributes straight to the matching super constructor.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer;

import android.content.Context;
import android.util.AttributeSet;

public class HomeFeedPlayer extends SimplePlayerView {

    public HomeFeedPlayer(Context context) {
        super(context);
    }

    public HomeFeedPlayer(Context context, IPlayerCoverView coverView) {
        super(context, coverView);
    }

    public HomeFeedPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
