/*
 * Receives connection state changes, as SignallingState values with a tip, and incoming text
 * messages.
 */
package cc.dot.rtc.signallingsdk;

public interface ISignallingListener {
    void onConnectionStateChange(int status, String tip);

    void onMessage(String message);
}
