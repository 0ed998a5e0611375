// Stand-in for Flutter's BinaryMessenger: where channels register the handler for their name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);

    Object getMessageHandler(String channel);
}
