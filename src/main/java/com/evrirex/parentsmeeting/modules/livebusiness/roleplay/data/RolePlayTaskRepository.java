/*
 * Joins two collaborators for a role-play session. Data calls (task content, RTC token, group
 * report, results) go to a remote ITaskDataSource, and TCP calls go to an IRolePlayTCPAction; each
 * call is forwarded only when that collaborator is non-null. On top of this it builds the JSON
 * notices peers exchange while reading: a finish notice with scores, an uploaded-audio URL notice
 * and a praise notice. Each notice gets a team_mate array of student ids, writes a check log
 * tagged with testId, and is sent over TCP with act 11 and id 16. getTaskDataAsyn should run first
 * so that testId is set.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data;

import android.content.Context;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.tcp.IRolePlayTCPAction;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayRequesEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：角色扮演数据
 */
public class RolePlayTaskRepository implements ITaskDataSource<RolePlayerEntity>, IRolePlayTCPAction {


    /**
     * Receives every outgoing TCP message and listener registration; while it is null, those calls
     * do nothing.
     */
    IRolePlayTCPAction iRolePlayTCPAction;
    private LiveGetInfo mGetInfo;
    private LiveViewAction liveViewAction;
    /**
     * Target of all data requests; while it is null, those requests are dropped without calling
     * back.
     */
    private ITaskDataSource tasksDataRemoteSource;
    private Context mContext;
    /**
     * Interaction id captured in getTaskDataAsyn and attached to every check log; it stays null
     * until that method runs.
     */
    private String testId;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private RolePlayTaskRepository(Context context, ITaskDataSource remote, IRolePlayTCPAction iRolePlayTCPMessage) {
        mContext = context;
        tasksDataRemoteSource = remote;
        iRolePlayTCPAction = iRolePlayTCPMessage;
    }

    /**
     * Each call builds a new repository; no instance is shared between calls.
     */
    public static RolePlayTaskRepository getInstance(Context context, ITaskDataSource remote, IRolePlayTCPAction iRolePlayTCPMessage) {
        return new RolePlayTaskRepository(context, remote, iRolePlayTCPMessage);
    }


    @Override
    public void getTaskDataAsyn(String token, RolePlayRequesEntity entity, CallBackLoad<RolePlayerEntity> callBack) {
        // Without a remote source nothing happens and callBack is never called, so the caller gets
        // neither data nor an error.
        if (tasksDataRemoteSource != null) {
            // testId is recorded before the request, so later check logs carry this interaction
            // even if loading fails.
            testId = entity.getInteractionId();
            tasksDataRemoteSource.getTaskDataAsyn(token, entity, callBack);
        }
    }

    @Override
    public void requestRTCToken(RolePlayRequesEntity entity, CallBackLoad callBack) {
        // Pure pass-through, like the two methods below; a null remote source silently drops the
        // call.
        if (tasksDataRemoteSource != null)
            tasksDataRemoteSource.requestRTCToken(entity, callBack);
    }

    @Override
    public void reportGroupDataAsyn(String postParm, LiveHttpAction mLiveHttpAction, String stuId, String testId, String interactionId, String role, String avgScore, String tkdata, CallBackLoad callBack) {
        if (tasksDataRemoteSource != null)
            tasksDataRemoteSource.reportGroupDataAsyn(postParm, mLiveHttpAction, stuId, testId, interactionId, role, avgScore, tkdata, callBack);
    }

    @Override
    public void getResultDataAsyn(String roleId, RolePlayerEntity taskDetailDataEntity, RolePlayRequesEntity entity, CallBackLoad callBack) {
        if (tasksDataRemoteSource != null)
            tasksDataRemoteSource.getResultDataAsyn(roleId, taskDetailDataEntity, entity, callBack);
    }

    @Override
    public void sendTCPMessage(short act, int visualId, String s) {
        // Same pattern for TCP: the listener setters below register only while iRolePlayTCPAction
        // exists, and a listener passed while it is null is not kept anywhere.
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.sendTCPMessage(act, visualId, s);
    }

    @Override
    public void getGroupDataAsync(TCPCallBack tcpCallBack) {
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.getGroupDataAsync(tcpCallBack);
    }

    @Override
    public void setTCPReadOverListener(final TCPCallBack tcpCallBack) {
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.setTCPReadOverListener(tcpCallBack);
    }

    @Override
    public void setTCPMP3Listener(TCPCallBack tcpCallBack) {
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.setTCPMP3Listener(tcpCallBack);
    }

