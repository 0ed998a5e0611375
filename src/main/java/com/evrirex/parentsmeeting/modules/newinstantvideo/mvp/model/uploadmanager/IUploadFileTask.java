package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

/**
 * Uploads the files of an oration (image, audio, video): the files are given first, then
 * startUpload sends them.
 */
public interface IUploadFileTask {
    IUploadFileTask uploadImage(String image);

    IUploadFileTask uploadAudio(String audio);

    IUploadFileTask uploadVideo(String video);

    void startUpload();
}
