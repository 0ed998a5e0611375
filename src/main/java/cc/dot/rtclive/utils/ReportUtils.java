/*
 * Collects playback statistics for a WebRTC player and reports them through LogReport. Lifecycle
 * events (server list, play start, stalls, stop) are sent directly, while a main-looper Handler
 * timer polls the PeerConnection every mHeartBeatInterval ms, turns the stats report into audio
 * and video snapshots with per-interval gaps, and sends a heartbeat built from them. Callers set
 * timestamps such as reqServerBeginTime, playBeginTime and junkBeginTime as public fields before
 * calling the matching send method. init gives LogReport its app parameters, start clears the
 * stopped flag, startHeartbeat arms the timer, and stop cancels both runnables and makes late
 * stats callbacks return without sending.
 */
package cc.dot.rtclive.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.dot.rtclive.RtcMediaPlayer;
import cc.dot.rtclive.SEIReceiver;
import cc.dot.rtclive.log.LogReport;

import java.util.ArrayList;

import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

public class ReportUtils {
    /**
     * Endpoint handed to LogReport in init; every report in this class goes through that LogReport
     * instance.
     */
    public static final String mPostServer = "https://log.example/log";
    /**
     * 心跳间隔，单位ms
     */
    public int mHeartBeatInterval = 15000;
    /**
     * Holds the heartbeat payload between sendHeartBeat and realSendHeart; it is cleared before
     * queuing and after sending, and stays empty when the player is not in real play.
     */
    private final ArrayList<String> mHeartArray = new ArrayList<>();
    private Context mContext;
    /**
     * Previous snapshots, used as the baseline for the gap fields; null after setPeerConnection,
     * so the first parse on a new connection reports totals as gaps.
     */
    RTCVideoInboundStats mRTCVideoInboundStatsLast;
    RTCAudioInboundStats mRTCAudioInboundStatsLast;
    /**
     * Bound to the main looper, so both runnables run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked by both runnables and again inside the getStats callback, so a stats result that
     * arrives after stop is dropped.
     */
    private boolean mHasStopped = false;
    /**
     * -1 means no heartbeat has been sent yet; getHbDur then measures from playBeginTime instead.
     */
    public long lastHearBeatTime = -1;

    /**
     * Set by sendPlayJunkBegin and checked by sendPlayJunkEnd, so an end without a matching begin
     * is ignored and not counted.
     */
    public boolean isJunking = false;
    /**
     * Current snapshots, replaced on each parse; the getters treat null as zero.
     */
    RTCVideoInboundStats mRTCVideoInboundStats;
    RTCAudioInboundStats mRTCAudioInboundStats;
    private RtcMediaPlayer mRtcMediaPlayer;
    private PeerConnection mPeerConnection;
    private LogReport mLogReport;

    public String mUid;
    public int mDns;
    public String streamId;
    public String mSessionId;
    public long reqServerBeginTime;
    public long reqServerFinishTime;
    public long reqPlayBeginTime;
    public long reqPlayEndTime;
    public long playBeginTime;
    public long startPlayTime;
    public long playStopTime;
    public String mUdid;
    public String mPlayUrl;
    public String mUrl;

    /**
     * Set by the caller before sendPlayJunkEnd, which measures the stall from it.
     */
    public long junkBeginTime;
    public long junkEndTime;
    /**
     * Accumulate stalls within one heartbeat period and are reset by realSendHeart.
     */
    public int junkCount;
    public int junkTime;
    public int delay;
    /**
     * Empty snapshots are created here so the getters return zeros before any stats arrive; the
     * LogReport still needs init before reporting.
     */
    public ReportUtils(Context context, RtcMediaPlayer rtcMediaPlayer) {
        this.mContext = context;
        mRTCVideoInboundStats = new RTCVideoInboundStats();
        mRTCAudioInboundStats = new RTCAudioInboundStats();
        this.mRtcMediaPlayer = rtcMediaPlayer;
        mLogReport = new LogReport(context);
    }

