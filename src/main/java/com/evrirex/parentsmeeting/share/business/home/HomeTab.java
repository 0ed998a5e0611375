package com.evrirex.parentsmeeting.share.business.home;

/**
 * A fragment shown as a bottom tab of the home screen.
 */
public interface HomeTab {
    /** Called when the tab becomes the shown one (true) or another tab is shown (false). */
    void onTabSelect(boolean select);

    /** Called when the bottom item of this tab is clicked. */
    void onTabClick();

    void setHomeEnvironment(HomeEnvironment homeEnvironment);
}
