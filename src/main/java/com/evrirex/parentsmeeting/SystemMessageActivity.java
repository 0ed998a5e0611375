/*
 * Shows the system messages stored in the local database and adds new ones live from the chat
 * service. Pages of PAGE_COUNT rows are read from SystemMessageDao, with currectDbSelectId as the
 * cursor, and the next page loads when the list comes to rest at its last row. Each resume marks
 * all unread system messages as read, hides the room's red flag and clears the unread count for
 * room id "-1". A bound ChatService passes messages through onMessageHandle to the main-thread
 * handler, which puts accepted ones at the top. ChatData.isSysActivityAlive is true between
 * onCreate and onDestroy.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.core.db.SystemMessageDao;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.data.ServiceMessage;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.parentsmeeting.widget.xlistview.XListView;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子
 */
public class SystemMessageActivity extends PmActvity implements XListView.IXListViewListener,
        AbsListView.OnScrollListener {

    private XListView sysMessageListView;

    private List<SystemMessageEntity> messageList = new ArrayList<SystemMessageEntity>();

    private SystemMessageAdapter systemMessageAdapter;
    private SystemMessageDao systemMessageDao;
    /**
     * Holds only the first page. Later pages go straight into messageList.
     */
    List<SystemMessageEntity> list;

    /**
     * 已加载到数据库第几条
     */
    private int currectDbSelectId = 0;

    /**
     * 消息总数量
     */
    private int oragSize = 0;

    // 每页条数
    private static final int PAGE_COUNT = 30;

    /**
     * Shown instead of the list when the first page comes back empty.
     */
    private TextView tvContentNull;

    private View vLine;

    /**
     * The last totalItemCount reported by onScroll. It is used both to detect the bottom and as
     * the scroll target after a page load.
     */
    private int mTotalNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        tvContentNull = (TextView) findViewById(R.id.system_message_content_null);
        vLine = findViewById(R.id.v_system_msg_line);
        systemMessageDao = dbManager.getSystemMessageDao();
        sysMessageListView = (XListView) findViewById(R.id.system_message_list);
        // Both pull gestures are off, so paging comes only from onScrollStateChanged.
        sysMessageListView.setPullLoadEnable(false);
        sysMessageListView.setPullRefreshEnable(false);
        sysMessageListView.setOnScrollListener(this);
        systemMessageAdapter = new SystemMessageAdapter(this, shareDataManager.getMyUserInfoEntity().getEnstuId());

        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The service is null until the bind connects, so the unread count can be cleared
                // only once it exists.
                if (xmppChatService != null) {
                    xmppChatService.chatServerProcess.getUnReadMessageManager().clearUnReadMessageByRoomId("-1");
                }
                finish();
            }
        });

        // 首页加载
        list = systemMessageDao.findMessageByRoomId(PAGE_COUNT, currectDbSelectId);
        // The id of the page's last row becomes the cursor for the next query. The first query
        // passes 0.
        if (list != null && list.size() > 0) {
            currectDbSelectId = list.get(list.size() - 1).getId();
            messageList.addAll(list);
            vLine.setVisibility(View.VISIBLE);
        } else {
            // An empty first page hides the list. The handler shows it again when a live message
            // arrives.
            tvContentNull.setVisibility(View.VISIBLE);
            sysMessageListView.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        // The adapter shares the messageList reference, so rows added to either one show up after
        // notifyDataSetChanged.
        systemMessageAdapter.sysMessageList = messageList;
        sysMessageListView.setAdapter(systemMessageAdapter);
        sysMessageListView.setXListViewListener(this);

        ChatData.isSysActivityAlive = true;
        // Setting the package makes the service intent explicit to this app, which bindService
        // requires on newer Android versions.
        bindService(new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName()), serviceConnection,
                Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so messages stored while the screen was in the background are
        // marked read (readType 1) as soon as it returns.
        List<SystemMessageEntity> list = systemMessageDao.findUnReadSystemAll();
        if (list != null && list.size() > 0) {
            for (SystemMessageEntity systemMessageEntity : list) {
                systemMessageEntity.setReadType(1);
            }
            systemMessageDao.updateAll(list);
        }
        ChatData.getSystemMessageRoom().setShowRedFlag(false);
        ChatData.getSystemMessageRoom().setNewMessage(ChatData.getSystemMessageRoom().getNewMessageText());

        if (xmppChatService != null) {
            xmppChatService.chatServerProcess.getUnReadMessageManager().clearUnReadMessageByRoomId("-1");
        }

    }

    private ChatService xmppChatService;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        private ChatService.ChatServerBinder chatServerBinder;

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            chatServerBinder = (ChatService.ChatServerBinder) service;
            chatServerBinder.setOnMessageHandle(onMessageHandle);
            xmppChatService = ((ChatService.ChatServerBinder) service).getService();
            // Clears the count again on connect, because onResume may have run while
            // xmppChatService was still null.
            xmppChatService.chatServerProcess.getUnReadMessageManager().clearUnReadMessageByRoomId("-1");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            chatServerBinder.removeOnMessageHandle(onMessageHandle);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        ChatData.isSysActivityAlive = false;
    }

    private XmppConnectInterface.OnMessageHandle onMessageHandle = new XmppConnectInterface.OnMessageHandle() {

        @Override
        public void onMessage(ServiceMessage serviceMessage) {
            // Passes the message to handler, which was created on the main thread, so list and
            // view changes happen there.
            Message message = handler.obtainMessage();
            message.what = serviceMessage.getType();
            message.obj = serviceMessage.getObject();
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // Only type 6 carries a SystemMessageEntity here. Every other type is dropped.
            case 6:
                SystemMessageEntity messageEntity = (SystemMessageEntity) msg.obj;
                // A null entity or empty content is ignored, and so is content type 8 below.
                if (messageEntity == null || TextUtils.isEmpty(messageEntity.getMessageContent())) {
                    break;
                }
                // 内容类型为8的消息不显示
                if (messageEntity.getMessageContentType() == 8) {
                    break;
                }
                tvContentNull.setVisibility(View.GONE);
                sysMessageListView.setVisibility(View.VISIBLE);
                // Inserting at index 0 puts the newest message on top. It also grows messageList,
                // but does not move the database cursor.
                systemMessageAdapter.sysMessageList.add(0, messageEntity);
                systemMessageAdapter.notifyDataSetChanged();
                break;

            }
        }

    };

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // An empty result changes nothing, so each later idle stop at the bottom queries again.
        List<SystemMessageEntity> systemEnties = systemMessageDao.findMessageByRoomId(PAGE_COUNT,
                currectDbSelectId);
        if ((systemEnties != null) && (systemEnties.size() > 0)) {
            currectDbSelectId = systemEnties.get(systemEnties.size() - 1).getId();
            messageList.addAll(systemEnties);
            systemMessageAdapter.sysMessageList = messageList;
            systemMessageAdapter.notifyDataSetChanged();
            // mTotalNum still holds the count from before the new rows arrived, so the selection
            // lands on the former last row. For example, 30 rows selects position 29.
            sysMessageListView.setSelection(mTotalNum - 1);
        }
    }

    private void onLoad() {
        sysMessageListView.stopRefresh();
        sysMessageListView.stopLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalNum = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView lv, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // Triggers whenever scrolling stops with the last row visible. Each such stop runs one
            // database query.
            if (lv.getLastVisiblePosition() >= mTotalNum - 1) {
                onLoadMore();
            }
            break;
        }
    }
}
