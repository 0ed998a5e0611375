/*
 * Wraps an IjkMediaPlayer behind the shared player interface, turning its native callbacks into
 * calls on a BookVpCommCallBackListener. A session begins with setDataSource(BookVpDataSource),
 * then prepare(), which releases any earlier player and builds a fresh one with new options and
 * listeners. Then prepareAsync leads to onPrepared, which replays a pending seek and starts
 * playback when autoPlay is set. Most listener notifications are posted through a shared handler,
 * so they arrive in post order. Two helper timers run beside playback: one reports the position
 * and one watches loading and can raise a timeout error. Native TCP and HTTP events record the
 * server IP and HTTP codes, which are later attached to error and completion reports.
 */
package com.garrora.publish.video.player.core.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpIjkDataSource;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.core.IMonKeyVpPlayerInterface;
import com.garrora.publish.video.player.listener.BookVpCommCallBackListener;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.BookInfoViewHolder;
import com.garrora.publish.video.player.utils.BookVpLoadHelper;
import com.garrora.publish.video.player.utils.BookVpProgressHelper;
import com.garrora.publish.video.player.utils.IjkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.misc.IMediaFormat;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * description ：（ijk 内核播放的封装，使内核使用方法进行统一化的调用
 **/
public class BKVpIJKPlayerManager implements IMonKeyVpPlayerInterface, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnTimedTextListener {

    private static final String TAG = "BKVpIJKPlayerManager";

    /**
     * description :ijk 播放器
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Recorded by setDisplay and redraw(SurfaceHolder), but only setDisplay passes it to the
     * player. prepare does not reattach it.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * Kept across sessions so that prepare can attach the same output to each newly created
     * player. It is set by setSurface and redraw(Surface), and cleared by release.
     */
    private Surface surface;

    /**
     * Read only in onPrepared, to decide whether to call start() right away. release resets it to
     * false.
     */
    private boolean autoPlay;
    /**
     * 记录当前缓冲到的长度
     */
    private long bufferTime;
    /**
     * 记录当前播放地址
     */
    private String currentUrl;
    private final String NET_ERROR_CONNECT = "ijkio:cache:ffio:";

    /**
     * Read only inside initIjkPlayer to choose the mediacodec options. It can be set by
     * HardDecode, but IjkUtil.getLocalHardwareDecode overrides it when it returns 1 or 2.
     */
    private boolean isHardDecode;

    /**
     * Filled in, with audioFreq and channaleConfig, when the native 1101 PCM event arrives. It is
     * always set to 16-bit PCM there.
     */
    private int audioFmt;

    private int audioFreq;

    private int channaleConfig;

    /**
     * Stays null until the first prepare, so every notification that goes through it is skipped
     * before then. That covers state changes, seek start, loading begin and end, and the prepared,
     * info, error and completion callbacks.
     */
    private Handler handler;

    /**
     * Target of the latest seek. onPrepared reapplies it when it is positive. prepare and the
     * 10008 info event reset it to 0.
     */
    private long seekToPosition;

    /**
     * Applied only when initIjkPlayer runs, so a change takes effect at the next prepare. It is
     * not applied to a player that already exists.
     */
    private boolean isEnableLog;

    /**
     * Starts at -1 and is then set through setState. getCurrentPositionWhenPlaying treats 3 and 4
     * as states in which the position can be read.
     */
    private int currentState = -1;

    /**
     * Created lazily by startLoadTimer and set back to null by stopLoadTimer, so each start gets a
     * fresh helper.
     */
    protected BookVpLoadHelper loadHelper;
    /**
     * Created lazily by startProgressTimer and set back to null by stopProgressTimer.
     */
    protected BookVpProgressHelper progressHelper;

    /**
     * Must be set before prepare, which reads its context and URL without a null check. It also
     * supplies optional request headers. release clears it.
     */
    private BookVpDataSource monkeyVpDataSource;

    /**
     * May be null. Every path that notifies it checks for null first.
     */
    private BookVpCommCallBackListener callBackListener;

