/*
 * Callback contract for a video job that reports record progress, synthesis start, error or save
 * path, and then upload start, progress, url and id, or error.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces;

public interface SynthesisVideoCallback {
    public void onRecordProgress(final int type, final int current, final int all);

    public void onSynthesisStarted();

    public void onSynthesisError();

    public void onSynthesisFinish(String savepath);

    void onUploadStated();

    void onUploadProgress(int progress);

    void onUploadFinish(String url, String id);

    void onUploadError(String message);
}
