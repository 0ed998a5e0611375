// Stand-in for the JPush SDK's CustomMessage: a pass-through (custom) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String senderId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', senderId='" + senderId + "', title='" + title
                + "', message='" + message + "', extra='" + extra + "'}";
    }
}
