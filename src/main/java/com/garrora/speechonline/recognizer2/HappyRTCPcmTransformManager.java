package com.garrora.speechonline.recognizer2;

import java.util.Map;

/**
 * The PCM source for recordType 9 (oral evaluation on the RTC stream): the audio is pushed in from
 * the call through transferData and drained as {@link RTCPcmTransformManager} does.
 */
public class HappyRTCPcmTransformManager extends RTCPcmTransformManager {

    public HappyRTCPcmTransformManager(Map<String, String> mParams) {
        super(mParams);
    }
}
