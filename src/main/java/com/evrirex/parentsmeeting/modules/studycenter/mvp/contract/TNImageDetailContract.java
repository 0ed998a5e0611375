package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

/**
 * Callbacks of the teacher's note picture page: saving the picture at url to filePath, and the
 * view told where it was saved or that it failed.
 */
public interface TNImageDetailContract {
    interface DataCallback {
        void downloadImage(String url, String filePath);
    }

    interface ViewCallback {
        void onDownloadImageSuccess(String absolutePath);

        void onDownloadImageFailure();
    }
}
