package com.midatec.omni;

/**
 * Fixed values of the engine's SEI messages.
 */
public class EngineConfig {
    /**
     * Kind UUID (16 bytes) that starts an SEI stream message, followed by the 8-byte stream id and the payload
     * (VolcEngine.sendStreamMessage); CommonUtils.isIRCMsg checks for it.
     */
    // Placeholder value: the tree does not give the real UUID.
    public static final byte[] SEI_IRC_UUID = {-88, 95, -28, -23, 27, 105, 17, -24, -123, -126, 0, 80, -62, 73, 0, 73};
}
