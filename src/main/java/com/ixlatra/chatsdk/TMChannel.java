package com.ixlatra.chatsdk;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 消息通道，由 TMChannelManager.createChannel 创建。
 */
public class TMChannel {

    private final String mToken;
    private final String mBizId;
    private final String mAppVersion;
    private final ITMChannelListener mListener;
    private final AtomicLong mSeq = new AtomicLong(0);
    private volatile int mStatus = ChatClient.NET_STATUS_UNKNOWN;
    private volatile boolean mClosed;

    TMChannel(String token, String bizId, String appVersion, ITMChannelListener listener) {
        mToken = token;
        mBizId = bizId;
        mAppVersion = appVersion;
        mListener = listener;
    }

    /**
     * 发送文本数据
     *
     * @param userIds 接收者
     * @param content 内容
     * @param msgId   返回本条消息的 id（写入 msgId[0]）
     * @return 0: 成功  2: 参数错误  3: 发包错误  12: 服务器连接中
     */
    public int sendData(List<String> userIds, String content, long[] msgId) {
        if (mClosed || userIds == null || userIds.isEmpty() || content == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        long seq = mSeq.incrementAndGet();
        if (msgId != null && msgId.length > 0) {
            msgId[0] = seq;
        }
        if (mStatus == ChatClient.NET_STATUS_CONNECTING) {
            return 12;
        }
        if (mStatus != ChatClient.NET_STATUS_CONNECTED) {
            return ChatClient.RESULT_SEND_ERROR;
        }
        return ChatClient.RESULT_OK;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getToken() {
        return mToken;
    }

    public String getBizId() {
        return mBizId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    void setStatus(int status) {
        if (mClosed) {
            return;
        }
        mStatus = status;
        mListener.onChannelStateChanged(new PMDefs.TMChannelStatusNotice(status));
    }

    void close() {
        mClosed = true;
    }
}
