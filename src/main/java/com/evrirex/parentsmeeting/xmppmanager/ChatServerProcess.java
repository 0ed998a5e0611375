/*
 * Runs the chat service's connection and message flow: an HTTP login or room-list fetch first,
 * then the XMPP connection through XmppConnectManager, then saving and forwarding messages.
 * onStartConnection leads to startConnect, which calls reloginFromHttp or getRoomListFromHttp.
 * Both feed dealHttpResponse, which stores the rooms, fills the manager's room list and
 * roomNameMap, requests offline history and reports HTTP success to the manager. The manager calls
 * back through the XmppConnectInterface methods for group messages, system messages and connection
 * events; each path writes to the DAOs, updates unread counts and notifications, and broadcasts a
 * typed ServiceMessage to every OnMessageHandle. Outgoing messages wait in messageQueue until
 * SendMessageThread, posted on the handler, drains them while the network and XMPP are up. State
 * is shared with other code through ChatData statics and the static atMatchingValue.
 */
package com.evrirex.parentsmeeting.xmppmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.BaseApplication;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.core.db.MessageDao;
import com.evrirex.parentsmeeting.core.db.RoomDao;
import com.evrirex.parentsmeeting.core.db.RoomNoticeDao;
import com.evrirex.parentsmeeting.core.db.SystemMessageDao;
import com.evrirex.parentsmeeting.core.http.HttpManager;
import com.evrirex.parentsmeeting.core.http.HttpResponseParser;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.data.ServiceMessage;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.ExceptionLog;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.xesalib.time.TimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

/**
 * 聊天服务业务处理
 */
public class ChatServerProcess implements XmppConnectInterface {
    /**
     * 类标识
     */
    private static final String TAG = ChatServerProcess.class.getSimpleName();

    /**
     * at提醒时匹配的内容（@昵称）
     */
    public static String atMatchingValue;

    /**
     * xmpp连接管理类
     */
    private XmppConnectManager xmppConnectManager;

    /**
     * 上下文
     */
    private Context ctx;

    /**
     * 消息接口集合
     */
    private List<OnMessageHandle> onMessageHandleList;

    /**
     * 消息解析类
     */
    private MessageParser messageParser;

    /**
     * 用来保存房间id对应房间名
     */
    private Map<String, String> roomNameMap = new HashMap<String, String>();

    /**
     * 班级的消息数管理类
     */
    private UnReadMessageManager unReadMessageManager;

    /**
     * 消息通知管理对象
     */
    private MessageNotification messageNotification;

    /**
     * 用于处理消息的实体类
     */
    private ChatDataHandler chatDataHandler;

    /**
     * 用户信息
     */
    private MyUserInfoEntity myUserInfo;

    /**
     * 默认的共享数据管理类实现
     */
    private ShareDataManager shareData;

    /**
     * These five references are set only in the constructor, from baseApplication, and are never
     * reassigned afterwards.
     */
    private BaseApplication baseApplication;
    private RoomDao roomDao;
    private MessageDao messageDao;
    private RoomNoticeDao roomNoticeDao;
    private SystemMessageDao systemDao;
    private HttpManager httpManager;

    /**
     * 主线程
     */
    private Handler handler = new Handler();

    /**
     * 消息发送队列
     */
    private Queue<MessageEntity> messageQueue = new LinkedList<MessageEntity>();

    /**
     * 消息发送启动类
     */
    private SendMessageThread sendMessageThread = new SendMessageThread();

    /**
     * Http响应解析类
     */
    private HttpResponseParser httpResponseParser;

    /**
     * 是否是获取历史消息的第二次尝试
     */
    private boolean isSecondGetHistory = false;

    /**
     * 历史消息锁
     */
    private boolean historyLock = false;

    /**
     * 是否正在接收离线消息
     */
    public boolean isInLoading = false;

