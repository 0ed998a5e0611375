/*
 * Shows the chat-group screen: joined rooms in a ListView whose ChatRoomAdapter reads the static
 * ChatData.roomEntityList, and rooms the user has not joined as item views inside a footer below
 * it. onCreate fills both lists from the local database when memory is empty, starts and binds the
 * chat service, and schedules a repeating alarm broadcast. Once bound, the service pushes
 * ServiceMessage objects through onMessageHandle into roomHandler, which edits the ChatData lists
 * and redraws. onActivityResult moves a room between the lists after a join request (request code
 * 0) or a chat screen (request code 1). viewMap, keyed by room id, tracks the footer views, and
 * notifyGPDataSetChanged adds and removes them.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.broadcast.AlarmBroadcastReceiver;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.data.ServiceMessage;
import com.evrirex.parentsmeeting.entity.AppInfoEntity;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.parentsmeeting.xmppmanager.ChatDataHandler;
import com.evrirex.parentsmeeting.xmppmanager.UnReadMessageManager;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;
import com.evrirex.xesalib.string.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群组列表
 */
public class RoomActivity extends PmActvity implements ChatService.OnNetStateChangeListener {
    /*
     * ListView
	 */
    private ListView roomList;
    /**
     * Loads room icons for the footer items; configured once in onCreate with the default group
     * icon as both loading and failure image.
     */
    private BitmapUtils bitmapUtils;
    private ChatRoomAdapter chatRoomAdapter;
    /**
     * Builds the last-message previews for joined rooms read from the database in onCreate.
     */
    private ChatDataHandler chatDataHandler;
    /*
     * ChatServer
	 */
    private ChatService xmppChatService;
    /**
     * Shown while the service is still logging in (handler type 2); hidden by handler types 1, 3
     * and 12.
     */
    private ProgressBar loadingPb;
    //重新连接不可用
    private LinearLayout errorTip;
    /**
     * Flags passed to findChatRoom to select stored joined (1) or unjoined (0) rooms.
     */
    private static final int JOINEDROOM = 1;
    private static final int UNJOINEDROOM = 0;
    /**
     * Footer appended under the joined list; canJoinText and line are its heading and divider,
     * which notifyGPDataSetChanged shows on ADD and hides once viewMap is empty.
     */
    private View canJoinview;
    private View canJoinText;
    /**
     * Container that receives one inflated chat_room_item view per unjoined room.
     */
    private LinearLayout llUnjonedgp;
    /**
     * Operation codes for notifyGPDataSetChanged: ADD inserts a footer view, DELETE removes one by
     * room id.
     */
    private static final int ADD = 10;
    private static final int DELETE = 11;
    /**
     * Room id to footer view; its key set is the set of unjoined rooms currently drawn, which
     * updateUnjoinedGP diffs against a new list.
     */
    private Map<String, View> viewMap;
    private View line;
    /**
     * Text inside the error tip; clicking it opens NetWorkActivity.
     */
    private TextView tvZd;

    /* (non-Javadoc)
     * @see com.evrirex.parentsmeeting.widget.PmActvity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        isBackEnable = false;
        baseApplication.refreshActivty();
        // Registers this activity with ChatService before the service is started, so
        // onNetStateChange can toggle errorTip from the first state change on.
        ChatService.setOnNetStateChangeListener(this);
        // RGB_565 stores two bytes per pixel instead of four, halving icon memory at the cost of
        // alpha.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(this);
            bitmapUtils.configDefaultLoadingImage(R.drawable.defult_group_icon);
            // 配置加载失败的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_group_icon);
            // 设置默认的图片质量
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        }
        roomList = (ListView) findViewById(R.id.chat_room_list);
        loadingPb = (ProgressBar) findViewById(R.id.room_loading_pb);
        errorTip = (LinearLayout) findViewById(R.id.chat_room_error_tip);
        tvZd = (TextView) findViewById(R.id.chat_room_error_tip_zd);

        // Lets the user jump from the no-network tip straight to NetWorkActivity.
        tvZd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomActivity.this, NetWorkActivity.class);
                startActivity(intent);
            }
        });

        /*
         * 未读信息管理
		 */
        UnReadMessageManager unReadMessageManager = new UnReadMessageManager();
        /*
         * 群聊数据处理类
		 */
        chatDataHandler = new ChatDataHandler(dbManager, unReadMessageManager);
        /*
         * 群列表适配器
		 */
        chatRoomAdapter = new ChatRoomAdapter(this, roomList);
        /*
         * list视图集合
		 */
        viewMap = new HashMap<String, View>();
        /*
         * 可加入的群提示
		 */
        canJoinview = View.inflate(this, R.layout.room_unjoined_view, null);
        canJoinText = canJoinview.findViewById(R.id.v_unjoined_view_prompt);
        line = canJoinview.findViewById(R.id.view_unjoined_view_line);
        llUnjonedgp = (LinearLayout) canJoinview.findViewById(R.id.ll_unjoined_view_unjoinedgp);
        /*
         * 初始化未加入的群类表
		 */
        List<RoomEntity> unjoinedRoomEntityList = new ArrayList<RoomEntity>();

