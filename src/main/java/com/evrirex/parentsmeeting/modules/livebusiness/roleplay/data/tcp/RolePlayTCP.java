/*
 * Listens on a shared TCP message registry for role-play traffic and turns JSON message bodies
 * into entities handed to caller-supplied callbacks. Construction looks up the registry through
 * ProxUtil and registers one inner message action. That action routes group assignments, read-over
 * scores, MP3 links and likes to whichever TCPCallBack is set for that kind when the message
 * arrives. Outgoing messages use the same registry, and onDestroy unregisters the action. Nothing
 * is buffered except the last parsed group entity, so listeners must be set before their messages
 * arrive.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.tcp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.RolePlayCheckLog;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayGroupsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerMP3Entity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.BusinessRolePlayerResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

/**
 * 角色扮演 TCP消息处理的类
 */
public class RolePlayTCP implements IRolePlayTCPAction {
    private Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    /**
     * Stays null when ProxUtil finds no registry for the context; then nothing is received and
     * every send is dropped.
     */
    private TcpMessageReg tcpMessageReg;

    /**
     * tcp的实例
     */
    private TcpMessageAction rolePlayTcpMessageAction;
    private BusinessRolePlayerResponseParser mRolePlayerHttpResponseParser;

    /**
     * Each slot holds a single listener, and a setter replaces the previous one. A null slot means
     * matching messages are parsed but discarded.
     */
    private TCPCallBack tcpGroupsCallback;//分组回调
    private TCPCallBack tcpReadOverCallBack;//读完回调
    private TCPCallBack tcpMP3CallBack;//mp3回调
    private TCPCallBack tcpDZCallBack;//点赞
    private Context context;

    private RolePlayTCP(Context context, BusinessRolePlayerResponseParser rolePlayerHttpResponseParser) {

        //注册长连接
        regiesterTcpMessage(context);

        this.context = context;

        mRolePlayerHttpResponseParser = rolePlayerHttpResponseParser;
    }

    /**
     * Not a singleton: each call builds a new object, and with a registry present each one
     * registers its own message action until its onDestroy.
     */
    public static RolePlayTCP getInstance(Context context, BusinessRolePlayerResponseParser rolePlayerHttpResponseParser) {
        return new RolePlayTCP(context, rolePlayerHttpResponseParser);
    }

    @Override
    public void sendTCPMessage(short type, int operation, String bodyStr) {
        // Without a registry the message is silently dropped, with no error or retry.
        if (tcpMessageReg != null) {
            Loger.i("RoleplayConstant", "发送tcp请求1:" + "type" + type + " operation:" + operation + " bodyStr" + bodyStr);
            tcpMessageReg.send(type, operation, bodyStr);
        }

    }


    /**
     * 收到TCP消息 回调
     */
    private class RoleplayMessageAction implements TcpMessageAction {

