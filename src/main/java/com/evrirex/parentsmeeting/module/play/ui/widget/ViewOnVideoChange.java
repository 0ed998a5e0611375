package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.view.View;

/**
 * An {@link OnVideoChange} bound to the view whose margins follow the picture; the view can be
 * swapped for a newer one without registering another callback.
 */
public abstract class ViewOnVideoChange implements OnVideoChange {
    public View view;

    public ViewOnVideoChange(View view) {
        this.view = view;
    }
}