    @Override
    public void setTCPDZListener(TCPCallBack tcpCallBack) {
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.setTCPDZListener(tcpCallBack);
    }

    @Override
    public void onDestroy() {
        if (iRolePlayTCPAction != null)
            iRolePlayTCPAction.onDestroy();
    }

    /**
     * 发送自己的朗读结束
     *
     * @param allRoleData
     * @param uid
     * @param liveId
     */
    public void sendSelfReadEnd(List<RolePlayerEntity.RolePlayerHead> allRoleData, String uid, String liveId, int mStars, int totalScore, int fluency, int accuracy, int index, RolePlayerEntity mTaskDetailDataEntity, int selfRoleId) {
        // Builds {live_id, data:{content:"finish", type:110, uid, index, data, team_mate}}, where
        // team_mate is added later by sendTCPMesage.
        JSONObject object = new JSONObject();
        try {
            object.put("live_id", liveId);
            JSONObject data = new JSONObject();
            data.put("content", "finish");
            data.put("type", 110);
            data.put("uid", uid);
            data.put("index", index);
            JSONObject data2 = new JSONObject();
            data2.put("stars", mStars);
            data2.put("totalScore", totalScore);
            data2.put("fluency", fluency);
            data2.put("accuracy", accuracy);
            // The scores object is stored as a string, not as a nested object, so receivers must
            // parse it a second time.
            data.put("data", data2.toString());
            logger.i("sendSelfReadEnd data=" + data2.toString().replaceAll("\\\\", ""));
            object.put("data", data);
            // Recipients come from the task's role list, not from allRoleData.
            // mTaskDetailDataEntity and its role list must be non-null, because a
            // NullPointerException is not a JSONException and would escape this method.
            List<RolePlayerEntity.RolePlayerHead> lstRoleInfo = mTaskDetailDataEntity.getLstRoleInfo();
            int size = lstRoleInfo.size();
            logger.i("rolePlayerHeads:" + size);
            // Action id 3 and selfRoleId serve only the log; the message goes through
            // sendTCPMesage to every student in the list.
            sendWebSMessage(3, lstRoleInfo, selfRoleId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件发送通知
     *
     * @param liveId
     * @param stuId
     * @param filePath      文件路径
     * @param selfRoleId    角色序号
     * @param rolePlayerMsg
     * @param mTaskDetailDataEntity
     */
    public void uploadFileToAliCloud(final Context context, final String liveId, final String stuId, final String filePath, final RolePlayerEntity.RolePlayerMessage rolePlayerMsg, final RolePlayerEntity mTaskDetailDataEntity, final int selfRoleId) {
        //上传文件到阿里云,成功后发通知
        logger.i(" 上传文件到阿里云,成功后发通知 uploadFileToAliCloud：filePath = " + filePath + " selfRoleId = " + selfRoleId);
        // Uploads with type 2 into the CloudDir.MICROPHONE folder. The upload is asynchronous, so
        // this method returns before peers are notified.
        CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(filePath);
        uploadEntity.setType(2);
        uploadEntity.setCloudPath(CloudDir.MICROPHONE);//云上路径 存储的文件夹
        new XesCloudUploadBusiness(context).asyncUpload(uploadEntity, new XesStsUploadListener() {

            @Override
            public void onSuccess(XesCloudResult result) {
                // Only a successful upload notifies peers. It passes liveId and stuId, which
                // audioUpdateSuccess receives as interactionId and rtcToken.
                audioUpdateSuccess(liveId, stuId, result.getHttpPath(), rolePlayerMsg, mTaskDetailDataEntity, selfRoleId);

            }

            @Override
            public void onProgress(XesCloudResult result, int currentSize) {

            }

            @Override
            public void onError(XesCloudResult result) {
                // A failed upload is only logged: no notice is sent and rolePlayerMsg keeps its
                // previous voice URL.
                logger.e("uploadFileToAliCloud onError: filePath = " + filePath + " selfRoleId = " + selfRoleId);
            }
        });

    }

    //通知文件上传成功
    private void audioUpdateSuccess(String interactionId, String rtcToken, String httpPath, RolePlayerEntity.RolePlayerMessage rolePlayerMsg, RolePlayerEntity mTaskDetailDataEntity, int selfRoleId) {
        //设置rolePlayerMsg
        rolePlayerMsg.setWebVoiceUrl(httpPath);
        // The URL is stored on rolePlayerMsg before any JSON work, so the local message keeps it
        // even if building the notice fails. The notice is type 120, with the URL as content and
        // index set to rolePlayerMsg.getPosition().
        JSONObject object = new JSONObject();
        try {
            object.put("live_id", interactionId);
            JSONObject data = new JSONObject();
            data.put("uid", rtcToken);
            data.put("type", 120);
            data.put("content", httpPath);
            data.put("index", rolePlayerMsg.getPosition());
            object.put("data", data);
            List<RolePlayerEntity.RolePlayerHead> lstRoleInfo = mTaskDetailDataEntity.getLstRoleInfo();
            sendWebSMessage(3, lstRoleInfo, selfRoleId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过webs发消息
     *
     * @param actionId
     * @param tos
     * @param selfRoleId
     * @param data
     */
    private void sendWebSMessage(int actionId, final List<RolePlayerEntity.RolePlayerHead> tos, int selfRoleId, JSONObject data) {
        // tos must not be null here, because its size is read for this log outside the try.
        logger.i("sendWebSMessage : acid = " + actionId + " tos.size() = " + tos.size() + " selfRoleId = " + selfRoleId);
        // Any exception from sending is printed and swallowed, so callers never learn of a
        // failure.
        try {
            //通过tcp发送
            sendTCPMesage(data, tos);
            logger.i("send :" + data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 给他人点赞信息
     *
     * @param type
     * @param noteId
     * @param interactionId
     * @param rtcToken
     */
    public void toOtherDZ(int type, String noteId, String interactionId, String rtcToken) {
        // Praise notice: type 100, with index carrying the caller's type and uid the rtcToken
        // argument. Unlike the other notices, it goes to the single student noteId through
        // sendDZMessage.
        JSONObject object = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("type", 100);
            data.put("content", "parise");
            data.put("index", type);
            data.put("uid", rtcToken);
            object.put("data", data);
            object.put("live_id", interactionId);
            sendDZMessage(object, noteId);
        } catch (JSONException e) {
            e.printStackTrace();
            logger.e("给他人点赞发生异常：" + e.getMessage());
        }
    }

    /**
     * 通过webs发消息
     *
     * @param tos
     * @param i
     * @param selfRoleId
     * @param jsonObject
     */
    private void sendWebSMessage(List<RolePlayerEntity.RolePlayerHead> tos, int i, int selfRoleId, JSONObject jsonObject) {
        // Same sending path as the other overload, but without the log line.
        try {
            //通过tcp发送
            sendTCPMesage(jsonObject, tos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过tcp发消息
     *
     * @param data
     * @param tos
     */
    private void sendTCPMesage(JSONObject data, List<RolePlayerEntity.RolePlayerHead> tos) {
        JSONArray team_mate = null;
        try {
            team_mate = new JSONArray();
            // A null tos gives an empty team_mate array, and the message is still sent with no
            // listed recipients.
            if (tos != null) {
                //遍历tos 填充stu数组
                for (RolePlayerEntity.RolePlayerHead toMate : tos) {
                    Loger.i("RoleplayConstant", "team_mate 不包含自己的stuid " + toMate.getStuId());
                    team_mate.put(toMate.getStuId());
                }
            }
            // put replaces any team_mate already in data, so each send carries only this list.
            data.put("team_mate", team_mate);
            // The check log is written before sending, whether or not a TCP action exists.
            RolePlayCheckLog.sendCheckLog(mContext, testId, team_mate.toString());
            if (iRolePlayTCPAction != null) {
                // Every outgoing role-play message here uses act 11 and id 16; only the type field
                // (100, 110 or 120) differs between them.
                iRolePlayTCPAction.sendTCPMessage((short) 11, 16, data.toString());
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        }
    }

    /**
     * 发送点赞信息
     *
     * @param data
     * @param noteId
     */
    private void sendDZMessage(JSONObject data, String noteId) {
        JSONArray team_mate = null;
        try {
            team_mate = new JSONArray();
            // Exactly one recipient: for example, noteId "s1" gives team_mate ["s1"].
            team_mate.put(noteId);
            data.put("team_mate", team_mate);
            // Praise writes its own check log through sendDZCheckLog but uses the same TCP act and
            // id.
            RolePlayCheckLog.sendDZCheckLog(mContext, testId, team_mate.toString());
            if (iRolePlayTCPAction != null) {
                iRolePlayTCPAction.sendTCPMessage((short) 11, 16, data.toString());
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        }
    }

    /**
     * The constructor leaves liveViewAction and mGetInfo null; this method sets both together
     * after construction.
     */
    public void setLiveViewActionAndGetInfo(LiveViewAction liveViewAction, LiveGetInfo getInfo) {
        this.liveViewAction = liveViewAction;
        this.mGetInfo = getInfo;

    }


}
