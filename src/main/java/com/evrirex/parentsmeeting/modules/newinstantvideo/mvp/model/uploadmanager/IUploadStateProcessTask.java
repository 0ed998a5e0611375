package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

/**
 * Receives the stages of an oration upload (start, progress, success, failure) as stage objects.
 */
public interface IUploadStateProcessTask {
    void onUploadStart(Object o);

    void onUploadProgress(Object o);

    void onUploadSuccess(Object o, Object url);

    void onUploadSuccess(Object o, String response);

    void onUploadFailure(Object o);
}