    /**
     * Stores the device id that play and heartbeat reports carry, and configures LogReport with
     * the app credentials and post server.
     */
    public void init(String appId, String appKey, String mUdid) {
        this.mUdid = mUdid;
        mLogReport.initWithParam(appId, appKey, mPostServer);
    }

    /**
     * Counters on a new connection start over, so all four snapshots are dropped rather than
     * diffed against the old connection; until the next parse getCurDownBytes returns 0.
     */
    public void setPeerConnection(PeerConnection peerConnection) {
        this.mPeerConnection = peerConnection;
        mRTCAudioInboundStatsLast = null;
        mRTCVideoInboundStatsLast = null;
        mRTCVideoInboundStats = null;
        mRTCAudioInboundStats = null;
    }

    /**
     * Only clears the stopped flag; it schedules nothing, startHeartbeat does that.
     */
    public void start() {
        mHasStopped = false;
    }

    /**
     * Removing pending copies of both runnables first keeps repeated calls from stacking timers;
     * the first tick comes after one full interval, 15000 ms by default. It does not clear
     * mHasStopped.
     */
    public void startHeartbeat() {
        mHandler.removeCallbacks(mHeartBeatChecker);
        mHandler.removeCallbacks(mSendChecker);
        mHandler.postDelayed(mHeartBeatChecker, mHeartBeatInterval);
    }

    /**
     * 停止心跳定时器
     */
    public void stop() {
        // The flag is set before the callbacks are removed so a getStats callback already in
        // flight sees it and skips sending.
        mHasStopped = true;
        mHandler.removeCallbacks(mHeartBeatChecker);
        mHandler.removeCallbacks(mSendChecker);
    }

    /**
     * Flushes any queued heartbeat payload and resets the period counters unless reporting has
     * stopped.
     */
    private Runnable mSendChecker = new Runnable() {
        @Override
        public void run() {
            if (mHasStopped) {
                return;
            }
            realSendHeart();
        }
    };
    /**
     * Reposts itself before asking for stats, so the timer keeps its period even when no
     * connection is set or a stats request never calls back.
     */
    private Runnable mHeartBeatChecker = new Runnable() {
        @Override
        public void run() {
            if (mHasStopped) return;
            mHandler.postDelayed(this, mHeartBeatInterval);
            if (mPeerConnection != null) {
                // Parses first, then sends, so the heartbeat reads the snapshots of this tick; the
                // flag is rechecked because stop may run between request and result.
                mPeerConnection.getStats(rtcStatsReport -> {
                    if (mHasStopped) {
                        return;
                    }
                    parseRemoteStats(rtcStatsReport);
                    sendHeartBeat();
                });
            }
        }
    };

    /**
     * Video snapshot: cumulative counters from the stats report plus Gap fields holding the
     * difference from the previous snapshot.
     */
    public static class RTCVideoInboundStats {
        public long uid;
        public int videoPacketsLost;
        public int packetsLost;
        public int packetsReceived;
        public int bytesReceived;
        public int bytesReceivedGap;
        public int framesReceived;
        public int framesReceivedGap;
        public int framesDecoded;
        public int framesDecodedGap;
        public int frameHeight;
        public int frameWidth;
        public int delay = 0;
        public int fps;
    }

    /**
     * Audio snapshot with byte and packet gaps; delay holds the truncated jitterBufferDelay.
     */
    public static class RTCAudioInboundStats {
        public long uid;
        public int audioPacketsLost;
        public int packetsLost;
        public int packetsReceived;
        public int receivedBitrate;
        public int bytesReceived;
        public int bytesReceivedGap;
        public int packetsReceivedGap;
        public int deltaBytesReceived;
        public int delay = 0;
    }

