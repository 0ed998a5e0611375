package com.evrirex.parentsmeeting.module.browser.video;

/**
 * What the web screen asks of the full-screen video it opens over the page: it follows the
 * screen's lifecycle and may hold the back key while playing.
 */
public interface VideoViewControllerImpl {

    /**
     * @return true while the video keeps the back key from leaving the screen
     */
    boolean notCanBack();

    void onResume();

    void onPause();

    void onDestroy();
}
