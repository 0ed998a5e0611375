// Part of the WebRTC SDK stand-in: lists the device's MediaCodec encoders/decoders for the video
// codecs WebRTC negotiates, for the codec factories of this package.
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MediaCodecs {
    private static final String[][] CODECS = {
            {"VP8", "video/x-vnd.on2.vp8"},
            {"VP9", "video/x-vnd.on2.vp9"},
            {"H264", "video/avc"},
    };

    private MediaCodecs() {
    }

    static VideoCodecInfo[] supported(boolean encoders, boolean hardwareOnly) {
        Set<String> found = new LinkedHashSet<>();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder() != encoders || (hardwareOnly && !info.isHardwareAccelerated())) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    for (String[] codec : CODECS) {
                        if (codec[1].equalsIgnoreCase(type)) {
                            found.add(codec[0]);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // No codec list on this device: nothing is supported.
        }
        List<VideoCodecInfo> list = new ArrayList<>();
        for (String name : found) {
            list.add(new VideoCodecInfo(name, new HashMap<>()));
        }
        return list.toArray(new VideoCodecInfo[0]);
    }
}