        /*
         * 如果已加入群聊列表为空，则从本地数据库获取
		 */
        if (ChatData.roomEntityList.size() == 0) {
            // The statistics calls come in pairs, true before and false after the database load
            // they surround.
            BaiduStatisticsUtil.initJoinedRoomListStatistics("initJoinedRoom", true);
            // The database is read only when ChatData.roomEntityList is empty, so later creations
            // in the same process keep the rooms already in memory.
            List<RoomEntity> roomEntityList = dbManager.getRoomDao().findChatRoom(JOINEDROOM);
            if (roomEntityList != null && roomEntityList.size() > 0) {
                // The system-message room from ChatData is appended only when the database
                // returned at least one joined room, and the list returned by findRoomLastMessage
                // replaces ChatData.roomEntityList.
                roomEntityList.add(ChatData.getSystemMessageRoom());
                ChatData.roomEntityList = chatDataHandler.findRoomLastMessage(roomEntityList,
                        shareDataManager.getMyUserInfoEntity().getNickName());
                // The count comes from the manager handed to chatDataHandler above, read after
                // findRoomLastMessage has run.
                if (unReadMessageManager.getTotalMessageNum() > 0) {
                    ChatData.showChatTabRedFlag();
                }
            }
            BaiduStatisticsUtil.initJoinedRoomListStatistics("initJoinedRoom", false);
        }
        /*
         * 如果未加入群列表为空，则从本地数据库获取
		 */
        BaiduStatisticsUtil.initUnJoinedRoomListStatistics("initUnJoinedRoom", true);
        // The database result feeds only the footer views here; ChatData.unjoinedRoomEntityList is
        // left as it is.
        if (ChatData.unjoinedRoomEntityList.size() == 0) {
            unjoinedRoomEntityList = dbManager.getRoomDao().findChatRoom(UNJOINEDROOM);
            // With a null or empty list initUnjoinedGP adds no views and hides the footer heading
            // and divider.
            initUnjoinedGP(unjoinedRoomEntityList);
        } else {
            /*
             * 否则，把内存中的未加入群列表数据添加到view中去
			 */
            initUnjoinedGP(ChatData.unjoinedRoomEntityList);
        }
        BaiduStatisticsUtil.initUnJoinedRoomListStatistics("initUnJoinedRoom", false);

        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        roomList.addFooterView(canJoinview);
        roomList.setAdapter(chatRoomAdapter);

