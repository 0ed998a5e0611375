package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's tcp channel as its parts see it (TcpMessageReg): the parts register, and what the
 * channel's client hears (onMessage, onTcpConnect, onTcpDisconnect) goes to the parts whose filter
 * holds the message's type. The tree has no client for the room's tcp server, so a send is logged
 * and dropped.
 */
public class LiveTcpMessage implements TcpMessageReg {
    private final Logger logger = LoggerFactory.getLogger("LiveTcpMessage");
    private final List<TcpMessageAction> actions = new CopyOnWriteArrayList<>();
    private final List<OnTcpConnect> connectListeners = new CopyOnWriteArrayList<>();
    private final List<OnTcpDisconnect> disconnectListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    @Override
    public void registTcpMessageAction(TcpMessageAction tcpMessageAction) {
        if (tcpMessageAction != null && !actions.contains(tcpMessageAction)) {
            actions.add(tcpMessageAction);
        }
    }

    @Override
    public void unregistTcpMessageAction(TcpMessageAction tcpMessageAction) {
        actions.remove(tcpMessageAction);
    }

    /** A listener added while connected is told at once. */
    @Override
    public void onConnect(OnTcpConnect onTcpConnect) {
        connectListeners.add(onTcpConnect);
        if (connected) {
            onTcpConnect.onTcpConnect();
        }
    }

    @Override
    public void onTcpDisconnect(OnTcpDisconnect onTcpDisconnect) {
        disconnectListeners.add(onTcpDisconnect);
    }

    @Override
    public void send(short type, int operation, String bodyStr) {
        logger.d("send:connected=" + connected + ",type=" + type + ",operation=" + operation + ",body=" + bodyStr);
    }

    /** The client connected. */
    public void onTcpConnect() {
        connected = true;
        for (OnTcpConnect listener : connectListeners) {
            listener.onTcpConnect();
        }
    }

    /** The client lost its connection. */
    public void onTcpDisconnect() {
        connected = false;
        for (OnTcpDisconnect listener : disconnectListeners) {
            listener.onTcpDisconnect();
        }
    }

    /** A message the client heard: to each part whose filter holds its type. */
    public void onMessage(short type, int operation, String msg) {
        for (TcpMessageAction action : actions) {
            short[] filter = action.getMessageFilter();
            if (filter == null) {
                continue;
            }
            for (short f : filter) {
                if (f == type) {
                    action.onMessage(type, operation, msg);
                    break;
                }
            }
        }
    }

    public void destroy() {
        connected = false;
        actions.clear();
        connectListeners.clear();
        disconnectListeners.clear();
    }
}
