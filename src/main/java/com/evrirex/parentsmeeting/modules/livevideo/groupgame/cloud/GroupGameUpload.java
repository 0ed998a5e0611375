package com.evrirex.parentsmeeting.modules.livevideo.groupgame.cloud;

import android.content.Context;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.cloud.Group3v3Upload;

import java.io.File;

/**
 * The uploads of a group game (livebusiness's Group3v3Upload under the name the games use), plus
 * the upload of a student's "wonder moment", the recording of a page of the game.
 */
public class GroupGameUpload extends Group3v3Upload {

    public GroupGameUpload(Context context) {
        super(context);
    }

    /** Uploads the recording to the group interaction folder; the listener hears how it went. */
    public void uploadWonderMoment(File file, XesStsUploadListener listener) {
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(file.getPath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.GROUP_INTERACTIVE);
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, listener);
    }
}
