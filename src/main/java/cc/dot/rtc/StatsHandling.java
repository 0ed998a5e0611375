/*
 * Turns periodic WebRTC stats reports into per-interval send and receive figures and passes them
 * to a registered listener. parseStats asks the local peer connection and each remote stream's
 * peer connection for a report. Each report arrives asynchronously in parseLocalStats or
 * parseRemoteStats, which copy raw counters into reused stats objects. They then turn the change
 * since the previous report into loss percentages, frame rates and kbps. On every fourth
 * parseStats call, ChannelStats adds the stored local and remote figures into one channel summary.
 * Baselines for the local stream live in this object, and each remote stream keeps its own on the
 * stream.
 */
package cc.dot.rtc;

import android.util.Log;

import cc.dot.rtc.utils.SystemUtils;

import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import java.util.Map;

public class StatsHandling {
    /**
     * Engine whose local stream, remote stream map and leave flag are read on every pass; a null
     * engine makes parseStats do nothing.
     */
    private XESRTCEngine mEngine;

    public StatsHandling(XESRTCEngine engine) {
        mEngine = engine;
    }

    // public
    public void setXerStatisticsEventHander(XerStatisticsEventHander xerStatisticsEventHander) {
        listener = xerStatisticsEventHander;
    }

    /**
     * Entry point meant to be called repeatedly; each call counts as one interval and triggers
     * asynchronous getStats requests whose callbacks do the parsing.
     */
    public void parseStats() {
        try {
            if (mEngine == null) return;
            // Without a local stream nothing is requested, not even remote stats, and parseCount
            // does not advance.
            if (mEngine.localStream == null ) return;

            // The callbacks read parseCount when they run, so the every-fourth-call checks inside
            // them see the value current at that moment.
            parseCount += 1;

            if (mEngine.localStream.peerConnection != null) {
                // getStats returns at once and delivers the report to this lambda later, so
                // parsing happens after parseStats has moved on.
                mEngine.localStream.peerConnection.getStats(report -> {
                    parseLocalStats(report, mEngine.localStream.getPeerId(), mEngine.localStream.isCallVolume);
                });
            }

            for (XESRTCStream stream : mEngine.remoteStreams.values()) {
                if (stream.peerConnection != null) {
                    // Once the engine is leaving the room, the loop stops requesting stats for the
                    // remaining streams and the channel report below is skipped for this call.
                    if (mEngine.isNeedLeaveRoom) return;
                    stream.peerConnection.getStats(report -> {
                        parseRemoteStats(report, stream, stream.isCallVolume);
                    });
                }
            }

            // 每4次统计上报一次频道统计
            if (parseCount % 4 == 0) {
                // Runs on this thread before the callbacks requested above have finished, so the
                // summary is built from values stored by callbacks that have already completed.
                ChannelStats();
                if (listener != null) {
                    listener.xesReportRtcStats(rtcChannelStats);
                }
            }

        } catch (Exception e) {
            // Any failure while requesting stats is printed and swallowed, so one bad pass does
            // not stop later calls.
            e.printStackTrace();
        }
    }

    /**
     * Deltas are divided by this, so consecutive reports are treated as 2 seconds apart when
     * turning counts into per-second rates.
     */
    private static final int EVENTINTERVAL = 2;
    private XerStatisticsEventHander listener;
    /**
     * Cumulative counters from the previous local report; each rate below is the current counter
     * minus one of these.
     */
    private int lastVideoFramesSent = 0;
    private int lastVideoEncodeFrames = 0;
    private int lastVideoBytesSent = 0;
    private int lastAudioBytesSent = 0;
    /**
     * Baselines for the local upstream loss calculation; they are only updated when the interval's
     * packet total is non-zero.
     */
    public  int lastVideoPacketsSent = 0;
    public  int lastAudioPacketsSent = 0;
    public  int lastVideoPacketsLost = 0;
    public  int lastAudioPacketsLost = 0;

    /**
     * The same objects are overwritten on every report and handed to the listener each time, so a
     * listener that keeps a reference sees later values.
     */
    private XrtcStatics.RTCAudioOutboundStats audioOutboundStats = new XrtcStatics.RTCAudioOutboundStats();
    private XrtcStatics.RTCVideoOutboundStats videoOutboundStats = new XrtcStatics.RTCVideoOutboundStats();
    private XrtcStatics.RTCStreamOutboundStats outboundStats = new XrtcStatics.RTCStreamOutboundStats();
    private XrtcStatics.XesChannelStats rtcChannelStats = new XrtcStatics.XesChannelStats();

