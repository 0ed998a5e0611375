package com.ixlatra.chatsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 点对点聊天管理，ChatClient.getPeerManager() 返回。
 */
public class PeerChatManager {

    private final ChatClient mClient;
    private final List<IPeerChatListener> mListeners = new CopyOnWriteArrayList<>();

    PeerChatManager(ChatClient client) {
        mClient = client;
    }

    /**
     * 增加监听器，同一个监听器多次添加也只有一个生效
     */
    public void addListener(IPeerChatListener cb) {
        if (cb != null && !mListeners.contains(cb)) {
            mListeners.add(cb);
        }
    }

    public void removeListener(IPeerChatListener cb) {
        mListeners.remove(cb);
    }

    /**
     * 发送点对点消息
     *
     * @param users     接收者列表
     * @param content   消息内容
     * @param priority  消息优先级
     * @param preMsgId  返回消息id
     * @return 0: 成功  2: 参数错误  3: 发包错误
     */
    public int sendPeerMessage(List<PMDefs.PsIdEntity> users, String content, int priority, long[] preMsgId) {
        if (users == null || users.isEmpty() || content == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(preMsgId);
    }
}
