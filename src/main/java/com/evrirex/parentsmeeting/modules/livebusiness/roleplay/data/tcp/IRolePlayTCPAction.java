package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.tcp;

/**
 * The role play's tcp channel: sends messages and hands received groups, read-over messages,
 * mp3s and likes to the listeners.
 */
public interface IRolePlayTCPAction {

    /**
     * Gets the data of one received message.
     */
    interface TCPCallBack<T> {
        void getDataSuccess(T data);
    }

    void sendTCPMessage(short type, int operation, String bodyStr);

    void getGroupDataAsync(TCPCallBack callback);

    void setTCPReadOverListener(TCPCallBack tcpCallBack);

    void setTCPMP3Listener(TCPCallBack tcpCallBack);

    void setTCPDZListener(TCPCallBack tcpCallBack);

    void onDestroy();
}
