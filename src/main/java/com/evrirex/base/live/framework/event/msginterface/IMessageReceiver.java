package com.evrirex.base.live.framework.event.msginterface;

import com.evrirex.base.live.framework.event.bean.XesMessage;
import com.evrirex.base.live.framework.event.bean.XesMessageResult;

/**
 * A module that receives messages sent to its name through the message bus.
 */
public interface IMessageReceiver {

    /**
     * The module name messages are addressed to.
     */
    String getName();

    XesMessageResult onMessage(XesMessage message);
}
