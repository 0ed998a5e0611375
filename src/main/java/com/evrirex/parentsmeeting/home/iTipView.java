package com.evrirex.parentsmeeting.home;

import android.app.Fragment;

/**
 * A screen (the home screen) that can lay a tip fragment over itself, found again by its tag.
 */
public interface iTipView {
    void showTipFragment(String tag, Fragment fragment);

    void hideTipFragment(String tag);

    /** Shows a bubble view above the tabs; a higher priority replaces a lower one. */
    void showMentionView(android.view.View view, int priority, int millis);

    /** Hides the bubble view if it is still the one shown with this priority. */
    void hideMentionView(android.view.View view, int priority);
}
