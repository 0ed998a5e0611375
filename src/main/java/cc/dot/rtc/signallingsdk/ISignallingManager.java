/*
 * Contract for the signalling client: init with a config, login to connect, send over websocket or
 * HTTP, then logout and uninit. Int results are ErrorCode values.
 */
package cc.dot.rtc.signallingsdk;

import android.content.Context;

public interface ISignallingManager {
    int init(Context context, SignallingConfig config);

    int uninit();

    void setListener(ISignallingListener signallingListener);

    int login(String publisherId, String publisherCredential, String token);

    int logout();

    boolean sendMessageByWs(String message);

    boolean sendMessageByHttp(String message, ResultCallback resultCallback);

    int getStatus();
}
