/*
 * Wraps a PSMediaPlayer behind the player interface and turns its native state callbacks into
 * calls on a single BookVpCommCallBackListener. Volume, scale mode, network type, local IP,
 * surface and auto-play are cached in fields so they can be replayed whenever prepare() builds a
 * fresh player, since stop() discards the player each time. prepare() goes through psPrepare,
 * which tears down the old player, starts a load timer, creates and configures a new player, then
 * plays either a dispatched VOD stream or a file, depending on the data source. Native state codes
 * arriving in onPlayerState drive the loading, seek, first-frame, completion and error callbacks,
 * mostly run on the main thread. A load timer and a progress timer supply periodic callbacks
 * between these states.
 */
package com.garrora.publish.video.player.core.ps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.core.IMonKeyVpPlayerInterface;
import com.garrora.publish.video.player.listener.BookVpCommCallBackListener;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.BookVpLoadHelper;
import com.garrora.publish.video.player.utils.BookVpProgressHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.ErrorInfo;
import tv.danmaku.ijk.media.psplayer.IMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;
import tv.danmaku.ijk.media.psplayer.misc.IjkTrackInfo;

/**
 * 视频播放器
 */
public class PSVpIJKPlayerManager implements IMonKeyVpPlayerInterface, PSMediaPlayer.PlayerStateListener, PSMediaPlayer.SeverListListener, PSMediaPlayer.UserDataListener{

    private static final String TAG = "PSVpIJKPlayerManager";
    /**
     * Sentinel for "unset" start position and seek target; checks use >= 0 or > 0, so any negative
     * value counts as unset.
     */
    private static final long timeDefault = -1;// 默认时间（未设置）
    /**
     * Created lazily by startLoadTimer and dropped by stopLoadTimer, so null means no load timer
     * is running.
     */
    protected BookVpLoadHelper loadHelper;
    /**
     * Same lifecycle for the progress timer: startProgressTimer creates or reuses it, and
     * stopProgressTimer stops it and nulls it.
     */
    protected BookVpProgressHelper progressHelper;
    /**
     * Copied from the data source in prepare(); used only in log messages and cleared by
     * release().
     */
    protected String currentUrl;
    /**
     * Stored only when a player exists at setSpeed time; release() resets it to 0.
     */
    private float userSpeed;//用户设置拖动的倍速值
    /**
     * Target of the latest accepted seekTo in ms. A native state 5 while this is non-negative is
     * taken as that seek finishing, and the value is then reset. stop() clears it, so a seek left
     * pending on an old player does not fire after a new prepare.
     */
    private long seekToPosition = timeDefault;    // 准确seek时需要定位的位置
    /**
     * Null after stop() or release(); psPrepare always creates a new instance, so any setting
     * meant to survive must be cached in a field.
     */
    private PSMediaPlayer mPsMediaPlayer;

    private String mLocalIp;              // 本机外网IP地址
    private NetworkType mNetType;//网络连接

    /**
     * Holder and surface are mutually exclusive: setting one clears the other, and psPrepare
     * reattaches whichever remains.
     */
    private SurfaceHolder mSurfaceHolder;                 // 渲染视窗
    private Surface mSurface;                 // 渲染视窗
    /**
     * Reset in prepare(), so the first-frame callback fires once per prepare, on whichever of
     * native state 3 or 9 arrives first.
     */
    private boolean isFirstStart;

    //用于回调
    private BookVpCommCallBackListener mCommCallBackListener;
    private BookVpDataSource mVpDataSource;
    /**
     * Holds the PS-side mode value, not the enum; initIjkPlayer passes it to the int overload of
     * setScaleMode.
     */
    private  int mContentMode = BookVpScaleMode.getPsMode(BookVpScaleMode.SCALE_ASPECT_FIT);   //视频画面显示模式:默认按比例适应
    /**
     * Last value passed to setState; read only for logging in seekTo.
     */
    private int currentState = -1;//当前播放状态
    /**
     * Main-thread handler, replaced in each psPrepare. Until the first prepare it is null, so
     * runOnUiThread from another thread and progressEndCallBack do nothing.
     */
    private Handler handler;

