// Stand-in for the PS player engine tv.danmaku.ijk.media.psplayer.PSMediaPlayer: it keeps what it is given and,
// having no decoder, opens a source only as far as reading it: a play reports preparing (1), then started (2) when
// the source can be read (a local file that is there, or an address that answers; an own host's address goes to the
// one host setting, evrirex.host, with its host in X-Forwarded-Host, as the app's HTTP clients do), else failed (-1).
// The position runs on a clock while playing; the duration is what a playlist's #EXTINF lines add up to, else 0.
package tv.danmaku.ijk.media.psplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.config.host.XesHostRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.psplayer.misc.IjkTrackInfo;

public class PSMediaPlayer implements IMediaPlayer {
    /** Player states reported through PlayerStateListener. */
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_STARTED = 2;

    /** Codes used when the engine or its service can't be reached. */
    private static final int ERROR_ENGINE_UNAVAILABLE = -1;
    private static final int PLAYER_ERROR_IO = -1004;
    private static final String ERROR_MSG = "player engine can't read the source";
    private static final int SERVICE_UNREACHABLE = -1;
    private static final String SERVICE_MSG = "player service unreachable";

    // ---------------- process-wide settings ----------------
    private static boolean sLogEnabled;
    private static String sAppVersion;
    private static String sCacheDir;
    private static int sCacheSizeMb;
    private static String sHostConfig;
    private static String sSCLogUrl;
    private static String sUserName;
    private static String sUserId;
    private static HttpDnsCallback sHttpDnsCallback;
    private static int sPreloadSpeed;
    private static PreloadListener sPreloadListener;
    private static final List<PSDispatchData> sDispatchList = new ArrayList<>();
    private static final Map<String, String> sLoginInfo = new HashMap<>();
    private static String[] sDispatchUrls;

    // ---------------- this player ----------------
    private final Context context;
    private final Map<Integer, Map<String, Object>> options = new HashMap<>();
    private final Map<String, String> extraData = new HashMap<>();
    private final ErrorInfo errorInfo = new ErrorInfo();
    private final List<AudioPCMCallback> audioPCMCallbacks = new ArrayList<>();

    private PlayerStateListener playerStateListener;
    private SeverListListener severListListener;
    private VideoInfoListener videoInfoListener;
    private UserDataListener userDataListener;
    private AccuratePauseListener accuratePauseListener;
    private OnCatonListener onCatonListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnDecodeStuckListener onDecodeStuckListener;

    private SurfaceHolder surfaceHolder;
    private Surface surface;
    private boolean screenOnWhilePlaying;
    private int contentMode;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;
    private boolean hlsCache;
    private int playLine;
    private long autoSpeedMinWaterMark;
    private long autoSpeedMaxWaterMark;
    private long autoSpeedDuration;

    private String source;
    private int protocol;
    private int bid;
    private long positionMs;
    private long durationMs;
    /** When the position last started running (SystemClock.uptimeMillis). */
    private long runningSince;
    private long seiTimestamp;
    private int state;
    private boolean playWhenReady;
    /** Raised by stop() so reports from an earlier play call are dropped. */
    private int session;

    public PSMediaPlayer() {
        this(null);
    }

    public PSMediaPlayer(Context context) {
        this.context = context;
    }

    // ---------------- static service calls ----------------

    public static void enableLog(boolean enable) {
        sLogEnabled = enable;
    }

    public static void setAppVersion(String version) {
        sAppVersion = version;
    }

    public static void setCacheConfig(String dir, int sizeMb) {
        sCacheDir = dir;
        sCacheSizeMb = sizeMb;
    }

    public static void setHostConfig(String config) {
        sHostConfig = config;
    }

    public static void setSCLogUrl(String url) {
        sSCLogUrl = url;
    }

    public static void setUserInfo(String userName, String userId) {
        sUserName = userName;
        sUserId = userId;
    }

    public static void setHttpDnsCallback(HttpDnsCallback callback) {
        sHttpDnsCallback = callback;
    }

    public static void preDispatchList(List<PSDispatchData> list) {
        synchronized (sDispatchList) {
            sDispatchList.clear();
            if (list != null) {
                sDispatchList.addAll(list);
            }
        }
    }

    public static void login(String appId, String appKey, String psId, String password, LoginCallback callback) {
        login(null, appId, appKey, psId, password, null, null, callback);
    }

    public static void login(Context context, String appId, String appKey, String psId, String password,
                             String uuid, LoginCallback callback) {
        login(context, appId, appKey, psId, password, uuid, null, callback);
    }

