package com.ixlatra.chatsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 聊天客户端。The client keeps the run environment, the live info, the listeners and the session
 * state. The chat server's work is done in the process ({@link ChatRoomServer}): once inited the
 * network status is "connected", a login signs in with the live info's nickname, and the rooms
 * are joined, told and relayed to there. A request without a session returns
 * {@link #RESULT_SEND_ERROR}. Callbacks arrive on the client's own callback thread.
 */
public class ChatClient implements IChatClient {

    /** 0: 成功 */
    public static final int RESULT_OK = 0;
    /** 1: 重复登录 */
    public static final int RESULT_REPEAT = 1;
    /** 2: 参数错误 */
    public static final int RESULT_PARAM_ERROR = 2;
    /** 3: 发包错误 */
    public static final int RESULT_SEND_ERROR = 3;

    /** 网络状态：未知、不可用、服务器连接中、服务器连接成功、服务器断开连接 */
    public static final int NET_STATUS_UNKNOWN = 0;
    public static final int NET_STATUS_UNAVAILABLE = 1;
    public static final int NET_STATUS_CONNECTING = 3;
    public static final int NET_STATUS_CONNECTED = 4;
    public static final int NET_STATUS_DISCONNECTED = 5;

    static final String INFO_NET_UNAVAILABLE = "网络不可用";

    private static volatile ChatClient mInstance;

    private final List<IChatClientListener> mListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService mCallbackExecutor = Executors.newSingleThreadExecutor();
    private final AtomicLong mSeq = new AtomicLong(0);
    private final PeerChatManager mPeerManager = new PeerChatManager(this);
    private final RoomChatManager mRoomManager = new RoomChatManager(this);

    private Context mContext;
    private int mAppId;
    private volatile boolean mInited;
    private volatile int mNetStatus = NET_STATUS_UNKNOWN;
    private String mAccount;
    private int mRole;
    private boolean mEnableOfflineMessage;
    private PMDefs.LiveInfo mLiveInfo;
    private List<PMDefs.MsgSubOption> mMsgSubOptions = new ArrayList<>();
    private List<PMDefs.LiveDataSubOption> mLiveDataSubOptions = new ArrayList<>();

    public static ChatClient getInstance() {
        if (mInstance == null) {
            synchronized (ChatClient.class) {
                if (mInstance == null) {
                    mInstance = new ChatClient();
                }
            }
        }
        return mInstance;
    }

    private ChatClient() {
    }

    public PeerChatManager getPeerManager() {
        return mPeerManager;
    }

    public RoomChatManager getRoomManager() {
        return mRoomManager;
    }

    @Override
    public synchronized int init(Context ctx, int app_id) {
        if (ctx == null) {
            return RESULT_PARAM_ERROR;
        }
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mAppId = app_id;
        mInited = true;
        // the chat server is in the process
        mNetStatus = NET_STATUS_CONNECTED;
        return RESULT_OK;
    }

    @Override
    public int init(Context ctx) {
        return init(ctx, 0);
    }

    @Override
    public synchronized int unInit() {
        if (!mInited) {
            return RESULT_PARAM_ERROR;
        }
        mAccount = null;
        mLiveInfo = null;
        mMsgSubOptions = new ArrayList<>();
        mLiveDataSubOptions = new ArrayList<>();
        mRoomManager.clearRooms();
        mNetStatus = NET_STATUS_UNKNOWN;
        mInited = false;
        mContext = null;
        return RESULT_OK;
    }

    @Override
    public int setLiveMessageSubscribeOption(List<PMDefs.MsgSubOption> subOptionList, long[] seqid) {
        if (subOptionList == null) {
            return RESULT_PARAM_ERROR;
        }
        mMsgSubOptions = new ArrayList<>(subOptionList);
        return sendRequest(seqid);
    }

    @Override
    public void addListener(IChatClientListener cb) {
        if (cb != null && !mListeners.contains(cb)) {
            mListeners.add(cb);
        }
    }

    @Override
    public void removeListener(IChatClientListener cb) {
        mListeners.remove(cb);
    }

    @Override
    public int login(String account, String password) {
        return login(account, password, 0, false);
    }

    @Override
    public int login(String account, String password, boolean enableImOffLineMessageq, int role) {
        return login(account, password, role, enableImOffLineMessageq);
    }

    @Override
    public int login(String account, String password, boolean enable_im_offline_message) {
        return login(account, password, 0, enable_im_offline_message);
    }

    @Override
    public synchronized int login(final String account, String password, int role, boolean enable_im_offline_message) {
        if (!mInited || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return RESULT_PARAM_ERROR;
        }
        if (account.equals(mAccount)) {
            return RESULT_REPEAT;
        }
        mAccount = account;
        mRole = role;
        mEnableOfflineMessage = enable_im_offline_message;
        final PMDefs.PsIdEntity userInfo = selfInfo();
        final int netStatus = mNetStatus;
        post(new Runnable() {
            @Override
            public void run() {
                for (IChatClientListener listener : mListeners) {
                    listener.onNetStatusChanged(new PMDefs.NetStatusResp(netStatus));
                }
                if (netStatus != NET_STATUS_CONNECTED) {
                    synchronized (ChatClient.this) {
                        // The session did not come up; a later login may try again.
                        if (account.equals(mAccount)) {
                            mAccount = null;
                        }
                    }
                    for (IChatClientListener listener : mListeners) {
                        listener.onLoginResponse(new PMDefs.LoginResp(RESULT_SEND_ERROR, INFO_NET_UNAVAILABLE, userInfo));
                    }
                } else {
                    for (IChatClientListener listener : mListeners) {
                        listener.onLoginResponse(new PMDefs.LoginResp(RESULT_OK, "", userInfo));
                    }
                }
            }
        });
        return RESULT_OK;
    }

    @Override
    public synchronized int logout(String account) {
        if (TextUtils.isEmpty(account)) {
            return RESULT_PARAM_ERROR;
        }
        mAccount = null;
        mRoomManager.clearRooms();
        return RESULT_OK;
    }

    @Override
    public int deleteLiveData(List<String> keys, long[] seqid) {
        if (keys == null || keys.isEmpty()) {
            return RESULT_PARAM_ERROR;
        }
        return sendRequest(seqid);
    }

    @Override
    public int getLiveData(List<String> keys, long[] seqid) {
        if (keys == null || keys.isEmpty()) {
            return RESULT_PARAM_ERROR;
        }
        return sendRequest(seqid);
    }

    @Override
    public int setLiveData(Map<String, PMDefs.LiveDataElement> saveObj, long[] seqid) {
        if (saveObj == null || saveObj.isEmpty()) {
            return RESULT_PARAM_ERROR;
        }
        return sendRequest(seqid);
    }

    @Override
    public int setLiveDataSubscribeOption(List<PMDefs.LiveDataSubOption> subOptionList, long[] seqid) {
        if (subOptionList == null) {
            return RESULT_PARAM_ERROR;
        }
        mLiveDataSubOptions = new ArrayList<>(subOptionList);
        return sendRequest(seqid);
    }

    @Override
    public synchronized int setLiveInfo(PMDefs.LiveInfo liveInfo) {
        if (!mInited || liveInfo == null) {
            return RESULT_PARAM_ERROR;
        }
        mLiveInfo = liveInfo;
        if (liveInfo.liveMsgSubOptions != null) {
            mMsgSubOptions = new ArrayList<>(liveInfo.liveMsgSubOptions);
        }
        return RESULT_OK;
    }

    /**
     * Gives the request its seq (written to seqid[0] when the array has room) and sends it. A
     * request goes out only on a connected session; otherwise it is a send error.
     */
    int sendRequest(long[] seqid) {
        long seq = mSeq.incrementAndGet();
        if (seqid != null && seqid.length > 0) {
            seqid[0] = seq;
        }
        if (!mInited || mAccount == null || mNetStatus != NET_STATUS_CONNECTED) {
            return RESULT_SEND_ERROR;
        }
        return RESULT_OK;
    }

    boolean isInited() {
        return mInited;
    }

    int getNetStatus() {
        return mNetStatus;
    }

    /**
     * The signed-in user as the service reports it: nickname from the live info, psid from the
     * account.
     */
    synchronized PMDefs.PsIdEntity selfInfo() {
        String nickname = mLiveInfo != null ? mLiveInfo.nickname : "";
        PMDefs.PsIdEntity entity = new PMDefs.PsIdEntity(nickname, mAccount);
        entity.role = mRole;
        if (mLiveInfo != null) {
            entity.presentStatus = mLiveInfo.presentStatus;
        }
        return entity;
    }

    void post(Runnable runnable) {
        mCallbackExecutor.execute(runnable);
    }
}