        @Override
        public void onMessage(short type, int operation, String msg) {

            logger.i("TCP 收到用户自定义消息 type = " + type + " msg=" + msg);
            //检测日志
            RolePlayCheckLog.recvCheckLog(context, msg);

            // Routing is by type, then operation. Type 11 with operation 18 carries role-play
            // JSON, type 15 with operation 2 carries classroom JSON, and every other combination
            // is ignored.
            switch (type) {
                //自定义消息
                case 11:
                    if (operation == 18) {//角色扮演
                        handleTCPMessage(msg);
                    }

                    break;
                //课堂消息
                case 15:

                    try {
                        if (operation == 2) {
                            JSONObject jsonObject = new JSONObject(msg);

                            // Only classroom messages with a groupId key count as group
                            // assignments. The parsed entity is kept in rolePlayGroupsEntity even
                            // when no group callback is set yet.
                            if (jsonObject.has("groupId")) {//处理分组消息

                                rolePlayGroupsEntity = mRolePlayerHttpResponseParser.parseRoleGroup(msg);
                                if (null != tcpGroupsCallback) {
                                    tcpGroupsCallback.getDataSuccess(rolePlayGroupsEntity);
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.e(Log.getStackTraceString(e));
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public short[] getMessageFilter() {
            return new short[]{15, 11};
        }

        /**
         * 处理自定义消息
         */
        private void handleTCPMessage(String message) {

            Loger.i("RoleplayConstant", "custom 1:" + message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optInt returns 0 for a missing key, so a message without type falls to the
                // default branch and is ignored.
                int msgType = jsonObject.optInt("type");
                int index = jsonObject.optInt("index");
                switch (msgType) {
                    case 110://收到答完
                        int position = jsonObject.optInt("index");
                        String totalScore = jsonObject.optString("data");
                        // data is itself a JSON string. For example
                        // {"totalScore":85,"fluency":80,"accuracy":90,"stars":3} gives a message
                        // with score 85, fluency 80, accuracy 90 and 3 stars. If data is absent,
                        // optString gives an empty string, this constructor throws, and the catch
                        // drops the message.
                        JSONObject totalScoreJson = new JSONObject(totalScore);
                        int totalscore = totalScoreJson.optInt("totalScore");
                        int fluency = totalScoreJson.optInt("fluency");
                        int accuracy = totalScoreJson.optInt("accuracy");
                        int oralStart = totalScoreJson.optInt("stars");

                        logger.i("收到 " + index + " 读完 " + position + " totalScore = " + totalscore + " fluency = " + fluency + " accuracy = " + accuracy);

                        if (null != tcpReadOverCallBack) {
                            RolePlayerEntity.RolePlayerMessage rolePlayerMessage = new RolePlayerEntity.RolePlayerMessage();
                            rolePlayerMessage.setPosition(position);
                            rolePlayerMessage.setSpeechScore(totalscore);
                            rolePlayerMessage.setFluency(fluency);
                            rolePlayerMessage.setAccuracy(accuracy);
                            rolePlayerMessage.setOtherStart(oralStart);
                            tcpReadOverCallBack.getDataSuccess(rolePlayerMessage);
                        }

                        break;

                    case 120://收到mp3
                        String mp3ResourceUrl = jsonObject.optString("content");
                        // An empty or missing content field produces no entity and no callback.
                        if (!TextUtils.isEmpty(mp3ResourceUrl)) {
                            RolePlayerMP3Entity rolePlayerMP3Entity = new RolePlayerMP3Entity();
                            rolePlayerMP3Entity.setIndex(index);
                            rolePlayerMP3Entity.setMp3Url(mp3ResourceUrl);//mp3 url

                            if (null != tcpMP3CallBack) {
                                tcpMP3CallBack.getDataSuccess(rolePlayerMP3Entity);
                            }
                        }
                        break;

                    case 100://点赞
                        if (null != tcpDZCallBack) {
                            // uid is the sender of the like; a missing uid is passed on as an
                            // empty string.
                            String uid = jsonObject.optString("uid");//点赞发送人
                            tcpDZCallBack.getDataSuccess(uid);
                        }
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Loger.i("RoleplayConstant", Log.getStackTraceString(e));
            }
        }


    }

    /**
     * Holds the last group entity parsed from a type 15 message; each new one overwrites it and
     * nothing clears it.
     */
    RolePlayGroupsEntity rolePlayGroupsEntity;


    @Override
    public void getGroupDataAsync(TCPCallBack callback) {
        // Only stores the callback and makes no request. It fires on the next group message, not
        // for one already received.
        this.tcpGroupsCallback = callback;

    }

    @Override
    public void setTCPReadOverListener(TCPCallBack tcpCallBack) {
        this.tcpReadOverCallBack = tcpCallBack;
    }

    @Override
    public void setTCPMP3Listener(TCPCallBack tcpCallBack) {
        this.tcpMP3CallBack = tcpCallBack;

    }

    @Override
    public void setTCPDZListener(TCPCallBack tcpCallBack) {
        this.tcpDZCallBack = tcpCallBack;

    }


    /**
     * A repeat call on the same object looks up the registry again but registers no second action,
     * because an existing action is kept.
     */
    void regiesterTcpMessage(Context context) {
        tcpMessageReg = ProxUtil.getProxUtil().get(context, TcpMessageReg.class);
        if (tcpMessageReg != null) {
            if (rolePlayTcpMessageAction == null) {
                rolePlayTcpMessageAction = new RolePlayTCP.RoleplayMessageAction();
                tcpMessageReg.registTcpMessageAction(rolePlayTcpMessageAction);
            }
        }
    }

    @Override
    @Deprecated
    public void onDestroy() {
        if (tcpMessageReg != null) {
            if (rolePlayTcpMessageAction != null) {
                // Only the action is unregistered; tcpMessageReg stays set, so sendTCPMessage
                // still works afterwards.
                tcpMessageReg.unregistTcpMessageAction(rolePlayTcpMessageAction);
            }
        }
    }
}
