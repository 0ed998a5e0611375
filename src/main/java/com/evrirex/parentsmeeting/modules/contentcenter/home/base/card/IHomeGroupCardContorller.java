package com.evrirex.parentsmeeting.modules.contentcenter.home.base.card;

import android.graphics.Rect;

/**
 * A card of a home group (a section card or one of its child cards) that follows where the list
 * shows it.
 */
public interface IHomeGroupCardContorller {
    /**
     * The visible area of the list changed; rect is the list's area on screen.
     */
    void onPositionChanged(Rect rect);

    void onViewDetachedFromWindow();
}
