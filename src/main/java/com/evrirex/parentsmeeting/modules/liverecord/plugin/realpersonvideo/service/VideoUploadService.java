/*
 * Runs as a started Android service that uploads recorded video files one at a time to cloud
 * storage, then reports each uploaded file's URL and course context to a server. Callers use
 * startServiceToUploadVideo, and onStartCommand moves each request onto an RxJava io thread, where
 * startUploadVideo queues the entity in uploadList and tries uploadFileToOSS. An isUploading flag
 * lets only one upload run at a time. Upload errors and all three report callbacks end in
 * resetUploadSate, as does an upload whose entity cannot be matched. That method drops the
 * finished entity and either starts the head of the queue or stops the service once the queue is
 * empty.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.live.datastorage.LiveHttpHeader;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.entity.VideoUploadEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.utils.UploadVideoUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadService extends Service {

    private static final String TAG = "RealPersonVideoBll";
    private static final String ACTION_NAME = "action_type";
    private static final int ACTION_INVALID = 0;
    private static final int ACTION_START_UPLOAD = 1;
    public static final String ACTION_UPLOAD_ENTITY = "uploadVideoEntity";
    private static final String EXTRA_START_ID = "start_id";

    private UploadVideoUtil uploadVideoUtil;
    /**
     * Pending uploads. The entity being uploaded stays in this list until resetUploadSate removes
     * it, and compound steps lock on the list itself.
     */
    private List<VideoUploadEntity> uploadList = Collections.synchronizedList(new ArrayList<VideoUploadEntity>());
    //最近一个已入队实体对应的startId
    private volatile int lastStartId;
    private AtomicInteger uploadVideoNum = new AtomicInteger(2);
    //是否正在上传
    private AtomicBoolean isUploading = new AtomicBoolean(false);
    //是否销毁服务
    private AtomicBoolean stopSelf = new AtomicBoolean(false);
    private LiveHttpManager liveHttpManager;
    /**
     * Extra headers for the report request, taken from LiveHttpHeader.doubleLiveHeaders the first
     * time that map is non-empty while this one is still empty.
     */
    private Map<String, String> doubleLiveHeader = new HashMap<>();
    DLLoggerToDebug mDLLoggerToDebug;
    private long requestStartTime;

    public VideoUploadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service; there is no entity
        // to upload, so the default handling is returned.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey(ACTION_NAME)) {
            int actionType = extras.getInt(ACTION_NAME, ACTION_INVALID);
            switch (actionType) {
                case ACTION_START_UPLOAD:
                    stopSelf.set(false);
                    // The startId travels inside the intent so the io thread can record it in
                    // lastStartId when it queues the entity.
                    intent.putExtra(EXTRA_START_ID, startId);
                    // Queueing and the upload start run on an io scheduler thread instead of the
                    // main thread.
                    Observable.just("").subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    startUploadVideo(intent);
                                }
                            });
                    break;
                default:
                    addLog("onStartCommand default");
            }
            // Any intent carrying the action key, even with an unknown action, asks the system to
            // restart the service if its process is killed.
            return START_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Entry point for callers: packs the entity as a parcelable extra with ACTION_START_UPLOAD and
     * starts the service, which may already be running with a queue.
     */
    public static void startServiceToUploadVideo(final Context context, VideoUploadEntity uploadVideoEntity) {
        Intent startServiceIntent = new Intent(context, VideoUploadService.class);
        startServiceIntent.putExtra(ACTION_NAME, ACTION_START_UPLOAD);
        startServiceIntent.putExtra(ACTION_UPLOAD_ENTITY, uploadVideoEntity);
        context.startService(startServiceIntent);
    }

    private void startUploadVideo(Intent intent) {
        if (intent == null) {
            return;
        }
        VideoUploadEntity uploadVideoEntity = intent.getParcelableExtra(ACTION_UPLOAD_ENTITY);
        if (uploadVideoEntity == null) {
            return;
        }
        // The header map is taken once by reference; later requests keep that first non-empty map.
        if (LiveHttpHeader.doubleLiveHeaders != null && LiveHttpHeader.doubleLiveHeaders.size() > 0
                && (doubleLiveHeader == null || doubleLiveHeader.isEmpty())) {
            doubleLiveHeader = LiveHttpHeader.doubleLiveHeaders;
        }
        // Adding the entity and updating lastStartId under the list lock keeps them consistent
        // with the empty check in resetUploadSate. Taking the max keeps the newest startId even if
        // io threads run out of order, and stopSelf(int) stops only when given the most recent
        // startId.
        synchronized (uploadList) {
            uploadList.add(uploadVideoEntity);
            lastStartId = Math.max(lastStartId, intent.getIntExtra(EXTRA_START_ID, lastStartId));
        }
        // If another upload is running, this call returns at once and the entity waits in the
        // list.
        uploadFileToOSS(uploadVideoEntity);
    }

    private void uploadFileToOSS(final VideoUploadEntity uploadVideoEntity) {
        // compareAndSet lets exactly one caller start an upload; the flag is cleared only in
        // resetUploadSate or onDestroy.
        if (!isUploading.compareAndSet(false, true)) {
            return;
        }
        requestStartTime = System.currentTimeMillis();
        addLog("开始上传OSS"
                + " SectionLogicId = " + uploadVideoEntity.getSectionLogicId()
                + " ,VideoPath = " + uploadVideoEntity.getVideoPath());
        if (uploadVideoUtil == null) {
            uploadVideoUtil = new UploadVideoUtil(VideoUploadService.this);
        }
        // On success the entity is found again by a timestamp taken from the returned path, not
        // through this captured entity.
        uploadVideoUtil.uploadFile(uploadVideoEntity.getVideoPath(), "", new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int current) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                addLog("上传OSS成功 HttpPath = " + result.getHttpPath());
                if (uploadVideoEntity != null && !TextUtils.isEmpty(uploadVideoEntity.getVideoPath())) {
                    // The local file is deleted as soon as the cloud upload succeeds, before the
                    // report request is sent; on error the file is kept.
                    File waitUploadFile = new File(uploadVideoEntity.getVideoPath());
                    if (waitUploadFile.exists()) {
                        waitUploadFile.delete();
                    }
                }
                uploadSuccess(result);
            }

            @Override
            public void onError(XesCloudResult result) {
                // A failed upload is removed from the queue rather than retried, and the next
                // queued entity is started.
                resetUploadSate(uploadVideoEntity);
                addLog("上传失败"
                        + " ErrorCode = " + result.getErrorCode()
                        + " ErrorMsg = " + result.getErrorMsg());
            }
        });
    }

    /**
     * Entity matched by the most recent successful upload; the report callbacks read this field
     * when they fire.
     */
    VideoUploadEntity uploadVideoEntity = null;

    private void uploadSuccess(XesCloudResult result) {
        String httpPath = result.getHttpPath();
        // Recovers the recording start time from the file name in the URL. For .../video_12345.mp4
        // the last path part is video_12345.mp4, the part after the last underscore is 12345.mp4,
        // and the text before the first dot gives 12345. A part with no dot leaves startRecordTime
        // at 0.
        String[] split = httpPath.split("/");
        String s = split[split.length - 1];
        String[] split1 = s.split("_");
        String startRecordTimeString = split1[split1.length - 1];
        String substring = null;
        if (startRecordTimeString.contains(".")) {
            substring = startRecordTimeString.substring(0, startRecordTimeString.indexOf("."));
        }
        long startRecordTime = 0;
        if (!TextUtils.isEmpty(substring)) {
            startRecordTime = Long.valueOf(substring);
        }
        uploadVideoEntity = null;
        // The entity whose getS_t equals that time is chosen, and if several share it the first in
        // queue order wins.
        synchronized (uploadList) {
            for (VideoUploadEntity entity : uploadList
            ) {
                if (entity != null && entity.getS_t() == startRecordTime) {
                    uploadVideoEntity = entity;
                    break;
                }
            }
        }
        addLog("uploadVideoEntity startRecordTime = " + startRecordTime
                + " ,videoUrl=" + httpPath);
        if (uploadVideoEntity != null) {
            uploadVideoEntity.setOssUrl(httpPath);
        } else {
            // With no match, resetUploadSate(null) removes nothing, clears the busy flag and
            // starts the entity at the head of the queue, if one remains.
            resetUploadSate(uploadVideoEntity);
            return;
        }
        // The HTTP manager is built once, and the stored headers are added only at that moment.
        if (liveHttpManager == null) {
            liveHttpManager = new LiveHttpManager(VideoUploadService.this, true);
            if (doubleLiveHeader != null && doubleLiveHeader.size() > 0) {
                for (Map.Entry<String, String> entry : doubleLiveHeader.entrySet()) {
                    liveHttpManager.addHeaderParams(entry.getKey(), entry.getValue());
                }
            }
        }
        HttpRequestParams params = new HttpRequestParams();
        JSONObject json = new JSONObject();
        // Body layout: a one-element resourceList, businessType, a baseParam object of course
        // identifiers, then the section, drama, interaction and class ids.
        try {
            JSONArray resourceArray = new JSONArray();
            JSONObject resourceItem = new JSONObject();
            resourceItem.put("resourceType", uploadVideoEntity.getResourceType());
            resourceItem.put("url", uploadVideoEntity.getOssUrl());
            resourceItem.put("ts", uploadVideoEntity.getTs());
            resourceItem.put("videoTime", uploadVideoEntity.getVideoTime());
            resourceArray.put(resourceItem);
            json.put("resourceList", resourceArray);

            json.put("businessType", uploadVideoEntity.getBusinessType());

            JSONObject baseParam = new JSONObject();
            baseParam.put("stuId", uploadVideoEntity.getStuId());
            baseParam.put("bizId", uploadVideoEntity.getBizId());
            baseParam.put("planId", uploadVideoEntity.getPlanId());
            baseParam.put("stuCouId", uploadVideoEntity.getStuCouId());
            baseParam.put("courseId", uploadVideoEntity.getCourseId());
            baseParam.put("batchId", uploadVideoEntity.getBatchId());
            baseParam.put("unitId", uploadVideoEntity.getUnitId());
            baseParam.put("chapterId", uploadVideoEntity.getChapterId());
            baseParam.put("chapterLogicId", uploadVideoEntity.getChapterLogicId());
            json.put("baseParam", baseParam);

            json.put("sectionId", uploadVideoEntity.getSectionId());
            json.put("sectionLogicId", uploadVideoEntity.getSectionLogicId());
            json.put("dramaId", uploadVideoEntity.getDramaId());
            json.put("interactionId", uploadVideoEntity.getInteractionId());
            json.put("classId", uploadVideoEntity.getClassId());
            // hitKeyWord must hold JSON array text. If parsing fails, the JSONException is logged
            // and the body is sent with only the fields added before it.
            if (!TextUtils.isEmpty(uploadVideoEntity.getHitKeyWord())) {
                json.put("hitKeyWord", new JSONArray(uploadVideoEntity.getHitKeyWord()));
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        params.setJson(json.toString());
        // Success, failure and error all call resetUploadSate, so the queue moves on whatever the
        // server replies.
        liveHttpManager.sendJsonPostDefaultWithAutoRetry(uploadVideoEntity.getReportUrl(), params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseInfo) throws Exception {
                resetUploadSate(uploadVideoEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                resetUploadSate(uploadVideoEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                resetUploadSate(uploadVideoEntity);
            }
        });
    }

    /**
     * Removes the finished entity and clears the busy flag, then either stops the service when the
     * queue is empty or starts the next entity.
     */
    private void resetUploadSate(VideoUploadEntity uploadVideoEntity) {
        if (uploadVideoEntity != null && uploadList.contains(uploadVideoEntity)) {
            uploadList.remove(uploadVideoEntity);
        }
        isUploading.set(false);
        // Checking the size under the list lock keeps a start request from adding an entity
        // between this check and the stop call.
        synchronized (uploadList) {
            if (uploadList.size() <= 0) {
                stopSelf(lastStartId);
                return;
            }
        }
        startUploadNextVideo();
    }

    private void startUploadNextVideo() {
        // Null entries are removed and skipped by recursion, which ends at the first non-null
        // entity or an empty list.
        if (uploadList.size() > 0) {
            VideoUploadEntity uploadVideoEntity = uploadList.get(0);
            if (uploadVideoEntity == null) {
                uploadList.remove(0);
                startUploadNextVideo();
            } else {
                uploadFileToOSS(uploadVideoEntity);
            }
        } else {
            // The no-argument stopSelf() is skipped once onDestroy has run.
            if (!stopSelf.get()) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the queue here means any upload callback that arrives later finds uploadList
        // empty and calls stopSelf(lastStartId).
        stopSelf.set(true);
        isUploading.set(false);
        uploadList.clear();
        super.onDestroy();
    }

    /**
     * 输出调试日志
     *
     * @param content
     */
    private void addLog(String content) {
        // The debug logger is created on first use and reused afterwards.
        if (mDLLoggerToDebug == null) {
            DLLogger mDLLogger = new DLLogger();
            mDLLoggerToDebug = new DLLoggerToDebug(mDLLogger, TAG);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("VideoUploadService");
        sb.append(" ").append(content);
        if (mDLLoggerToDebug != null) {
            mDLLoggerToDebug.d(sb.toString());
        }
        // Messages also go to logcat at error level, but only in debug builds.
        if (AppConfig.DEBUG) {
            Log.e(TAG, sb.toString());
        }
    }
}
