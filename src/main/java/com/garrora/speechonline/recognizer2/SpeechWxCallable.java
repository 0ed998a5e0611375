/*
 * Sends one package on the WebSocket, chosen by type. Type 1 sends the provider's first data
 * package and type 2 sends its end package when not null. Any other type sends a body package
 * built into a new ByteArrayOutputStream when not null. Exceptions are printed and rethrown so the
 * caller's Future sees them; otherwise call returns null.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.evrirex.lib.log.Loger;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

public class SpeechWxCallable implements Callable<String> {
    private WebSocketASR mWebSocket;

    private byte[] bodyDataPackage;

    /**
     * Keeps the last end package fetched by call after the call returns.
     */
    private String endDataPackage;

    private WXPassOnlineDataSourceProvider wxPassOnlineDataSourceProvider;

    /**
     * Chooses which package call sends, and getType exposes it to callers.
     */
    private int mType;

    public SpeechWxCallable(WebSocketASR webSocket, int type, WXPassOnlineDataSourceProvider wxPassOnlineDataSourceProvider) {
        this.mWebSocket = webSocket;
        this.mType = type;
        this.wxPassOnlineDataSourceProvider = wxPassOnlineDataSourceProvider;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String call() throws Exception {
        try {
            if (mType == 1) {
                String audioDataPackage = wxPassOnlineDataSourceProvider.getFirstDataPackage();
                mWebSocket.sendMsg(audioDataPackage);
            } else if (mType == 2) {
                Loger.d("Speech WebSocketManager", "comming here  send  end message ");
                endDataPackage = wxPassOnlineDataSourceProvider.getEndDataPackage();
                if(endDataPackage!=null){
                    mWebSocket.sendMsg(endDataPackage);
                }
            } else {
                // A new stream for each call means that no bytes carry over from an earlier
                // package.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bodyDataPackage = wxPassOnlineDataSourceProvider.getBodyDataPackage(stream);
                if(bodyDataPackage!=null){
                    mWebSocket.sendMsg(bodyDataPackage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return null;
    }
}
