package com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header shown at one end of a HorizontalRefreshLayout: it gives its view and hears the drag
 * states.
 */
public interface RefreshHeader {

    /** The header's view, made for the given parent. */
    View getView(ViewGroup group);

    /** Called while dragging, with the distance moved so far and the distance that remains. */
    void onDragging(float distance, float percent, View view);

    /** A drag began at dragPosition (left or right). */
    void onStart(int dragPosition, View view);

    /** Dragged far enough: releasing now refreshes. */
    void onReadyToRelease(View view);

    void onRefreshing(View view);

    /** The left header was shown or hidden. */
    void onLeftHideShow(boolean isShow);
}
