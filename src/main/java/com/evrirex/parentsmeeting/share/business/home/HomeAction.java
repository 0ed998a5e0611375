package com.evrirex.parentsmeeting.share.business.home;

import androidx.fragment.app.Fragment;

/**
 * What a home tab may ask of the home screen: the key of the tab shown now, and the red point on
 * the bottom item of the tab that holds a fragment.
 */
public interface HomeAction {
    int currentPos();

    void showRedPoint(Fragment fragment);

    void hideRedPoint(Fragment fragment);
}