    /**
     * description :初始化ijk播放器的基础属性
     */
    public BKVpIJKPlayerManager() {
        // A player exists right after construction, so setters such as setDisplay and setVolume
        // have a target before prepare. Listeners are attached only in prepare.
        initIjkPlayer();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Before a new handler is taken, every pending callback and message on the old one is dropped.
     * This keeps posted notifications from an earlier session, such as a delayed onLoadingEnd,
     * from firing after a new prepare.
     */
    private void initHandler() {
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = ThreadUtils.getMainHandler();
    }

    private BookInfoViewHolder mInfoViewHolder;

    /**
     * Reuses one holder across sessions but registers the forwarding listener again on each
     * prepare. Info strings reach callBackListener.onPlayingInfo directly, without the handler.
     */
    private void initInfoHolder() {
        if (mInfoViewHolder == null) {
            mInfoViewHolder = new BookInfoViewHolder();
        }

        mInfoViewHolder.setInfoViewHolderListen(new BookInfoViewHolder.InfoViewHolderListen() {
            @Override
            public void onPlayingInfo(String info) {
                if (callBackListener != null) {
                    callBackListener.onPlayingInfo(info);
                }
            }
        });
    }

    /**
     * Points the info holder at the current player. prepare calls it after prepareAsync, and start
     * calls it again.
     */
    private void startInfoHolder(IjkMediaPlayer mp) {
        if (mInfoViewHolder != null) {
            mInfoViewHolder.setMediaPlayer(mp);
        }
    }

    /**
     * Detaches the holder from the player on stop and release, so it no longer reads a player that
     * is stopped or released.
     */
    private void stopInfoHolder() {
        if (mInfoViewHolder != null) {
            mInfoViewHolder.setMediaPlayer(null);
        }
    }

    /**
     * Event codes compared in onNativeInvoke. The two HTTP-open and two HTTP-seek codes share one
     * branch, and the two TCP codes share another.
     */
    private static final int AVAPP_EVENT_WILL_HTTP_OPEN = 1;
    private static final int AVAPP_EVENT_DID_HTTP_OPEN = 2;
    private static final int AVAPP_EVENT_WILL_HTTP_SEEK = 3;
    private static final int AVAPP_EVENT_DID_HTTP_SEEK = 4;

    private static final int AVAPP_CTRL_WILL_TCP_OPEN = 0x20001;
    private static final int AVAPP_CTRL_DID_TCP_OPEN = 0x20002;


    /**
     * Set by onInfo when audio or video rendering starts. getCurrentPositionWhenPlaying reads them
     * to hide positions reported before playback has really begun. initIjkPlayer resets both.
     */
    private AtomicBoolean mIsAudioRenderingStart = new AtomicBoolean();
    /**
     * Stays -1 until the first audio rendering start. initIjkPlayer does not reset it, so it keeps
     * its value from the last session.
     */
    private long mAudioRenderingStartTime = -1;
    private AtomicBoolean mIsVideoRenderingStart = new AtomicBoolean();

    /**
     * Written from native invoke events and read when errors and completion are reported.
     * initIjkPlayer resets all three to "" or 0 for each new player.
     */
    private AtomicReference<String> mPlayerIp = new AtomicReference<>("");
    private AtomicInteger mPlayerHttpCode = new AtomicInteger();
    private AtomicInteger mPlayerHttpErrorCode = new AtomicInteger();

    /**
     * Builds a new IjkMediaPlayer and clears the network and render flags. It sets options, which
     * must come before setDataSource and prepareAsync, and applies the log level. prepare calls it
     * after releasing the previous instance. The constructor also calls it.
     */
    private void initIjkPlayer() {
        mIsAudioRenderingStart.set(false);
        mIsVideoRenderingStart.set(false);
        mPlayerIp.set("");
        mPlayerHttpCode.set(0);
        mPlayerHttpErrorCode.set(0);

        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Native events arrive here. The IP, HTTP status and error code are saved for later error
        // and completion reports, and the 1101 PCM event fills in the audio fields.
        mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {

            @Override
            public boolean onNativeInvoke(int code, Bundle bundle) {
                BookLogger.i("IJK监听器", "onNativeInvoke： code==  onNativeInvoke--" + code);
                switch (code) {
                    case AVAPP_CTRL_WILL_TCP_OPEN:
                    case AVAPP_CTRL_DID_TCP_OPEN:
                        // Both TCP events overwrite mPlayerIp, so the last connection made before
                        // an error is the one reported.
                        if (bundle != null) {
                            String newIp = bundle.getString("ip");
                            mPlayerIp.set(newIp);
                            BookLogger.i(TAG, "native_tcp_ip=" + newIp);
                            BookLogger.e(TAG, "native_tcp_error=" + bundle.getInt("error"));
                        }
                        break;
                    case AVAPP_EVENT_WILL_HTTP_OPEN:
                    case AVAPP_EVENT_DID_HTTP_OPEN:
                    case AVAPP_EVENT_WILL_HTTP_SEEK:
                    case AVAPP_EVENT_DID_HTTP_SEEK:
                        if (bundle != null){
                            String url = bundle.getString("url");
                            BookLogger.i(TAG, "native_http_url=" + url);
                            BookLogger.i(TAG, "native_http_error=" + bundle.getInt("error"));

                            // A missing key makes Bundle.getInt return 0, so an event without
                            // http_code resets mPlayerHttpCode to 0.
                            int httpCode = bundle.getInt("http_code");
                            int httpErrorCode = bundle.getInt("error");
                            mPlayerHttpCode.set(httpCode);
                            mPlayerHttpErrorCode.set(httpErrorCode);
                            BookLogger.i(TAG, "native_http_code=" + httpCode);
                        }
                        break;
                    // 音频 pcm 信息
                    case 1101:
                        if (bundle != null) {
                            audioFreq = bundle.getInt("freq");
                            int fmt = bundle.getInt("fmt");

                            int channels = bundle.getInt("channels");
                            BookLogger.i("zy_pcm", "pcm info come " + String.format("fmt = 0x%x", fmt)
                                    + ",freq =" + audioFreq + ",channels = " + channels);

                            // Maps the channel count to an output mask. For example, 2 gives
                            // stereo, while 1, 0, 6 and any other count give mono.
                            if (channels == 1) {
                                channaleConfig = AudioFormat.CHANNEL_OUT_MONO;
                            } else if (channels == 2) {
                                channaleConfig = AudioFormat.CHANNEL_OUT_STEREO;
                            } else {
                                channaleConfig = AudioFormat.CHANNEL_OUT_MONO;
                            }

                            audioFmt = AudioFormat.ENCODING_PCM_16BIT;
                        }
                        break;
                }
                // Returns true for every code, including codes that are not handled.
                return true;
            }
        });

        // 1 forces software decoding and 2 forces hardware. Any other return value leaves
        // isHardDecode as it was, which could be the value from HardDecode or from the previous
        // session.
        int decodeMethod = IjkUtil.getLocalHardwareDecode();
        if (decodeMethod == 1){
            isHardDecode = false;
        }else if (decodeMethod == 2){
            isHardDecode = true;
        }
        BookLogger.i("IJK创建播放器", "是否开启硬解码==" + isHardDecode);
        BookLogger.i("IJK创建播放器", "是否自动播放==" + autoPlay);

        // All three mediacodec options are switched together, so hardware decoding, auto-rotation
        // and resolution-change handling are either all on or all off.
        if (isHardDecode) {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        } else {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        }
        // With start-on-prepared off, playback begins only when start() is called. onPrepared does
        // this when autoPlay is true.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // With accurate seek on, completed seeks are reported through
        // MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE. onInfo posts onSeekComplete to the listener
        // from that case.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        // native_setLogLevel is a static call, so the level is not tied to this instance.
        if (isEnableLog) {
            //输出视频日志
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        } else {
            //关闭视频日志
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        }


        // Resets the state field directly, without posting onStateChanged.
        currentState = -1;
    }

