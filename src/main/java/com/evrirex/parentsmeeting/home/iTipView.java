package com.evrirex.parentsmeeting.home;

import android.app.Fragment;

/**
 * A screen (the home screen) that can lay a tip fragment over itself, found again by its tag.
 */
public interface iTipView {
    void showTipFragment(String tag, Fragment fragment);

    void hideTipFragment(String tag);
}
