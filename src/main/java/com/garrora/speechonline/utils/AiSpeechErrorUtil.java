/*
 * Shortens raw connection error messages to a fixed set of known phrases for reporting. The first
 * six checks need an exact match and return the same text. The later checks match a phrase inside
 * the message and return only that phrase. For example, "java.net.SocketException: getsockname
 * failed: EBADF" becomes "getsockname failed".
 */
package com.garrora.speechonline.utils;

import android.text.TextUtils;

public class AiSpeechErrorUtil {
    public static String getErrorReason(String originalMessage) {
        if (!TextUtils.isEmpty(originalMessage)) {
            if (originalMessage.equals("asr-gateway.example")) {
                return "asr-gateway.example";
            } else if (originalMessage.equals("Connection closed by peer")) {
                return "Connection closed by peer";
            } else if (originalMessage.equals("connect timed out")) {
                return "connect timed out";
            } else if (originalMessage.equals("Software caused connection abort")) {
                return "Software caused connection abort";
            } else if (originalMessage.equals("Handshake failed")) {
                return "Handshake failed";
            } else if (originalMessage.equals("Server internal error")) {
                return "Server internal error";
            } else if (originalMessage.contains("getsockname failed")) {
                return "getsockname failed";
            } else if (originalMessage.contains("SSL handshake aborted")) {
                return "SSL handshake aborted";
            } else if (originalMessage.contains("failed to connect to")) {
                return "failed to connect to";
            } else if (originalMessage.contains("Host is unresolved")) {
                return "Host is unresolved";
            } else if (originalMessage.contains("java.nio.ByteBuffer.hasRemaining()")) {
                return "java.nio.ByteBuffer.hasRemaining()";
            }
        }
        // Null, empty and unrecognised messages are returned unchanged.
        return originalMessage;
    }
}
