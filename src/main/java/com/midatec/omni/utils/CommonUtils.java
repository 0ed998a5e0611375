package com.midatec.omni.utils;

import com.midatec.omni.EngineConfig;

/**
 * Checks on the 24-byte header of the engine's SEI and room messages: 16 bytes of message-kind
 * UUID, then 8 bytes of timestamp or stream id.
 */
public class CommonUtils {
    /** Kind UUID of the timestamp message written by VolcEngine.setTimestamp. */
    private static final byte[] SEI_TS_UUID = {-88, 95, -28, -23, 27, 105, 17, -24, -123, -126, 0, 80, -62, 73, 0, 72};
    /** Kind UUID of the AI messages that come as room binary messages (VolcEngine.onRoomBinaryMessageReceived). */
    // Placeholder value: the tree does not give the real UUID.
    private static final byte[] SEI_AI_UUID = {-88, 95, -28, -23, 27, 105, 17, -24, -123, -126, 0, 80, -62, 73, 0, 74};

    /** True when the message starts with the timestamp kind UUID. */
    public static boolean isTSMsg(byte[] msg) {
        return startsWith(msg, SEI_TS_UUID);
    }

    /** True when the message starts with the stream-message kind UUID (EngineConfig.SEI_IRC_UUID). */
    public static boolean isIRCMsg(byte[] msg) {
        return startsWith(msg, EngineConfig.SEI_IRC_UUID);
    }

    /** True when the message starts with the AI message kind UUID. */
    public static boolean isAIMsg(byte[] msg) {
        return startsWith(msg, SEI_AI_UUID);
    }

    private static boolean startsWith(byte[] msg, byte[] uuid) {
        if (msg == null || msg.length < uuid.length) {
            return false;
        }
        for (int i = 0; i < uuid.length; i++) {
            if (msg[i] != uuid[i]) {
                return false;
            }
        }
        return true;
    }
}
