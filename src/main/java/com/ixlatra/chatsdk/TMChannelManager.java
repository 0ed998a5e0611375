package com.ixlatra.chatsdk;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通道管理：创建与销毁消息通道。A channel keeps its token, business id, app version and listener;
 * its state changes arrive on the listener. This build has no connection to the channel server,
 * so a new channel reports "network unavailable" and its sends fail.
 */
public class TMChannelManager {

    private static volatile TMChannelManager mInstance;

    private final List<TMChannel> mChannels = new CopyOnWriteArrayList<>();
    private final ExecutorService mCallbackExecutor = Executors.newSingleThreadExecutor();

    public static TMChannelManager getInstance() {
        if (mInstance == null) {
            synchronized (TMChannelManager.class) {
                if (mInstance == null) {
                    mInstance = new TMChannelManager();
                }
            }
        }
        return mInstance;
    }

    private TMChannelManager() {
    }

    /**
     * 创建通道
     *
     * @return code 0 and the channel, or code 2 (参数错误) and no channel
     */
    public PMDefs.ChannelResult createChannel(String token, String bizId, String appVersion, ITMChannelListener listener) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(bizId) || listener == null) {
            return new PMDefs.ChannelResult(ChatClient.RESULT_PARAM_ERROR, null);
        }
        final TMChannel channel = new TMChannel(token, bizId, appVersion, listener);
        mChannels.add(channel);
        post(new Runnable() {
            @Override
            public void run() {
                channel.setStatus(ChatClient.NET_STATUS_UNAVAILABLE);
            }
        });
        return new PMDefs.ChannelResult(ChatClient.RESULT_OK, channel);
    }

    /**
     * 销毁通道；the channel sends nothing more and reports no more events.
     */
    public void destroyChannel(TMChannel channel) {
        if (channel == null) {
            return;
        }
        channel.close();
        mChannels.remove(channel);
    }

    void post(Runnable runnable) {
        mCallbackExecutor.execute(runnable);
    }
}
