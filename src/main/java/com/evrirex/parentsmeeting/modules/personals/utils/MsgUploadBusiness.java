/*
 * Queues message images and uploads them one at a time through MsgUploadTask jobs run by
 * ThreadPoolManager. Callers add entities with addTask and then call startTasks; isTaskStart stops
 * a second chain from starting while one runs. Each upload's success or error callback removes its
 * entity from waitingList and starts the new head. The STS credentials requested in the
 * constructor land asynchronously in xesCloudEntity, and each task receives whatever that field
 * holds when it is created. Results are posted as UpdateImageStatusEvent on the default EventBus,
 * with status 2 after success and 3 after failure.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.utils.Md5Utils;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.thread.ThreadPoolManager;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.activity.event.UpdateImageStatusEvent;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class MsgUploadBusiness {

    private Context mContext;

    protected boolean pageAlive = true;

    public void setPageAlive(boolean pageAlive) {
        this.pageAlive = pageAlive;
    }

    XesUpload xesUpload;
    XesCloudHttp xesCloudHttp;
    AliCloud aliCloud;
    MsgStackBll mMsgStackBll;

    private String sId;
    private String userId;
    /**
     * Pending uploads in order, with the head being the one in flight while isTaskStart is true;
     * created lazily by addTask, so it is null until the first add.
     */
    private List<MsgItemEntity> waitingList;
    /**
     * Set by startTasks and cleared by a callback that finds waitingList empty; while true,
     * startTasks returns without starting anything.
     */
    private AtomicBoolean isTaskStart = new AtomicBoolean(false);

    /**
     * STS credentials stored by httpCallBack; null until getStsToken reports success.
     */
    private XesCloudEntity xesCloudEntity;


    public MsgUploadBusiness(Context context) {
        mContext = context;
        xesCloudHttp = new XesCloudHttp(mContext);
        aliCloud = new AliCloud(mContext);
        xesUpload = new XesUpload(mContext);
        initSts();
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * 启动图片上传
     *
     * @param msgItemEntity
     */
    public void startTask(final MsgItemEntity msgItemEntity) {

        // These entries become the task's extra map; createTask adds sId to it and reads filePath
        // from it.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        map.put("msgId", msgItemEntity.getMsgId());
        map.put("width", String.valueOf(msgItemEntity.getImageEntity().getWidth()));
        map.put("height", String.valueOf(msgItemEntity.getImageEntity().getHeight()));
        map.put("filePath", msgItemEntity.getImageEntity().getFilePath());
        startUpload(createTask(map, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                // Success handling needs the extra map to carry filePath and imageInfo (a
                // MsgItemEntity as JSON); if the map is null or empty, no event is posted but the
                // queue still advances.
                Map extraInfo = result.getExtra();
                if (!XesEmptyUtils.isEmpty(waitingList)) {
                    // List.remove uses equals, and the entity being uploaded is the head, so
                    // removing it lets the next startTask take the following item.
                    waitingList.remove(msgItemEntity);
                }
                if (extraInfo != null && extraInfo.size() > 0) {
                    String cloudFileName = (String) extraInfo.get("filePath");
                    MsgItemEntity msgEntity = JsonUtil.GsonToBean((String) extraInfo.get("imageInfo"), MsgItemEntity.class);
                    if (null != msgEntity && msgEntity.getImageEntity() != null) {
                        // Status 2 plus the cloud path marks a finished upload; the event also
                        // carries the local msgId so listeners can match the original message.
                        msgEntity.getImageEntity().setUploadStatus(2);
                        msgEntity.getImageEntity().setFilePath(cloudFileName);
                        UpdateImageStatusEvent event = new UpdateImageStatusEvent(UpdateImageStatusEvent.STATUS_UPLOAD);
                        event.setLocalMsgId(msgItemEntity.getMsgId());
                        event.setMsgItemEntity(msgEntity);
                        //发送上传完成信息
                        EventBus.getDefault().post(event);
                    }
                }
                // Advancing only from a callback keeps uploads strictly sequential, because each
                // startTask begins after the previous task reports back.
                if (XesEmptyUtils.isEmpty(waitingList)) {
                    isTaskStart.set(false);
                } else {
                    startTask(waitingList.get(0));
                }
            }

            @Override
            public void onProgress(XesCloudResult result, int currentProgress) {
            }

            @Override
            public void onError(XesCloudResult result) {
                // Failures are not retried: the entity is dropped and the next item is started
                // before the failure event is posted.
                if (!XesEmptyUtils.isEmpty(waitingList)) {
                    waitingList.remove(msgItemEntity);
                }
                if (XesEmptyUtils.isEmpty(waitingList)) {
                    isTaskStart.set(false);
                } else {
                    startTask(waitingList.get(0));
                }
                // Status 3 marks failure; the original entity is sent with its local file path
                // unchanged.
                msgItemEntity.getImageEntity().setUploadStatus(3);
                UpdateImageStatusEvent event = new UpdateImageStatusEvent(UpdateImageStatusEvent.STATUS_UPLOAD);
                event.setLocalMsgId(msgItemEntity.getMsgId());
                event.setMsgItemEntity(msgItemEntity);
                //发送上传失败信息
                EventBus.getDefault().post(event);
            }
        }));
    }

    /**
     * Only queues the entity; nothing uploads until startTasks runs. Items added while a chain
     * runs are picked up as earlier uploads finish.
     */
    public void addTask(MsgItemEntity msgItemEntity) {
        if (waitingList == null) {
            waitingList = new ArrayList<>();
        }
        waitingList.add(msgItemEntity);
    }

    /**
     * Starts the queue head only when no chain is running and the queue is non-empty; repeated
     * calls during an upload are no-ops.
     */
    public void startTasks() {
        if (isTaskStart.get()) {
            return;
        }
        if (!XesEmptyUtils.isEmpty(waitingList)) {
            isTaskStart.set(true);
            startTask(waitingList.get(0));
        }
    }

    /**
     * Must run before startTask, since createTask reads sId and passes mMsgStackBll into each
     * task.
     */
    public void initMsgBll(MsgStackBll msgBll, String sId) {
        this.mMsgStackBll = msgBll;
        this.sId = sId;
    }

    /**
     * Delegates to MsgStackBll, which is set only by initMsgBll.
     */
    public void getMsgVerify(String msgId, AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        mMsgStackBll.getMsgVerifyStatus(msgId, abstractBusinessDataCallBack);
    }

    AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is cast to XesCloudEntity; tasks created from now on receive it through
            // createTask.
            xesCloudEntity = (XesCloudEntity) objData[0];
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    /**
     * 查询sts
     */
    private void initSts() {
        xesCloudHttp.getStsToken(httpCallBack, true);
    }

    /**
     * Builds the upload descriptor: it adds sId into the caller's map, takes the local path from
     * filePath, builds a cloud path under the CloudDir.CLOUD_TEST directory, and fixes the file
     * type to 1.
     */
    public MsgUploadTask createTask(Map<String, String> datas, XesStsUploadListener uploadListener) {
        XesCloudResult result = new XesCloudResult();
        datas.put("sId", sId);
        String fileName = datas.get("filePath");
        result.setUploadFilePath(fileName);
        result.setExtra(datas);
        result.setCloudFilePath(setCloudFileName(fileName, CloudDir.CLOUD_TEST.getName()));
        result.setFileType(1);
        return new MsgUploadTask(mContext, mMsgStackBll, xesUpload, xesCloudHttp, aliCloud, xesCloudEntity, result, uploadListener);
    }

    /**
     * 启动图片上传
     *
     * @param xesUploadTask
     */
    public void startUpload(MsgUploadTask xesUploadTask) {
        // execute returns at once; the queue advances only when the task invokes its listener.
        ThreadPoolManager.getInstance().execute(xesUploadTask);
    }

    /**
     * 设置阿里云文件路径，默根据当前时间生成
     *
     * @param localFilePath
     * @param dir           云上文件所在目录
     * @return
     */
    private String setCloudFileName(String localFilePath, String dir) {
        // 云上文件名前缀
        StringBuffer cloudFileNameBuffer = new StringBuffer("app/");
        // The path is lowercased before splitting, so the file-name part of the cloud name is
        // lowercase; only the segment after the last slash is kept.
        if (!TextUtils.isEmpty(localFilePath)) {
            localFilePath = localFilePath.toLowerCase();
        }
        String arr[] = localFilePath.split("/");
        String fileName = arr[arr.length - 1];
        // 目录
        cloudFileNameBuffer.append(dir + "/");

        // 计算时间
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; %02d then pads month 3 to 03, and days are
        // padded the same way.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        cloudFileNameBuffer.append(year + "/");
        cloudFileNameBuffer.append(String.format("%02d", month) + "/");
        cloudFileNameBuffer.append(String.format("%02d", day) + "/");
        // With no student id, an MD5 of the app UUID is used, so the name still carries a
        // per-install prefix.
        String uId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(uId)) {
            uId = Md5Utils.getMD5(AppBll.getInstance().getAppInfoEntity().getAppUUID());
        }
        cloudFileNameBuffer.append(uId + "_");
        // The millisecond timestamp gives repeated uploads of the same file different names unless
        // they fall in the same millisecond.
        cloudFileNameBuffer.append(Calendar.getInstance().getTimeInMillis() + "_");
        cloudFileNameBuffer.append(fileName);
        return cloudFileNameBuffer.toString();
    }

    /**
     * After the queue is cleared, an upload still in flight finds it empty in its callback and
     * resets isTaskStart instead of starting another.
     */
    public void onDestroy() {
        if (!XesEmptyUtils.isEmpty(waitingList)) {
            waitingList.clear();
        }
    }
}
