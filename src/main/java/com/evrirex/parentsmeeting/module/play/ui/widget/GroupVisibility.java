package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.view.View;

/**
 * Called by {@link ErrorGroup} when the group's own visibility changes.
 */
public interface GroupVisibility {
    void onVisibilityChanged(View changedView, int visibility);
}
