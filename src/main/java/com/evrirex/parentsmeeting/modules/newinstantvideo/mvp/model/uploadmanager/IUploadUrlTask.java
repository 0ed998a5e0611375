package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * Submits the URLs of the uploaded oration files.
 */
public interface IUploadUrlTask {
    void upload(OratorUploadParam param);
}
