package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

/**
 * The preview page plays the recorded video and hands it to the upload service itself: it asks
 * nothing of a presenter, so neither side has calls.
 */
public interface OratorVideoPreviewContract {

    interface View {
    }

    interface Presenter {
    }
}