    /**
     * Start position in whole seconds for the next prepare(); prepare(long) sets it and prepare()
     * consumes it.
     */
    private long startTime = timeDefault;
    /**
     * Read when the player is created (start-on-prepared) and when it is prepared (to choose the
     * onInfo code); release() restores true.
     */
    private boolean autoPlay = true;
    /**
     * Kept even without a player so initIjkPlayer can apply it; getVolume returns it unchanged.
     */
    private int volumeProgress = 1;       // 音量大小

    public PSVpIJKPlayerManager(){
        BookLogger.i(TAG, "PSVpIJKPlayerManager "+"构造方法");
    }

    /**
     * Removes everything queued through the previous handler before taking the main handler again,
     * so delayed loading-end or state posts from the earlier playback are dropped.
     */
    private void initHandler() {
        BookLogger.i(TAG, "initHandler");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = ThreadUtils.getMainHandler();
    }


    /**
     * Builds a player only when none exists, and the options set here are fixed at creation, so a
     * later change to autoPlay takes effect only on the next prepare. The setters at the end
     * replay the cached volume, network type, local IP and scale mode onto the new instance;
     * network type and local IP are skipped while unset.
     */
    private void initIjkPlayer() {
        BookLogger.i(TAG, "initIjkPlayer");
        if (mPsMediaPlayer == null) {
            mPsMediaPlayer = new PSMediaPlayer();

            mPsMediaPlayer.setOption(1, "allowed_extensions", "ALL");
            mPsMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
            mPsMediaPlayer.setOption(4, "soundtouch", 1L);
            mPsMediaPlayer.setOption(4, "start-on-prepared", autoPlay ? 1L : 0L);
            setVolume(volumeProgress);

            setNetType(mNetType);
            setLocalIp(mLocalIp);
            setScaleMode(mContentMode);
        }
    }

