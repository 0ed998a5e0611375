package com.evrirex.base.live.framework.event.msginterface;

import com.evrirex.base.live.framework.event.bean.XesMessage;
import com.evrirex.base.live.framework.event.bean.XesMessageResult;

/**
 * Message bus between modules, by module name.
 */
public interface IXesMessageBus {

    void registerMessageListener(IMessageReceiver receiver);

    void unregisterMessageListener(String name);

    /**
     * Delivers the message to its target module and answers its result.
     */
    XesMessageResult sendMessage(XesMessage message);

    /**
     * Delivers the message off the caller's thread and reports the result to callback.
     */
    void sendMessage(XesMessage message, IMessageCallback callback);

    /**
     * Delivers the message to every module.
     */
    void sendMessageAll(XesMessage message);
}