    /**
     * description :设置播放器对应的监听
     */
    private void setListener() {
        // Listeners must be attached to each new player, so prepare calls this right after
        // initIjkPlayer.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnTimedTextListener(this);
    }

    @Override
    public void setDefaultAudioTrack() {

    }

    /**
     * Starts a new session and tears down the previous one. The old player is released and the
     * handler replaced. State 1 is posted, the load timer and loading indicator are started, and a
     * new configured player gets the stored surface and data source. prepareAsync then runs, and
     * onPrepared continues the flow.
     */
    @Override
    public void prepare() {

        BookLogger.i("IJK方法调用", "prepare()");

        // The old instance is released before initIjkPlayer replaces the reference, so two native
        // players never coexist.
        if (mediaPlayer != null){
            mediaPlayer.release();
        }

        seekToPosition = 0;

        BookLogger.i("IJK方法调用", "prepare_init");
        initHandler();

        // Posted after initHandler, so the listener does receive state 1.
        setState(1);

        stopProgressTimer();

        initInfoHolder();

        // The load timer starts before prepareAsync, so a source that never prepares ends in the
        // timer's timeout error.
        startLoadTimer();

        progressStartCallBack();

        // setSurface must come after this call, because the surface has to be attached to the new
        // player. The old player was already released.
        initIjkPlayer();

        setListener();

        //检查设置 surface
        setSurface(surface);

        //设置播放器的数据源
        setDataSource(monkeyVpDataSource.getContext(), monkeyVpDataSource.getUrl());

        // An exception from prepareAsync is only printed. The progress timer and info holder are
        // then not started, while the load timer keeps running.
        try {
            if (mediaPlayer != null){
                mediaPlayer.prepareAsync();

                startProgressTimer();

                startInfoHolder(mediaPlayer);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * pStartPos is not read. A start offset takes effect only through seekTo, whose stored
     * position onPrepared replays.
     */
    @Override
    public void prepare(long pStartPos) {

        prepare();
    }

    /**
     * Stored only. It affects decoding at the next prepare, unless the local hardware-decode
     * setting returns 1 or 2.
     */
    @Override
    public void HardDecode(boolean pHard) {
        isHardDecode = pHard;
    }

    @Override
    public long getCurrentPosition() {
        return getCurrentPositionWhenPlaying();
    }

    @Override
    public void onGetSnapShot(Bitmap bm, int with, int height) {

    }

    /**
     * Returns 0 when there is no player. Otherwise it asks the player.
     */
    @Override
    public long getFileSize() {
        long fileSize = 0;
        if (mediaPlayer != null) {
            fileSize = mediaPlayer.getFileSize();
            BookLogger.d(TAG, "getFileSize:" + fileSize);
        }
        return fileSize;
    }

    @Override
    public void enableLog(boolean pEnable) {
        isEnableLog = pEnable;
    }

    @Override
    public void snapShot() {

    }

    @Override
    public void changeAliQuality(int index) {

    }

    @Override
    public List<BookDefinitionFidBean> getDefinitionList() {
        return null;
    }

    @Override
    public List<BookAudioTrackFidBean> getAudioTrackList() {
        return null;
    }

    @Override
    public void changeAudioTrack(BookAudioTrackFidBean trackInfo) {

    }

    @Override
    public void setScaleMode(BookVpScaleMode scallingMode) {

    }

    @Override
    public void surfaceDestoryed() {

    }

    @Override
    public void surfaceChanged() {

    }

    /**
     * Stores the holder and applies it to the current player at once. A later prepare does not
     * reapply the holder.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
        //每次都要重新获取 SurfaceHolder
        mSurfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Applies the surface at once and also keeps it, so prepare can attach it to the next player.
     */
    @Override
    public void setSurface(Surface surface) {
        //每次都要重新获取 Surface
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Only stores the source. The player receives the URL when prepare runs.
     */
    @Override
    public void setDataSource(BookVpDataSource dataSource) {
        BookLogger.i("IJK方法调用", "setDataSource()");
        monkeyVpDataSource = dataSource;
    }

    @Override
    public void setAutoPlay(boolean pAutoPlay) {
        BookLogger.i("IJK方法调用", "setAutoPlay： autoPlay==" + pAutoPlay);
        autoPlay = pAutoPlay;
    }

    @Override
    public void setVideoCommCallBackListener(BookVpCommCallBackListener listener) {
        callBackListener = listener;
    }

    /**
     * Only records the holder. Nothing is sent to the player.
     */
    @Override
    public void redraw(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
    }

    /**
     * Only records the surface. It reaches a player at the next prepare, when setSurface is called
     * with it.
     */
    @Override
    public void redraw(Surface surface) {
        this.surface = surface;
    }

    /**
     * Passes the integer as both left and right volume, so progress 1 becomes 1.0f on each
     * channel.
     */
    @Override
    public void setVolume(int progress) {
        if (mediaPlayer != null) {
            BookLogger.i("IJK方法调用", "设置视频音量--setVolume： progress==" + progress);
            mediaPlayer.setVolume(progress, progress);
        }
    }

    @Override
    public float getVolume() {
        return 0;
    }

    /**
     * Called just before setDataSource for network URLs, so the DNS options are in place before
     * the player opens the URL. A failure in the check is logged and does not stop the source from
     * being set.
     */
    private void checkClearDnsCache(String url){
        try {
            if (IjkUtil.checkIsCleanDnsCache(url)){
                BookLogger.i(TAG, "checkClearDnsCache 清除dnsCache");
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
            }else {
                BookLogger.w(TAG, "checkClearDnsCache 不清除dnsCache");
            }
        }catch (Exception pE){
            BookLogger.e(TAG, "checkClearDnsCache error = " + pE.toString());
            pE.printStackTrace();
        }
    }

    /**
     * Picks how the URL reaches the player. android.resource URIs are wrapped in a
     * BookVpIjkDataSource. Every other URL, including an empty or null one, goes to the player
     * directly with headers. Any exception sets state 7, the same state onError uses.
     */
    private void setDataSource(Context context, String url) {
        try {
            BookLogger.i("IJK方法调用", "setDataSource() url = " + url);

            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Only the exact scheme "android.resource" takes this branch. For example, file
                // and http URLs go to the header path.
                if (uri != null && uri.getScheme() != null && uri.getScheme().equals("android.resource")) {//设置raw本地资源
                    BookVpIjkDataSource mediaDataSource = BookVpIjkDataSource.create(context, uri);

                    mediaPlayer.setDataSource(mediaDataSource);
                } else {
                    checkClearDnsCache(url);
                    Map<String, String> headers = null;
                    // Headers from the data source are used only when the map is non-empty.
                    // Otherwise an empty map is passed, so the player never receives null headers.
                    if (monkeyVpDataSource != null && monkeyVpDataSource.getHeads() != null && monkeyVpDataSource.getHeads().size() > 0){
                        headers = monkeyVpDataSource.getHeads();
                    }else {
                        headers = new HashMap<>();
                    }
                    mediaPlayer.setDataSource(url, headers);
                }
            } else {
                // An empty or null URL still goes through the same DNS check and header selection.
                // The player call then decides what happens.
                checkClearDnsCache(url);
                Map<String, String> headers = null;
                if (monkeyVpDataSource != null && monkeyVpDataSource.getHeads() != null && monkeyVpDataSource.getHeads().size() > 0){
                    headers = monkeyVpDataSource.getHeads();
                }else {
                    headers = new HashMap<>();
                }
                mediaPlayer.setDataSource(url, headers);
            }

            // Recorded only after setDataSource succeeds, so a failing URL leaves the earlier
            // value.
            currentUrl = url;
        } catch (Exception pE) {
            pE.printStackTrace();
            setState(7);
        }

    }

    /**
     * Returns null when there is no player. Otherwise it wraps the player's current media info in
     * a new bean.
     */
    @Override
    public BookVpMediaInfo getMediaInfo() {
        BookLogger.i("IJK方法调用", "getMediaInfo()");
        if (mediaPlayer != null){
            return new BookVpMediaInfo(mediaPlayer.getMediaInfo());
        }else {
            return null;
        }
    }

    /**
     * Ends the session. Native listeners are removed before the player is released, both timers
     * are stopped, and the session inputs are cleared. prepare therefore needs setDataSource
     * again. No state change is posted.
     */
    @Override
    public void release() {
        BookLogger.i("IJK方法调用", "release()");
        if (mediaPlayer != null) {
            // Removing listeners first keeps late native callbacks from reaching this object once
            // release has begun.
            mediaPlayer.resetListeners();
            mediaPlayer.release();
        }
        stopInfoHolder();
        stopProgressTimer();
        stopLoadTimer();
        currentUrl = null;
        mSurfaceHolder = null;
        surface = null;
        isEnableLog = false;
        monkeyVpDataSource = null;
        autoPlay = false;
    }

    /**
     * An exception from stop is printed, but state 5 is still posted and the progress timer
     * stopped. The load timer keeps running.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null) {
            BookLogger.i("IJK方法调用", "stop()");
            try {
                mediaPlayer.stop();
                stopInfoHolder();
            } catch (Exception pE) {
                pE.printStackTrace();
            }
            setState(5);

            stopProgressTimer();
        }
    }

    /**
     * State 4 is posted even if pause threw. getCurrentPositionWhenPlaying still reads positions
     * in state 4, so a paused player reports its real position.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) {
            BookLogger.i("IJK方法调用", "pause()");
            try {
                mediaPlayer.pause();
            } catch (Exception pE) {
                pE.printStackTrace();
                BookLogger.e("IJK方法调用", "pause() error = " + pE.toString());
            }
            setState(4);

            stopProgressTimer();
        }
    }

    /**
     * State 3 is set and the progress timer restarted even if start threw. The info holder is
     * reattached on each start.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) {
            BookLogger.i("IJK方法调用", "start()");
            try {
                mediaPlayer.start();
            } catch (Exception pE) {
                pE.printStackTrace();
                BookLogger.e("IJK方法调用", "start() error = " + pE.toString());
            }

            startInfoHolder(mediaPlayer);

            startProgressTimer();
            setState(3);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    @Override
    public float getSpeed() {
        float speed = 0;
        if (mediaPlayer != null) {
            speed = mediaPlayer.getSpeed(0);
        }
        return speed;
    }

    /**
     * The seek mode is not read. Apart from catching every Exception, this matches seekTo(long):
     * negative times become 0, the target is stored, onSeekStart is posted and the player seeks.
     */
    @Override
    public void seekTo(long time, BookVpALiSeekMode seekMode) {

        if (time < 0) {
            time = 0;
        }

        try {
            seekToPosition = time;
            if (mediaPlayer != null) {
                BookLogger.i("IJK方法调用", "seekTo(BookVpALiSeekMode seekMode)==" + time);

                onSeekToStart(time);

                mediaPlayer.seekTo(time);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
            BookLogger.e("IJK方法调用", "seekTo(BookVpALiSeekMode seekMode) error ==" + pE.toString());
        }
    }

    /**
     * Negative times are clamped, so seekTo(-500) seeks to 0. The target is stored before the null
     * check, so a seek requested with no player is still replayed by onPrepared. Only
     * IllegalStateException is caught here.
     */
    @Override
    public void seekTo(long time) {

        if (time < 0) {
            time = 0;
        }

        try {
            seekToPosition = time;
            if (mediaPlayer != null) {
                BookLogger.i("IJK方法调用", "seekTo()==" + time);

                onSeekToStart(time);

                mediaPlayer.seekTo(time);
            }
        } catch (IllegalStateException pE) {
            pE.printStackTrace();
            BookLogger.e("IJK方法调用", "seekTo() error ==" + Log.getStackTraceString(pE));
        }
    }

    /**
     * description ：seekTo()的开始回调
     *
     * @see #seekTo(long)
     */
    private void onSeekToStart(long time) {
        // Posted before the player seeks, so the listener hears onSeekStart before any buffering
        // or seek-complete events for that seek.
        if (callBackListener != null && handler != null) {
            handler.post(() -> {

                callBackListener.onSeekStart(time);

            });
        }

    }

    /**
     * Narrows the player's millisecond duration to int and returns 0 with no player. Durations
     * above Integer.MAX_VALUE milliseconds do not fit.
     */
    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getDuration();
        }

        return 0;
    }

    /**
     * The load timer is stopped before anything else, so the prepare timeout cannot fire.
     * onPrepared and loading end are posted, state 2 is set, and any stored seek is replayed.
     * start() runs only when autoPlay is true, which is why start-on-prepared is off.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        BookLogger.i("IJK监听器", "onPrepared");

        // Only logs the decoder and track details. Failures inside it are caught, so they cannot
        // abort this callback.
        showVideoDecode();

        stopLoadTimer();

        if (callBackListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BookLogger.i("IJK回调方法", "onPrepared()");
                    callBackListener.onPrepared();
                }
            });
            // Loading end is signalled only when both listener and handler exist. It runs 50 ms
            // later, after the onPrepared post.
            progressEndCallBack();
        }

        setState(2);

        BookLogger.d("自动播放监听", "是否自动播放==" + autoPlay);
        // Replays a seek requested during preparation. Calling seekTo again posts a fresh
        // onSeekStart and keeps seekToPosition set.
        if (seekToPosition > 0) {
            BookLogger.d("IJK监听器", "onPrepared_seekTo");
            seekTo(seekToPosition);
        }

        // The info bean with type 3 is posted after start(), so it follows the state 3
        // notification.
        if (autoPlay) {
            start();
            if (callBackListener != null && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBackListener.onInfo(new BookVpInfoBean(3, 0));
                    }
                });
            }
        }
    }

    /**
     * The current position and duration are captured once, before anything is posted, so both
     * completion reports carry the same values. The progress and load timers are stopped and state
     * 6 is set.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        BookLogger.i("IJK监听器", "onCompletion");

        long currTime = getCurrentPosition();
        long durationTime = getDuration();
        BookLogger.d("IJK监听器", "onCompletion--" + "getCurrentPosition==  " + currTime);
        BookLogger.d("IJK监听器", "onCompletion--" + "getDuration==         " + durationTime);
        BookLogger.d("IJK监听器", "onCompletion--" + "mPlayerHttpCode==     " + mPlayerHttpCode.get());
        BookLogger.d("IJK监听器", "onCompletion--" + "mPlayerHttpErrorCode==" + mPlayerHttpErrorCode.get());

        if (callBackListener != null && handler != null && mediaPlayer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The duration is read again when the runnable runs. If it is 0 by then, the
                    // final type-2 position update is skipped, but onCompletion is still posted.
                    if (getDuration()  == 0) {
                        //时长为 0 时不回调进度
                        return;
                    }
                    callBackListener.onInfo(new BookVpInfoBean(2, currTime));
                }
            });
        }

        stopProgressTimer();

        stopLoadTimer();

        setState(6);

        if (callBackListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BookLogger.d("IJK回调方法", "onCompletion()");

                    // The HTTP codes are read when this runnable runs, not when completion fired,
                    // so a native event in between would change them.
                    callBackListener.onCompletion(currTime, durationTime, mPlayerHttpCode.get(), mPlayerHttpErrorCode.get());
                }
            });
        }
    }

    /**
     * Turns a buffering percentage into a buffered length in milliseconds and posts it as a type-1
     * info bean. Negative percentages count as 0, and 95 or more counts as full. For example, with
     * a 200000 ms duration, 50 gives 100000 and 96 gives 200000.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        BookLogger.d("IJK监听器", "onBufferingUpdate");
        BookLogger.d("IJK监听器", "onBufferingUpdate==" + i);
        BookLogger.d("IJK监听器", "onBufferingUpdate==getFileSize:" + mediaPlayer.getFileSize());
        int percent = i;
        if (percent < 0) {
            percent = 0;
        }
        if (percent >= 95) {
            percent = 100;
        }
        bufferTime = (long) (getDuration() * (percent * 1.0 / 100));

        if (callBackListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBackListener.onInfo(new BookVpInfoBean(1, bufferTime));
                }
            });
        }
    }

    /**
     * seekTo回调结束
     *
     * @param iMediaPlayer
     */
    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        // Only logs. The listener's onSeekComplete is posted from onInfo's accurate-seek case
        // instead.
        BookLogger.i("IJK监听器", "onSeekComplete== " + seekToPosition);
    }

    /**
     * Sets state 7 and posts an error info built from the native code and extra, with the last
     * recorded IP and HTTP status added.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int code, int extra) {
        BookLogger.i("IJK监听器", "onError:  code==" + code + "  extra==" + extra);
        setState(7);
        if (callBackListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BookLogger.i("IJK回调方法", "onError()");

                    BookVpErrorInfo errorInfo = new BookVpErrorInfo(code, "IJK错误", extra + "");
                    errorInfo.setmIp(mPlayerIp.get());
                    errorInfo.setHttpCode(mPlayerHttpCode.get());

                    callBackListener.onError(errorInfo);
                }
            });
        }
        // Returning true marks the error as handled. Under the IMediaPlayer callback contract,
        // this keeps a completion callback from following it.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        BookLogger.d("IJK监听器", "onVideoSizeChanged");
        BookLogger.d("IJK监听器", "onVideoSizeChanged_width==" + width);
        BookLogger.d("IJK监听器", "onVideoSizeChanged_height==" + height);
        BookLogger.d("IJK监听器", "onVideoSizeChanged_sar_num==" + sar_num);
        BookLogger.d("IJK监听器", "onVideoSizeChanged_sar_den==" + sar_den);
        // Unlike most callbacks, this calls the listener directly on the thread that delivers the
        // size change. It passes the player's current width and height rather than the callback's
        // own width and height arguments.
        if (iMediaPlayer != null && callBackListener != null) {
            BookLogger.e("IJK回调方法", "onVideoSizeChanged()");
            callBackListener.onVideoSizeChanged(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight(), sar_num, sar_den);
        }
    }


    /**
     * Handles rendering, buffering and seek milestones. Nothing in the switch runs when the
     * listener or handler is missing, including the 10008 reset of seekToPosition.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int code, final int extra) {
        BookLogger.d("IJK监听器", "onInfo： code==" + code + "  extra==" + extra);
        if (callBackListener != null && handler != null) {
            switch (code) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://视频开始准备中，准备渲染
                    // After this flag is set, getCurrentPositionWhenPlaying stops zeroing
                    // positions.
                    mIsVideoRenderingStart.set(true);

                    BookLogger.d("指定位置监听111", "MEDIA_INFO_VIDEO_RENDERING_START");

                    BookLogger.d("IJK监听器", "视频开始准备中，准备渲染");

                    // Stops the load timer so that its timeout cannot fire once video frames are
                    // showing.
                    stopLoadTimer();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BookLogger.d("IJK回调方法", "onRenderingStart()");
                            callBackListener.onRenderingStart();
                        }
                    });

                    progressEndCallBack();
                    break;
                // Buffering restarts the load timer, so a stall that lasts long enough produces
                // its timeout error. BUFFERING_END stops the timer again.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START://视频开始缓冲
                    BookLogger.d("IJK监听器", "加载监听===开始== " + seekToPosition);
                    startLoadTimer();
                    progressStartCallBack();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END://视频缓冲结束
                    BookLogger.d("IJK监听器", "加载监听==结束==" + seekToPosition);
                    stopLoadTimer();
                    progressEndCallBack();
                    break;
                case IMediaPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE:
                    BookLogger.d("IJK监听器", "准确seekTo已完成== " + seekToPosition);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BookLogger.d("IJK回调方法", "onSeekComplete()");
                            callBackListener.onSeekComplete();
                        }
                    });

                    progressEndCallBack();
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    // The time is recorded so that positions read within 100 ms of audio start can
                    // be held at 0 while video has not started.
                    mAudioRenderingStartTime = System.currentTimeMillis();
                    mIsAudioRenderingStart.set(true);

                    BookLogger.d("指定位置监听111", "MEDIA_INFO_AUDIO_RENDERING_START");
                    break;
                case 10008://seekTo 后第一帧视频渲染开始

                    progressEndCallBack();
                    BookLogger.d("IJK监听器", "seekTo第一帧视频数据渲染开始中");

                    // Clears the pending seek only after a frame from the new position has
                    // rendered.
                    seekToPosition = 0;
                    break;
            }

        }
        // Always returns false, for handled and unhandled codes alike.
        return false;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Sets the state without notifying the listener. Only setState posts onStateChanged.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Updates currentState at once, so synchronous reads see it, and posts onStateChanged. Because
     * every post goes to the same handler, listeners receive state changes in the order they were
     * set.
     */
    private void setState(int state) {
        setCurrentState(state);
        if (callBackListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BookLogger.d("IJK回调方法", "onStateChanged()==" + state);
                    callBackListener.onStateChanged(state);
                }
            });
        }
    }

    /**
     * 开始播放进度
     */
    protected void startProgressTimer() {
        // Any earlier run on the helper is stopped first, so only one listener ticks per helper.
        // The listener is started with 500, and each tick passes getCurrentPositionWhenPlaying to
        // the listener as a type-2 info bean.
        if (progressHelper == null) {
            progressHelper = new BookVpProgressHelper();
        }
        progressHelper.stopProgressPlay();
        BookVpProgressHelper.IPlayerProgressHelperListener listener = new BookVpProgressHelper.IPlayerProgressHelperListener() {
            @Override
            public void onRun() {
                final long position = getCurrentPositionWhenPlaying();
                if (callBackListener != null) {
                    // Calls the listener from the progress helper's callback without going through
                    // the handler.
                    callBackListener.onInfo(new BookVpInfoBean(2, position));
                }

            }
        };
        progressHelper.start(500, listener);
    }

    /**
     * 停止播放进度定时器
     */
    protected void stopProgressTimer() {
        // Stopping and setting the helper to null makes the next startProgressTimer build a fresh
        // one.
        if (progressHelper != null) {
            progressHelper.stopProgressPlay();
            progressHelper = null;
        }
    }

    /**
     * 获取当前播放位置
     *
     * @return
     */
    public long getCurrentPositionWhenPlaying() {
        // Returns 0 unless the player is playing or in state 3 or 4. The position is also forced
        // to 0 before any rendering start, and while audio has run under 100 ms without video. Any
        // exception also yields 0.
        long position = 0;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || currentState == 3 || currentState == 4) {
                    long timeDiff = 0;
                    position = mediaPlayer.getCurrentPosition();
                    // Before the first audio start, mAudioRenderingStartTime is -1, so timeDiff is
                    // large and the 100 ms check below does not apply.
                    timeDiff = System.currentTimeMillis() - mAudioRenderingStartTime;
                    if (!mIsAudioRenderingStart.get() && !mIsVideoRenderingStart.get()) {
                        //播放未开始返回的时间会随着系统时间的增长而增长
                        BookLogger.e("位置监听111","容错设计1 = " + position);

                        position = 0;
                    }

                    // For example, if audio started at 10000 ms and the clock now reads 10050 ms,
                    // timeDiff is 50. With video not yet started, the position reads 0. At 10100
                    // ms, the real position is returned.
                    if (mIsAudioRenderingStart.get() && !mIsVideoRenderingStart.get() && timeDiff < 100) {
                        //播放未开始返回随着系统时间增长而增长的时间的保护,与上面一行代码皆为返回防止随系统时间而增长的时间的容错
                        BookLogger.e("位置监听111","容错设计 = " + position);

                        position = 0;
                    }
                }
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        return position;
    }

    /**
     * 开始加载监听定时器
     */
    protected void startLoadTimer() {
        // Replaces any earlier run with a fresh listener and starts it with 1000. When the helper
        // reaches its limit, onArrive stops the player and reports error -30001.
        // onRecordLoadingCaton is forwarded unchanged.
        if (loadHelper == null) {
            loadHelper = new BookVpLoadHelper();
        }
        loadHelper.stopLoadPlay();
        BookVpLoadHelper.IPlayerLoadHelperListener listener = new BookVpLoadHelper.IPlayerLoadHelperListener() {
            @Override
            public void onArrive() {
                // Nothing happens, and the player is not stopped, when no listener is set. No
                // state change is posted, and the listener is called directly instead of through
                // the handler.
                if (callBackListener != null) {
                    BookLogger.e("IJK回调方法", "onError()_startLoadTimer==");
                    if (mediaPlayer != null){
                        mediaPlayer.stop();
                    }
                    callBackListener.onError(new BookVpErrorInfo(-30001, "IJK错误", "网络连接超时"));
                }
            }

            @Override
            public void onRecordLoadingCaton() {
                if (callBackListener != null) {
                    BookLogger.e("IJK回调方法", "onRecordLoadingCaton");
                    callBackListener.onRecordLoadingCaton();
                }
            }
        };
        loadHelper.start(1000, listener);
    }

    /**
     * 停止加载监听定时器
     */
    protected void stopLoadTimer() {

        // Called whenever loading is over: prepared, rendering, buffering end, completion and
        // release.
        if (loadHelper != null) {
            loadHelper.stopLoadPlay();
            loadHelper = null;
        }

    }

    /**
     * Only logs. Timed text is not passed on to the listener.
     */
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        BookLogger.e("IJK监听器", "onTimedText==");
    }

    /**
     * Delayed by 50 ms, so onLoadingEnd arrives after notifications posted immediately in the same
     * callback. It checks the listener when it runs rather than when it is posted.
     */
    private void progressEndCallBack() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callBackListener != null) {
                        BookLogger.e("IJK回调方法", "onLoadingEnd()");
                        callBackListener.onLoadingEnd();
                    }
                }
            }, 50);
        }
    }

    /**
     * Posted without delay, so an onLoadingBegin from prepare reaches the listener before the
     * state and prepared notifications that follow.
     */
    private void progressStartCallBack() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BookLogger.e("IJK回调方法", "onLoadingBegin()");
                    if (callBackListener != null) {
                        callBackListener.onLoadingBegin();
                    }
                }
            });
        }

        BookLogger.e("开始加载", "当前进度：" + getCurrentPositionWhenPlaying());
    }

    /**
     * Logs which decoder the player reports. FFP_PROPV_DECODER_UNKNOWN and any unrecognized value
     * both log "unknown". Then it logs media details, catching failures so that onPrepared
     * continues.
     */
    private void showVideoDecode() {
        if (mediaPlayer != null){
            int selectedVideo = mediaPlayer.getVideoDecoder();
            String decode;
            switch (selectedVideo){
                case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                    decode = "decode: avcodec";
                    break;
                case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                    decode = "decode: MediaCodec";
                    break;
                case IjkMediaPlayer.FFP_PROPV_DECODER_UNKNOWN:
                default:
                    decode = "decode: unknown";
                    break;
            }
            BookLogger.e(TAG, decode);
        }

        try {
            showMediaInfo();
        }catch (Exception pE){
            BookLogger.printErrStackTrace(TAG, pE, "showMediaInfo");
        }

    }

    /**
     * Logs the resolution, the duration and one block per track. The selected video, audio and
     * timed-text tracks are marked with "*". Codec fields are printed only for video and audio
     * tracks whose format is an IjkMediaFormat.
     */
    private void showMediaInfo() {
        if (mediaPlayer == null){
            return;
        }
        int selectedVideoStream = mediaPlayer.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        int selectedAudioStream = mediaPlayer.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        int selectedTimedTextStream = mediaPlayer.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
        BookLogger.e(TAG, "Player");

        BookLogger.e(TAG, "Player:IjkMediaPlayer");

        BookLogger.e(TAG, "Media");

        BookLogger.e(TAG, "Resolution:" + buildResolution(
                mediaPlayer.getVideoWidth(),
                mediaPlayer.getVideoHeight(),
                0, 0));


        BookLogger.e(TAG, "Length:" + buildTimeMilli(mediaPlayer.getDuration()));

        IjkTrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
        if (trackInfos != null) {
            // Starts at -1 and is incremented first, so the first track gets index 0. This matches
            // the indices returned by getSelectedTrack.
            int index = -1;
            for (IjkTrackInfo trackInfo : trackInfos) {
                index++;

                // 被选中的流标记 *
                String type;
                if (index == selectedVideoStream || index == selectedAudioStream || index == selectedTimedTextStream) {
                    type = "Stream #" + index + " *";
                } else {
                    type = "Stream #" + index;
                }
                BookLogger.e(TAG, type);

                BookLogger.e(TAG, "Type:" + buildTrackType(trackInfo.getTrackType()));

                BookLogger.e(TAG, "Language:" + buildLanguage(trackInfo.getLanguage()));

                IMediaFormat mediaFormat = trackInfo.getFormat();
                if (mediaFormat != null) {
                    if (mediaFormat instanceof IjkMediaFormat) {
                        switch (trackInfo.getTrackType()) {
                            case ITrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                                BookLogger.e(TAG, "Codec:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_CODEC_LONG_NAME_UI));
                                BookLogger.e(TAG, "profile_level:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_PROFILE_LEVEL_UI));
                                BookLogger.e(TAG, "pixel_format:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_PIXEL_FORMAT_UI));
                                BookLogger.e(TAG, "resolution:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_RESOLUTION_UI));
                                BookLogger.e(TAG, "Frame rate:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_FRAME_RATE_UI));
                                BookLogger.e(TAG, "Bit rate:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_BIT_RATE_UI));
                                break;
                            case ITrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                                BookLogger.e(TAG, "codec:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_CODEC_LONG_NAME_UI));
                                BookLogger.e(TAG, "profile_level:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_PROFILE_LEVEL_UI));
                                BookLogger.e(TAG, "sample_rate:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_SAMPLE_RATE_UI));
                                BookLogger.e(TAG, "channels:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_CHANNEL_UI));
                                BookLogger.e(TAG, "bit_rate:" + mediaFormat.getString(IjkMediaFormat.KEY_IJK_BIT_RATE_UI));
                                break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Formats, for example, 1920 and 1080 as "1920 x 1080". The aspect suffix appears only when
     * either ratio part exceeds 1. showMediaInfo passes 0 and 0, so it never appears there.
     */
    private String buildResolution(int width, int height, int sarNum, int sarDen) {
        StringBuilder res = new StringBuilder();
        res.append(width);
        res.append(" x ");
        res.append(height);

        if (sarNum > 1 || sarDen > 1) {
            res.append("[");
            res.append(sarNum);
            res.append(":");
            res.append(sarDen);
            res.append("]");
        }

        return res.toString();
    }

    /**
     * Converts milliseconds to clock text. For example, 3725000 becomes "01:02:05" and 65000
     * becomes "01:05". At 100 hours or more, the hour field is not padded. A zero or negative
     * duration gives "--:--", even though the parts are computed first.
     */
    private String buildTimeMilli(long duration) {
        long total_seconds = duration / 1000;
        long hours = total_seconds / 3600;
        long minutes = (total_seconds % 3600) / 60;
        long seconds = total_seconds % 60;

        if (duration <= 0) {
            return "--:--";
        }

        if (hours >= 100) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * A null or empty language is shown as "und".
     */
    private String buildLanguage(String language) {
        return TextUtils.isEmpty(language) ? "und" : language;
    }

    /**
     * Any track type not listed here maps to "TrackType_unknown".
     */
    private String buildTrackType(int type) {
        switch (type) {
            case ITrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                return "TrackType_audio";
            case ITrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                return "TrackType_video";
            case ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                return "TrackType_timedtext";
            case ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                return "TrackType_subtitle";
            case ITrackInfo.MEDIA_TRACK_TYPE_METADATA:
                return "TrackType_metadata";
            default:
                return "TrackType_unknown";
        }
    }
}
