/*
 * Plain data holders for call statistics: channel-wide totals, per-direction audio and video
 * stats, a summary of bytes and bitrates, and stream-level wrappers that pair audio with video.
 * All fields are public and mutable, and the only logic is in constructors that set starting
 * values. Whoever collects the stats fills the fields, and readers take them as they are.
 */
package cc.dot.rtc;

public class XrtcStatics {
    /**
     * Channel-wide totals; the byte counters are int, so they top out at 2,147,483,647 bytes.
     */
    public static class XesChannelStats {
        public int totalDuration; //sdk 启动到目前的总时长
        public int txAudioBytes; //自己发送的音频总的字节（Byte）
        public int rxAudioBytes; //自己接收的音频总的字节（Byte）
        public int rxVideoBytes; //自己接收的视频总的字节（Byte）
        public int txVideoBytes; //自己发送的视频总的字节（Byte）
        public int txKBitRate;  //自己发送的视频的码率（Kbps，瞬时值）
        public int rxKBitRate;  //自己接收的视频的码率（Kbps，瞬时值）
        public int rxAudioKBitRate; //自己接收音频的码率（Kbps，瞬时值）
        public int txAudioKBitRate;  //自己发送音频的码率（Kbps，瞬时值）
        public int txVideoKBitRate; //自己发送视频的码率（Kbps，瞬时值）
        public int rxVideoKBitRate; //自己接收视频的码率（Kbps，瞬时值）

        public int lastmileDelay; //上、下行网络的总延迟
        public int users;        //有多少远端的用户通信
        public double cpuTotalUsage;  //rtc的总的cpu占比
        public double cpuAppUsage;    //app的总的cpu占比
        public int txBytes; //上行网络总的字节（Byte）
        public int rxBytes; //下行网络总的字节（Byte）
        public double txPacketsLostRate; // 上行网络总的丢包率 % , 范围0-100
        public double rxPacketsLostRate; // 下行网络总的丢包率 % , 范围0-100

        /**
         * Sets counters to zero explicitly; users and the two loss rates are not listed but still
         * start at zero as Java field defaults.
         */
        public XesChannelStats() {
            totalDuration = 0;
            txAudioBytes = 0;
            rxVideoBytes = 0;
            txVideoBytes = 0;
            rxAudioBytes = 0;
            txKBitRate = 0;
            rxKBitRate = 0;

            txAudioKBitRate = 0;
            rxAudioKBitRate = 0;
            txVideoKBitRate = 0;
            rxVideoKBitRate = 0;

            lastmileDelay = 0;
            cpuTotalUsage = 0;
            cpuAppUsage = 0;

            txBytes = 0;
            rxBytes = 0;
        }
    }

    /**
     * Per-user inbound audio stats, identified by uid.
     */
    public static class RTCAudioInboundStats {
        public long uid;
        public int receivedBitrate;
        public int audioPacketsLost;
        public int bytesReceived;
        public int deltaBytesReceived;
        public int packetsReceived;
        public int packetsLost;
        public int audioLevel;
        public int delay;

        /**
         * Only delay is set explicitly; every other field starts at Java's default zero.
         */
        public RTCAudioInboundStats() {
            delay = 0;
        }
    }

    /**
     * Outbound audio has no uid, and audioLevel is a double here but an int on the inbound side.
     */
    public static class RTCAudioOutboundStats {
        public int packetsSent;
        public int sentBitrate;
        public int bytesSent;
        public int packetsLostRate;
        public int audioPacketsLost;
        public double audioLevel;
    }

    /**
     * Per-user inbound video stats, with frame size, frame counts and rates alongside the byte and
     * packet counters.
     */
    public static class RTCVideoInboundStats {
        public long uid;
        public int receivedBitrate;
        public int receivedFrameRate;
        public int videoPacketsLost;
        public int videoPacketsLostAll;
        public int bytesReceived;
        public int packetsReceived;
        public int packetsLost;
        public int deltaBytesReceived;
        public int frameWidth;
        public int frameHeight;
        public int framesReceived;
        public int framesDecoded;
        public int decodedFrameRate;
        public int delay;

        public RTCVideoInboundStats() {
            delay = 0;
        }

    }

    /**
     * Outbound video stats for the local sender, including encoded and sent frame counts and the
     * sent frame size.
     */
    public static class RTCVideoOutboundStats {
        public int framesEncoded;
        public int sentBitrate;
        public int sentFrameRate;
        public int framesSent;
        public int packetsSent;
        public int bytesSent;
        public int packetsLostRate;
        public int videoPacketsLost;
        public int videoEncoded;
        public int frameHeight;
        public int frameWidth;
        public long uid;
    }

    /**
     * Summary counters use long, so byte totals are not held to the int limit of the channel
     * stats.
     */
    public static class StaticsInfo {
        public long sentAudioBytes;
        public long sentVideoBytes;
        public long recvAudioBytes;
        public long recvVideoBytes;
        public long rxVideoKbps;          //most recent rx video bitrate + additional overheads
        public long rxAudioKbps;          //most recent rx audio bitrate + additional overheads
        public long txVideoKbps;          //most recent tx video bitrate + additional overheads
        public long txAudioKbps;          //most recent tx audio bitrate + additional overheads

        public long lastDelay;        //在本datagram发送完毕、且接收方反馈后返回给发送方的通信往返延迟。单位：ms
        public int sentFrameRate;
        public int sentTargetBitrate;
        public int sentTargetFrames;
        public int framesVideoReceived;
        public long sentVideoframes;

    }

    /**
     * The constructor allocates both nested objects, so callers can set audioStats and videoStats
     * fields without null checks.
     */
    public static class RTCStreamOutboundStats {
        public RTCAudioOutboundStats audioStats;
        public RTCVideoOutboundStats videoStats;
        public int bytesSent;
        public double currentRoundTripTime;
        public double availableOutgoingBitrate;

        public RTCStreamOutboundStats() {
            videoStats = new RTCVideoOutboundStats();
            audioStats = new RTCAudioOutboundStats();
        }
    }

    /**
     * Inbound counterpart that adds the remote uid; its nested video and audio stats are allocated
     * up front, as in the outbound wrapper.
     */
    public static class RTCStreamInboundStats {
        public long uid;
        public RTCVideoInboundStats videoStats;
        public RTCAudioInboundStats audioStats;
        public int bytesSent;
        public double currentRoundTripTime;
        public double availableOutgoingBitrate;

        public RTCStreamInboundStats() {
            videoStats = new RTCVideoInboundStats();
            audioStats = new RTCAudioInboundStats();
        }
    }
}
