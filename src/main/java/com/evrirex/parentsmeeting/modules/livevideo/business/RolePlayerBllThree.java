/*
 * Runs a multi-student role-play exercise inside a live class. It checks recording permission and
 * the offline speech engine, opens a WebSocket that places the student in a group, fetches the
 * dialogue over HTTP, and shows a RolePlayerPagerThree page. Socket frames go through
 * onMessageParse into one shared RolePlayerEntity (own id, team roster, peers' scores and audio
 * URLs), and pager updates are posted to the main thread. Outgoing frames broadcast the student's
 * own scores, uploaded audio URLs and likes, and a main-looper handler sends a heartbeat every 10
 * seconds once the server's init frame arrives. A teacher stop closes the socket and removes the
 * page 200 ms later; setRlQuestionContent must run first, because it supplies the layout params
 * and the non-null container that closeCurPage checks.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.Toast;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.UpdateAchievement;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.event.VoiceAnswerResultEvent;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.http.RolePlayerHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.http.RolePlayerHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.page.RolePlayerPagerThree;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.QuestionBll;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.RolePlayLog;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多人RolePlayer逻辑处理类
 */

public class RolePlayerBllThree extends BaseBll implements RolePlayActionThree {

    /**
     * Shared session state. HTTP parsing and socket frames both fill it, the robot branches
     * replace it outright, and teacherRead clears it so connectSuccess can build a fresh one with
     * the student's own id.
     */
    private RolePlayerEntity mRolePlayerEntity;
    /**
     * Created lazily, either in teacherPushTest or in the robot HTTP callbacks, and set back to
     * null by closeCurPage so that the next push builds a new page.
     */
    private RolePlayerPagerThree mRolePlayerPager;
    /**
     * Only read as a non-null gate in closeCurPage; the pager itself is added to and removed from
     * liveViewAction.
     */
    private RelativeLayout rlQuestionContent;
    private String mLiveId;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private RolePlayerHttpManager mRolePlayerHttpManager;
    private RolePlayerHttpResponseParser mRolePlayerHttpResponseParser;
    private String mStuCouId;
    /**
     * Replaced on every connect; onStopQuestion and onGoToRobot null it after closing, which also
     * stops the heartbeat from re-arming.
     */
    private WebSocketConn mWebSocket;
    protected LogToFile mLogtf;
    /**
     * Becomes true only in onOpen and false on close or error, so a connect attempt that fails
     * still allows beginConWebSocket to try again.
     */
    private boolean isBeginConnWebSocket;
    /**
     * Format placeholders are filled in order with the student id, the login token and the live
     * id.
     */
    private String webSocketUrl = "wss://roleplay-socket.example/roleplay/index?userId=%1$s&role=1&tal_token=%2$s&liveId=%3$s";
    /**
     * Stays null until setRlQuestionContent runs; every addView of the pager passes it.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * Keeps the fallback path from running more than once per teacherRead, for example when
     * several permission denials arrive.
     */
    private boolean isGoToRobot;
    /**
     * The last pushed question, reused by reTry and getQuestionId.
     */
    VideoQuestionLiveEntity videoQuestionLiveEntity;
    /** 推送过来是否为人机*/
    private boolean isRobot;

    /*心跳消息的what*/
    private final int HERT_PING = 100;

