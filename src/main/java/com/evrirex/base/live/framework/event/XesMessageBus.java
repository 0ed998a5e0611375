/*
 * Routes messages between modules by name: receivers register under the name they report, and a
 * message is handed to the receiver whose name equals its target. Dispatch is synchronous with the
 * receiver's result returned, asynchronous on a light thread pool with the result passed to a
 * callback, or a broadcast to every receiver that ignores results. Receivers live in a
 * ConcurrentHashMap, so registration and dispatch may happen on different threads.
 */
package com.evrirex.base.live.framework.event;

import android.text.TextUtils;

import com.evrirex.base.live.framework.event.bean.XesMessage;
import com.evrirex.base.live.framework.event.bean.XesMessageResult;
import com.evrirex.base.live.framework.event.msginterface.IMessageCallback;
import com.evrirex.base.live.framework.event.msginterface.IMessageReceiver;
import com.evrirex.base.live.framework.event.msginterface.IXesMessageBus;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息的中转控制实现类
 */

public class XesMessageBus implements IXesMessageBus {

    // 按模块名称注册的消息接收者
    private ConcurrentHashMap<String, IMessageReceiver> mReceivers = new ConcurrentHashMap<>();

    @Override
    public void registerMessageListener(IMessageReceiver message) {
        String moduleName = message.getName();
        if (TextUtils.isEmpty(moduleName) || message == null) {
            throw new IllegalArgumentException("Receiver module name or message cannot be empty.");
        }
        // A second receiver with the same name replaces the first.
        mReceivers.put(moduleName, message);
    }

    @Override
    public void unregisterMessageListener(String name) {
        mReceivers.remove(name);
    }

    public void clearAll() {
        mReceivers.clear();
    }

    @Override
    public XesMessageResult sendMessage(XesMessage message) {
        String target = message.getTarget();
        if (TextUtils.isEmpty(target)) {
            throw new IllegalArgumentException("The target name cannot be empty.");
        }
        IMessageReceiver receiver = mReceivers.get(target);
        if (receiver == null) {
            // An unknown target is not an exception: the caller gets an error result with code -1
            // and no message.
            return XesMessageResult.Builder.getBuilder().setError(-1, null).build();
        }
        return receiver.onMessage(message);
    }

    @Override
    public void sendMessage(final XesMessage message, final IMessageCallback callback) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread, so the callback fires there too; an empty target throws
                // inside this task and the callback is not reached.
                XesMessageResult result = sendMessage(message);
                if (callback != null) {
                    callback.onMessageCallback(message, result);
                }
            }
        });
    }

    /**
     * 轮询调用所有Module中注册的消息监听
     *
     * @param message
     */
    @Override
    public void sendMessageAll(XesMessage message) {
        // Iterating a ConcurrentHashMap view tolerates receivers added or removed meanwhile; each
        // receiver gets the same message instance.
        for (IMessageReceiver receiver : mReceivers.values()) {
            if (receiver != null) {
                receiver.onMessage(message);
            }
        }
    }
}
