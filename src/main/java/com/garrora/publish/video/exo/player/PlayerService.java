/*
 * Runs audio playback as an Android service that owns one BkExoAuManager and hands itself to
 * in-process clients through a binder. onCreate sets isStarted, builds four broadcast
 * PendingIntents, registers a receiver for those actions and screen-off, creates the manager and
 * its control interface, then sets up and shows the notification. setAlbum turns the album's
 * tracks into audio URLs, prepares them and resets the shared PlayerState. The playback commands
 * forward to the manager, and receiver broadcasts reach it through handleCommandIntent. onDestroy
 * releases the manager and notification and unregisters the receiver.
 */
package com.garrora.publish.video.exo.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpExoPlayerManager;
import com.garrora.publish.video.exo.player.model.Album;
import com.garrora.publish.video.exo.player.model.AlbumMusic;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerService extends Service implements IPlayerService {

    String TAG = "PlayerService";

    private BkExoAuManager exoAuManager;
    private ServiceBookAuControlInterface bookAuControlInterface;

    public MutableLiveData<Long> count = new MutableLiveData<>();

    /**
     * Shared with callers through getPlayerState, and reset whenever a different album is set.
     */
    private PlayerState playerState = new PlayerState();

    /**
     * Each action is passed through PlayerUtils.wrapAction both when building the PendingIntents
     * and when filtering and matching broadcasts, so both sides must wrap it the same way.
     */
    public static String ACTION_OPEN_ACTIVITY = "player.service.open.activity";
    public static String ACTION_PLAY = "player.service.play";
    public static String ACTION_PREV = "player.service.prev";
    public static String ACTION_NEXT = "player.service.next";

    private Album mAlbum;

    public PendingIntent openActivityIntent;
    public PendingIntent playIntent;
    public PendingIntent prevIntent;
    public PendingIntent nextIntent;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG,"onBInd");
        // The same binder is returned on every bind; a client casts it to ServiceBinder to reach
        // this instance directly, which works only within the same process.
        return mServiceBinder;
    }

    class ServiceBinder extends Binder {

        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    private ServiceBinder mServiceBinder = new ServiceBinder();

    /**
     * Static, so other code can tell whether an instance exists without binding; it is true from
     * onCreate until onDestroy.
     */
    public static boolean isStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");

        isStarted = true;
        // The PendingIntents and the receiver are set up before the notification is initialized
        // and shown.
        initPendIntent();
        initBroadcastReceiver();

        initAudioManager();

        PlayerNotification.INSTANCE.init(this);
        PlayerNotification.INSTANCE.showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // If the system kills the process, the service is not recreated on its own.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        Log.e(TAG, "onDestroy");

        // Position -1 is reported to the control interface before the manager is released.
        bookAuControlInterface.onMediaPositionChange(-1);
        if (exoAuManager != null) {
            exoAuManager.release();
        }

        PlayerNotification.INSTANCE.release();
        // Subscribers to HiddenControlBar get the event so the control bar can be hidden once the
        // service is gone.
        EventBus.getDefault().post(new HiddenControlBar());
        AlbumPlayer.INSTANCE.setCanShowControlBar(false);

        unregisterReceiver(screenBroadcastReceiver);
    }

    public void setRepeatModes(List<BKRepeatModeBean> modes) {

        bookAuControlInterface.setRepeatModes(modes);
        // The existing manager is kept; it is only reattached to the control interface and its
        // parameters are reinitialized.
        initAudioManager();
    }

    public BkExoAuManager getExoAuManager() {
        return exoAuManager;
    }

    /**
     * 当前的播放器，服务创建前为 null
     */
    public BKVpExoPlayerManager getPlayer() {
        return exoAuManager != null ? exoAuManager.getPlayerManager() : null;
    }

    /**
     * Returns "" when no album is set or the position is past the end, e.g. with 3 tracks,
     * position 3 gives "".
     */
    public String getTitle(int position) {
        if (mAlbum != null && mAlbum.musics.size() > position) {
            return mAlbum.musics.get(position).title;
        }

        return "";
    }

    @Override
    public void setAlbum(Album album) {
        // Setting an equal album does nothing, so the same list is not prepared again and the
        // state is not reset.
        if (mAlbum != null && mAlbum.equals(album)) {
            return;
        }
        this.mAlbum = album;
        PlayerUtils.INSTANCE.initMusicInfo(mAlbum, new Function0<Unit>() {
            @Nullable
            @Override
            public Unit invoke() {
                // postValue is used because the callback may run off the main thread.
                playerState.getAudioInfoSuccess.postValue(true);
                return null;
            }
        });
        List<String> list = getListData(album);
        exoAuManager.prepare(list, false);
        // PlayerState.reset uses setValue, so setAlbum must be called on the main thread.
        playerState.reset();
    }

    @Override
    public Album getAlbum() {
        return mAlbum;
    }

    /**
     * URLs keep the order of album.musics, so a list index is the same track index that
     * playByIndex and getCurrentMusic use.
     */
    private List<String> getListData(Album album) {
        List<AlbumMusic> albumMusics = album.musics;
        List<String> tempStr = new ArrayList<>();
        for (int i = 0; i < albumMusics.size(); i++) {
            tempStr.add(albumMusics.get(i).audioUrl);
        }
        return tempStr;
    }

    public AlbumMusic getCurrentMusic() {//此处只返回当前在播放队列里正在播放的音频之相关信息
        AlbumMusic currentAlbumMusic = null;
        // With no album or an index out of range, the exception is swallowed and null is returned.
        try {
            currentAlbumMusic = mAlbum.musics.get(playerState.currentPosition.getValue());
        } catch (Exception e) {
            //Empty implementation
        }
        return currentAlbumMusic;
    }

    @Override
    public void playAll() {
        exoAuManager.selectMediaItem(0);
    }

    @Override
    public void playByIndex(int index) {
        playByIndex(index, false);
    }

    /**
     * Unless forced, reselecting the track that is already playing is skipped. With current
     * position 2 and playing, playByIndex(2) returns; if it is paused, selectMediaItem(2) runs.
     * isForce true always selects.
     */
    public void playByIndex(int index, boolean isForce) {
        if (!isForce) {
            //如果不是强制播放某个item， 并且那个item已经是播放position 或者那是当前的，就不重复执行了
            if (playerState.currentPosition.getValue() == index && !playerState.isPause.getValue()) {
                return;
            }
        }

        exoAuManager.selectMediaItem(index);
    }

    @Override
    public void playPauseClick() {
        exoAuManager.viewPlayPauseClick();
    }

    @Override
    public void playPrevious() {
        exoAuManager.seekToPrevious();
    }

    @Override
    public void playNext() {
        exoAuManager.seekToNext();
    }

    @Override
    public void seekTo(int progress) {
        exoAuManager.seek(progress);
    }

    @Override
    public void setSpeed(float speed) {
        // The label is the float as text, e.g. 1.5f gives "1.5".
        exoAuManager.setPlaybackParameters(new BookAuSpeedBean(speed, speed + ""));
    }

    @Override
    public void setLoopMode(int mode) {

    }

    @Override
    public PlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public void stop() {
        // Playback pauses and the foreground notification is removed, but the service itself is
        // not stopped here.
        exoAuManager.pause();
        // API 24 and later take the flag overload; earlier versions take the boolean one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }

    @Override
    public void addControlInterface(BookAuControlInterface controlInterface) {
        // Each added interface gets a listener that wraps this service, then joins the aggregate
        // interface that serves as the manager's control view.
        controlInterface.setBookAuControlListener(new ServiceBookAuControlListener(this));
        bookAuControlInterface.addControlInterface(controlInterface);
    }

    @Override
    public void removeControlInterface(BookAuControlInterface controlInterface) {
        bookAuControlInterface.removeControlInterface(controlInterface);
    }

    private void handleCommandIntent(Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            //锁定屏幕
            Intent intentNew = new Intent();
            intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentNew.setAction("lock_test");
            intentNew.addCategory("android.intent.category.DEFAULT");

            Log.e(TAG, "screen off startActivity");
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        } else {
            if (PlayerUtils.INSTANCE.wrapAction(ACTION_PLAY).equals(action)) {
                // Intents from playIntent carry no "position" extra, so they get -1 and toggle
                // play and pause. An index from 0 to size-1 seeks to that track; with 5 tracks,
                // position 5 also toggles.
                int index = intent.getIntExtra("position", -1);
                if (index >= 0 && index < mAlbum.musics.size()) {
                    //选集
                    exoAuManager.seekToPosition(index);
                } else { //恢复和暂停播放
                    exoAuManager.viewPlayPauseClick();
                }
            } else if (PlayerUtils.INSTANCE.wrapAction(ACTION_PREV).equals(action)) {
                exoAuManager.seekToPrevious();
            } else if (PlayerUtils.INSTANCE.wrapAction(ACTION_NEXT).equals(action)) {
                exoAuManager.seekToNext();
            } else if (PlayerUtils.INSTANCE.wrapAction(ACTION_OPEN_ACTIVITY).equals(action)) {

            }
        }
    }

    /**
     * 初始化播放器，断开重连需要初始化
     */
    private void initAudioManager() {
        // The manager and the control interface are created together only once; later calls just
        // reattach the view and reinitialize its parameters.
        if (exoAuManager == null) {
            exoAuManager = new BkExoAuManager(this);
            bookAuControlInterface = new ServiceBookAuControlInterface(this);
        }

        exoAuManager.setControlView(bookAuControlInterface);
        exoAuManager.initParameter();
    }

    public void initPendIntent() {
        // On API 31 and later a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there in place of FLAG_UPDATE_CURRENT.
        int pendIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        }

        // Request codes 0 to 3 keep the four PendingIntents separate.
        openActivityIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayerUtils.INSTANCE.wrapAction(ACTION_OPEN_ACTIVITY)), pendIntentFlag);
        playIntent = PendingIntent.getBroadcast(this, 1, new Intent(PlayerUtils.INSTANCE.wrapAction(ACTION_PLAY)), pendIntentFlag);
        prevIntent = PendingIntent.getBroadcast(this, 2, new Intent(PlayerUtils.INSTANCE.wrapAction(ACTION_PREV)), pendIntentFlag);
        nextIntent = PendingIntent.getBroadcast(this, 3, new Intent(PlayerUtils.INSTANCE.wrapAction(ACTION_NEXT)), pendIntentFlag);
    }

    ScreenBroadcastReceiver screenBroadcastReceiver;

    private void initBroadcastReceiver() {
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        //添加接收广播类型
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(PlayerUtils.INSTANCE.wrapAction(ACTION_PLAY));
        filter.addAction(PlayerUtils.INSTANCE.wrapAction(ACTION_PREV));
        filter.addAction(PlayerUtils.INSTANCE.wrapAction(ACTION_NEXT));
        filter.addAction(PlayerUtils.INSTANCE.wrapAction(ACTION_OPEN_ACTIVITY));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A not-exported receiver does not take broadcasts from other apps, while system
            // broadcasts such as screen-off still arrive.
            registerReceiver(screenBroadcastReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenBroadcastReceiver, filter);
        }
    }

    public static void initService(Activity activity) {
        // Starts the service without binding.
        initService(activity, null);
    }

    public static void bindService(Activity activity, ServiceConnection serviceConnection) {
        //连接服务
        if (serviceConnection != null) {
            // Binds only, and only when a connection is given; BIND_AUTO_CREATE creates the
            // service if it is not running.
            activity.bindService(new Intent(activity, PlayerService.class), serviceConnection, Service.BIND_AUTO_CREATE);
        }
    }

    // activity启动service的入口
    public static void initService(Activity activity, ServiceConnection serviceConnection) {
        Intent intent = new Intent(activity, PlayerService.class);
        //启动服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a service started in the background has to go through
            // startForegroundService.
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        //连接服务
        if (serviceConnection != null) {
            // Binds with the same intent that started the service.
            activity.bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        }
    }

    public static void stopService(Activity activity) {
        Intent intent = new Intent(activity, PlayerService.class);
        // A service that is still bound keeps running until all clients unbind.
        activity.stopService(intent);
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "intent action : " + intent.getAction());
            try {
                // Any exception from handling is caught and printed, so a bad broadcast does not
                // crash the app.
                handleCommandIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