    /**
     * Counts parseStats passes; a multiple of 4 marks a full-stats pass.
     */
    private int parseCount = 0;

    /**
     * Walks every entry of a local report and copies audio level, track, outbound-rtp,
     * remote-inbound-rtp and nominated candidate-pair values into the outbound stats. It then
     * derives loss, frame rate and bitrate from the change since the previous report and sends the
     * result to onLocalVideoStats.
     */
    private void parseLocalStats(RTCStatsReport report, String userId, boolean isCallVolume) {
        try {
            Map<String, RTCStats> statsReport = report.getStatsMap();
            for (RTCStats stat : statsReport.values()) {
                Object kindObject = stat.getMembers().get("kind");
                // Entries without a kind member are skipped before any type check.
                if (kindObject == null) continue;
                String kind = kindObject.toString();

                if (stat.getType().equals("track")) {

                    if (kind.equals("audio")) {
                        Object audioLevelObject = stat.getMembers().get("audioLevel");
                        if (audioLevelObject == null) return;
                        // audioLevel is a fraction from 0 to 1 and is scaled to 0..255 with
                        // truncation; for example, 0.5 becomes 127.
                        int audioLevel = (int) (Double.valueOf(Double.parseDouble(audioLevelObject.toString())) * 255);
                        audioOutboundStats.audioLevel = audioLevel;
                        if (listener != null && isCallVolume) {
                            // userId must parse as a long, otherwise the exception ends the method
                            // through the catch below.
                            listener.reportAudioVolumeOfSpeaker(Long.parseLong(userId), audioLevel);
                        }
                    }
                    // When a track entry is reached on a pass where parseCount is not a multiple
                    // of 4, the method returns here, so the rate computations and
                    // onLocalVideoStats below are skipped for that report.
                    if (parseCount % 4 != 0) return;

                    if (kind.equals("video")) {
                        Object frameWidthObject = stat.getMembers().get("frameWidth");
                        // A missing video dimension or frame count ends the whole method, not just
                        // this entry.
                        if (frameWidthObject == null) return;
                        videoOutboundStats.frameWidth = Integer.parseInt(frameWidthObject.toString());

                        Object frameHeightObject = stat.getMembers().get("frameHeight");
                        if (frameHeightObject == null) return;
                        videoOutboundStats.frameHeight = Integer.parseInt(frameHeightObject.toString());

                        Object framesSentObject = stat.getMembers().get("framesSent");
                        if (framesSentObject == null) return;
                        videoOutboundStats.framesSent = Integer.parseInt(framesSentObject.toString());
                    }
                }
                // outbound-rtp entries carry the cumulative byte, packet and encoded-frame
                // counters that the rate math below compares against the stored baselines.
                if (stat.getType().equals("outbound-rtp")) {
                    // audio部分代码
                    if (kind.equals("audio")) {
                        Object bytesSentObject = stat.getMembers().get("bytesSent");
                        if (bytesSentObject != null) {
                            audioOutboundStats.bytesSent = Integer.parseInt(bytesSentObject.toString());
                        }

                        Object packetsSentObject = stat.getMembers().get("packetsSent");
                        if (packetsSentObject != null) {
                            audioOutboundStats.packetsSent = Integer.parseInt(packetsSentObject.toString());
                        }
                    }

                    if (kind.equals("video")) {
                        Object bytesSentObject = stat.getMembers().get("bytesSent");
                        if (bytesSentObject != null) {
                            videoOutboundStats.bytesSent = (int) Long.parseLong(bytesSentObject.toString());
                        }

                        Object framesEncodedObject = stat.getMembers().get("framesEncoded");
                        if (framesEncodedObject != null) {
                            videoOutboundStats.framesEncoded = Integer.parseInt(framesEncodedObject.toString());
                        }

                        Object packetsSentObject = stat.getMembers().get("packetsSent");
                        if (packetsSentObject != null) {
                            videoOutboundStats.packetsSent = Integer.parseInt(packetsSentObject.toString());
                        }
                    }
                }
                // remote-inbound-rtp entries hold the remote side's count of our sent packets that
                // were lost, which feeds the upstream loss rate.
                if (stat.getType().equals("remote-inbound-rtp")) {

                    if (kind.equals("video")) {
                        Object packetsLostObject = stat.getMembers().get("packetsLost");
                        if (packetsLostObject != null) {
                            videoOutboundStats.videoPacketsLost = Integer.parseInt(packetsLostObject.toString());
                        }
                    }
                    if (kind.equals("audio")) {
                        Object packetsLostObject = stat.getMembers().get("packetsLost");
                        if (packetsLostObject != null) {
                            audioOutboundStats.audioPacketsLost = Integer.parseInt(packetsLostObject.toString());
                        }
                    }
                }

                if (stat.getType().equals("candidate-pair")) {
                    Object nominatedObject = stat.getMembers().get("nominated");
                    // A candidate-pair entry without a nominated member ends the whole method;
                    // only the nominated pair supplies connection-wide bytes, round-trip time and
                    // available outgoing bitrate.
                    if (nominatedObject == null) return;
                    boolean nominated = Boolean.parseBoolean(nominatedObject.toString());
                    if (nominated) {
                        Object bytesSentObject = stat.getMembers().get("bytesSent");
                        if (bytesSentObject != null) {
                            outboundStats.bytesSent = (int) Long.parseLong(bytesSentObject.toString());
                        }

                        Object roundTrackObject = stat.getMembers().get("currentRoundTripTime");
                        if (roundTrackObject != null) {
                            outboundStats.currentRoundTripTime = Double.parseDouble(roundTrackObject.toString());
                        }

                        Object bwObject = stat.getMembers().get("availableOutgoingBitrate");
                        if (bwObject != null) {
                            outboundStats.availableOutgoingBitrate = Double.parseDouble(bwObject.toString());
                        }
                    }
                }
            }

            // 上行丢包率
            Log.e(BaseStream.TAG, "上行丢包数-------------:" + videoOutboundStats.videoPacketsLost);
            // Interval loss is the lost delta over sent delta plus lost delta; for example, lost
            // going from 100 to 110 and sent from 1000 to 1090 gives 10 over 100, which is 10
            // percent.
            int curVideoPacketLost = videoOutboundStats.videoPacketsLost - lastVideoPacketsLost;
            int curVideoPacket2 = videoOutboundStats.packetsSent - lastVideoPacketsSent + curVideoPacketLost;
            // A zero interval total skips the division and keeps both the old rate and the old
            // baselines.
            if (curVideoPacket2 != 0) {
                videoOutboundStats.packetsLostRate = (curVideoPacketLost * 100) / curVideoPacket2;
                lastVideoPacketsLost = videoOutboundStats.videoPacketsLost;
                lastVideoPacketsSent = videoOutboundStats.packetsSent;
            }

            int curAudioPacketLost = audioOutboundStats.audioPacketsLost - lastAudioPacketsLost;
            int curAudioPacket2 = audioOutboundStats.packetsSent - lastAudioPacketsSent + curAudioPacketLost;
            if (curAudioPacket2 != 0) {
                // The raw lost count is saved as the baseline before audioPacketsLost is replaced
                // by the percentage, so the baseline keeps the counter value.
                lastAudioPacketsLost = audioOutboundStats.audioPacketsLost;
                audioOutboundStats.audioPacketsLost = (curAudioPacketLost * 100) / curAudioPacket2;
                lastAudioPacketsSent = audioOutboundStats.packetsSent;
            }

            // 帧率处理
            videoOutboundStats.sentFrameRate = (videoOutboundStats.framesSent - lastVideoFramesSent + 1) / EVENTINTERVAL;
            // Each baseline is stored right after its rate is computed, so the next report
            // measures only its own interval.
            lastVideoFramesSent = videoOutboundStats.framesSent;
            videoOutboundStats.videoEncoded = (videoOutboundStats.framesEncoded - lastVideoEncodeFrames) / EVENTINTERVAL;
            lastVideoEncodeFrames = videoOutboundStats.framesEncoded;

            // 码率
            videoOutboundStats.sentBitrate = (videoOutboundStats.bytesSent - lastVideoBytesSent) * 8 / (1000 * EVENTINTERVAL);
            lastVideoBytesSent = videoOutboundStats.bytesSent;
            audioOutboundStats.sentBitrate = (audioOutboundStats.bytesSent - lastAudioBytesSent) * 8 / (1000 * EVENTINTERVAL);
            lastAudioBytesSent = audioOutboundStats.bytesSent;
            // The audio and video objects are attached by reference, so ChannelStats later reads
            // these same instances through outboundStats.
            outboundStats.audioStats = this.audioOutboundStats;
            outboundStats.videoStats = this.videoOutboundStats;
            if (listener != null) {
                listener.onLocalVideoStats(outboundStats);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does for one remote stream what parseLocalStats does for the local one. It stores counters
     * in that stream's inbound stats objects and keeps the baselines in the stream's own last
     * fields, so streams never share baselines. It ends by reporting the stream's video and audio
     * figures.
     */
    private void parseRemoteStats(RTCStatsReport report, XESRTCStream stream, boolean isCallVolume) {
        try {
            Map<String, RTCStats> statsReport = report.getStatsMap();
            for (RTCStats stat : statsReport.values()) {
                Object kindObject = stat.getMembers().get("kind");
                if (kindObject == null) continue;
                String kind = kindObject.toString();
                if (stat.getType().equals("track")) {

                    if (kind.equals("audio")) {
                        Object audioLevelObject = stat.getMembers().get("audioLevel");
                        // A missing audio level ends the whole method, and on passes where
                        // parseCount is not a multiple of 4 the method returns right after the
                        // level is reported.
                        if (audioLevelObject == null) return;
                        int audioLevel = (int) (Double.valueOf(Double.parseDouble(audioLevelObject.toString())) * 255);
                        if (listener != null && isCallVolume) {
                            listener.reportAudioVolumeOfSpeaker(Long.parseLong(stream.getPeerId()), audioLevel);
                        }
                        stream.audioInboundStats.audioLevel = audioLevel;
                        if (parseCount % 4 != 0) return;
                        // Audio byte and packet counters can be written both here and from
                        // inbound-rtp below, and whichever entry the map yields later wins.
                        Object bytesReceivedObject = stat.getMembers().get("bytesReceived");
                        if (bytesReceivedObject != null) {
                            stream.audioInboundStats.bytesReceived = Integer.parseInt(bytesReceivedObject.toString());
                        }

                        Object packetsLostObject = stat.getMembers().get("packetsLost");
                        if (packetsLostObject != null) {
                            stream.audioInboundStats.packetsLost = Integer.parseInt(packetsLostObject.toString());
                        }

                        Object packetsReceivedObject = stat.getMembers().get("packetsReceived");
                        if (packetsReceivedObject != null) {
                            stream.audioInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObject.toString());
                        }

                        Object jitterBufferDelayObject = stat.getMembers().get("jitterBufferDelay");
                        if (jitterBufferDelayObject != null) {
                            stream.audioInboundStats.delay = (int) Double.parseDouble(jitterBufferDelayObject.toString());
                        }
                    }

                    if (kind.equals("video")) {
                        Object framesReceivedObject = stat.getMembers().get("framesReceived");
                        if (framesReceivedObject != null) {
                            stream.videoInboundStats.framesReceived = Integer.parseInt(framesReceivedObject.toString());
                        }

                        Object framesDecodedObject = stat.getMembers().get("framesDecoded");
                        if (framesDecodedObject != null) {
                            stream.videoInboundStats.framesDecoded = Integer.parseInt(framesDecodedObject.toString());
                        }

                        Object frameWidthObject = stat.getMembers().get("frameWidth");
                        if (frameWidthObject != null) {
                            stream.videoInboundStats.frameWidth = Integer.parseInt(frameWidthObject.toString());
                        }

                        Object frameHeightObject = stat.getMembers().get("frameHeight");
                        if (frameHeightObject != null) {
                            stream.videoInboundStats.frameHeight = Integer.parseInt(frameHeightObject.toString());
                        }

                        Object jitterBufferDelayObject = stat.getMembers().get("jitterBufferDelay");
                        if (jitterBufferDelayObject != null) {
                            stream.videoInboundStats.delay = (int) Double.parseDouble(jitterBufferDelayObject.toString());
                        }
                    }
                }

                if (stat.getType().equals("candidate-pair")) {
                    Object nominatedObject = stat.getMembers().get("nominated");
                    // As in the local parser, a candidate-pair entry without a nominated member
                    // ends the whole method.
                    if (nominatedObject == null) return;
                    boolean nominated = Boolean.parseBoolean(nominatedObject.toString());
                    if (nominated) {
                        Object bytesSentObject = stat.getMembers().get("bytesSent");
                        if (bytesSentObject != null) {
                            stream.inboundStats.bytesSent = Integer.parseInt(bytesSentObject.toString());
                        }

                        Object roundTrackObject = stat.getMembers().get("currentRoundTripTime");
                        if (roundTrackObject != null) {
                            stream.inboundStats.currentRoundTripTime = Double.parseDouble(roundTrackObject.toString());
                        }

                        Object bwObject = stat.getMembers().get("availableOutgoingBitrate");
                        if (bwObject != null) {
                            stream.inboundStats.availableOutgoingBitrate = Double.parseDouble(bwObject.toString());
                        }
                    }
                }

                // inbound-rtp entries supply the cumulative received bytes, packets and losses
                // used for the per-stream deltas.
                if (stat.getType().equals("inbound-rtp")) {

                    if (kind.equals("audio")) {
                        Object bytesReceivedObject = stat.getMembers().get("bytesReceived");
                        if (bytesReceivedObject != null) {
                            stream.audioInboundStats.bytesReceived = Integer.parseInt(bytesReceivedObject.toString());
                        }

                        Object packetsLostObject = stat.getMembers().get("packetsLost");
                        if (packetsLostObject != null) {
                            stream.audioInboundStats.packetsLost = Integer.parseInt(packetsLostObject.toString());
                        }

                        Object packetsReceivedObject = stat.getMembers().get("packetsReceived");
                        if (packetsReceivedObject != null) {
                            stream.audioInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObject.toString());
                        }
                    }
                    if (kind.equals("video")) {
                        Object bytesReceivedObject = stat.getMembers().get("bytesReceived");
                        if (bytesReceivedObject != null) {
                            stream.videoInboundStats.bytesReceived = (int) Long.parseLong(bytesReceivedObject.toString());
                        }

                        Object packetsLostObject = stat.getMembers().get("packetsLost");
                        if (packetsLostObject != null) {
                            stream.videoInboundStats.packetsLost = Integer.parseInt(packetsLostObject.toString());
                        }

                        Object packetsReceivedObject = stat.getMembers().get("packetsReceived");
                        if (packetsReceivedObject != null) {
                            stream.videoInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObject.toString());
                        }
                    }
                }
            }

            int curVideoPacketLost = stream.videoInboundStats.packetsLost - stream.lastVideoPacketsLost;
            int curVideoPacket2 = stream.videoInboundStats.packetsReceived - stream.lastVideoPacketsReceived + curVideoPacketLost;
            // The interval's packet total is kept so ChannelStats can weight this stream's loss
            // percentage by how many packets it carried.
            stream.videoInboundStats.videoPacketsLostAll = curVideoPacket2;
            if (curVideoPacket2 != 0) {
                // Same scheme as the local loss rate, e.g. 5 lost and 95 received in the interval
                // gives 5 percent, with baselines left unchanged when the total is zero.
                stream.videoInboundStats.videoPacketsLost = (curVideoPacketLost * 100) / curVideoPacket2;
                stream.lastVideoPacketsLost = stream.videoInboundStats.packetsLost;
                stream.lastVideoPacketsReceived = stream.videoInboundStats.packetsReceived;
            }

            int curAudioPacketLost = stream.audioInboundStats.packetsLost - stream.lastAudioPacketsLost;
            int curAudioPacket2 = stream.audioInboundStats.packetsReceived - stream.lastAudioPacketsReceived + curAudioPacketLost;
            if (curAudioPacket2 != 0) {
                stream.audioInboundStats.audioPacketsLost = (curAudioPacketLost * 100) / curAudioPacket2;
                stream.lastAudioPacketsLost = stream.audioInboundStats.packetsLost;
                stream.lastAudioPacketsReceived = stream.audioInboundStats.packetsReceived;
            }

            // 帧率处理，码率大小
            stream.videoInboundStats.receivedFrameRate = (stream.videoInboundStats.framesReceived - stream.lastVideoReceivedFrameRate) / EVENTINTERVAL;
            stream.lastVideoReceivedFrameRate = stream.videoInboundStats.framesReceived;

            // 码率处理，kbs
            stream.videoInboundStats.receivedBitrate = (stream.videoInboundStats.bytesReceived - stream.lastVideoBytesReceived) * 8 / (1000 * EVENTINTERVAL);
            stream.lastVideoBytesReceived = stream.videoInboundStats.bytesReceived;

            stream.videoInboundStats.decodedFrameRate = (stream.videoInboundStats.framesDecoded - stream.lastVideoDecodedFrameRate) / EVENTINTERVAL;
            stream.lastVideoDecodedFrameRate = stream.videoInboundStats.framesDecoded;

            stream.audioInboundStats.receivedBitrate = (stream.audioInboundStats.bytesReceived - stream.lastAudioBytesReceived) * 8 / (1000 * EVENTINTERVAL);
            stream.lastAudioBytesReceived = stream.audioInboundStats.bytesReceived;

            // The stream's audio and video stats objects are linked by reference, so ChannelStats
            // reads the values just computed through inboundStats.
            stream.inboundStats.audioStats = stream.audioInboundStats;
            stream.inboundStats.videoStats = stream.videoInboundStats;

            // A stream with an empty peer id keeps its updated stats and baselines but is not
            // reported, because the id cannot become a numeric uid.
            if (stream.getPeerId().isEmpty())
                return;

            // A peer id that is not numeric throws here, and the catch below ends the method
            // before the listener is called.
            stream.inboundStats.audioStats.uid = Long.parseLong(stream.getPeerId());
            stream.inboundStats.videoStats.uid = Long.parseLong(stream.getPeerId());
            if (listener != null) {
                listener.xesRemoteVideoStats(stream.videoInboundStats);
                listener.xesRemoteAudioStats(stream.audioInboundStats);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 汇总本地与远端统计，生成频道统计
    private void ChannelStats() {
        // Receive totals are reset because the loop below adds every remote stream into them on
        // each summary.
        rtcChannelStats.rxBytes = 0;
        rtcChannelStats.rxAudioBytes = 0;
        rtcChannelStats.rxVideoBytes = 0;
        rtcChannelStats.rxVideoKBitRate = 0;
        rtcChannelStats.rxAudioKBitRate = 0;
        rtcChannelStats.txVideoBytes = outboundStats.videoStats.bytesSent;
        rtcChannelStats.txAudioBytes = outboundStats.audioStats.bytesSent;

        rtcChannelStats.txAudioKBitRate = outboundStats.audioStats.sentBitrate;
        rtcChannelStats.txVideoKBitRate = outboundStats.videoStats.sentBitrate;

        rtcChannelStats.txBytes = outboundStats.videoStats.bytesSent + outboundStats.audioStats.bytesSent;
        // CPU usage for the whole system and for this process is sampled at the moment the summary
        // is built.
        rtcChannelStats.cpuTotalUsage = SystemUtils.getCpuRate();
        rtcChannelStats.cpuAppUsage = SystemUtils.getProcessCpuRate();
        // 发送端丢包率
        rtcChannelStats.txPacketsLostRate = outboundStats.videoStats.packetsLostRate;
        // With no engine the summary keeps only the send side set above, and the user count and
        // receive fields stay as reset or as they were before.
        if (mEngine == null) return;
        rtcChannelStats.users = mEngine.remoteStreams.size();

        int curVideoPacketsLost = 0;
        int curVideoPacketsLostAll = 0;


        for (XESRTCStream stream : mEngine.remoteStreams.values()) {
            rtcChannelStats.rxBytes += stream.inboundStats.audioStats.bytesReceived;
            rtcChannelStats.rxBytes += stream.inboundStats.videoStats.bytesReceived;

            rtcChannelStats.rxAudioBytes += stream.inboundStats.audioStats.bytesReceived;
            rtcChannelStats.rxVideoBytes += stream.inboundStats.videoStats.bytesReceived;
            rtcChannelStats.rxVideoKBitRate += stream.inboundStats.videoStats.receivedBitrate;
            rtcChannelStats.rxAudioKBitRate += stream.inboundStats.audioStats.receivedBitrate;

            // Each stream's loss percent is multiplied by its packet count so the total can be
            // divided back into a weighted average.
            curVideoPacketsLost += stream.inboundStats.videoStats.videoPacketsLost * stream.inboundStats.videoStats.videoPacketsLostAll;
            curVideoPacketsLostAll += stream.inboundStats.videoStats.videoPacketsLostAll;

        }

        // With no remote users or no packets in the interval, the receive loss rate keeps its
        // previous value.
        if (rtcChannelStats.users > 0 && curVideoPacketsLostAll != 0) {
            // 接收端丢包率
            rtcChannelStats.rxPacketsLostRate = (curVideoPacketsLost / curVideoPacketsLostAll);
        }
    }
}
