/*
 * Runs an orator upload inside an Android started service in two phases. First the local image and
 * video go to cloud storage through OratorUploadFileTask, and then the remote URLs are submitted
 * to the server through OratorUploadUrlTask. Each phase result goes to an
 * OratorUploadStateProcessTask, which updates the cache and posts events. The service stops itself
 * after a failure in either phase or after the second phase succeeds. Static fields let other code
 * check whether a run is active and read its last progress without binding, and a new start
 * command replaces the tasks and detaches the old callbacks.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadResult;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileFailure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileProgress;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileSuccess;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent.OratorUploadUrlFailure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent.OratorUploadUrlSuccess;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OratorUploadService extends Service {

    private static final String TAG = "OratorUploadService";
    /**
     * Set to true on every start command and cleared in onDestroy; it is static so callers can
     * query it without a reference to the service.
     */
    private static boolean serviceAlive = false;

    private OratorUploadFileTask baseUploadTask;
    private OratorUploadUrlTask uploadUrlTask;
    private OratorUploadStateProcessTask stateProcessTask;

    /**
     * Last progress value from the file phase; it is static for polling and reset to 0 in
     * onDestroy.
     */
    private static int progress;


    public static boolean isServiceAlive() {
        return serviceAlive;
    }

    public static int getProgress() {
        return progress;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate() called");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        serviceAlive = false;
        progress = 0;
        Log.e(TAG, "onDestroy() called");
        // Detaching the callbacks keeps late upload or network responses from calling stopSelf or
        // posting events once the service is gone.
        if (baseUploadTask != null) {
            baseUploadTask.setUploadCallback(null);
        }
        if (uploadUrlTask != null) {
            uploadUrlTask.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind() called with: intent = [" + intent + "]");
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.e(TAG, "onStart() called with: intent = [" + intent + "], startId = [" + startId + "]");
        super.onStart(intent, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        Log.e(TAG, "stopService() called with: name = [" + name + "]");
        return super.stopService(name);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.e(TAG, "onRebind() called with: intent = [" + intent + "]");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        serviceAlive = true;
        // A fresh state processor is created for each start command, and the callbacks below read
        // this field when they fire.
        stateProcessTask = new OratorUploadStateProcessTask();
        // The whole request arrives as one JSON string extra under this key and is parsed into
        // OratorUploadParam below.
        String json = intent.getStringExtra("ORATOR_JSON_ARGS_KEY");
        if (TextUtils.isEmpty(json)) {
            // A plain String matches neither failure type in OratorUploadStateProcessTask, so this
            // call is only logged there and no failure event is posted.
            stateProcessTask.onUploadFailure("参数错误");
            return START_NOT_STICKY;
        }
        UmsAgentManager.umsAgentDebug(getApplicationContext(), "orator-ups-start", json);
        OratorUploadParam param = JsonUtil.jsonToObject(json, OratorUploadParam.class);
        if (null == param) {
            stateProcessTask.onUploadFailure("参数错误");
            stopSelf();
            return START_NOT_STICKY;
        }
        // The parsed request is cached before any upload begins; the state processor later
        // refreshes the cache with remote URLs and clears it on final success.
        OratorUploadCacheUtils.updateCache(param);

        // Detach the previous file task's callback so its late results cannot drive this request's
        // flow.
        if (baseUploadTask != null) {
            baseUploadTask.setUploadCallback(null);
        }
        baseUploadTask = new OratorUploadFileTask(this.getApplicationContext());
        baseUploadTask.setUploadCallback(new OratorUploadFileTask.TaskCallback() {

            // Guards the second phase: only the first success delivery reports, caches and starts
            // the URL task, so a repeated onSuccess cannot submit twice.
            private volatile boolean invoked = false;

            @Override
            public void onSuccess(List<OratorUploadResult> resultList) {
                // Results are matched by the queue keys of OratorUploadFileTask; for example, id
                // "video_url" with remote URL R sets remoteVideoUrl to R. This loop runs before
                // the invoked check, so a repeated delivery still overwrites the remote URLs.
                for (OratorUploadResult result : resultList) {
                    if ("voice_url".equals(result.getId())) {
                        param.setRemoteAudioUrl(result.getRemoteUrl());
                    } else if ("video_url".equals(result.getId())) {
                        param.setRemoteVideoUrl(result.getRemoteUrl());
                    } else if ("img_url".equals(result.getId())) {
                        param.setRemoteImgUrl(result.getRemoteUrl());
                    }
                }

                if (invoked) {
                    return;
                }
                invoked = true;
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadSuccess(new OratorUploadFileSuccess(param), "");
                }
                UmsAgentManager.umsAgentDebug(getApplicationContext(), "orator-file-success", param.toString());
                createUploadUrlTask(param);
            }

            @Override
            public void onFailure(String msg) {
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadFailure(new OratorUploadFileFailure(param, msg));
                }
                UmsAgentManager.umsAgentDebug(getApplicationContext(), "orator-file-onFailure", param.toString() + "\n" + " code = " + msg);
                stopSelf();
            }

            @Override
            public void onProgress(int progress) {
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadProgress(new OratorUploadFileProgress(progress));
                }
                // The class-qualified name is needed because the parameter hides the static field
                // of the same name.
                OratorUploadService.progress = progress;
            }
        });
        // Only the image and the video are queued here, so remoteAudioUrl keeps whatever value the
        // parsed JSON carried.
        baseUploadTask.uploadImage(param.getImgUrl());
        baseUploadTask.uploadVideo(param.getVideoUrl());
        // The start event is posted before startUpload, so listeners see it ahead of any progress
        // event.
        stateProcessTask.onUploadStart(param);
        baseUploadTask.startUpload();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // resume the upload.
        return START_NOT_STICKY;
    }

    /**
     * Second phase: sends the remote URLs now held in param. As in the file phase, the previous
     * task's callback is detached first.
     */
    private void createUploadUrlTask(final OratorUploadParam param) {
        if (uploadUrlTask != null) {
            uploadUrlTask.setCallback(null);
        }
        uploadUrlTask = new OratorUploadUrlTask(this.getApplicationContext());
        uploadUrlTask.setCallback(new OratorUploadUrlTask.TaskCallback() {
            @Override
            public void onSuccess(Object data) {
                OratorUploadUrlSuccess success = new OratorUploadUrlSuccess(param);
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadSuccess(success, data);
                }
                UmsAgentManager.umsAgentDebug(getApplicationContext(), "orator-url-success", param.toString());
                // Only a "RECORD" video has its local file deleted, and only after the server
                // accepts the URL; other video types keep their file.
                if ("RECORD".equals(param.getVideoType())) {
                    XesFileUtils.deleteFile(param.getVideoUrl());
                }

                final Map<String, String> temp = new HashMap<>();
                temp.put("type", "upload_success");
                UmsAgentManager.systemLog(ContextManager.getContext(), "orator_exp", temp);
                stopSelf();
            }

            @Override
            public void onSuccess(String data) {
                OratorUploadUrlSuccess success = new OratorUploadUrlSuccess(param);
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadSuccess(success, data);
                }
                UmsAgentManager.umsAgentDebug(getApplicationContext(), "orator-url-success", param.toString());
                if ("RECORD".equals(param.getVideoType())) {
                    XesFileUtils.deleteFile(param.getVideoUrl());
                }
                final Map<String, String> temp = new HashMap<>();
                temp.put("type", "upload_success");
                UmsAgentManager.systemLog(ContextManager.getContext(), "orator_exp", temp);
                stopSelf();
            }

            // Unlike the success paths, this sends no system log, and the cached request stays in
            // place because only URL success clears it.
            @Override
            public void onFailure(String msg) {
                if (null != stateProcessTask) {
                    stateProcessTask.onUploadFailure(new OratorUploadUrlFailure(param, msg));
                }
                stopSelf();
            }
        });
        uploadUrlTask.upload(param);
    }
}
