package com.midatec.omni.log;

import com.midatec.omni.log.bean.LogAudioLocalStatistics;
import com.midatec.omni.log.bean.LogVideoLocalStatistics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest per-user figures shared by the log entries: each user's audio volume and the local
 * user's last video and audio sending statistics, keyed by user id ("0" is the local user in the
 * volume reports).
 */
public class LogCommonInfo {
    private static final LogCommonInfo INSTANCE = new LogCommonInfo();

    private final Map<String, Integer> mVolumes = new ConcurrentHashMap<>();
    private final Map<String, LogVideoLocalStatistics> mLocalVideoStats = new ConcurrentHashMap<>();
    private final Map<String, LogAudioLocalStatistics> mLocalAudioStats = new ConcurrentHashMap<>();

    public static LogCommonInfo getInstance() {
        return INSTANCE;
    }

    public void updateVolume(String uid, int volume) {
        if (uid != null) {
            mVolumes.put(uid, volume);
        }
    }

    public void LogStaticLocalVideoStats(String uid, LogVideoLocalStatistics statistics) {
        if (uid != null && statistics != null) {
            mLocalVideoStats.put(uid, statistics);
        }
    }

    public void LogStaticLocalAudioStats(String uid, LogAudioLocalStatistics statistics) {
        if (uid != null && statistics != null) {
            mLocalAudioStats.put(uid, statistics);
        }
    }
}
