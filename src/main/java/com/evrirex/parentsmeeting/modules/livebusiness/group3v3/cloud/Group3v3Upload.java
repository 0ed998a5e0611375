/*
 * Uploads a recorded student voice file to cloud storage in the background and passes the
 * resulting HTTP path, with the caller's record time, to one registered listener. A caller builds
 * an instance, sets the listener with setUploadToCloudListener, then calls uploadStuVoiceToCloud
 * for each recording. The listener field is read only when an upload succeeds, so it can still be
 * set after an upload starts. Failed uploads are only logged and never reach the listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

public class Group3v3Upload {

    /**
     * Also labels exceptions reported from the success callback.
     */
    private String TAG = "GroupGameUpload";
    private Logger logger = LiveLoggerFactory.getLogger(TAG);

    private Context context;
    private UploadVoiceToCloudListener mUploadVoiceToCloudListener;

    private String live_id;

    public Group3v3Upload(Context context) {
        this.context = context;
    }

    public Group3v3Upload(Context context, String live_id) {
        this(context);
        this.live_id = live_id;
        logger.d("GroupGameUpload:live_id=" + this.live_id);
    }

    /**
     * 上传音频
     */
    public void uploadStuVoiceToCloud(String filePath, long recordTime) {
        logger.d("uploadStuVoiceToCloud:filePath=" + filePath);
        // A null or empty path returns silently: nothing is uploaded and the listener is never
        // called.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.LIVE_VOICE_CHAT);
        XesStsUploadListener uploadListener = new XesStsUploadListener() {

            @Override
            public void onProgress(XesCloudResult result, int progress) {
            }

            @Override
            public void onError(XesCloudResult result) {
                // Only logged, so the caller never learns that this upload failed.
                logger.d("asyncUpload:onError=" + result.getErrorCode() + "," + result.getErrorMsg());
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                // Catches anything thrown while reading the result or inside the listener and
                // sends it to the crash report instead of letting it escape into the upload
                // library's callback.
                try {
                    String saveFile = result.getHttpPath();
                    logger.d("uploadStuVoiceToCloud:saveFile=" + saveFile);
                    // With no listener set, the uploaded path is logged and then dropped.
                    if (mUploadVoiceToCloudListener != null) {
                        // recordTime is captured from the original call, so the caller can match
                        // the returned path to its recording.
                        mUploadVoiceToCloudListener.uploadOnSuccess(saveFile, recordTime);
                    }
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
            }
        };
        // Returns at once; the outcome arrives later through uploadListener.
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, uploadListener);
    }

    /**
     * Replaces any earlier listener; every upload from this instance reports to whichever listener
     * is set when it succeeds.
     */
    public void setUploadToCloudListener(UploadVoiceToCloudListener uploadVoiceToCloudListener) {
        this.mUploadVoiceToCloudListener = uploadVoiceToCloudListener;
    }

    public interface UploadVoiceToCloudListener {
        void uploadOnSuccess(String path, long recordTime);
    }

}
