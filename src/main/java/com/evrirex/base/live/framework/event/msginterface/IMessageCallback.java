package com.evrirex.base.live.framework.event.msginterface;

import com.evrirex.base.live.framework.event.bean.XesMessage;
import com.evrirex.base.live.framework.event.bean.XesMessageResult;

/**
 * Gets the result of a message sent asynchronously.
 */
public interface IMessageCallback {

    void onMessageCallback(XesMessage message, XesMessageResult result);
}