    /**
     * 构造方法
     *
     * @param ctx
     *            上下文
     * @param onMessageHandleList
     *            监听集合
     * @param baseApplication
     *            应用上下类
     */
    public ChatServerProcess(Context ctx, List<OnMessageHandle> onMessageHandleList, BaseApplication baseApplication) {
        // The order of steps matters: shareData must be set before myUserInfo is read from it, and
        // myUserInfo must exist before atMatchingValue and the XMPP manager are built from its
        // fields.
        this.ctx = ctx;
        this.onMessageHandleList = onMessageHandleList;
        this.baseApplication = baseApplication;

        shareData = baseApplication.getShareDataManager();
        myUserInfo = shareData.getMyUserInfoEntity();
        systemDao = baseApplication.getDbManager().getSystemMessageDao();
        messageDao = baseApplication.getDbManager().getMessageDao();
        roomDao = baseApplication.getDbManager().getRoomDao();
        roomNoticeDao = baseApplication.getDbManager().getRoomNoticeDao();
        // atMatchingValue is static, so each new instance overwrites the pattern for all readers.
        // A nickname Tom gives "@Tom", which getGroupChatMessage searches for in text messages.
        atMatchingValue = "@" + myUserInfo.getNickName();

        httpManager = baseApplication.getHttpManager();
        httpResponseParser = baseApplication.getHttpResponseParser();
        messageParser = new MessageParser(shareData);
        // The manager gets this object as its XmppConnectInterface, so the overridden callbacks
        // further down are driven by it. The suffix matches the one sendMessagePacket appends to
        // room ids.
        xmppConnectManager = new XmppConnectManager(ctx, myUserInfo.getUsernameParser(),
                myUserInfo.getOpenfirePwd(), "@conference.chat-app", this);
        unReadMessageManager = new UnReadMessageManager();
        messageNotification = new MessageNotification(ctx, baseApplication);
        // The handler gets the same UnReadMessageManager instance that this class updates, so both
        // work on one set of unread counts.
        chatDataHandler = new ChatDataHandler(baseApplication.getDbManager(), unReadMessageManager);
    }

    /**
     * 消息发送线程
     */
    private class SendMessageThread extends Thread {
        /**
         * The instance is posted to the handler as a Runnable, so run executes on the handler's
         * looper thread, not on a thread of its own.
         */
        @Override
        public void run() {
            super.run();
            // The lock here is the SendMessageThread instance itself, because this refers to the
            // inner object.
            synchronized (this) {
                // The queue is drained only when both the device network and the XMPP connection
                // are up.
                if (NetWorkHelper.checkNetState(ctx) && xmppConnectManager.isXmppConnection()) {
                    boolean isok = false;
                    // sendMessageEntity returns false once the queue is empty, which ends this
                    // loop. Each pass sends at most one message.
                    do {
                        isok = sendMessageEntity();
                    } while (isok);

                } else {
                    // 网络未连接
                    if (xmppConnectManager.isServiceDestroy == false) {
                        // 延时再次尝试
                        handler.postDelayed(sendMessageThread, 2000);
                    }
                }
            }
        }
    }

    /**
     * 启动连接
     */
    public void onStartConnection(Intent intent) {
        // A null intent takes the manual path, which re-checks the credentials over HTTP before
        // connecting.
        if (intent == null) {
            startConnect(true);
        } else {
            // 判断是否是从可穿戴设备启动进来的.若是则需要判断是否要连接Openfire
            if (intent.getBooleanExtra("is_from_watch", false)) {
                // The watch flag skips HTTP entirely and only asks the manager to reconnect with
                // no delay. In each branch nothing happens when XMPP is already connected.
                if (xmppConnectManager.isXmppConnection() == false) {
                    // 未连接Openfire服务器则重连
                    xmppConnectManager.startReconnect(true, 0);
                }
            } else if (intent.getBooleanExtra("is_already_login", false)) {// 判断是否是从登陆页面跳转过来的
                // 判断是否需要重新连接Openfire服务器
                if (xmppConnectManager.isXmppConnection() == false) {
                    // The login-page flag also takes the manual path, so the rooms come from a
                    // fresh relogin.
                    startConnect(true);
                }
            } else {
                // 判断是否需要重新连接Openfire服务器
                if (xmppConnectManager.isXmppConnection() == false) {
                    // Any other intent fetches only the room list, without a relogin.
                    startConnect(false);
                }
            }
        }
    }

    /**
     * 判断是否需要从Http获取数据和重新登录
     *
     */
    private void startConnect(boolean isFromManual) {
        // 修改所有转菊花的消息为发送失败
        messageDao.changeAllLoadingMessageToFailed();
        // The host and port 5222 are set on the manager before the HTTP step starts.
        xmppConnectManager.setXmppConnConfig("xmpp.example", 5222);
        // Type 2 sets isInLoading to true. The HTTP callbacks or the history handling later send
        // type 3 to clear it.
        patchServiceMessage(2, null);
        // The manual path calls relogin with the stored password. The other path only fetches the
        // room list for the user name.
        if (isFromManual) {
            reloginFromHttp();
        } else {
            getRoomListFromHttp();
        }
    }