    /**
     * Rotates current snapshots into the Last fields, then fills fresh ones from every stats entry
     * that has a kind member; entries without kind are skipped. Audio bytes, lost and received are
     * read from both track and inbound-rtp entries, so whichever comes later in the map wins.
     */
    private void parseRemoteStats(RTCStatsReport rtcStatsReport) {
        mRTCAudioInboundStatsLast = mRTCAudioInboundStats;
        mRTCVideoInboundStatsLast = mRTCVideoInboundStats;
        mRTCAudioInboundStats = new RTCAudioInboundStats();
        mRTCVideoInboundStats = new RTCVideoInboundStats();
        try {
            for (RTCStats stats : rtcStatsReport.getStatsMap().values()) {
                Object kindObj = stats.getMembers().get("kind");
                if (kindObj == null) {
                    continue;
                }
                String kind = kindObj.toString();
                if (stats.getType().equals("track")) {
                    if (kind.equals("audio")) {
                        Object audioLevelObj = stats.getMembers().get("audioLevel");
                        // An audio track entry without audioLevel is skipped entirely, so its
                        // counters and delay are not read.
                        if (audioLevelObj == null) {
                            continue;
                        }
                        double audioLevel = Double.parseDouble(audioLevelObj.toString());
                        Object bytesReceivedObj = stats.getMembers().get("bytesReceived");
                        if (bytesReceivedObj != null) {
                            mRTCAudioInboundStats.bytesReceived = Integer.parseInt(bytesReceivedObj.toString());
                        }
                        Object packetsLostObj = stats.getMembers().get("packetsLost");
                        if (packetsLostObj != null) {
                            mRTCAudioInboundStats.packetsLost = Integer.parseInt(packetsLostObj.toString());
                        }
                        Object packetsReceivedObj = stats.getMembers().get("packetsReceived");
                        if (packetsReceivedObj != null) {
                            mRTCAudioInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObj.toString());
                        }
                        Object jitterBufferDelayObj = stats.getMembers().get("jitterBufferDelay");
                        if (jitterBufferDelayObj != null) {
                            // Parsed as a double and truncated toward zero, e.g. 1.7 becomes 1.
                            mRTCAudioInboundStats.delay = (int) Double.parseDouble(jitterBufferDelayObj.toString());
                        }
                    }

                    if (kind.equals("video")) {
                        Object framesReceivedObj = stats.getMembers().get("framesReceived");
                        if (framesReceivedObj != null) {
                            mRTCVideoInboundStats.framesReceived = Integer.parseInt(framesReceivedObj.toString());
                        }
                        Object framesDecodedObj = stats.getMembers().get("framesDecoded");
                        if (framesDecodedObj != null) {
                            mRTCVideoInboundStats.framesDecoded = Integer.parseInt(framesDecodedObj.toString());
                        }
                        Object frameWidthObj = stats.getMembers().get("frameWidth");
                        if (frameWidthObj != null) {
                            mRTCVideoInboundStats.frameWidth = Integer.parseInt(frameWidthObj.toString());
                        }
                        Object frameHeightObj = stats.getMembers().get("frameHeight");
                        if (frameHeightObj != null) {
                            mRTCVideoInboundStats.frameHeight = Integer.parseInt(frameHeightObj.toString());
                        }
                        Object jitterBufferDelayObj = stats.getMembers().get("jitterBufferDelay");
                        if (jitterBufferDelayObj != null) {
                            mRTCVideoInboundStats.delay = (int) Double.parseDouble(jitterBufferDelayObj.toString());
                        }
                    }
                }
                // A candidate-pair entry only gets here if it has a kind member; one without
                // nominated returns from the whole method, so later entries of this report are not
                // read.
                if (stats.getType().equals("candidate-pair")) {
                    Object nominatedObj = stats.getMembers().get("nominated");
                    if (nominatedObj == null) {
                        return;
                    }
                    boolean nominated = Boolean.parseBoolean(nominatedObj.toString());
                }
                if (stats.getType().equals("inbound-rtp")) {
                    if (kind.equals("audio")) {
                        Object bytesReceivedObj = stats.getMembers().get("bytesReceived");
                        if (bytesReceivedObj != null) {
                            mRTCAudioInboundStats.bytesReceived = Integer.parseInt(bytesReceivedObj.toString());
                        }
                        Object packetsLostObj = stats.getMembers().get("packetsLost");
                        if (packetsLostObj != null) {
                            mRTCAudioInboundStats.packetsLost = Integer.parseInt(packetsLostObj.toString());
                        }
                        Object packetsReceivedObj = stats.getMembers().get("packetsReceived");
                        if (packetsReceivedObj != null) {
                            mRTCAudioInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObj.toString());
                        }
                    }
                    if (kind.equals("video")) {
                        Object bytesReceivedObj = stats.getMembers().get("bytesReceived");
                        if (bytesReceivedObj != null) {
                            // Parsed as a long and then narrowed to int.
                            mRTCVideoInboundStats.bytesReceived = (int) Long.parseLong(bytesReceivedObj.toString());
                        }
                        Object packetsLostObj = stats.getMembers().get("packetsLost");
                        if (packetsLostObj != null) {
                            mRTCVideoInboundStats.packetsLost = Integer.parseInt(packetsLostObj.toString());
                        }
                        Object packetsReceivedObj = stats.getMembers().get("packetsReceived");
                        if (packetsReceivedObj != null) {
                            mRTCVideoInboundStats.packetsReceived = Integer.parseInt(packetsReceivedObj.toString());
                        }
                    }
                }
                // Gaps are recomputed after each entry, so the values left after the loop reflect
                // everything parsed; e.g. last bytes 100000 and current 160000 give a gap of
                // 60000, and with no previous snapshot the gap equals the total.
                if (mRTCAudioInboundStatsLast != null) {
                    mRTCAudioInboundStats.bytesReceivedGap = mRTCAudioInboundStats.bytesReceived - mRTCAudioInboundStatsLast.bytesReceived;
                    mRTCAudioInboundStats.packetsReceivedGap = mRTCAudioInboundStats.packetsReceived - mRTCAudioInboundStatsLast.packetsReceived;
                } else {
                    mRTCAudioInboundStats.bytesReceivedGap = mRTCAudioInboundStats.bytesReceived;
                    mRTCAudioInboundStats.packetsReceivedGap = mRTCAudioInboundStats.packetsReceived;
                }
                if (mRTCVideoInboundStatsLast != null) {
                    mRTCVideoInboundStats.bytesReceivedGap = mRTCVideoInboundStats.bytesReceived - mRTCVideoInboundStatsLast.bytesReceived;
                    mRTCVideoInboundStats.framesReceivedGap = mRTCVideoInboundStats.framesReceived - mRTCVideoInboundStatsLast.framesReceived;
                    mRTCVideoInboundStats.framesDecodedGap = mRTCVideoInboundStats.framesDecoded - mRTCVideoInboundStatsLast.framesDecoded;
                } else {
                    mRTCVideoInboundStats.bytesReceivedGap = mRTCVideoInboundStats.bytesReceived;
                    mRTCVideoInboundStats.framesReceivedGap = mRTCVideoInboundStats.framesReceived;
                    mRTCVideoInboundStats.framesDecodedGap = mRTCVideoInboundStats.framesDecoded;
                }
            }
        } catch (Exception e) {
            // Any parse error, such as a non-numeric member or an int overflow, is printed and the
            // partly filled snapshots are kept.
            e.printStackTrace();
        }
    }

    /**
     * Duration is reqServerFinishTime minus reqServerBeginTime, so both must be set first; e.g.
     * 1200 minus 1000 reports 200 ms.
     */
    public void sendServerListSuccess() {
        mLogReport.sendServerListSuccess(mUrl, 0L, reqServerFinishTime - reqServerBeginTime);
    }

    public void sendServerListNoStream() {
        mLogReport.sendServerListNoStream(mUrl, 0, reqServerFinishTime - reqServerBeginTime);
    }

    public void sendServerListTimeout() {
        mLogReport.sendServerListTimeout(mUrl, 0, reqServerFinishTime - reqServerBeginTime);
    }

    public void sendBeginPlaySuccess() {
        // Play start time is measured from the end of the server-list request to playBeginTime.
        mLogReport.sendBeginPlaySuccess(mPlayUrl, getCDNName(), 0, playBeginTime - reqServerFinishTime, mUid, mUdid);
    }

    public void sendBeginPlayTimeout() {
        mLogReport.sendBeginPlayTimeout(mPlayUrl, getCDNName(), 0, playBeginTime - reqServerFinishTime, mUid, mUdid);
    }

    public void sendPlayStop() {
        // Skips the report when the span since the last heartbeat is under 50 ms or over 1000000
        // ms; e.g. a stop 30 ms after a heartbeat sends nothing.
        int hbDur = getHbDur();
        if (hbDur > 1000000 || hbDur < 50) {
            return;
        }
        // Unlike heartbeats this does not go through realSendHeart, so stall counters and
        // lastHearBeatTime stay as they are.
        mLogReport.sendPlayStop(mPlayUrl, getCDNName(), 0, getDelay(), getLatency(), getAvgFps(), getFps(), getDelay(), hbDur, mUid, junkCount, junkTime, getCurDownBytes(), getAfps(), mUdid, getTimeError());
    }

    public void sendPlayStopPassive(String errMsg) {
        int hbDur = getHbDur();
        if (hbDur > 1000000 || hbDur < 50) {
            return;
        }
        mLogReport.sendPlayStopPassive(mPlayUrl, getCDNName(), 0, getDelay(), getLatency(), getAvgFps(), getFps(), getDelay(), hbDur, mUid, getCurDownBytes(), mUdid, errMsg);
    }

    public void sendPlayJunkBegin() {
        // Opens a stall; its start time comes from the caller-set junkBeginTime, not from here.
        isJunking = true;
        mLogReport.sendPlayJunkBegin(mPlayUrl, getCDNName(), mSessionId, mUid, mUdid);
    }

    public void sendPlayJunkEnd() {
        if (!isJunking)
            return;
        // E.g. begin 10000 and end 10750 sends 750 ms, adds one to junkCount and 750 to junkTime.
        junkEndTime = System.currentTimeMillis();
        mLogReport.sendPlayJunkEnd(mPlayUrl, getCDNName(), mSessionId, mUid, (int) (junkEndTime - junkBeginTime), mUdid);
        junkCount++;
        junkTime += junkEndTime - junkBeginTime;
        isJunking = false;
    }

    public void sendHeartBeat() {
        int dur = getHbDur();
        // Needs at least 200 ms since the last send, so a timer tick shortly after another send
        // reports nothing.
        if (dur > 1000000 || dur < 200) {
            return;
        }
        String heartBeatData = mLogReport.getHeartBeatData(mPlayUrl, getCDNName(), mSessionId, getLatency(), getAvgFps(), getFps(), getDelay(), dur, mUid, junkCount, junkTime, getCurDownBytes(), getAfps(), mUdid, getTimeError());
        mHeartArray.clear();
        // The payload is queued only during real play; otherwise realSendHeart sends nothing but
        // still resets counters and the timestamp.
        if (mRtcMediaPlayer.isRealPlay) {
            mHeartArray.add(heartBeatData);
        }
        realSendHeart();
    }


    private float getAfps() {
        if (mRTCAudioInboundStats != null) {
            // Rate over the nominal interval, not the measured one; e.g. a gap of 750 packets over
            // 15 s gives 50.
            return mRTCAudioInboundStats.packetsReceivedGap / (mHeartBeatInterval / 1000f);
        }
        return 0;
    }

    private float getAvgFps() {
        if (mRTCVideoInboundStats != null) {
            return mRTCVideoInboundStats.framesReceivedGap / (mHeartBeatInterval / 1000f);
        }
        return 0;
    }

    /**
     * Returns the snapshot's fps field, or 0 when there is no snapshot.
     */
    private int getFps() {
        int fps = 0;
        if (mRTCVideoInboundStats != null) {
            fps = mRTCVideoInboundStats.fps;
        }
        return fps;
    }

    /**
     * Delay is taken from the audio snapshot's jitterBufferDelay, or 0 when there is none.
     */
    private int getDelay() {
        int delay = 0;
        if (mRTCAudioInboundStats != null) {
            delay = mRTCAudioInboundStats.delay;
        }
        return delay;
    }


    /**
     * Milliseconds since the last heartbeat send, narrowed to int; callers drop values outside
     * their allowed range.
     */
    private int getHbDur() {
        if (lastHearBeatTime != -1) {
            return (int) (System.currentTimeMillis() - lastHearBeatTime);
        } else {
            //首次心跳
            return (int) (System.currentTimeMillis() - playBeginTime);
        }
    }

    /**
     * Sends queued payloads, then resets the stall counters and stamps the time, so each heartbeat
     * covers only stalls since the previous one.
     */
    private void realSendHeart() {
        for (String item : mHeartArray) {
            mLogReport.realSendHeartBeat(item);
        }
        mHeartArray.clear();
        junkCount = 0;
        junkTime = 0;
        lastHearBeatTime = System.currentTimeMillis();
    }


    private String getCDNName() {
        if (mPlayUrl == null || mPlayUrl.equals("")) {
            return "";
        }
        String cdnName = "";
        try {
            cdnName = mPlayUrl.split("//")[1].split("\\.")[0];
        } catch (Exception e) {

        }
        return cdnName;
    }

    /**
     * Sum of the per-interval audio and video byte gaps; 0 if either snapshot is missing, as after
     * setPeerConnection until the next parse.
     */
    private long getCurDownBytes() {
        if (mRTCAudioInboundStats == null || mRTCVideoInboundStats == null) {
            return 0;
        } else {
            return mRTCAudioInboundStats.bytesReceivedGap + mRTCVideoInboundStats.bytesReceivedGap;
        }
    }

    /**
     * Returns -1 when the value is unusable: stream-not-found mode, mTimeError above 500, no SEI
     * timestamp, an SEI timestamp 5000 ms or more old, or SEI mode marked too old.
     */
    private long getTimeError() {
        if (mRtcMediaPlayer.isInStreamNotFoundMode) {
            return -1;
        }
        if (mRtcMediaPlayer.mTimeError > 500) {
            //异常值，不做
            return -1;
        }
        if (mRtcMediaPlayer.getCurSeiTimeStamp() < 0) {
            return -1;
        }
        // Age of the SEI timestamp on the server clock; e.g. now 100000, offset 2000 and SEI 97000
        // give 1000, below the 5000 limit.
        if (System.currentTimeMillis() - mRtcMediaPlayer.mServerOffset - mRtcMediaPlayer.getCurSeiTimeStamp() >= 5000) {
            return -1;
        }
        if (mRtcMediaPlayer.getSEIMode() == SEIReceiver.SEIMode.SEI_TOO_OLD){
            return -1;
        }
        return mRtcMediaPlayer.mTimeError;
    }

    /**
     * Same SEI age as in getTimeError, reported as latency; 0 when there is no SEI timestamp or it
     * is 5000 ms or more old.
     */
    private int getLatency() {
        if (mRtcMediaPlayer.getCurSeiTimeStamp() < 0) {
            return 0;
        }
        if (System.currentTimeMillis() - mRtcMediaPlayer.mServerOffset - mRtcMediaPlayer.getCurSeiTimeStamp() >= 5000) {
            return 0;
        }
        return (int) (System.currentTimeMillis() - mRtcMediaPlayer.mServerOffset - mRtcMediaPlayer.getCurSeiTimeStamp());
    }
}
