/*
 * Callbacks to remove the current window, show it, or move to the next window.
 */
package com.evrirex.parentsmeeting.modules.livevideo.fragment.se;

public interface IExperiencePresenter {

    void removeWindow();
    void showWindow();
    void showNextWindow();
}