    public static void login(Context context, String appId, String appKey, String psId, String password,
                             String uuid, String[] dispatchUrls, final LoginCallback callback) {
        synchronized (sLoginInfo) {
            sLoginInfo.put("appId", appId);
            sLoginInfo.put("appKey", appKey);
            sLoginInfo.put("psId", psId);
            sLoginInfo.put("uuid", uuid);
        }
        sDispatchUrls = dispatchUrls;
        // The sign-in service can't be reached here, so the login fails.
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(SERVICE_UNREACHABLE, SERVICE_MSG);
                }
            });
        }
    }

    public static void logout(final LogoutCallback callback) {
        synchronized (sLoginInfo) {
            sLoginInfo.clear();
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(SERVICE_UNREACHABLE, SERVICE_MSG);
                }
            });
        }
    }

    public static void setPreloadSpeed(int speed) {
        sPreloadSpeed = speed;
    }

    public static void setPreloadListener(PreloadListener listener) {
        sPreloadListener = listener;
    }

    public static void preloadStart(final CacheItem[] items, int flags) {
        final PreloadListener listener = sPreloadListener;
        if (items == null || listener == null) {
            return;
        }
        // Nothing can be fetched without a network: every item fails.
        post(new Runnable() {
            @Override
            public void run() {
                for (CacheItem item : items) {
                    if (item != null) {
                        listener.preloadFail(item.url, SERVICE_UNREACHABLE);
                    }
                }
            }
        });
    }

    // ---------------- settings ----------------

    public void setOption(int category, String name, String value) {
        putOption(category, name, value);
    }

    public void setOption(int category, String name, long value) {
        putOption(category, name, value);
    }

    private void putOption(int category, String name, Object value) {
        Map<String, Object> map = options.get(category);
        if (map == null) {
            map = new HashMap<>();
            options.put(category, map);
        }
        map.put(name, value);
    }

    public void setExtraData(String key, String value) {
        extraData.put(key, value);
    }

    public void setContentMode(int mode) {
        contentMode = mode;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void enableHLSCache() {
        hlsCache = true;
    }

    public void enableAutoSpeedPlay(long minWaterMark, long maxWaterMark, long duration) {
        autoSpeedMinWaterMark = minWaterMark;
        autoSpeedMaxWaterMark = maxWaterMark;
        autoSpeedDuration = duration;
    }

    // ---------------- listeners ----------------

    public void setPlayerStateListener(PlayerStateListener listener) {
        playerStateListener = listener;
    }

    public void setSeverListListener(SeverListListener listener) {
        severListListener = listener;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        videoInfoListener = listener;
    }

    public void setUserDataListener(UserDataListener listener) {
        userDataListener = listener;
    }

    public void setAccuratePauseListener(AccuratePauseListener listener) {
        accuratePauseListener = listener;
    }

    public void setOnCatonListener(OnCatonListener listener) {
        onCatonListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnDecodeStuckListener(OnDecodeStuckListener listener) {
        onDecodeStuckListener = listener;
    }

    /** A null callback removes all PCM callbacks. */
    public void addAudioPCMCallback(AudioPCMCallback callback) {
        synchronized (audioPCMCallbacks) {
            if (callback == null) {
                audioPCMCallbacks.clear();
            } else {
                audioPCMCallbacks.add(callback);
            }
        }
    }

    public void resetListeners() {
        playerStateListener = null;
        severListListener = null;
        videoInfoListener = null;
        userDataListener = null;
        accuratePauseListener = null;
        onCatonListener = null;
        onSeekCompleteListener = null;
        onDecodeStuckListener = null;
        addAudioPCMCallback(null);
    }

    // ---------------- playing ----------------

    public int playLive(String streamId, int protocol) {
        return playLive(streamId, protocol, 0, 0);
    }

    public int playLive(String streamId, int protocol, int bid) {
        return playLive(streamId, protocol, bid, 0);
    }

    public int playLive(String streamId, int protocol, int bid, int dispatchType) {
        return open(streamId, protocol, bid, 0);
    }

    public int playVod(String fid, long positionMs, int protocol) {
        return playVod(fid, positionMs, protocol, 0);
    }

    public int playVod(String fid, long positionMs, int protocol, int bid) {
        return open(fid, protocol, bid, positionMs);
    }

    public int playVod(String fid, float startSeconds, int protocol, int bid, String dispatchHeaders, int module) {
        putOption(4, "dispatch-headers", dispatchHeaders);
        return open(fid, protocol, bid, (long) (startSeconds * 1000));
    }

    public int playVod(PSVodSource vodSource) {
        putOption(4, "start-on-prepared", vodSource.startOnPrepared ? 1L : 0L);
        return open(vodSource.fid, vodSource.protocol, vodSource.bid, (long) (vodSource.startTime * 1000));
    }

    public int playFile(String path, float startSeconds) {
        return playFile(path, startSeconds, 0);
    }

    public int playFile(String path, float startSeconds, int bid) {
        return open(path, 0, bid, (long) (startSeconds * 1000));
    }

    public int playSCFile(String path, float startSeconds, int bid) {
        return open(path, 0, bid, (long) (startSeconds * 1000));
    }

    public int playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime) {
        return playFakeLive(streamId, protocol, bid, startServerTime, currServerTime, 0);
    }

    public int playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime,
                            int dispatchType) {
        return open(streamId, protocol, bid, Math.max(0, currServerTime - startServerTime));
    }

    /** Plays the last source again. */
    public int tryPlayVod() {
        return open(source, protocol, bid, positionMs);
    }

    public int tryPlayLive() {
        return open(source, protocol, bid, 0);
    }

    public void changePlayLine(int index) {
        playLine = index;
        open(source, protocol, bid, positionMs);
    }

    /** Keeps the source, reports preparing, reads the source on a worker, then reports it started or failed. */
    private int open(final String source, int protocol, int bid, long startMs) {
        this.source = source;
        this.protocol = protocol;
        this.bid = bid;
        this.positionMs = startMs;
        this.durationMs = 0;
        final int mySession = ++session;
        post(new Runnable() {
            @Override
            public void run() {
                report(mySession, STATE_PREPARING);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = read(source);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mySession != session) {
                            return;
                        }
                        if (duration < 0) {
                            errorInfo.mErrorCode = ERROR_ENGINE_UNAVAILABLE;
                            errorInfo.mErrorMsg = ERROR_MSG;
                            errorInfo.mPlayerErrorCode = PLAYER_ERROR_IO;
                            report(mySession, STATE_ERROR);
                            return;
                        }
                        durationMs = duration;
                        playWhenReady = true;
                        runningSince = SystemClock.uptimeMillis();
                        report(mySession, STATE_STARTED);
                    }
                });
            }
        }, "PSMediaPlayer-open").start();
        return 0;
    }

    /** The source's length in ms as its playlist says (0 for another file), or -1 where it can't be read. */
    private static long read(String source) {
        if (source == null || source.isEmpty()) {
            return -1;
        }
        try {
            InputStream in;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                URL url = new URL(source);
                HttpURLConnection connection;
                if (XesHostInterceptor.isOwnHost(url.getHost())) {
                    connection = (HttpURLConnection) new URL(XesHostRule.BASE_HOST + url.getFile()).openConnection();
                    connection.setRequestProperty(XesHostInterceptor.HEADER_ORIGINAL_HOST, url.getHost());
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() / 100 != 2) {
                    connection.disconnect();
                    return -1;
                }
                in = connection.getInputStream();
            } else {
                File file = new File(source.startsWith("file://") ? source.substring("file://".length()) : source);
                if (!file.isFile()) {
                    return -1;
                }
                in = new FileInputStream(file);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                if (line == null || !line.startsWith("#EXTM3U")) {
                    return 0;
                }
                double seconds = 0;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring("#EXTINF:".length()).split(",")[0].trim());
                    }
                }
                return Math.round(seconds * 1000);
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private void report(int mySession, int newState) {
        if (mySession != session) {
            return;
        }
        state = newState;
        PlayerStateListener listener = playerStateListener;
        if (listener != null) {
            listener.onPlayerState(this, newState);
        }
    }

    public void start() {
        if (!playWhenReady) {
            runningSince = SystemClock.uptimeMillis();
        }
        playWhenReady = true;
    }

    public void pause() {
        positionMs = getCurrentPosition();
        playWhenReady = false;
    }

    public void stop() {
        session++;
        playWhenReady = false;
        state = 0;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        runningSince = SystemClock.uptimeMillis();
    }

    // ---------------- reading ----------------

    /** Where the play started or was moved to, plus the time it has run since, up to the duration if known. */
    public long getCurrentPosition() {
        long position = positionMs;
        if (state == STATE_STARTED && playWhenReady) {
            position += SystemClock.uptimeMillis() - runningSince;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentSeiTimetamp() {
        return seiTimestamp;
    }

    /** No native player exists here. */
    public long getNativeMediaPlayer() {
        return 0;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    /** No media is open, so there are no tracks. */
    public IjkTrackInfo[] getTrackInfo() {
        return new IjkTrackInfo[0];
    }

    public PlayerInfo getPlayerInfo() {
        PlayerInfo info = new PlayerInfo();
        info.mCurrentPosition = getCurrentPosition();
        info.mDuration = durationMs;
        info.mIsPlaying = state == STATE_STARTED && playWhenReady;
        return info;
    }

    private static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(runnable);
        } else {
            runnable.run();
        }
    }

    // ---------------- nested types ----------------

    public interface PlayerStateListener {
        void onPlayerState(IMediaPlayer mp, int state);
    }

    public interface SeverListListener {
        void onServerList(IMediaPlayer mp, String serverList);
    }

    public interface VideoInfoListener {
        void onVideoInfo(IMediaPlayer mp, int width, int height, int sarNum, int sarDen, int rotation,
                         int pixelFormat, int pts);
    }

    public interface UserDataListener {
        void onUserData(IMediaPlayer mp, String userData);
    }

    public interface AccuratePauseListener {
        void onAccuratePause(IMediaPlayer mp, long position);
    }

    public interface OnCatonListener {
        void onCaton(PSMediaPlayer player, int type);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    public interface AudioPCMCallback {
        int onPCM(PSMediaPlayer mp, byte[] data, int size, int channel, int rate);
    }

    public interface LoginCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public interface LogoutCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public interface PreloadListener {
        void preloadProgress(String url, int progress);

        void preloadSuccess(String url);

        void preloadFail(String url, int errorCode);
    }

    public static class CacheItem {
        public String url;
        public int bid;
        public int dispatchType;
    }

    public static class PSVodSource {
        public String fid;
        public int bid;
        public int protocol;
        public float startTime;
        public int dispatchType;
        public long[] accuratePausePosition;
        public boolean startOnPrepared;
    }
}