    /**
     * Registers this object for state, server-list and user-data callbacks; it must run after
     * initIjkPlayer, because it does nothing without a player.
     */
    private void setListener() {
        BookLogger.i(TAG, "setListener");
        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setPlayerStateListener(this);
            mPsMediaPlayer.setSeverListListener(this);
            mPsMediaPlayer.setUserDataListener(this);
        }
    }

    /**
     * Caches the type even without a player so initIjkPlayer can replay it, and null leaves the
     * previous value in place. No network maps to "0", Wi-Fi to "5", and every other type to "9".
     */
    public void setNetType(NetworkType netType) {
        BookLogger.i(TAG, "setNetType--netType== "+netType);
        if(netType == null){
            return;
        }
        mNetType = netType;
        if(mPsMediaPlayer == null){
            return;
        }
        switch (mNetType) {
            case NETWORK_NO:
                mPsMediaPlayer.setOption(4, "net-type", "0");
                break;
            case NETWORK_WIFI://5,无限制的网络类型(一般用走wifi网络时)
                mPsMediaPlayer.setOption(4, "net-type", "5");
                break;
            default:
                mPsMediaPlayer.setOption(4, "net-type", "9");
                break;
        }
    }

    /**
     * A null or empty IP is ignored and any earlier value is kept; a valid one is cached for
     * replay and applied at once if a player exists.
     */
    public void setLocalIp(String ip) {
        BookLogger.i(TAG, "setLocalIp--ip== "+ip);
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        mLocalIp = ip;

        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setOption(4, "local_ip", ip);
            BookLogger.i(TAG, "设置本机外网IP地址:{}", ip);
        }
    }

    @Override
    public void setVideoCommCallBackListener(BookVpCommCallBackListener callBackListener) {
        BookLogger.i(TAG, "setVideoCommCallBackListener");
        this.mCommCallBackListener = callBackListener;
    }

    /**
     * Acts only once a player exists, even though the call is static on PSMediaPlayer, so calling
     * it before prepare() has no effect.
     */
    @Override
    public void enableLog(boolean isEnable) {
        BookLogger.i(TAG, "enableLog== "+isEnable);
        if (mPsMediaPlayer != null) {
            PSMediaPlayer.enableLog(isEnable);
        }
    }

    /**
     * Null is ignored; clearing mSurface makes this holder the one psPrepare reattaches.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        BookLogger.i(TAG, "setDisplay--surfaceHolder== "+surfaceHolder);
        if(surfaceHolder == null){
            return;
        }
        mSurfaceHolder = surfaceHolder;
        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setDisplay(surfaceHolder);
        }

        mSurface = null;
    }

    /**
     * Null is ignored; clearing mSurfaceHolder makes this surface the one psPrepare reattaches.
     */
    @Override
    public void setSurface(Surface surface) {
        BookLogger.i(TAG, "setSurface--surface== "+surface);
        if(surface == null){
            return;
        }
        mSurface = surface;
        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setSurface(mSurface);
        }

        mSurfaceHolder = null;
    }

    @Override
    public void redraw(Surface surface) {
    }

    @Override
    public void redraw(SurfaceHolder surfaceHolder) {
    }

    /**
     * The same value is passed for the left and right channels, and it is stored first so a later
     * player gets it too.
     */
    @Override
    public void setVolume(int progress) {
        BookLogger.i(TAG, "setVolume--progress== "+progress);
        volumeProgress = progress;
        if(mPsMediaPlayer != null){
            BookLogger.i(TAG, "setVolume--progress--mPsMediaPlayer== "+progress);
            mPsMediaPlayer.setVolume(volumeProgress, volumeProgress);
        }
    }

    @Override
    public float getVolume() {
        return volumeProgress;
    }

    /**
     * Converts the enum to the PS mode value, caches it, and applies it if a player exists.
     */
    @Override
    public void setScaleMode(BookVpScaleMode scallingMode) {
        BookLogger.i(TAG, "setScaleMode");
        this.mContentMode = BookVpScaleMode.getPsMode(scallingMode);
        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setContentMode(this.mContentMode);
        }
    }

    /**
     * Takes an already converted PS mode value; initIjkPlayer uses it to replay the cached mode.
     */
    public void setScaleMode(int scallingMode) {
        BookLogger.i(TAG, "setScaleMode");
        this.mContentMode = scallingMode;
        if (mPsMediaPlayer != null) {
            mPsMediaPlayer.setContentMode(this.mContentMode);
        }
    }

    @Override
    public void setDefaultAudioTrack() {

    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Only stored; nothing plays until prepare().
     */
    @Override
    public void setDataSource(BookVpDataSource dataSource) {
        BookLogger.i(TAG, "setDataSource");
        this.mVpDataSource = dataSource;
    }

    /**
     * Returns null before the first prepare or after stop; the duration comes from getDuration.
     */
    @Override
    public BookVpMediaInfo getMediaInfo() {
        BookLogger.d(TAG, "getMediaInfo");
        if (mPsMediaPlayer != null) {
            return new BookVpMediaInfo(getDuration());
        } else {
            return null;
        }
    }

    /**
     * Does nothing without a data source. A start position above zero from prepare(long) is used
     * once and then reset, so a later plain prepare() starts at 0. Exceptions from psPrepare are
     * logged rather than thrown.
     */
    @Override
    public void prepare() {
        BookLogger.i(TAG, "prepare");
        isFirstStart = false;

        if (mVpDataSource != null) {
            currentUrl = mVpDataSource.getUrl();
            float startTimeSec = startTime > 0 ? startTime : 0f;
            startTime = timeDefault;
            try {
                psPrepare(currentUrl, startTimeSec, 0, 0,mVpDataSource.getModule());
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "播放点播异常,streamId={}", currentUrl);
            }
        }
    }

    /**
     * Converts ms to whole seconds by integer division: 90500 becomes 90, and anything under 1000
     * becomes 0, which prepare() treats as starting from the beginning.
     */
    @Override
    public void prepare(long position) {
        // 单位同步为秒
        startTime = position/1000;
        prepare();
    }

    @Override
    public void onGetSnapShot(Bitmap bm, int with, int height) {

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
    public void changeAudioTrack(BookAudioTrackFidBean trackInfo) {

    }

    @Override
    public List<BookAudioTrackFidBean> getAudioTrackList() {

        return null;
    }

    @Override
    public void HardDecode(boolean hardDecode) {

    }

    @Override
    public void surfaceChanged() {

    }

    @Override
    public void surfaceDestoryed() {

    }

    /**
     * stop() first releases any previous player; then a new handler, state 1, the load timer and
     * the loading-begin callback are set up, so loading is reported before the new player exists.
     * The player is then created and given listeners before the cached holder or surface is
     * attached. Finally the data source picks between VOD dispatch and direct file play. From
     * prepare(), protocol and bid are always 0.
     */
    private void psPrepare(String streamId, float startTime, int protocol, int bid,int module) {
        BookLogger.i(TAG, "psPrepare--streamId="+streamId+",startTime="+startTime+",protocol="+protocol+",bid="+bid+"--module="+module);
        stop();

        initHandler();
        setState(1);
        stopProgressTimer();
        startLoadTimer();
        progressStartCallBack();

        initIjkPlayer();
        setListener();
        if(mPsMediaPlayer!=null){
            if (mSurfaceHolder != null) {
                setDisplay(mSurfaceHolder);
            } else if (mSurface != null) {
                setSurface(mSurface);
            } else {
                BookLogger.i(TAG, "播放点播异常，缺少画面展现 surface");
            }
            if (mVpDataSource != null) {
                if (mVpDataSource.isFidPlayUrl()) {
                    psPrepareVod(streamId, startTime, protocol, bid,module);
                } else {
                    psPrepareFile(streamId, startTime, bid);
                }
            }
        }

    }

    /**
     * Builds the dispatch string by turning the header parameters into a JSON object; when module
     * is 1, an "x-biz-type" entry of "1" is added first. The progress timer starts only if playVod
     * returns without throwing.
     */
    private void psPrepareVod(String streamId, float startTime, int protocol, int bid, int module) {
        BookLogger.i(TAG, "psPrepareVod--streamId="+streamId+",startTime="+startTime+",bid="+bid);
        if(mPsMediaPlayer != null) {
            try {
                BookLogger.i(TAG, "psPrepareVod,playVod");

                Map<String, String> disPatchMap = BookVideoPlayerManager.getInstance().getHeaderParams();
                if (module == 1){
                    disPatchMap.put("x-biz-type", String.valueOf(module));
                }
                JSONObject disPatchJsonObj = new JSONObject(disPatchMap);
                String disPatchStr = disPatchJsonObj.toString();
                BookLogger.i(TAG, "disPatchStr== "+disPatchStr);
                mPsMediaPlayer.playVod(streamId, startTime, protocol, bid, disPatchStr, module);

                startProgressTimer();
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "播放点播异常,streamId={}", streamId);
            }
        }
    }

    /**
     * Plays the url directly, without header parameters; as on the VOD path, the progress timer
     * starts only after the call succeeds.
     */
    private void psPrepareFile(String uri, float startTime, int bid) {
        BookLogger.i(TAG, "psPrepareFile--uri="+uri+",startTime="+startTime+",bid="+bid);
        if(mPsMediaPlayer != null) {
            try {
                BookLogger.i(TAG, "psPrepareFile,scFile");
                mPsMediaPlayer.playSCFile(uri, startTime, bid);
                startProgressTimer();
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "播放点播异常,uri={}", uri);
            }
        }
    }

    /**
     * Stops playback and both timers and forgets the source and surfaces. It keeps the callback
     * listener, volume, scale mode, network type and local IP for the next prepare.
     */
    @Override
    public void release() {
        BookLogger.i(TAG, "release");
        stop();
        stopProgressTimer();
        stopLoadTimer();
        currentUrl = null;
        mSurfaceHolder = null;
        mSurface = null;
        mVpDataSource = null;
        isFirstStart = false;
        userSpeed = 0f;
        autoPlay = true;
    }

    /**
     * The listener gets beforePlayerRelease with the source url (empty when there is no source)
     * before callbacks are detached and the player is stopped. State 5 and stopping the progress
     * timer happen only when a player existed.
     */
    @Override
    public void stop() {
        BookLogger.i(TAG, "stop");
        seekToPosition = timeDefault;
        if (mPsMediaPlayer != null) {
            try {
                String currenVideoUrl = "";
                if (mVpDataSource != null){
                    currenVideoUrl = mVpDataSource.getUrl();
                }
                if (mCommCallBackListener != null) {
                    mCommCallBackListener.beforePlayerRelease(currenVideoUrl);
                }
                mPsMediaPlayer.resetListeners();
                mPsMediaPlayer.stop();
                mPsMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                BookLogger.printErrStackTrace(TAG, e, "stop-exception-currentUrl{}", currentUrl);
            }
            setState(5);
            stopProgressTimer();
        }
    }

    /**
     * State 4 is reported and the progress timer stopped even if the native pause throws.
     */
    @Override
    public void pause() {
        BookLogger.i(TAG, "pause");
        if (mPsMediaPlayer != null) {
            try {
                mPsMediaPlayer.pause();
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "pause-exception-currentUrl{}", currentUrl);
            }
            setState(4);
            stopProgressTimer();
        }
    }

    /**
     * Restarts the progress timer and reports state 3 even if the native start throws; does
     * nothing without a player.
     */
    @Override
    public void start() {
        BookLogger.i(TAG, "start");
        if(mPsMediaPlayer != null){
            try {
                mPsMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                BookLogger.printErrStackTrace(TAG, e, "start-exception-currentUrl{}", currentUrl);
            }
            startProgressTimer();
            setState(3);
        }
    }

    /**
     * Ignored entirely before prepare(), so getSpeed keeps returning the old value.
     */
    @Override
    public void setSpeed(float speed) {
        BookLogger.i(TAG, "setSpeed");
        if (mPsMediaPlayer != null) {
            userSpeed = speed;
            mPsMediaPlayer.setSpeed(userSpeed);
        }
    }

    @Override
    public float getSpeed() {
        BookLogger.i(TAG, "getSpeed--userSpeed== "+userSpeed);
        return userSpeed;
    }

    /**
     * The seek mode is only logged; both overloads behave the same.
     */
    @Override
    public void seekTo(long index, BookVpALiSeekMode seekMode) {
        BookLogger.i(TAG, "seekTo--index="+index+",seekMode="+seekMode);
        seekTo(index);
    }

    /**
     * Negative times, and calls made without a player, are ignored. A target at or past a known
     * duration is pulled back to 2000 ms before the end: with duration 60000, seekTo(61000)
     * recurses as seekTo(58000). If the duration is 2000 or less, the seek is dropped and
     * completion is reported instead. A duration of 0 skips this check and seeks directly.
     */
    @Override
    public void seekTo(long time) {
        int duration = getDuration();
        BookLogger.i(TAG, "seekTo--index="+time+",currentState="+currentState+",duration="+duration);
        if (mPsMediaPlayer != null && time >= 0) {
            seekToPosition = time;
            if (duration > 0 && time >= duration) {
                // 有效接近截止，提前2秒定位
                if (duration > 2000) {
                    seekTo(duration - 2000);
                } else {
                    seekToPosition = timeDefault;
                    onPlayerStateForCompleted();
                }
            } else {
                try {
                    mPsMediaPlayer.seekTo(time);
                } catch (Exception e) {
                    BookLogger.e(TAG, "" + e.toString());
                }
            }
        }
    }

    /**
     * Narrows the player's long duration to int; returns 0 without a player.
     */
    @Override
    public int getDuration() {
        if (mPsMediaPlayer != null) {
            return (int)mPsMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mPsMediaPlayer != null) {
            return mPsMediaPlayer.getCurrentPosition();
        } else {
            return 0L;
        }
    }

    /**
     * Always 0; file size is not reported.
     */
    @Override
    public long getFileSize() {
        return 0;
    }


    /**
     * 以下为回调方法
     * */

    @Override
    public void onPlayerState(IMediaPlayer mp, int state) {
        // Maps native states to callbacks using the codes listed in the log text. -1 reports an
        // error; 6 reports completion and loading end; 2 reports prepared; 4 reports loading end;
        // 3 reports the first frame (once) and loading end; 9 reports only the first frame. Any
        // other code is only logged.
        BookLogger.i(TAG, "当前播放状态:" + state + "，状态描述>>>" +
                "0：未初始化，1：准备中，2准备完成，3：开始播放，4：暂停状态，5：加载状态，6：播放完成状态，7：重试状态，8：频道不存在，-1：错误状态");
        switch (state) {
            case -1://播放遇到错误
                onPlayerSeekError();
                break;
            case 6://当前播放已经完成
                onPlayerStateForCompleted();
                progressEndCallBack();
                break;
            case 2://准备完毕
                onPlayerStateForPrepared();
                break;
            case 5://加载状态
                BookLogger.i(TAG, "加载状态---seekToPosition== " + seekToPosition);
                // Loading after an accepted seek is treated as that seek completing. Every loading
                // state also restarts the load timer and reports loading begin.
                if (seekToPosition >= 0) {
                    seekToPosition = -1;
                    onPlayerSeekCompleted();
                }

                startLoadTimer();
                progressStartCallBack();
                break;
            case 4://暂停状态
                progressEndCallBack();
                break;
            case 3://开始播放
                // Only state 3 is forwarded through setState directly; the other states are
                // reported through their helper methods.
                setState(state);
                if (!isFirstStart) {
                    isFirstStart = true;
                    //播放器渲染第一帧
                    renderingStartCallBack();
                }
                // Playing means loading has ended, so the load timer is stopped.
                stopLoadTimer();
                progressEndCallBack();
                break;
            case 9://渲染开始
                if (!isFirstStart) {
                    isFirstStart = true;
                    //播放器渲染第一帧
                    renderingStartCallBack();
                }
                break;
        }
    }

    @Override
    public void onServerList(IMediaPlayer mp, String serverList) {
        // Parses "total" and "cur" from the JSON only for logging; parse failures are caught and
        // logged.
        BookLogger.i(TAG, "serverList:" + serverList);
        try {
            int mTotalServer = 0;
            int mCurServer = 0;
            JSONObject jsonObject = new JSONObject(serverList);

            mTotalServer = Integer.valueOf(String.valueOf(jsonObject.get("total")));
            mCurServer = Integer.valueOf(String.valueOf(jsonObject.get("cur")));

            BookLogger.i(TAG, "serverList--mTotalServer:" + mTotalServer+",mCurServer="+mCurServer);
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "解析播放地址列表异常");
        }
    }

    @Override
    public void onUserData(IMediaPlayer mp, String userdata) {
        // User data is only logged.
        BookLogger.i(TAG, "onUserData");
        BookLogger.i(TAG, "user data:" + userdata);
    }


    /**
     * 以下为辅助回调处理
     * */
    private void onPlayerStateForPrepared() {
        // Logs the duration and tracks, stops the load timer and reports state 2. onPrepared and
        // the auto-play onInfo (3 when autoPlay is set, otherwise 4, with position 0) run on the
        // main thread, and loading end is posted after a 50 delay.
        BookLogger.i(TAG, "onPlayerStateForPrepared");
        showVideoDecode();
        stopLoadTimer();
        setState(2);
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onPrepared()");
                mCommCallBackListener.onPrepared();
            }
        });
        progressEndCallBack();

        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                mCommCallBackListener.onInfo(new BookVpInfoBean(
                        autoPlay ? 3 : 4,
                        0L));
            }
        });
    }

    /**
     * Reports seek completion on the main thread and schedules loading end; the caller has already
     * reset seekToPosition, so the logged value is -1.
     */
    private void onPlayerSeekCompleted() {
        BookLogger.e(TAG, "准确seekTo已完成== "+seekToPosition);

        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onSeekComplete()");
                mCommCallBackListener.onSeekComplete();
            }
        });
        progressEndCallBack();
    }

    /**
     * Position and duration are captured once, so the final onInfo and onCompletion report the
     * same values. The onInfo with code 2 is sent only when the duration is non-zero, run directly
     * on the main thread or posted otherwise. Timers are then stopped, state 6 is reported, and
     * onCompletion receives the captured values.
     */
    private void onPlayerStateForCompleted() {
        BookLogger.i(TAG, "onPlayerStateForCompleted");
        final long curPosition = getCurrentPosition();
        final long duration = getDuration();

        if (mPsMediaPlayer != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (getDuration() != 0) {
                    if (mCommCallBackListener != null) {
                        mCommCallBackListener.onInfo(new BookVpInfoBean(2, curPosition));
                    }
                }
            } else {
                handler.post(() -> {
                    if (getDuration() != 0) {
                        if (mCommCallBackListener != null) {
                            mCommCallBackListener.onInfo(new BookVpInfoBean(2, curPosition));
                        }
                    }
                });
            }
        }

        stopProgressTimer();
        stopLoadTimer();
        setState(6);
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onCompletion()");
                mCommCallBackListener.onCompletion(curPosition, duration, 3002, 3003);
            }
        });
    }

    /**
     * Reports state 7, then builds the error on the main thread from the player's cached
     * ErrorInfo. Without a player or error info, code -1 and fixed text are used. The source url
     * is attached after the error is logged.
     */
    private void onPlayerSeekError() {
        setState(7);

        runOnUiThread(() -> {
            // 具体错误原因，可调用PSMediaPlayer的ErrorInfo接口获取缓存的错误原因
            int ijkErrorcode = -1;
            String ijkErrorCodeStr = "PSijk错误";
            String ijkReason = "PSijk错误";
            if (mPsMediaPlayer != null) {
                ErrorInfo errorInfo = mPsMediaPlayer.getErrorInfo();
                if (errorInfo != null) {
                    ijkErrorcode = errorInfo.mErrorCode;
                    ijkErrorCodeStr = String.valueOf(errorInfo.mPlayerErrorCode);
                    ijkReason = errorInfo.mErrorMsg;
                }
            }

            BookVpErrorInfo model = new BookVpErrorInfo(ijkErrorcode, ijkReason, ijkErrorCodeStr);
            BookLogger.e(TAG, "onError---errorInfo:" + GsonUtil.getInstance().objToJson(model));
            if (mVpDataSource != null){
                model.setUrl(mVpDataSource.getUrl());
            }
            if (mCommCallBackListener != null) {
                mCommCallBackListener.onError(model);
            }
        });
    }

    /**
     * 页面状态更新
     * */
    private void setState(final int curState) {
        // Records the state at once, but the listener is told on the main thread, so a caller on
        // another thread sees currentState change before onStateChanged arrives.
        this.setCurrentState(curState);
        runOnUiThread(() -> {
            BookLogger.i(TAG, "onStateChanged()=="+curState);
            if (mCommCallBackListener != null) {
                mCommCallBackListener.onStateChanged(curState);
            }
        });
    }

    /**
     * Updates only the field, without notifying the listener.
     */
    public void setCurrentState(int currentState) {
        BookLogger.i(TAG, "setCurrentState--currentState="+currentState);
        this.currentState = currentState;
    }


    /**
     * Nulling the helper makes startProgressTimer build a fresh one next time.
     */
    protected void stopProgressTimer() {
        BookLogger.i(TAG, "stopProgressTimer");
        if (progressHelper != null) {
            progressHelper.stopProgressPlay();
            progressHelper = null;
        }
    }

    /*******************************************************
     * 开启加载超时的定时器
     ******************************************************/
    protected void startLoadTimer() {
        // Reuses the helper but stops any current run before restarting with 1000, so repeated
        // loading states restart the timer rather than starting a second one. onArrive is ignored;
        // only onRecordLoadingCaton is forwarded.
        BookLogger.i(TAG, "startLoadTimer");
        if (loadHelper == null) {
            loadHelper = new BookVpLoadHelper();
        }
        loadHelper.stopLoadPlay();
        loadHelper.start(1000, new BookVpLoadHelper.IPlayerLoadHelperListener() {
            @Override
            public void onArrive() {

            }

            @Override
            public void onRecordLoadingCaton() {
                if (mCommCallBackListener != null) {
                    BookLogger.i(TAG, "onRecordLoadingCaton");
                    mCommCallBackListener.onRecordLoadingCaton();
                }
            }
        });
    }

    /*******************************************************
     * 开启播放进度的定时器
     ******************************************************/
    protected void startProgressTimer() {
        // Each tick, with period argument 500, sends onInfo with code 2 and the current position,
        // which is 0 once the player is gone. The helper is stopped first, so a restart begins a
        // fresh run.
        BookLogger.i(TAG, "startProgressTimer");
        if (progressHelper == null) {
            progressHelper = new BookVpProgressHelper();
        }
        progressHelper.stopProgressPlay();
        progressHelper.start(500, new BookVpProgressHelper.IPlayerProgressHelperListener() {
            @Override
            public void onRun() {
                final long curPosition = getCurrentPosition();
                if (mCommCallBackListener != null) {
                    mCommCallBackListener.onInfo(new BookVpInfoBean(2, curPosition));
                }
            }
        });
    }

    /**
     * Nulls the helper so startLoadTimer creates a new one.
     */
    protected void stopLoadTimer() {
        BookLogger.i(TAG, "stopLoadTimer");
        if (loadHelper != null) {
            loadHelper.stopLoadPlay();
            loadHelper = null;
        }
    }

    private void progressStartCallBack() {
        // Goes through runOnUiThread, so it runs at once on the main thread and is posted
        // otherwise.
        BookLogger.i(TAG, "progressStartCallBack");
        runOnUiThread(() -> {
            BookLogger.i(TAG, "onLoadingBegin()");
            if (mCommCallBackListener != null) {
                mCommCallBackListener.onLoadingBegin();
            }
        });
    }

    private void progressEndCallBack() {
        // Posted with a 50 delay rather than run at once, and dropped entirely while handler is
        // null, which is the case before the first prepare.
        BookLogger.i(TAG, "progressEndCallBack");
        if (handler != null) {
            handler.postDelayed(() -> {
                if (mCommCallBackListener != null) {
                    BookLogger.i(TAG, "onLoadingEnd()");
                    mCommCallBackListener.onLoadingEnd();
                }
            }, 50);
        }
    }

    private void renderingStartCallBack() {
        // Posts onRenderingStart to the main thread; the callers guard it with isFirstStart.
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.i(TAG, "onRenderingStart()");
                mCommCallBackListener.onRenderingStart();
            }
        });
    }

    //日志回调用
    private void showVideoDecode(){
        // Log-only: prints the formatted duration and the info and language of each non-null
        // track.
        if(mPsMediaPlayer == null){
            return;
        }
        long duration = getDuration();

        BookLogger.e(TAG, "showVideoDecode--Length="+buildTimeMilli(duration));

        IjkTrackInfo[] mInfos = mPsMediaPlayer.getTrackInfo();
        if (mInfos != null) {
            for (IjkTrackInfo trackInfo : mInfos) {
                if (null != trackInfo) {
                    BookLogger.e(TAG, "trackInfo:" + trackInfo.getInfoInline() + ",Language:" + trackInfo.getLanguage());
                }
            }
        }
    }

    private String buildTimeMilli(long duration) {
        BookLogger.i(TAG, "buildTimeMilli");
        // For 3725000 ms this gives 3725 s, 1 h, 2 min and 5 s, formatted as "01:02:05"; 125000
        // gives "02:05". Hours of 100 or more are printed unpadded. Zero or negative durations
        // return "--:--", even though the parts are computed first.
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

    private void runOnUiThread(final Runnable runnable){
        // On the main thread the runnable runs synchronously; otherwise it is posted, and silently
        // dropped if no handler exists yet.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            if(handler != null){
                handler.post(runnable);
            }
        }
    }

}
