package com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp;

/**
 * The live room's tcp channel as its parts use it (found through ProxUtil): they register for
 * its messages, learn when it connects or drops, and send on it.
 */
public interface TcpMessageReg {
    void registTcpMessageAction(TcpMessageAction tcpMessageAction);

    void unregistTcpMessageAction(TcpMessageAction tcpMessageAction);

    void onConnect(OnTcpConnect onTcpConnect);

    void onTcpDisconnect(OnTcpDisconnect onTcpDisconnect);

    void send(short type, int operation, String bodyStr);

    interface OnTcpConnect {
        void onTcpConnect();
    }

    interface OnTcpDisconnect {
        void onTcpDisconnect();
    }
}
