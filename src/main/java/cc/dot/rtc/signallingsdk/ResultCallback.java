/*
 * Receives the asynchronous outcome of an HTTP signalling request as a code and message.
 */
package cc.dot.rtc.signallingsdk;

public interface ResultCallback {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