    /**
     * Http协议：重新登录并获取班级列表<=============================================================================
     */
    public void reloginFromHttp() {
        // The relogin credentials come from myUserInfo, and the QQ-login flag comes from
        // shareData.
        httpManager.relogin(myUserInfo.getUserName(), myUserInfo.getPassword(), shareData.isQQLogin(),
                new PmRequestCallBack() {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // A response that arrives after the service is destroyed is dropped.
                        // Otherwise the parsed map goes to dealHttpResponse as a first try.
                        if (xmppConnectManager.isServiceDestroy == false) {
                            Map<String, List<RoomEntity>> roomMap = httpResponseParser.reloginParser(
                                    responseEntity);
                            dealHttpResponse(roomMap, true);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // A null response shows the generic network-data toast. A response with
                        // status false shows the server's error text. A response with status true
                        // shows nothing.
                        if (responseEntity == null) {
                            baseApplication.showToast(ctx.getResources().getString(R.string.net_data_wrong_tip));
                        } else {
                            if (responseEntity.isStatus() == false) {
                                baseApplication.showToast(responseEntity.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(HttpException error, String msg) {
                        if (xmppConnectManager.isServiceDestroy == false) {
                            // Type 3 clears isInLoading before type 4 is broadcast. The manager is
                            // then told that HTTP failed, with true, the same value passed in
                            // getRoomListFromHttp.
                            patchServiceMessage(3, null);
                            patchServiceMessage(4, null);
                            xmppConnectManager.connectHttpFailed(true);
                        }
                    }
                });
    }

    /**
     * 从Http协议获取班级列表
     */
    private void getRoomListFromHttp() {
        // The callbacks have the same shape as in reloginFromHttp. Only the parser differs:
        // getRoomListParser here instead of reloginParser.
        httpManager.getRoomLists(myUserInfo.getUserName(), new PmRequestCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (xmppConnectManager.isServiceDestroy == false) {
                    Map<String, List<RoomEntity>> roomMap = httpResponseParser.getRoomListParser(responseEntity);
                    dealHttpResponse(roomMap, true);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (responseEntity == null) {
                    baseApplication.showToast(ctx.getResources().getString(R.string.net_data_wrong_tip));
                } else {
                    if (responseEntity.isStatus() == false) {
                        baseApplication.showToast(responseEntity.getErrorMsg());
                    }
                }
            }

            @Override
            public void onPmFailure(HttpException error, String msg) {
                if (xmppConnectManager.isServiceDestroy == false) {
                    patchServiceMessage(3, null);
                    patchServiceMessage(4, null);
                    xmppConnectManager.connectHttpFailed(true);
                }
            }
        });
    }

    /**
     * 处理Http协议获取数据的结果
     *
     * @param resultMap
     *            班级列表集合
     * @param isFirstTry
     *            是否是第一次尝试
     */
    public void dealHttpResponse(Map<String, List<RoomEntity>> resultMap, boolean isFirstTry) {
        // The map is read by the keys "joinRoom" and "canJoinRoom". A missing canJoinRoom list
        // ends up as a null ChatData.unjoinedRoomEntityList.
        List<RoomEntity> roomList = resultMap.get("joinRoom");
        List<RoomEntity> canJoinRoomList = resultMap.get("canJoinRoom");
        if (roomList == null || roomList.size() == 0) {
            // An empty or missing joined-room list counts as an HTTP failure, reported with false.
            // Nothing is stored or broadcast in that case.
            xmppConnectManager.connectHttpFailed(false);
        } else {
            if (roomList != null && roomList.size() > 0) {
                // The whole room table is replaced: all rows are deleted, then the joined and the
                // joinable rooms are saved.
                roomDao.deleteAll(RoomEntity.class);
                roomDao.saveAll(roomList);
                roomDao.saveAll(canJoinRoomList);
            }
            // Both collections are rebuilt only from rooms with isAlreadyIn, so the manager's join
            // list and roomNameMap stay in step.
            xmppConnectManager.roomList.clear();
            roomNameMap.clear();
            for (RoomEntity room : roomList) {
                if (room.isAlreadyIn()) {
                    xmppConnectManager.roomList.add(room.getRoomId());
                    roomNameMap.put(room.getRoomId(), room.getName());
                }
            }
            // The system-message room is appended after that filter. It therefore shows in
            // ChatData.roomEntityList but is never added to the XMPP room list or to roomNameMap.
            roomList.add(ChatData.getSystemMessageRoom());
            ChatData.unjoinedRoomEntityList = canJoinRoomList;
            ChatData.roomEntityList = chatDataHandler.findRoomLastMessage(roomList,
                    shareData.getMyUserInfoEntity().getNickName());
            // The flag is reset so a failed history request may retry once more.
            isSecondGetHistory = false;
            // History is requested before the room lists are broadcast and before the manager
            // hears of success.
            getHistoryMessageFromHttp();

            // Type 12 carries the joinable rooms and type 1 the joined rooms, after
            // findRoomLastMessage has filled in their last messages.
            patchServiceMessage(12, ChatData.unjoinedRoomEntityList);
            patchServiceMessage(1, ChatData.roomEntityList);
            // isFirstTry is passed on unchanged; every caller in this file passes true.
            xmppConnectManager.connectHttpSucceed(isFirstTry);
        }
    }

    /**
     * Http协议：获取历史消息<====================================================================================
     */
    private void getHistoryMessageFromHttp() {
        // historyLock keeps a second request from starting while one is pending. Each callback
        // clears it, and the success path clears it only after processing.
        if (historyLock == false) {
            historyLock = true;
            patchServiceMessage(2, null);
            // Every entry before the first room with isRoom equal to 1 gets the same mid, that of
            // the newest stored message.
            ChatData.roomEntityList = findLastMessageMid(ChatData.roomEntityList);
            String roomId = "";
            // The loop builds a "roomId:mid," string for the entries before the first isRoom==1
            // entry, then strips the final comma and stops. Rooms A and B at mid 57 give
            // "A:57,B:57".
            for (int index = 0; index < ChatData.roomEntityList.size(); index++) {
                RoomEntity room = ChatData.roomEntityList.get(index);
                if (room.getIsRoom() != 1) {
                    roomId = roomId + room.getRoomId() + ":" + room.getNewMessageMid() + ",";
                } else {
                    if (roomId.length() <= 0) {
                        // The method returns without a request when no entry comes before that
                        // first isRoom==1 entry.
                        return;
                    }
                    roomId = roomId.substring(0, roomId.length() - 1);
                    break;
                }
            }
            httpManager.getHistoryMsg(roomId, myUserInfo.getUserName(), findLastSystemMessageMid(),
                    new PmRequestCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            // 新开子线程用于处理离线消息
                            new Thread() {
                                @Override
                                public void run() {
                                    List<Object> reslutList = httpResponseParser.historyMessageParser(responseEntity);
                                    getHistorySuccess(reslutList);
                                    // The lock is released and type 3 sent only after every
                                    // history message has been saved.
                                    historyLock = false;
                                    patchServiceMessage(3, null);
                                }
                            }.start();
                        }

                        @Override
                        public void onPmFailure(HttpException error, String msg) {
                            historyLock = false;
                            // Only the first failure retries. The retry's request is asynchronous,
                            // so the flag becomes true before the retry's own callback can run.
                            // The type 3 sent next comes after the retry's type 2, so isInLoading
                            // is false while the retry waits.
                            if (isSecondGetHistory == false) {
                                getHistoryMessage();
                                isSecondGetHistory = true;
                            }
                            patchServiceMessage(3, null);
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            // An error clears the lock without retrying. The toasts follow the
                            // same null and status rules as the login callbacks.
                            historyLock = false;
                            if (responseEntity == null) {

                                baseApplication.showToast(baseApplication.getResources().getString(R.string.net_data_wrong_tip));
                            } else {
                                if (responseEntity.isStatus() == false) {
                                    baseApplication.showToast(responseEntity.getErrorMsg());
                                }
                            }
                            patchServiceMessage(3, null);
                        }
                    });
        }
    }

    /**
     * 获取数据库中保存的最后一条消息的服务器时间Mid
     *
     * @param roomList
     *            班级列表
     * @return
     */
    private List<RoomEntity> findLastMessageMid(List<RoomEntity> roomList) {
        // The mid comes from the newest stored message of any room, not from each room separately.
        // A last message with mid "900" gives every leading entry "900". No message, or a null
        // mid, gives "0".
        String mid = "0";
        MessageEntity message = messageDao.findLastComeMessage();
        if (message != null) {
            mid = message.getMid();
        }
        if (mid == null) {
            mid = "0";
        }
        // Entries are changed in place, and the same list is returned, so the caller's assignment
        // keeps the same object.
        for (int index = 0; index < roomList.size(); index++) {
            RoomEntity room = roomList.get(index);
            if (room.getIsRoom() != 1) {
                room.setNewMessageMid(mid);
            } else {
                break;
            }
        }
        return roomList;
    }

    /**
     * 查询最后一条系统信息的服务器Mid
     *
     * @return
     */
    private String findLastSystemMessageMid() {
        // The result is "0" when no system message is stored or when the stored one has a null
        // mid.
        String mid = "0";
        SystemMessageEntity systemMessage = systemDao.findLastSystemMessage();
        if (systemMessage != null) {
            mid = systemMessage.getMid();
            if (mid == null) {
                mid = "0";
            }
        }
        return mid;
    }

    /**
     * 处理从服务器获取的历史消息
     *
     * @param reslutList
     *            历史消息集合
     */
    @SuppressWarnings("unchecked")
    private void getHistorySuccess(List<Object> reslutList) {
        // The parsed list is read by position: index 0 maps room ids to messages, index 1 holds
        // system messages, and index 2 holds the room ids where the user was mentioned.
        if (reslutList == null) {
            return;
        }
        Map<String, List<MessageEntity>> messageMap = (Map<String, List<MessageEntity>>) reslutList.get(0);
        List<String> atList = (List<String>) reslutList.get(2);
        if (messageMap != null && messageMap.size() > 0) {
            for (String key : messageMap.keySet()) {
                List<MessageEntity> messageEntityList = messageMap.get(key);
                messageDao.saveAll(messageEntityList);
                unReadMessageManager.dealUnReadMessageOffLine(key, messageEntityList);
                // The last element is taken as the newest message of the room. Each list must be
                // non-empty, because get(size - 1) on an empty list throws.
                MessageEntity lastMessageEntity = messageEntityList.get(messageEntityList.size() - 1);
                // atList must be non-null whenever messageMap has entries, or this contains call
                // throws.
                boolean isAt = atList.contains(key);
                // Sorting is skipped for each room. The single refreshData call after the loop
                // brings the room data up to date.
                roomListDealHandler(lastMessageEntity, false, isAt);
                if (isAt) {
                    // 检测到有是AT我消息
                    messageNotification.dealAtNotification(roomNameMap.get(key), key);
                }
            }
            chatDataHandler.refreshData();
            patchServiceMessage(7, messageMap);
            // The count is captured into a final local so the Runnable can use it. The red tab
            // flag is set on the handler's thread, because this method runs on the worker thread.
            final int roomNum = unReadMessageManager.getTotalRoomNum();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (roomNum > 0) {
                        ChatData.showChatTabRedFlag();
                    }
                }
            });
            messageNotification.dealMessageNotificationOffLine(unReadMessageManager);
        }
        List<SystemMessageEntity> systemMessageList = (List<SystemMessageEntity>) reslutList.get(1);
        if (systemMessageList != null && systemMessageList.size() > 0) {
            systemDao.saveAll(systemMessageList);
            SystemMessageEntity messageEntity = systemMessageList.get(systemMessageList.size() - 1);
            // System messages are counted under room id "-1", the same key the online system path
            // uses.
            unReadMessageManager.dealUnReadSystemMessageOffLine("-1", systemMessageList);
            chatDataHandler.newSystemMessageHandler("-1", messageEntity);
            patchServiceMessage(8, systemMessageList);
            messageNotification.dealSystemMessageNotification(messageEntity);
        }
    }

    /**
     * 处理新来的消息
     *
     * @param messageEntity
     *            消息实体对象
     * @param isNeedsort
     *            是否需要排序
     * @param isAt
     *            是否是At消息
     * @return
     */
    public RoomEntity roomListDealHandler(MessageEntity messageEntity, boolean isNeedsort, boolean isAt) {
        // getGroupChatMessage uses the returned room to decide on the broadcast and the
        // notification; a null room skips both.
        return chatDataHandler.newMessageHandler(messageEntity, isNeedsort, isAt);
    }

    // ========================处理You和Others之间的互动========================
    /**
     * 用户加入房间
     *
     * @param roomEntity
     *            班级实体对象
     */
    public void joinRoom(RoomEntity roomEntity) {
        // The name is recorded before the join, so mention notifications for this room can show
        // its name.
        roomNameMap.put(roomEntity.getRoomId(), roomEntity.getName());
        xmppConnectManager.joinRoom(roomEntity.getRoomId());
    }

    /**
     * 用户退出班级房间
     *
     * @param roomEntity
     *            班级实体对象
     */
    public void quitRoom(RoomEntity roomEntity) {
        // The name is removed, so later mentions in this room get a null name from roomNameMap.
        roomNameMap.remove(roomEntity.getRoomId());
        xmppConnectManager.quitRoom(roomEntity.getRoomId());
    }

    /**
     * 向应用中快速广播消息
     *
     * @param type
     *            消息类型
     * @param object
     *            广播的数据
     */
    public void patchServiceMessage(int type, Object object) {
        // Only types 2 and 3 change state, by setting and clearing isInLoading. All other types
        // are just forwarded.
        if (type == 2) {
            isInLoading = true;
        } else if (type == 3) {
            isInLoading = false;
        }
        ServiceMessage seviceMessage = new ServiceMessage();
        seviceMessage.setType(type);
        seviceMessage.setObject(object);
        // Listeners are called one after another, in list order, on whatever thread calls this
        // method, including the history worker thread.
        for (int index = 0; index < onMessageHandleList.size(); index++) {
            onMessageHandleList.get(index).onMessage(seviceMessage);
        }
    }

    /**
     * 接收组聊天消息
     *
     * @param message
     *            消息
     */
    @Override
    public void getGroupChatMessage(Message message) {
        // Stanzas without a body are ignored.
        if (message.getBody() != null) {
            if (message.getFrom().split("/").length < 2) {
                ExceptionLog.writeErrorLog("不符合格式的发送者：" + message.getFrom());
            } else {
                String roomId = message.getFrom().split("@")[0];
                String userName = message.getFrom().split("/")[1];
                if (roomId == null) {
                    // 不符合条件的时候直接不接收
                } else {
                    boolean isComMsg = false;
                    // A sender equal to the user's own parsed name marks the message as one's own,
                    // and the whole block below is skipped.
                    if (myUserInfo.getUsernameParser().equals(userName) == false) {
                        isComMsg = true;
                    }
                    // 不接收自己发出的消息
                    if (isComMsg) {
                        // A sender like "alice-web", with the user's own name "alice", has the
                        // four-character "-web" stripped and matches. Such a message is still
                        // stored, but as one's own.
                        if (userName.endsWith("-web")) {
                            if (myUserInfo.getUsernameParser()
                                    .equals(userName.substring(0, userName.length() - 4))) {
                                isComMsg = false;
                            } else {
                                isComMsg = true;
                            }
                        }
                        MessageEntity messageEntity = messageParser.xmlToMessageEntity(message.getBody(), roomId,
                                userName);
                        if (messageEntity != null) {
                            // Content type 6 becomes a room notice instead of a chat message. Its
                            // time must parse as a long, or parseLong throws.
                            if (messageEntity.getMessageContentType() == 6) {
                                RoomNoticeEntity noticeEntity = new RoomNoticeEntity();
                                noticeEntity.setLid(UUID.randomUUID().toString());
                                noticeEntity.setNotice(messageEntity.getMessageContent());
                                noticeEntity.setRoomId(messageEntity.getRoomId());
                                noticeEntity.setTime(TimeUtil.timeParser(Long.parseLong(messageEntity.getTime())));
                                noticeEntity.setNew(true);
                                // A notice is marked read when its room is the one currently open.
                                if (roomId.equals(ChatData.currentRoom)) {
                                    noticeEntity.setRead(true);
                                } else {
                                    noticeEntity.setRead(false);
                                }
                                roomNoticeDao.save(noticeEntity);
                                // 没有读公告则页面显示有未读公告
                                if (!noticeEntity.isRead()) {
                                    RoomEntity room = new RoomEntity();
                                    room.setRoomId(roomId);
                                    // The lookup uses a fresh RoomEntity holding only the room id,
                                    // so it matches only if RoomEntity equality depends on roomId
                                    // alone.
                                    int index = ChatData.roomEntityList.indexOf(room);
                                    if (index != -1) {
                                        room = ChatData.roomEntityList.get(index);
                                        // Rooms with abstract type 2 keep their preview text.
                                        // Otherwise the preview gets the new-notice prefix and
                                        // type 1.
                                        if (room.getRoomAbstractType() != 2) {
                                            if (room.getNewMessageText() != null) {
                                                room.setNewMessage("[有新公告]" + room.getNewMessageText());
                                            } else {
                                                room.setNewMessage("[有新公告]");
                                            }
                                            room.setRoomAbstractType(1);
                                        }
                                        // The time and the red flag are updated even when the
                                        // preview is left unchanged.
                                        room.setNewMessageTimes(TimeUtil.getDate());
                                        room.setShowRedFlag(true);

                                        chatDataHandler.refreshData();
                                    }
                                }

                                // 排序发送到页面
                                patchServiceMessage(11, noticeEntity);
                                messageNotification.dealRoomNoticeNotification(messageEntity);
                            } else {
                                // 处理消息时间
                                Date date = TimeUtil.getDate();
                                String time = TimeUtil.getDateFormat(date);
                                long dateLong = date.getTime();
                                // The last time in this room defaults to 1L, so the first message
                                // compares against almost the epoch.
                                Long oldTim = ChatData.lastMsgTimeMap.get(roomId);
                                if (oldTim == null)
                                    oldTim = 1L;
                                // compareDateByLong against the room's previous message time
                                // decides whether this message shows its timestamp.
                                boolean isut = TimeUtil.compareDateByLong(dateLong, oldTim);
                                if (isut) {
                                    messageEntity.setHideTime(false);
                                } else {
                                    messageEntity.setHideTime(true);
                                }
                                messageEntity.setTime(time);

                                messageEntity.setComMsg(isComMsg);
                                // A message in the open room gets read type 0. Elsewhere it gets
                                // 1, except content type 4, which keeps its parsed read type.
                                if (roomId.equals(ChatData.currentRoom)) {
                                    messageEntity.setReadType(0);
                                } else {
                                    if (messageEntity.getMessageContentType() != 4) {
                                        messageEntity.setReadType(1);
                                    }
                                }
                                messageDao.save(messageEntity);
                                unReadMessageManager.dealUnReadMessageOnLine(messageEntity);
                                boolean isAt = false;
                                // Only content type 1 is searched for a mention. With nickname
                                // Tom, "hi @Tom" gives isAt true.
                                if (messageEntity.getMessageContentType() == 1) {
                                    isAt = messageEntity.getMessageContent().contains(atMatchingValue);
                                    if (isAt) {
                                        // 检测到有是AT我消息
                                        messageNotification.dealAtNotification(roomNameMap.get(roomId), roomId);
                                    }
                                }
                                // Unlike the history path, this path asks for sorting on each new
                                // message.
                                RoomEntity room = roomListDealHandler(messageEntity, true, isAt);
                                // When no room comes back, the message is already saved but is
                                // neither broadcast nor notified.
                                if (room != null) {
                                    // 透传消息：更新经验值信息，不记录消息时间
                                    if (messageEntity.getMessageContentType() == 4) {
                                        if ("exp".equals(messageEntity.getGroupType())) {
                                            // The addition field is split on "<:>", and its first
                                            // field is a user name. Only when it is the user's own
                                            // name does shareData update the experience values.
                                            String[] userLvs = messageEntity.getAddition().split("<:>");
                                            if (userLvs[0] != null && userLvs[0].equals(myUserInfo.getUserName())) {
                                                shareData.updateUserExps(userLvs);
                                            }
                                        }
                                    } else {
                                        // Content type 4 never updates the room's last-message
                                        // time, so it does not affect whether the next message
                                        // shows its time.
                                        ChatData.lastMsgTimeMap.put(roomId, dateLong);
                                    }
                                    patchServiceMessage(0, messageEntity);
                                    // Rooms with notifications turned off still get the type 0
                                    // broadcast, but no notification.
                                    if (room.isCloseNotification() == false) {
                                        messageNotification.dealMessageNotificationOnLine(unReadMessageManager, messageEntity);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 接收系统消息
     *
     * @param message
     *            接收的消息
     */
    @Override
    public void getSysMessage(Message message) {
        if (message.getBody() != null) {
            // The entity is final because the dialog Runnable below uses it after this method
            // returns.
            final SystemMessageEntity messageEntity = messageParser.xmlToSystemMessageEntity(message.getBody());
            if (messageEntity != null) {
                // Content type 8 disconnects, clears the user and room data, and stops the chat
                // service when there is no home activity. It then shows a dialog on the handler
                // thread.
                if (messageEntity.getMessageContentType() == 8) {
                    disconnection();
                    shareData.clearMyUserInfo();
                    ChatData.roomEntityList.clear();
                    ChatData.clearSystemMessageRoom();
                    if (baseApplication.getHomeActivity() == null) {
                        baseApplication.stopService(new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(ctx.getPackageName()));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogHelper alertDialogHelper = new AlertDialogHelper(ctx.getApplicationContext(),
                                    baseApplication);
                            alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
                                @Override
                                public void onClick() {
                                    patchServiceMessage(6, messageEntity);
                                    for (Activity activity : baseApplication.getActivityArray()) {
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                    baseApplication.refreshActivty();
                                }
                            });
                            alertDialogHelper.createDialog(0, messageEntity.getMessageContent(), true);
                        }
                    });
                } else {
                    // The read type is 1 while the system-message screen is alive and 2 otherwise.
                    if (ChatData.isSysActivityAlive) {
                        messageEntity.setReadType(1);
                    } else {
                        messageEntity.setReadType(2);
                    }
                    messageEntity.setTime(TimeUtil.getDateFormat());
                    messageDao.save(messageEntity);
                    // Online system messages are counted under "-1", like the history path.
                    unReadMessageManager.dealUnReadSystemMessageOnLine("-1", messageEntity);
                    chatDataHandler.newSystemMessageHandler("-1", messageEntity);
                    patchServiceMessage(6, messageEntity);

                    // 通知栏显示系统消息
                    messageNotification.dealSystemMessageNotification(messageEntity);
                }
            }
        }
    }

    // =====================消息发送业务处理=====================
    /**
     * xmpp断开连接处理逻辑
     */
    public void disconnection() {
        // Notifications are cleared together with the XMPP disconnect.
        xmppConnectManager.disConnection();
        messageNotification.clearAll();
    }

    /**
     * 用户发送消息，加入发送队列
     *
     * @param messageEntity
     *            待发消息对象
     */
    public void sendMessage(MessageEntity messageEntity) {
        // The message waits in the queue until SendMessageThread drains it. While offline, that
        // happens on one of its 2 s retries.
        messageQueue.offer(messageEntity);
        handler.post(sendMessageThread);
    }

    /**
     * 发送消息包
     *
     * @param messageEntity
     *            待发送的消息
     */
    private void sendMessagePacket(MessageEntity messageEntity) {
        // The target room address is built with the same suffix the manager received in the
        // constructor.
        String to = messageEntity.getRoomId() + "@conference.chat-app";
        // Content types other than 1, 2 and 5 are sent with an empty body.
        String body = "";
        if (messageEntity.getMessageContentType() == 1) {
            body = messageParser.textMessageToXml(messageEntity.getMessageContent());
        } else if (messageEntity.getMessageContentType() == 2) {
            body = messageParser.imgMessageToXml(messageEntity.getSmallResourceUrl(),
                    messageEntity.getBigResourceUrl());
        } else if (messageEntity.getMessageContentType() == 5) {
            body = messageParser.voiceMessageToXml(messageEntity.getSmallResourceUrl(),
                    messageEntity.getMessageContent());
        }
        Message message = new Message(to, Message.Type.groupchat);
        message.setBody(body);
        try {
            xmppConnectManager.getConnection().sendPacket(message);
        } catch (Exception e) {
            e.printStackTrace();
            // A send exception restarts the non-manual connect path. That path also marks every
            // loading message as failed.
            startConnect(false);
        }
    }

    /**
     * 向openfire发送一个信息包
     *
     * @return
     */
    public boolean sendMessageEntity() {
        boolean result = false;
        // poll returns null on an empty queue, which gives false and ends the drain loop.
        MessageEntity messageEntity = messageQueue.poll();
        if (messageEntity != null) {
            sendMessagePacket(messageEntity);
            // The message is marked successful and broadcast as type 10 once sendMessagePacket
            // returns.
            messageDao.changeLoadingMessageToSuccessed(messageEntity);
            result = true;
            // 告诉前端消息发送成功
            patchServiceMessage(10, messageEntity);
        }
        return result;
    }

    /**
     * 重连
     */
    public void startReconnectImmediately() {
        // The reconnect waits 100, and the flag is passed on from the manager's isInitXmppConnect.
        xmppConnectManager.startReconnect(xmppConnectManager.isInitXmppConnect, 100);
    }

    @Override
    public void getHistoryMessage() {
        // The retry goes through the same historyLock check, so it does nothing while another
        // request is pending.
        getHistoryMessageFromHttp();
    }

    @Override
    public void httpVerify() {
        // Unlike reloginFromHttp, this sends type 2 first. On error it always sends type 3 and
        // skips the toast for a null response. On failure it reports to the manager with false.
        patchServiceMessage(2, null);
        httpManager.relogin(myUserInfo.getUserName(), myUserInfo.getPassword(), shareData.isQQLogin(),
                new PmRequestCallBack() {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        if (xmppConnectManager.isServiceDestroy == false) {
                            Map<String, List<RoomEntity>> roomMap = httpResponseParser.reloginParser(
                                    responseEntity);
                            dealHttpResponse(roomMap, true);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        patchServiceMessage(3, null);
                        if (responseEntity != null && responseEntity.isStatus() == false) {
                            baseApplication.showToast(responseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onPmFailure(HttpException error, String msg) {
                        // Http协议校验失败
                        if (xmppConnectManager.isServiceDestroy == false) {
                            patchServiceMessage(3, null);
                            patchServiceMessage(4, null);
                            xmppConnectManager.connectHttpFailed(false);
                        }
                    }
                });
    }

    @Override
    public void xmppConnectExcption(String msg) {
        // Each connection exception is reported to the statistics utility with an "exception:"
        // prefix.
        BaiduStatisticsUtil.chatConnectExceptionStatistics("exception:" + msg);
    }

    @Override
    public void xmppMessage(int xmppMessageType) {
        // Only message type 1 is handled: type 3 clears isInLoading, then type 5 is broadcast.
        // Other values are ignored.
        if (xmppMessageType == 1) {
            patchServiceMessage(3, null);
            patchServiceMessage(5, null);
        }
    }

    /**
     * 获取xmpp连接管理器
     *
     * @return
     */
    public XmppConnectManager getXmppConnectManager() {
        return xmppConnectManager;
    }

    /**
     * 分发数据管理类
     *
     * @return
     */
    public List<OnMessageHandle> getOnMessageHandleList() {
        // This is the same list instance given to the constructor, which patchServiceMessage
        // iterates, so changes made by callers affect later broadcasts.
        return onMessageHandleList;
    }

    /**
     * 获取未读消息管理类
     *
     * @return
     */
    public UnReadMessageManager getUnReadMessageManager() {
        return unReadMessageManager;
    }

    /**
     * 获取消息通知管理类
     *
     * @return
     */
    public MessageNotification getMessageNotification() {
        return messageNotification;
    }

}