        /*
         * 群聊列表点击事件
		 */
        roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Clicks do nothing until the service is bound. The size check also filters out
                // the footer, whose position equals the list size: with three joined rooms the
                // footer sits at position 3 and fails the test.
                if (xmppChatService != null) {
                    if (position < ChatData.roomEntityList.size()) {
                        RoomEntity roomEntity = ChatData.roomEntityList.get(position);
                        // Rows with getIsRoom() equal to 0 open ChatActivity, and only if
                        // isAlreadyIn is set; otherwise only the row with id "-1" is handled and
                        // opens SystemMessageActivity.
                        if (roomEntity.getIsRoom() == 0) {
                            if (roomEntity.isAlreadyIn()) {
                                BaiduStatisticsUtil.room2chatStatistics("room2chat", true);
                                // The entry is updated and the adapter refreshed before leaving,
                                // so the row is redrawn without its red point when the user comes
                                // back.
                                roomEntity.setShowRedFlag(false);
                                roomEntity.setRoomAbstractType(0);
                                roomEntity.setNewMessage(roomEntity.getNewMessageText());
                                ChatData.roomEntityList.set(position, roomEntity);
                                chatRoomAdapter.notifyDataSetChanged();
                                // Records the opened room in ChatData.currentRoom, then clears its
                                // unread count and hides the tab flag once no room has unread
                                // messages.
                                ChatData.currentRoom = roomEntity.getRoomId();
                                xmppChatService.chatServerProcess.getUnReadMessageManager().clearUnReadMessageByRoomId(
                                        roomEntity.getRoomId());

                                if (xmppChatService.chatServerProcess.getUnReadMessageManager().getTotalRoomNum() == 0) {
                                    ChatData.hideChatTabRedFlag();
                                }
                                BaiduStatisticsUtil.chatRoomClickStatistics(roomEntity.getRoomId() + ":"
                                        + roomEntity.getName());
                                // The "index" extra is the clicked position. Request code 1 makes
                                // onActivityResult treat a RESULT_OK return as leaving the room,
                                // found by the "roomId" extra in the result.
                                Intent i = new Intent();
                                i.putExtra("roomAdmin", roomEntity.getRoomAdmin());
                                i.putExtra("roomName", roomEntity.getName());
                                i.putExtra("roomId", roomEntity.getRoomId());
                                i.putExtra("roomIconUrl", roomEntity.getRoomIconUrl());
                                i.putExtra("roomIntroduction", roomEntity.getRoomIntroduction());
                                i.putExtra("roomMember", roomEntity.getRoomMember());
                                i.putExtra("speakState", roomEntity.isSpeakState());
                                i.putExtra("index", position);
                                i.setClass(RoomActivity.this, ChatActivity.class);
                                startActivityForResult(i, 1);
                            }
                        } else if ("-1".equals(roomEntity.getRoomId())) {
                            // Same unread clearing as above for the system-message row, but it
                            // does not set ChatData.currentRoom and does not wait for a result.
                            roomEntity.setShowRedFlag(false);
                            roomEntity.setNewMessage(roomEntity.getNewMessageText());
                            ChatData.roomEntityList.set(position, roomEntity);
                            chatRoomAdapter.notifyDataSetChanged();
                            xmppChatService.chatServerProcess.getUnReadMessageManager().clearUnReadMessageByRoomId(
                                    roomEntity.getRoomId());

                            if (xmppChatService.chatServerProcess.getUnReadMessageManager().getTotalRoomNum() == 0) {
                                ChatData.hideChatTabRedFlag();
                            }
                            Intent intent = new Intent();
                            intent.setClass(RoomActivity.this, SystemMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        /*
         * 启动IM服务，是否重新登录IM服务器
		 */
        AppInfoEntity appInfoEntity = shareDataManager.getAppInfoEntity();
        // The service gets the previous login flag as "is_already_login"; the flag is then saved
        // as true, so only the first start after it was false passes false.
        boolean isAlreadyLogin = appInfoEntity.isAlreadyLogin();
        Intent intent = new Intent();
        intent.putExtra("is_already_login", isAlreadyLogin);
        // setPackage makes the action-based intent explicit to this app, which Android requires
        // for starting and binding services from API 21 on.
        intent.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
        startService(intent);
        if (!isAlreadyLogin) {
            appInfoEntity.setAlreadyLogin(true);
            shareDataManager.saveAppInfo(appInfoEntity);
        }
        // Bound through the application context with the same serviceConnection that onDestroy
        // unbinds through that context; BIND_AUTO_CREATE creates the service if startService has
        // not yet done so.
        getApplicationContext().bindService(new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName()), serviceConnection,
                Context.BIND_AUTO_CREATE);
        //启动定时消息更新
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        long now = System.currentTimeMillis();
        // Request code 0 and no flags give the same PendingIntent on every onCreate, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmBroadcastReceiver.class), 0);
        // The first broadcast comes 5 minutes from now (1000*60*5 = 300000 ms) and then every 20
        // minutes (1200000 ms), waking the device if needed.
        am.setRepeating(AlarmManager.RTC_WAKEUP, now + 1000 * 60 * 5, 1000 * 60 * 20, pi);
    }

    /**
     * 回调服务监听
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Kept so the message handler can be unregistered from the same binder on disconnect.
        private ChatService.ChatServerBinder chatServerBinder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            chatServerBinder = (ChatService.ChatServerBinder) service;
            // The handler is registered before xmppChatService is set, so messages from the
            // service reach roomHandler from this point on.
            chatServerBinder.setOnMessageHandle(onMessageHandle);
            xmppChatService = chatServerBinder.getService();
            // Pending notifications are dropped because the room list is now on screen.
            xmppChatService.chatServerProcess.getMessageNotification().clearAll();
            /*
             * 如果正在登录，显示登录框
			 */
            if (xmppChatService.chatServerProcess.isInLoading) {
                // Type 2 shows the progress bar and type 3 hides it, going through the same
                // handler the service messages use.
                roomHandler.sendEmptyMessage(2);
            } else {
                roomHandler.sendEmptyMessage(3);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chatServerBinder.removeOnMessageHandle(onMessageHandle);
        }
    };

    /**
     * 绑定服务onMessage消息分发
     */
    private XmppConnectInterface.OnMessageHandle onMessageHandle = new XmppConnectInterface.OnMessageHandle() {

        @Override
        public void onMessage(ServiceMessage serviceMessage) {
            // Forwards onto roomHandler, which was created with the no-argument Handler
            // constructor while the activity was built and so runs on the main looper, whichever
            // thread calls onMessage.
            Message message = roomHandler.obtainMessage();
            // The ServiceMessage type becomes msg.what and its object travels unchanged as
            // msg.obj; each case in roomHandler casts it to the type it expects.
            message.what = serviceMessage.getType();
            message.obj = serviceMessage.getObject();
            roomHandler.sendMessage(message);
        }
    };
    /**
     * 群聊列表控制handler
     */
    @SuppressLint("HandlerLeak")
    private Handler roomHandler = new Handler() {
        /*
         * 接受聊天服务中发来的消息
		 */
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            /*
             * 根据类型进行分发
			 */
            switch (msg.what) {
                /*
                 * 准备接受消息，做相应处理
				 */
                case 0:
                    // Type 0 carries a MessageEntity. A content type of 4 addressed to the user's
                    // own user name, or to "all", removes that room from the joined list; other
                    // messages only trigger the refresh and red-flag check below.
                    MessageEntity message = ((MessageEntity) msg.obj);
                    if (message.getMessageContentType() == 4
                            && !StringUtil.isEmpty(message.getToUserId())
                            && (shareDataManager.getMyUserInfoEntity().getUserName().equals(message.getToUserId()) || "all"
                            .equals(message.getToUserId()))) {
                        RoomEntity roomEntity = new RoomEntity();
                        roomEntity.setRoomId(message.getRoomId());
                        // The probe carries only the room id, so this lookup, like the others in
                        // this class, works only if RoomEntity equality matches on room id.
                        int index = ChatData.roomEntityList.indexOf(roomEntity);
                        if (index != -1) {
                            roomEntity = ChatData.roomEntityList.get(index);
                            ChatData.roomEntityList.remove(roomEntity);
                        }
                    }
                    // The list redraws only while this screen is resumed; onResume calls
                    // notifyDataSetChanged, so changes made while paused appear on return.
                    if (ChatData.isRoomStarted) {
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                    /*
                     * 刷新未读信息数量
					 */
                    if (xmppChatService.chatServerProcess.getUnReadMessageManager().getTotalRoomNum() > 0) {
                        ChatData.showChatTabRedFlag();
                    }
                    break;
                /*
                 * 用户信息局部列表数据变更
				 */
                case 1:
                    // Type 1 always ends the loading state but redraws the list only when an
                    // object came with it.
                    loadingPb.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                    /*
                     * 刷新未读信息数量
					 */
                    if (xmppChatService.chatServerProcess.getUnReadMessageManager().getTotalRoomNum() > 0) {
                        ChatData.showChatTabRedFlag();
                    }
                    break;
                /*
                 * 转全局等待界面
				 */
                case 2:
                    // Types 2 to 5 only toggle the progress bar and the no-network tip.
                    loadingPb.setVisibility(View.VISIBLE);
                    break;
                /*
                 * 退出等待界面
				 */
                case 3:
                    loadingPb.setVisibility(View.GONE);
                    break;
                /*
                 * 没有网络
				 */
                case 4:
                    errorTip.setVisibility(View.VISIBLE);
                    break;
                /*
                 * 有网络
				 */
                case 5:
                    errorTip.setVisibility(View.GONE);
                    break;
                /*
                 * 重新刷新界面
				 */
                case 7:
                    // Type 7 only redraws the list, for example after the service changed entries
                    // in ChatData.roomEntityList.
                    chatRoomAdapter.notifyDataSetChanged();
                    break;
                /*
                 * 系统消息：加入群、恢复发言、禁言、退出登录、删除群
				 */
                case 6:
                    /*
                     * 检测数据是否是系统消息
					 */
                    SystemMessageEntity sysMessage = (SystemMessageEntity) msg.obj;
                    /*
                     * 刷新未读信息数量
					 */
                    if (xmppChatService.chatServerProcess.getUnReadMessageManager().getMessageNumByRoomId("-1") > 0) {
                        // "-1" is the id this class also uses for the system-message row, so only
                        // unread system messages raise the tab flag here.
                        ChatData.showChatTabRedFlag();
                    }
                    /*
                     * 加入群、添加群
					 */
                    if (sysMessage.getMessageContentType() == 7) {
                        // Type 7: a room already known as unjoined is moved in memory. It is
                        // marked as joined, taken out of the unjoined list, added to the joined
                        // list, its footer view removed by id, its join time stored in
                        // lastMsgTimeMap and the room joined through the service.
                        final RoomEntity r = new RoomEntity();
                        r.setRoomId(sysMessage.getRoomId());
                        int index = ChatData.unjoinedRoomEntityList.indexOf(r);
                        if (index != -1) {
                            RoomEntity room = ChatData.unjoinedRoomEntityList.get(index);
                            room.setAlreadyIn(true);
                            ChatData.unjoinedRoomEntityList.remove(room);
                            ChatData.roomEntityList.add(room);
                            notifyGPDataSetChanged(room, DELETE, null);
                            /*
                             * 把新数据放入最后一条信息管理集合中
							 */
                            ChatData.lastMsgTimeMap
                                    .put(sysMessage.getRoomId(), new Date().getTime());
                            xmppChatService.chatServerProcess.joinRoom(room);
                            chatRoomAdapter.notifyDataSetChanged();
                        } else {
                            /*
                             * 本地没有该群，从服务器获取群信息
							 */
                            httpManager.getRoomById(sysMessage.getRoomId(), new PmRequestCallBack() {

                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) {
                                    // Room unknown locally: its data is fetched by id, saved to
                                    // the database and joined the same way. A null parse result, a
                                    // failure or an error leaves every list unchanged.
                                    RoomEntity roomEntity = httpResponseParser
                                            .getRoomInfoByIdParser(responseEntity);
                                    if (roomEntity != null) {
                                        roomEntity.setAlreadyIn(true);
                                        dbManager.getRoomDao().save(roomEntity);
                                        ChatData.roomEntityList.add(roomEntity);
                                        ChatData.lastMsgTimeMap.put(roomEntity.getRoomId(),
                                                new Date().getTime());
                                        xmppChatService.chatServerProcess.joinRoom(roomEntity);
                                        chatRoomAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onPmFailure(HttpException error, String msg) {

                                }

                                @Override
                                public void onPmError(ResponseEntity responseEntity) {

                                }
                            });
                        }
                    }
                    /*
                     * 权限
					 */
                    else if (sysMessage.getMessageContentType() == 5) {
                        // Types 5 and 6 set speakState to 1 or 0 on the joined room with that id;
                        // an unknown id changes nothing, but the list is still redrawn.
                        final RoomEntity r = new RoomEntity();
                        r.setRoomId(sysMessage.getRoomId());
                        int index = ChatData.roomEntityList.indexOf(r);
                        if (index != -1) {
                            RoomEntity room = ChatData.roomEntityList.get(index);
                            room.setSpeakState(1);
                        }
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                    /*
                     * 禁言
					 */
                    else if (sysMessage.getMessageContentType() == 6) {
                        final RoomEntity r = new RoomEntity();
                        r.setRoomId(sysMessage.getRoomId());
                        int index = ChatData.roomEntityList.indexOf(r);
                        if (index != -1) {
                            RoomEntity room = ChatData.roomEntityList.get(index);
                            room.setSpeakState(0);
                        }
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                    /*
                     * 系统退出
					 */
                    else if (sysMessage.getMessageContentType() == 8) {
                        // Type 8 stops the service and returns to LoginActivity. The
                        // application-context binding still holds the service until onDestroy
                        // unbinds it.
                        Intent intent = new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
                        stopService(intent);
                        startActivity(new Intent(RoomActivity.this, LoginActivity.class));
                        RoomActivity.this.finish();
                    }
                    /*
                     * 删除群
					 */
                    else if (sysMessage.getMessageContentType() == 9) {
                        // Type 9 drops the room from the joined list only; its footer view, if
                        // any, is not touched.
                        RoomEntity roomEntity = new RoomEntity();
                        roomEntity.setRoomId(sysMessage.getRoomId());
                        int index = ChatData.roomEntityList.indexOf(roomEntity);
                        if (index != -1) {
                            roomEntity = ChatData.roomEntityList.get(index);
                            ChatData.roomEntityList.remove(roomEntity);
                        }
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                    // Every type 6 message ends with this redraw, including branches that already
                    // redrew.
                    chatRoomAdapter.notifyDataSetChanged();
                    break;
                case 11:
                    chatRoomAdapter.notifyDataSetChanged();
                    break;
                case 12:
                    // Type 12 carries the current unjoined room list, which is diffed against the
                    // footer views.
                    loadingPb.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        List<RoomEntity> unjoinedRoomEntityList = (List<RoomEntity>) msg.obj;
                        updateUnjoinedGP(unjoinedRoomEntityList);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Activity的生命周期控制
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops message type 0 from redrawing the list while this screen is
        // hidden.
        ChatData.isRoomStarted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatData.isRoomStarted = true;
        // Skipped before the first bind. If XMPP is connected the error tip is hidden; otherwise
        // an immediate reconnect is requested and the tip is left to the network callbacks.
        if (xmppChatService != null) {
            if (xmppChatService.chatServerProcess.getXmppConnectManager().isXmppConnection()) {
                errorTip.setVisibility(View.GONE);
            } else {
                xmppChatService.chatServerProcess.startReconnectImmediately();
            }
            /*
             * 清除消息通知
			 */
            xmppChatService.chatServerProcess.getMessageNotification().clearAll();
            /*
             * 刷新未读消息数量显示
			 */
            if (xmppChatService.chatServerProcess.getUnReadMessageManager().getTotalRoomNum() > 0) {
                // The tab flag is set both ways here, so it matches the unread count each time the
                // screen returns.
                ChatData.showChatTabRedFlag();
            } else {
                ChatData.hideChatTabRedFlag();
            }
        }
        // Always redraws, picking up list changes made while paused or before the service was
        // bound.
        chatRoomAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the same application context and connection object used in onCreate.
        getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    /*
     * 得到群的id：申请加入群返回时把该群移入已加入列表，从群聊界面退出群时把该群移回未加入列表
	 * 
	 * @param requestCode
	 * 
	 * @param resultCode
	 * 
	 * @param data
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; for them the result intent must carry a "roomId"
        // extra.
        if (resultCode == RESULT_OK) {
            /*
             * 加入群
			 */
            if (requestCode == 0) {
                // Request code 0 comes from AskForRoomActivity, opened by gpItemClick. A room
                // found in ChatData.unjoinedRoomEntityList is moved exactly as in message type 7;
                // an id not found there is ignored.
                RoomEntity re = new RoomEntity();
                re.setRoomId(data.getStringExtra("roomId"));
                int index = ChatData.unjoinedRoomEntityList.indexOf(re);
                if (index != -1) {
                    RoomEntity roomEntity = ChatData.unjoinedRoomEntityList.get(index);
                    roomEntity.setAlreadyIn(true);
                    ChatData.unjoinedRoomEntityList.remove(roomEntity);
                    ChatData.roomEntityList.add(roomEntity);
                    notifyGPDataSetChanged(roomEntity, DELETE, null);
                    /*
                     * 把新群数据放入最后一条信息管理集合中
					 */
                    ChatData.lastMsgTimeMap.put(roomEntity.getRoomId(), new Date().getTime());
                    xmppChatService.chatServerProcess.joinRoom(roomEntity);
                    if (chatRoomAdapter != null) {
                        /*
                         * 刷新列表
						 */
                        chatRoomAdapter.notifyDataSetChanged();
                    }
                }
            }
            /*
             * 退出群
			 */
            else if (requestCode == 1) {
                // Request code 1 comes from ChatActivity and reverses the move: the room is marked
                // not joined, moved to the unjoined list and left through the service.
                RoomEntity re = new RoomEntity();
                re.setRoomId(data.getStringExtra("roomId"));
                int index = ChatData.roomEntityList.indexOf(re);
                if (index == -1) {
                    return;
                }
                RoomEntity roomEntity = ChatData.roomEntityList.get(index);
                roomEntity.setAlreadyIn(false);
                ChatData.roomEntityList.remove(roomEntity);
                ChatData.unjoinedRoomEntityList.add(roomEntity);
                // The whole unjoined list is passed so the diff adds a footer view for the room
                // just moved there and keeps the existing ones.
                updateUnjoinedGP(ChatData.unjoinedRoomEntityList);
                xmppChatService.chatServerProcess.quitRoom(roomEntity);
                if (chatRoomAdapter != null) {
                    /*
                     * 刷新列表
					 */
                    chatRoomAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Adds one footer view per room without removing existing ones, so it is called only when
     * viewMap holds no views yet. Each view gets its divider shown, is filled from the entity and
     * gets a click handler that opens the join request.
     */
    private void initUnjoinedGP(List<RoomEntity> roomEntityList) {
        if (roomEntityList != null && roomEntityList.size() > 0) {
            for (RoomEntity roomEntity : roomEntityList) {
                RelativeLayout rlRoomItem = (RelativeLayout) View.inflate(this, R.layout.chat_room_item, null);
                rlRoomItem.findViewById(R.id.view_chat_room_line).setVisibility(View.VISIBLE);
                // notifyGPDataSetChanged stores the same entry again on ADD; if addView throws,
                // this earlier entry is the one that remains.
                viewMap.put(roomEntity.getRoomId(), rlRoomItem);
                initRoomItemInfo(roomEntity, rlRoomItem);
                notifyGPDataSetChanged(roomEntity, ADD, rlRoomItem);
                gpItemClick(roomEntity, rlRoomItem);
            }
        } else {
            canJoinText.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the footer match roomEntityList by room id. Example: views for A and B with a list of
     * B and C removes A, keeps B as it is and adds C. When viewMap is empty it falls back to
     * initUnjoinedGP.
     */
    private void updateUnjoinedGP(List<RoomEntity> roomEntityList) {
        if (viewMap != null && viewMap.size() > 0) {
            // Ids to remove are collected first because DELETE removes entries from viewMap, and
            // changing a HashMap while iterating its key set would throw
            // ConcurrentModificationException.
            List<String> rid = new ArrayList<String>();
            Set<String> keySet = viewMap.keySet();
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String strKey = (String) iterator.next();
                String roomId = strKey;
                RoomEntity re = new RoomEntity();
                re.setRoomId(roomId);
                if (roomEntityList.indexOf(re) == -1) {
                    rid.add(roomId);
                }
            }
            for (int i = 0; i < rid.size(); i++) {
                RoomEntity re = new RoomEntity();
                re.setRoomId(rid.get(i));
                notifyGPDataSetChanged(re, DELETE, null);
            }
            // New views here keep view_chat_room_line as inflated, whereas initUnjoinedGP makes it
            // visible.
            iterator = roomEntityList.iterator();
            while (iterator.hasNext()) {
                RoomEntity roomEntity = (RoomEntity) iterator.next();
                String roomId = roomEntity.getRoomId();
                if (!viewMap.containsKey(roomId)) {
                    RelativeLayout rlRoomItem = (RelativeLayout) View.inflate(this, R.layout.chat_room_item, null);
                    initRoomItemInfo(roomEntity, rlRoomItem);
                    notifyGPDataSetChanged(roomEntity, ADD, rlRoomItem);
                    gpItemClick(roomEntity, rlRoomItem);
                }
            }
        } else {
            initUnjoinedGP(roomEntityList);
        }
    }

    /**
     * The entity is captured when the view is built, so the click sends the data as it was at that
     * moment. Request code 0 routes a RESULT_OK return to the join branch of onActivityResult.
     */
    private void gpItemClick(final RoomEntity tempRoomEntity, View rlRoomItem) {
        rlRoomItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("isNeedVerify", tempRoomEntity.isNeedVerify());
                i.putExtra("roomAdmin", tempRoomEntity.getRoomAdmin());
                i.putExtra("roomName", tempRoomEntity.getName());
                i.putExtra("roomId", tempRoomEntity.getRoomId());
                i.putExtra("roomIconUrl", tempRoomEntity.getRoomIconUrl());
                i.putExtra("roomIntroduction", tempRoomEntity.getRoomIntroduction());
                i.putExtra("roomMember", tempRoomEntity.getRoomMember());
                i.setClass(RoomActivity.this, AskForRoomActivity.class);
                startActivityForResult(i, 0);
            }
        });
    }

    /**
     * 删除群列表动态页面
     */
    private void removeGP(List<RoomEntity> roomEntityList) {
        if (roomEntityList != null && roomEntityList.size() > 0) {
            for (int i = 0; i < roomEntityList.size(); i++) {
                String roomId = roomEntityList.get(i).getRoomId();
                viewMap.remove(roomId);
                notifyGPDataSetChanged(roomEntityList.get(i), DELETE, null);
            }
        }
    }

    /**
     * Fills a footer item from the entity: title, introduction after a "简介:" prefix, member count
     * followed by "人", and the red point according to isShowRedFlag.
     */
    private void initRoomItemInfo(RoomEntity roomEntity, View view) {

        TextView roomContent = (TextView) view.findViewById(R.id.room_content);
        TextView roomTitle = (TextView) view.findViewById(R.id.room_title);
        ImageView redPoint = (ImageView) view.findViewById(R.id.chat_room_red_point);
        ImageView roomIcon = (ImageView) view.findViewById(R.id.chat_room_icon);
        TextView roomMember = (TextView) view.findViewById(R.id.chat_room_member);
        View itemBg = view.findViewById(R.id.chat_room_item_bg);
        redPoint.setVisibility(View.GONE);
        roomContent.setText("简介:" + roomEntity.getRoomIntroduction());
        roomTitle.setText(roomEntity.getName());
        if (roomEntity.isShowRedFlag()) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
        // BitmapUtils loads the icon from the URL and shows the default group icon while it loads
        // or if it fails.
        bitmapUtils.display(roomIcon, roomEntity.getRoomIconUrl());
        roomMember.setText(roomEntity.getRoomMember() + "人");
        roomMember.setVisibility(View.VISIBLE);
        // Hides the item background view for every footer item.
        itemBg.setVisibility(View.GONE);
    }

    /**
     * The only place that edits llUnjonedgp. ADD needs a non-null view and DELETE ignores it; both
     * look up and store by room id.
     */
    private void notifyGPDataSetChanged(RoomEntity roomEntity, int addOrDele, View view) {
        switch (addOrDele) {
            case ADD:
                // addView throws IllegalStateException if the view already has a parent; the catch
                // only prints it, so viewMap is then not updated by this call.
                try {
                    llUnjonedgp.addView(view);
                    canJoinText.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    viewMap.put(roomEntity.getRoomId(), view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A room id with no stored view is a no-op. Once the last view is removed, for example
            // deleting B when only B is shown, the heading and divider are hidden.
            case DELETE:
                try {
                    View v = viewMap.get(roomEntity.getRoomId());
                    if (v != null) {
                        llUnjonedgp.removeView(v);
                        viewMap.remove(roomEntity.getRoomId());
                    }
                    if (viewMap.size() == 0) {
                        canJoinText.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.evrirex.parentsmeeting.ChatService.OnNetStateChangeListener#
     * onNetStateChange(int)
     */
    @Override
    public void onNetStateChange(int flag) {
        // Flag 0 hides the no-network tip and flag 1 shows it; any other value is ignored.
        switch (flag) {
            case 0:
                errorTip.setVisibility(View.GONE);
                break;
            case 1:
                errorTip.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