    /*用于发送心跳的Handler*/
    Handler mHertHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One tick sends an empty ping, {"msg":""} under acid 2 addressed to id 0, and then
            // schedules the next tick.
            if (msg.what == HERT_PING) {
                JSONObject jsPing = new JSONObject();
                try {
                    jsPing.put("msg", "");
                    // sendWebSMessage drops the frame without error when the socket is not open.
                    sendWebSMessage(2, 0, jsPing);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // The loop re-arms only while the socket is open; after a close the pings stop.
                if (mWebSocket != null && mWebSocket.isOpen()) {
                    // 10 * 1000 ms gives one ping every 10 seconds while the connection lives.
                    mHertHandler.sendEmptyMessageDelayed(HERT_PING, 10 * 1000);
                }


            }
        }
    };

    private final LiveGetInfo mLiveGetInfo;
    private LiveViewAction liveViewAction;
    private LiveAndBackDebug mLiveBll;

    /**
     * The live id and course id are seeded from LiveGetInfo here; teacherRead may later overwrite
     * both.
     */
    public RolePlayerBllThree(Context context, LiveViewAction liveViewAction, LiveAndBackDebug mLiveBll,
                              LiveGetInfo mLiveGetInfo, LiveHttpAction mHttpAction) {

        super(context);
        this.liveViewAction = liveViewAction;
        this.mLiveBll = mLiveBll;
        this.mLiveGetInfo = mLiveGetInfo;
        mLiveId = this.mLiveGetInfo.getId();
        mStuCouId = this.mLiveGetInfo.getStuCouId();
        mRolePlayerHttpManager = new RolePlayerHttpManager(mContext, mHttpAction);
        mRolePlayerHttpResponseParser = new RolePlayerHttpResponseParser();
        mLogtf = new LogToFile(context, getClass().getSimpleName());
    }

    @Override
    public void teacherRead(String mLiveId, String mStuCouId, String interationId) {
        isGoToRobot = false;
        mRolePlayerEntity = null;
        this.mLiveId = mLiveId;
        this.mStuCouId = mStuCouId;
        // Holds one entry per permission still missing. Each onGuarantee removes one entry, and
        // the flow continues once the list is empty.
        List unpermissionItems = new ArrayList<>();
        List tempPermissionItems = XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {

            @Override
            public void onFinish() {
                logger.i("onFinish");
            }

            @Override
            public void onDeny(String permission, int position) {
                // Only the first denial after teacherRead shows the toast and triggers the
                // fallback.
                if (isGoToRobot) {
                    return;
                }
                XESToastUtils.showToast(mContext, "没开启录音权限无法参与RolePlayer");
                logger.i("没开启录音权限无法参与RolePlayer");
                goToRobot();
            }

            @Override
            public void onGuarantee(String permission, int position) {
                logger.i("开启了" + permission + "权限");
                // Removes the head entry no matter which permission was granted. With two missing
                // permissions, two grants empty the list and allow the connect.
                unpermissionItems.remove(0);
                if (unpermissionItems.isEmpty()) {
                    // Permission alone is not enough; the offline evaluator must also have loaded,
                    // or the student falls back instead of joining.
                    if (SpeechUtils.getInstance(mContext.getApplicationContext()).isOfflineSuccess()) {
                        logger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
                        beginConWebSocket(interationId);
                    } else {
                        if (isGoToRobot) {
                            return;
                        }
                        logger.i("没有权限或者离线包失败，走人机");
                        goToRobot();
                    }
                }
            }
        }, 202, 201);
        logger.i("unpermissionItems " + tempPermissionItems.size() + "  SpeechEvaluatorUtils.isOfflineSuccess() = " +
                SpeechUtils.getInstance(mContext.getApplicationContext()).isOfflineSuccess());
        // Copies the missing permissions out of the check so the callbacks above can count them
        // down.
        unpermissionItems.addAll(tempPermissionItems);
        // Nothing missing at check time means the flow continues right away; beginConWebSocket
        // returns early once a connection has opened.
        if (unpermissionItems.isEmpty()) {
            if (SpeechUtils.getInstance(mContext.getApplicationContext()).isOfflineSuccess()) {
                logger.i("开启了录音拍照权限，且离线加载成功开始去请求分组");
                beginConWebSocket(interationId);
            } else {
                if (isGoToRobot) {
                    return;
                }
                logger.i("没有权限或者离线包失败，走人机");
                goToRobot();
            }
        }
    }

    /**
     * Replays the last push with its stored question and robot flag, so teacherPushTest must have
     * run before.
     */
    public void reTry(){
        teacherPushTest(videoQuestionLiveEntity, isRobot);
    }

    /**
     * 老师推送了rolePlayer 触发时执行
     * 1.请求服务器 接收试题信息
     * 2.唤起RolePlayerPagerThree 设置数据
     */
    @Override
    public void teacherPushTest(VideoQuestionLiveEntity videoQuestionLiveEntity, boolean robot) {
        // An empty entity is created when none exists so that the HTTP parsers and socket frames
        // have a target to fill; new-courseware questions use a different test-info endpoint.
        this.videoQuestionLiveEntity = videoQuestionLiveEntity;
        isRobot = robot;
        if (mRolePlayerEntity == null) {
            mRolePlayerEntity = new RolePlayerEntity();
        }
        if (videoQuestionLiveEntity.isNewArtsH5Courseware()) {
            requestNewArtsTestInfos();
        }else {
            /*请求服务器 接收试题信息*/
            requestTestInfos();
        }

        mLogtf.d("teacherPushTest:mRolePlayerEntity=null?" + (mRolePlayerEntity == null) + " isRobot = " + robot);
        //唤起RolePlayerPagerThree 设置数据
        if (mRolePlayerPager == null && !robot) {
            mRolePlayerPager = new RolePlayerPagerThree(mContext, mRolePlayerEntity, true, this, mLiveGetInfo,false, questionBll, videoQuestionLiveEntity);
            mRolePlayerPager.initData();
            if (liveViewAction != null) {
                liveViewAction.addView(mRolePlayerPager.getRootView(),lp);
            }
        }
        logger.i("用户弹出答题框,记录日志");
        // Logs that the question dialog was shown to the student.
        RolePlayLog.sno4(mLiveBll,videoQuestionLiveEntity,mContext);
    }

    /**
     * Runs only when an entity exists, which teacherPushTest ensures.
     */
    private void requestNewArtsTestInfos(){
        if (mRolePlayerEntity != null){
            HttpCallBack httpCallBack = new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                    // In robot mode the response already holds both the grouping and the dialogue,
                    // so it replaces the entity wholesale and a page with the robot flag set is
                    // built from it.
                    if (isRobot){
                        Toast.makeText(mContext, "人机", 0).show();
                        mRolePlayerEntity = mRolePlayerHttpResponseParser.parserNewRolePlayGroupAndTestInfos(responseEntity);
                        if (mRolePlayerPager == null) {
                            mRolePlayerPager = new RolePlayerPagerThree(mContext, mRolePlayerEntity, true, RolePlayerBllThree.this, mLiveGetInfo,true, questionBll,videoQuestionLiveEntity);
                            mRolePlayerPager.setEntity(mRolePlayerEntity);
                            mRolePlayerPager.initData();
                            if (liveViewAction != null) {
                                liveViewAction.addView(mRolePlayerPager.getRootView(), lp);
                            }
                        }
                    } else {

                        // In group mode the dialogue is merged into the entity that socket frames
                        // have already filled with the roster.
                        mRolePlayerEntity = mRolePlayerHttpResponseParser.parserNewArtsMutRolePlayTestInfos(responseEntity, mRolePlayerEntity);
                    }
                    if (responseEntity != null && responseEntity.getJsonObject() != null) {
                        logger.i("多人新课件服务器试题信息返回 " + responseEntity.getJsonObject().toString());
                        mLogtf.i("多人新课件服务器试题信息返回以后，解析到的角色对话长度 mRolePlayerEntity.getLstRolePlayerMessage().size() = "
                                + mRolePlayerEntity.getLstRolePlayerMessage().size() + "/ " + mRolePlayerEntity.toString());
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    if (responseEntity != null) {
                        mLogtf.i("onPmError:多人新课件" + responseEntity.getErrorMsg());
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    mLogtf.i("onPmFailure:多人新课件" + msg);
                }

            };
            // Experiment questions use a separate endpoint; both send the question id and the
            // student id.
            if (videoQuestionLiveEntity.isExper()){
                mRolePlayerHttpManager.requestExperNewArtsRolePlayTestInfos(mLiveId, mStuCouId,videoQuestionLiveEntity.id,mLiveGetInfo.getStuId(),httpCallBack);
            }else {
                mRolePlayerHttpManager.requestNewArtsRolePlayTestInfos(mLiveId, mStuCouId,videoQuestionLiveEntity.id,mLiveGetInfo.getStuId(),httpCallBack);
            }
        }
    }

    @Override
    public String getQuestionId() {
        if (videoQuestionLiveEntity != null) {
            return videoQuestionLiveEntity.id;
        }
        return "";
    }

    @Override
    public void onStopQuestion(VideoQuestionLiveEntity videoQuestionLiveEntity, String answer) {
        mLogtf.i("onStopQuestion 老师收题了,断开socket,this=" + this.hashCode());
        if (mWebSocket != null && mWebSocket.isOpen()) {
            mWebSocket.close();
            mWebSocket = null;
        }
        if (mRolePlayerPager != null) {
            mRolePlayerPager.stopSpeech();
        }
        /*延迟200ms关闭当前页面*/
        mHertHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeCurPage();
            }
        }, 200);
    }

    /**
     * Does nothing unless both the content container and the pager exist. It removes and destroys
     * the page, releases the shared audio request found through ProxUtil, and refreshes the gold
     * count.
     */
    public void closeCurPage() {
        mLogtf.i("closeCurPage:bottomContent=null?" + (liveViewAction == null) + ",pager=null?" + (mRolePlayerPager == null));
        if (rlQuestionContent != null && mRolePlayerPager != null) {
            logger.i("onStopQuestion 关闭当前页面 ");
            liveViewAction.removeView(mRolePlayerPager.getRootView());
            mRolePlayerPager.onDestroy();
            mRolePlayerPager = null;

            AudioRequest mAudioRequest = ProxUtil.getProxUtil().get(mContext, AudioRequest.class);
            if (mAudioRequest != null) {
                mAudioRequest.release();
            }

            UpdateAchievement mUpdateAchievement = ProxUtil.getProxUtil().get(mContext, UpdateAchievement.class);
            if (mUpdateAchievement != null) {
                mUpdateAchievement.getStuGoldCount("closeCurPage", 2);
            }

        }
    }

    @Override
    public void setOnError(OnError onError) {
        this.onError = onError;
    }

    @Override
    public void setRlQuestionContent(RelativeLayout rlQuestionContent) {
        this.rlQuestionContent = rlQuestionContent;
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    private QuestionBll questionBll;

    @Override
    public void setLivePageBack(QuestionBll questionBll) {
        this.questionBll = questionBll;
    }

    OnError onError;


    /**
     * Fired only after a grouping frame with a non-empty team list has filled the roster.
     */
    OnGroupSuc onGroupSuc;

    @Override
    public void setOnGroupSuc(OnGroupSuc groupSuc) {
        onGroupSuc = groupSuc;
    }

    @Override
    public void goToRobot() {
        isGoToRobot = true;
        mLogtf.d("进人机");
    }

    @Override
    public void onGoToRobot() {
        logger.d("进入人机；断开socket");
        if (mWebSocket != null && mWebSocket.isOpen()) {
            mWebSocket.close();
            mWebSocket = null;
        }
    }

    /**
     * 建立socket连接 开始分组  如果断线重连
     * 上次没断开 则先断开 再链接
     */
    private void beginConWebSocket(String nonce) {

        if (isBeginConnWebSocket) {
            return;
        }

        if (mWebSocket != null) {
            if (mWebSocket.isOpen()) {
                mWebSocket.close();
            }
        }
        mWebSocket = new WebSocketConn();
        // The real URL carries the login token, while the log line below uses a masked copy.
        String url = String.format(webSocketUrl, LiveAppUserInfo.getInstance().getStuId(),
                LiveAppUserInfo.getInstance().getTalToken(), mLiveId);
        // 日志中不输出tal_token
        logger.i("websocket:" + String.format(webSocketUrl, LiveAppUserInfo.getInstance().getStuId(), "***", mLiveId));

        mWebSocket.connect(url, new WebSocketConn.WebSocketCallBack() {
            @Override
            public void onOpen() {
                // The flag is set only after a successful open, so duplicate calls are blocked
                // only while a connection is up.
                isBeginConnWebSocket = true;
                logger.i("open");
                logger.i("学生连接socket成功,记录日志");
                RolePlayLog.sno2(mLiveBll,mContext,nonce);
            }

            @Override
            public void onMessage(String txt) {
                // Every frame goes to onMessageParse, which posts page updates through
                // LiveMainHandler.
                onMessageParse(txt);
            }

            @Override
            public void onClose() {
                logger.i("close");
                isBeginConnWebSocket = false;
            }

            @Override
            public void onError(Throwable ex) {
                logger.i("onError");
                isBeginConnWebSocket = false;
            }
        });

    }


    /**
     * Starts the heartbeat loop. Removing pending pings first keeps a repeated init frame from
     * running two loops; the first ping follows 10 s after the call.
     */
    private void hertPing() {
        if (mWebSocket == null || !mWebSocket.isOpen()) {
            return;
        }
        mHertHandler.removeMessages(HERT_PING);
        mHertHandler.sendEmptyMessageDelayed(HERT_PING, 10 * 1000);
    }

    /**
     * 给指定的人发送单独的信息
     */
    private void sendWebSMessage(int acid, int toId, JSONObject msgObj) {

        JSONObject jsMsg = new JSONObject();
        try {

            jsMsg.put("acid", acid);
            JSONArray tos = new JSONArray();
            tos.put(toId);
            jsMsg.put("to", tos);

            jsMsg.put("msg", msgObj.toString());

            if (mWebSocket != null && mWebSocket.isOpen()) {
                mWebSocket.sendMsg(jsMsg.toString().getBytes("utf-8"));
                logger.i("send :" + jsMsg.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends to every roster member except the student. With roster ids 11, 12 and 13 and
     * selfRoleId 12, the frame goes to [11, 13].
     */
    private void sendWebSMessage(int acid, List<RolePlayerEntity.RolePlayerHead> tos, int selfRoleId, JSONObject msgObj) {

        logger.i("sendWebSMessage : acid = " + acid + " tos.size() = " + tos.size() + " selfRoleId = " + selfRoleId);
        JSONObject jsMsg = new JSONObject();
        try {
            jsMsg.put("acid", acid);

            JSONArray toArr = new JSONArray();
            for (RolePlayerEntity.RolePlayerHead head :
                    tos) {
                // Skipping the student's own id keeps the sender from receiving its own broadcast.
                if (head.getRoleId() == selfRoleId) {
                    continue;
                }
                toArr.put(head.getRoleId());
            }
            jsMsg.put("to", toArr);

            jsMsg.put("msg", msgObj.toString());

            if (mWebSocket != null && mWebSocket.isOpen()) {
                mWebSocket.sendMsg(jsMsg.toString().getBytes("utf-8"));
                logger.i("send :" + jsMsg.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到init中的suid 需要及时填充mRolePlayerEntity
     **/
    public void connectSuccess(int sUid) {
        if (sUid == 0) {
            return;
        }
        // The self id and live id are recorded only when an entity is created here, which relies
        // on teacherRead having cleared the entity before init arrives. parseInt needs the live id
        // to be numeric text.
        if(mRolePlayerEntity == null||mRolePlayerEntity.getLstRoleInfo().size()<0||mRolePlayerEntity.getLstRolePlayerMessage().size()<0) {
            mRolePlayerEntity = new RolePlayerEntity();
            mRolePlayerEntity.setSelfRoleId(sUid);
            mRolePlayerEntity.setLiveId(Integer.parseInt(mLiveId));

        }
        // Heartbeats start only after the server has confirmed the session.
        hertPing();

    }


    /**
     * Every frame is {"acid","from","msg"}, with msg itself a JSON string. A malformed frame is
     * logged and dropped.
     */
    private void onMessageParse(String txt) {
        try {

            JSONObject dataObj = new JSONObject(txt);
            int acid = dataObj.optInt("acid");
            int from = dataObj.optInt("from");
            String msg = dataObj.optString("msg");
            JSONObject msgObj = new JSONObject(msg);

            switch (acid) {
                // Init frame carrying the student's own server id.
                case 1:
                    int sUid = msgObj.optInt("suid");
                    connectSuccess(sUid);
                    break;
                // Grouping result. The roster list is cleared first so a repeated result replaces
                // the team instead of adding to it.
                case 2000:
                    logger.i("group success result:" + txt);
                    if (mRolePlayerEntity != null) {
                        mRolePlayerEntity.getLstRoleInfo().clear();
                        String testId = msgObj.optString("testId");
                        mRolePlayerEntity.setTestId(testId);
                        mRolePlayerEntity.setTeamId(msgObj.optInt("team"));
                        JSONArray teamUsers = msgObj.optJSONArray("teamUsers");
                        if (teamUsers != null && teamUsers.length() > 0) {
                            for (int i = 0; i < teamUsers.length(); i++) {
                                JSONObject oj = teamUsers.getJSONObject(i);
                                RolePlayerEntity.RolePlayerHead rolePlayerHead = new RolePlayerEntity.RolePlayerHead();
                                rolePlayerHead.setNickName(oj.optString("name"));
                                rolePlayerHead.setHeadImg(oj.optString("img"));
                                rolePlayerHead.setRoleName(oj.optString("role"));
                                rolePlayerHead.setRoleId(oj.optInt("suid"));
                                rolePlayerHead.setSegment(oj.optString("segment"));
                                rolePlayerHead.setSegment_type(oj.optInt("segment_type"));
                                rolePlayerHead.setStar(oj.optInt("star"));
                                // The student's own head is recognised by matching suid against
                                // the id stored by connectSuccess.
                                if (rolePlayerHead.getRoleId() == mRolePlayerEntity.getSelfRoleId()) {
                                    rolePlayerHead.setSelfRole(true);
                                }
                                // Heads are also indexed by role name, so a later head with the
                                // same role name overwrites the earlier one in the map.
                                mRolePlayerEntity.getMapRoleHeadInfo().put(rolePlayerHead.getRoleName(),rolePlayerHead);
                                mRolePlayerEntity.getLstRoleInfo().add(rolePlayerHead);

                            }
                            if (onGroupSuc != null) {
                                onGroupSuc.onGroupSuc();
                                logger.d(" multi_people_onGroupSuc:callback send");
                            }

                        }
                    }
                    break;
                // Custom peer messages, told apart by a type field: 100 like, 110 score, 120 audio
                // URL.
                case 4:
                    int type = msgObj.optInt("type");
                    logger.i("收到用户自定义消息 type = " + type);
                    // The sender is looked up by its from id in the roster. The first match shows
                    // the like on the main thread, and the loop stops there.
                    if (type == 100) {//有其它用户给我点赞了
                        logger.i("收到 "  + from + " 的点赞 mRolePlayerEntity.getLstRoleInfo().size() = " + mRolePlayerEntity.getLstRoleInfo().size());
                        for (RolePlayerEntity.RolePlayerHead mHead : mRolePlayerEntity.getLstRoleInfo()) {
                            if (mHead.getRoleId() == from) {
                                LiveMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mHead != null){
                                            mRolePlayerPager.showDZ(mHead.getNickName());
                                        }
                                    }
                                });
                               break;
                            }
                        }
                        return;
                    }
                    // A peer's evaluation. Its data field is a nested JSON string that has to be
                    // parsed again; the stars value it also holds is not read.
                    if (type == 110) {//其它用户读完后发来的评测结果
                        int index = msgObj.optInt("index");
                        String data = msgObj.optString("data");
                        JSONObject dataObj1 = new JSONObject(data);
                        int totalScore = dataObj1.optInt("totalScore");
                        int fluency = dataObj1.optInt("fluency");
                        int accuracy = dataObj1.optInt("accuracy");
                        logger.i("收到 " + from + " 读完 " + index + " totalScore = " + totalScore + " fluency = " + fluency + " accuracy = " + accuracy);
                        // The index must lie within the dialogue. With 5 messages, indexes 0 to 4
                        // are applied and 5 is ignored.
                        if (index >= 0 && index < mRolePlayerEntity.getLstRolePlayerMessage().size()) {
                            RolePlayerEntity.RolePlayerMessage message = mRolePlayerEntity.getMessageByIndex(index);
                            if (message != null) {
                                message.setSpeechScore(totalScore);
                                message.setFluency(fluency);
                                message.setAccuracy(accuracy);
                                LiveMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list row is refreshed before the dialogue advances
                                        // past that index.
                                        mRolePlayerPager.updateRolePlayList(message);
                                        mRolePlayerPager.nextRextMessage(index);
                                    }
                                });
                            }
                        }
                        return;

                    }
                    // Stores the audio URL a peer uploaded for that sentence; the page is not
                    // refreshed here.
                    if (type == 120) {//录音结果上传MP3返回的地址
                        String content = msgObj.optString("content");
                        logger.i("收到 " + from + " 的MP3文件地址 " + content + " mRolePlayerEntity.getLstRolePlayerMessage().size() = " + mRolePlayerEntity.getLstRolePlayerMessage().size());
                        int index = msgObj.optInt("index");
                        if (!TextUtils.isEmpty(content) && index >= 0 && index < mRolePlayerEntity.getLstRolePlayerMessage().size()) {
                            RolePlayerEntity.RolePlayerMessage message = mRolePlayerEntity.getLstRolePlayerMessage().get(index);
                            message.setWebVoiceUrl(content);
                        }
                        return;

                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logger.i("onMessageParse JSONException : " + e.getMessage());
        }
    }


    /**
     * 请求试题信息 并解析
     */
    public void requestTestInfos() {

        if (mRolePlayerEntity != null) {
            mRolePlayerHttpManager.requestRolePlayTestInfos(mLiveId, mStuCouId,
                    mRolePlayerEntity.getTestId(), new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            //解析试题
                            mRolePlayerHttpResponseParser.parserMutRolePlayTestInfos(responseEntity, mRolePlayerEntity);
                            if (responseEntity != null && responseEntity.getJsonObject() != null) {
                                logger.i("多人服务器试题信息返回 " + responseEntity.getJsonObject().toString());
                                logger.i("多人服务器试题信息返回以后，解析到的角色对话长度 mRolePlayerEntity.getLstRolePlayerMessage().size() = "
                                        + mRolePlayerEntity.getLstRolePlayerMessage().size() + "/ " + mRolePlayerEntity.toString());
                            }
                            if (isRobot){
                                Toast.makeText(mContext, "人机", 0).show();
                                mRolePlayerEntity = mRolePlayerHttpResponseParser.parserRolePlayGroupAndTestInfos(responseEntity);
                                if (mRolePlayerPager == null) {
                                    mRolePlayerPager = new RolePlayerPagerThree(mContext, mRolePlayerEntity, true, RolePlayerBllThree.this, mLiveGetInfo,true, questionBll,videoQuestionLiveEntity);
                                    mRolePlayerPager.setEntity(mRolePlayerEntity);
                                    mRolePlayerPager.initData();
                                    if (liveViewAction != null) {
                                        liveViewAction.addView(mRolePlayerPager.getRootView(), lp);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            if (responseEntity != null) {
                                logger.i("onPmError:多人" + responseEntity.getErrorMsg());
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            logger.i("onPmFailure:多人" + msg);
                        }
                    });
        }
    }

    /**
     * 提交完成请求结果
     */
    public synchronized void requestResult() {
        logger.i("提交结果");
        logger.i("用户提交结果,记录日志");
        RolePlayLog.sno6(mLiveBll,mRolePlayerEntity,mContext);
        mRolePlayerEntity.setResult(true);
        JSONObject jsonObject = new JSONObject(); // 返回评分结果
        try {
            RolePlayerEntity.RolePlayerHead mHead = mRolePlayerEntity.getSelfRoleHead();
            String roleName = null;
            if (mHead != null) {
                roleName = mHead.getRoleName();
            }
            jsonObject.put("type", 1);
            jsonObject.put("roler", roleName);

            // sentenceNum counts every message from 1, including other roles' lines. With lines A
            // (self), B and C (self), the answers carry sentenceNum 1 and 3.
            JSONArray answers = new JSONArray();
            List<RolePlayerEntity.RolePlayerMessage> mRolePlayerMessages = mRolePlayerEntity.getLstRolePlayerMessage();
            int sentenceNum = 1;
            for (RolePlayerEntity.RolePlayerMessage message :
                    mRolePlayerMessages) {
                if (message.getRolePlayer().isSelfRole()) {
                    JSONObject answer = new JSONObject();
                    answer.put("sentenceNum", sentenceNum);
                    // The valid speech time is cast to int, which drops any fractional part.
                    answer.put("entranceTime", (int) message.getSelfValidSpeechTime());
                    answer.put("score", message.getSpeechScore());
                    JSONObject alldata = new JSONObject();
                    alldata.put("cont_score", message.getFluency());
                    alldata.put("pron_score", message.getAccuracy());
                    alldata.put("total_score", message.getSpeechScore());
                    alldata.put("level", message.getLevel());
                    answer.put("alldata", alldata);
                    answers.put(answer);
                }
                sentenceNum++;
            }
            jsonObject.put("answers", answers);

            logger.i("mStuCouId = " + mStuCouId + " mLiveId = " + mLiveId + " mRolePlayerEntity.getTestId() = " + mRolePlayerEntity.getTestId() + " obj = " + jsonObject.toString());
            mRolePlayerHttpManager.requestResult(mStuCouId, mLiveId, mRolePlayerEntity.getTestId(), roleName,
                    jsonObject.toString(), new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            // Gold and energy from the response are stored on the entity for the
                            // page to show.
                            JSONObject jsonObject =(JSONObject) responseEntity.getJsonObject();
                            int gold = jsonObject.optInt("gold");
                            int energy = jsonObject.optInt("energy");
                            mRolePlayerEntity.setGoldCount(gold);
                            mRolePlayerEntity.setEnergy(energy);
                            logger.i("onPmSuccess: gold  ="+gold+",energy="+energy);
                        }

                        // A transport failure is only logged.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            super.onFailure(call, e);
                            logger.i("onFailure: e.getMessage()  ="+e.getMessage()+"取消点赞");

                        }

                        // A server-side rejection still restores the list scrolling, cancels likes
                        // and leaves the channel, so the page is not left waiting.
                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            logger.i("onPmError: responseEntity.toString()  ="+responseEntity.toString()+"提交结果失败，但是要释放资源");
                            super.onPmError(responseEntity);
                            if (mRolePlayerPager != null) {
                                mRolePlayerPager.recoverListScrollAndCancelDZ();
                                mRolePlayerPager.leaveChannel();
                            }
                        }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public RolePlayerEntity getRoleEntry(){
        return mRolePlayerEntity;
    }

    /**
     * 新课件提交完成请求结果
     */
    public synchronized void requestNewArtsResult() {
        logger.i("提交结果");
        logger.i("用户提交结果,记录日志");
        RolePlayLog.sno6(mLiveBll,mRolePlayerEntity,mContext);
        mRolePlayerEntity.setResult(true);
        JSONObject jsonObject = new JSONObject(); // 返回评分结果
        try {
            RolePlayerEntity.RolePlayerHead mHead = mRolePlayerEntity.getSelfRoleHead();
            String roleName = null;
            if (mHead != null) {
                roleName = mHead.getRoleName();
            }
            jsonObject.put("type", 1);
            jsonObject.put("roler", roleName);
            JSONArray answers = new JSONArray();
            List<RolePlayerEntity.RolePlayerMessage> mRolePlayerMessages = mRolePlayerEntity.getLstRolePlayerMessage();
            int sentenceNum = 1;
            for (RolePlayerEntity.RolePlayerMessage message :
                    mRolePlayerMessages) {
                if (message.getRolePlayer().isSelfRole()) {
                    JSONObject answer = new JSONObject();
                    answer.put("sentenceNum", sentenceNum);
                    answer.put("entranceTime", (int) message.getSelfValidSpeechTime());
                    answer.put("score", message.getSpeechScore());
                    JSONObject alldata = new JSONObject();
                    alldata.put("cont_score", message.getFluency());
                    alldata.put("pron_score", message.getAccuracy());
                    alldata.put("total_score", message.getSpeechScore());
                    alldata.put("level", message.getLevel());
                    answer.put("alldata", alldata);
                    answers.put(answer);
                }
                sentenceNum++;
            }
            jsonObject.put("answers", answers);
            logger.i("mStuCouId = " + mStuCouId + " mLiveId = " + mLiveId + " mRolePlayerEntity.getTestId() = " + mRolePlayerEntity.getTestId() + " obj = " + jsonObject.toString());
           mRolePlayerHttpManager.requestNewArtsResult(mStuCouId, mLiveId, mRolePlayerEntity.getTestId(), roleName,
                    jsonObject.toString(), 1, new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            JSONObject jsonObject =(JSONObject) responseEntity.getJsonObject();
                            int gold = jsonObject.optInt("gold");
                            int points = jsonObject.optInt("scores");
                            int energy = jsonObject.optInt("energy");
                            mRolePlayerEntity.setGoldCount(gold);
                            mRolePlayerEntity.setEnergy(energy);
                            // On success two EventBus events carrying the test id are posted: an
                            // answer-result event with 2, and a voice-result event with the
                            // response's "scores" value.
                            EventBus.getDefault().post
                                    (new ArtsAnswerResultEvent(mRolePlayerEntity.getTestId(), 2));
                            EventBus.getDefault().post
                                    (new VoiceAnswerResultEvent(mRolePlayerEntity.getTestId(), points));
                            logger.i("onPmSuccess: gold  ="+gold);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            super.onFailure(call, e);
                            logger.i("onFailure: e.getMessage()  ="+e.getMessage()+"取消点赞");

                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            logger.i("onPmError: responseEntity.toString()  ="+responseEntity.toString()+"提交结果失败，但是要释放资源");
                            super.onPmError(responseEntity);
                            if (mRolePlayerPager != null) {
                                mRolePlayerPager.recoverListScrollAndCancelDZ();
                                mRolePlayerPager.leaveChannel();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing once the page or entity is gone. Otherwise every message gets status 6 and its
     * row is redrawn.
     */
    public synchronized void cancelDZ() {
        if (mRolePlayerEntity == null || mRolePlayerPager == null) {
            logger.i(" roleplay界面已经销毁，数据为空，不再向下执行 ");
            return;
        }
        List<RolePlayerEntity.RolePlayerMessage> list = mRolePlayerEntity.getLstRolePlayerMessage();
        for (int i = 0; i < list.size(); i++) {
            mRolePlayerEntity.getLstRolePlayerMessage().get(i).getRolePlayer();
            mRolePlayerEntity.getLstRolePlayerMessage().get(i).setMsgStatus(6);
            mRolePlayerPager.updateRolePlayList(list.get(i));
        }
    }


    /**
     * 上传音频到阿里云 成功后给各个人发MP3地址
     * 不需要抛向外部 只需要广播各个人
     */
    public void uploadFileToAliCloud(String filePath, final RolePlayerEntity.RolePlayerMessage message, final RolePlayerEntity entity, final int selfRoleId) {
        logger.i(" 上传文件到阿里云,成功后发通知 uploadFileToAliCloud：filePath = " + filePath + " selfRoleId = " + selfRoleId);
        CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(filePath);
        uploadEntity.setType(2);
        uploadEntity.setCloudPath(CloudDir.MICROPHONE);
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        xesCloudUploadBusiness.asyncUpload(uploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                message.setWebVoiceUrl(result.getHttpPath());
                JSONObject jsObj = new JSONObject();
                try {
                    jsObj.put("type", 120);
                    jsObj.put("content", result.getHttpPath());
                    // Receivers use this index to address their own message list, so the message
                    // position must match its list index.
                    jsObj.put("index", message.getPosition());
                    sendWebSMessage(3, entity.getLstRoleInfo(), selfRoleId, jsObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(XesCloudResult result) {

            }
        });
    }

    /**
     * 收到自己读完的回调 告诉其它所有用户
     */
    public void selfReadEnd(int s, int totlaScore, int fluency, int accuracy, int index, RolePlayerEntity mRolePlayerEntity1, int selfRoleId) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("type", 110);
            jsObj.put("content", "finish");
            jsObj.put("index", index);
            JSONObject jsData = new JSONObject();
            jsData.put("stars", s);
            jsData.put("totalScore", totlaScore);
            jsData.put("fluency", fluency);
            jsData.put("accuracy", accuracy);
            jsObj.put("data", jsData.toString());
            List<RolePlayerEntity.RolePlayerHead> rolePlayerHeads = mRolePlayerEntity1.getLstRoleInfo();
            int size = rolePlayerHeads.size();
            logger.i("rolePlayerHeads:" + size);
            sendWebSMessage(3, rolePlayerHeads, selfRoleId, jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 给他人点赞
     */
    public void toOtherDZ(int toId, int messageIndex) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("type", 100);
            jsObj.put("content", "parise");
            jsObj.put("index", messageIndex);
            sendWebSMessage(3,toId,jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
            logger.i("给他人点赞发生异常："+e.getMessage());
        }

    }


    /**
     * Closes the socket but keeps the reference. The heartbeat checks isOpen before re-arming, so
     * it stops after its next tick.
     */
    public void realease() {
        if (mWebSocket != null) {
            if (mWebSocket.isOpen()) {
                mWebSocket.close();
            }
        }
    }

    /**
     * Replaces the entity that later socket frames and result submissions read and update.
     */
    public void setRolePlayEntity(RolePlayerEntity mRolePlayerEntity) {
        this.mRolePlayerEntity = mRolePlayerEntity;
    }

    /**
     * Replaces the page that socket updates and closeCurPage act on.
     */
    public void setRolePlayPager(RolePlayerPagerThree rolePlayerPager) {
        mRolePlayerPager = rolePlayerPager;
    }

    public RolePlayerPagerThree getRolePlayPager () {
        return mRolePlayerPager;
    }

    public LiveViewAction getBottomView() {
        return liveViewAction;
    }
}
