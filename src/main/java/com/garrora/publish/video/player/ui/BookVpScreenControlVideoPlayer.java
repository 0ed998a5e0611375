package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Abstract layer that adds nothing to BookVpNoControlVideoPlayer beyond mirroring its four
 * constructors, so subclasses inherit its behaviour unchanged and can be created in code or
 * inflated from layout XML with style attributes.
 */
public abstract class BookVpScreenControlVideoPlayer extends BookVpNoControlVideoPlayer {

    public BookVpScreenControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpScreenControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpScreenControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpScreenControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
