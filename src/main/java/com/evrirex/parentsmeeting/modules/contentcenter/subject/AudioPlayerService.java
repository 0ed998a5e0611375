/*
 * Keeps one audio player running in a bound service and shares its state with any number of
 * screens. Screens bind through AudioPlayerBinder, register PlayerCallbackEx listeners, and drive
 * playback with the start, pause, resume, seek, speed and playlist methods, or by posting an
 * AudioPlayerPlayListPlayEvent on EventBus. The player reports back through
 * playerCallbackInternal, which records progress and duration in service fields before forwarding
 * each event to every listener, and moves on to the next playlist entry when a track completes. A
 * lifecycle observer attached to each bound FragmentActivity pauses playback once every tracked
 * activity has reached ON_STOP.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerPlayListPlayEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放服务
 */
public class AudioPlayerService extends Service {
    private static final String TAG = "AudioPlayerService";

    /**
     * Listeners that receive every player event forwarded by playerCallbackInternal, in the order
     * they were added; the forwarding loops skip null entries.
     */
    private final List<PlayerCallbackEx> playerCallBacks = new ArrayList<>();
    /**
     * Last start/stop event per bound activity, keyed by the activity's simple class name, so two
     * open instances of the same activity class share one entry.
     */
    private final Map<String, Lifecycle.Event> boundActivitiesState = new HashMap<>();
    private AudioPlayerManager audioPlayerManager;
    /**
     * Stays -1 from each startPlay until the player reports a duration through onGetMaxDuration,
     * so listeners added in between are told -1.
     */
    private int audioMaxDuration = -1;
    private AudioPlayerAudioInfoBean audioPlayerInfo;
    private List<AudioZoneCardEntity.AudioEntity> playList = new ArrayList<>();
    private final LoopPlayConfig loopPlayConfig = LoopPlayConfig.NORMAL;
    /**
     * Requested speed is held here rather than read from the player, so it carries over to the
     * next track; checkSpeed reapplies it each time playback starts.
     */
    private float currentSpeed = 1.f;
    /**
     * Last known position, kept so a listener added later can be brought up to date; it is updated
     * by onProgress, seekTo and completion.
     */
    private int currentProgress;

    /**
     * Passed to the player on every startPlay; each method updates the service's own state where
     * needed, then fans the event out to all registered listeners.
     */
    private final PlayerCallback playerCallbackInternal = new PlayerCallback() {
        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
            //更新进度为最大
            currentProgress = audioMaxDuration;

            // Listeners get the completion of the old track before playNext runs, so they see it
            // before startPlay announces the new track info.
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onCompletion(dataSource, audioPlayerManager);
                }
            }

            //播放下一条数据
            playNext();
        }

        @Override
        public void onGetMaxDuration(int maxDuration) {
            // Stored so that listeners registering after the duration arrives still receive it
            // from addPlayerCallBack.
            audioMaxDuration = maxDuration;
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onGetMaxDuration(maxDuration);
                }
            }
        }

        @Override
        public void onError(String s, Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onError(s, dataSource, audioPlayerManager);
                }
            }
        }

        @Override
        public void onPreparing(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onPreparing(dataSource, audioPlayerManager);
                }
            }
        }

        @Override
        public void onProgress(int current, Object dataSource, AudioPlayerManager audioPlayerManager) {
            // Recording the position here lets addPlayerCallBack replay it to late subscribers.
            currentProgress = current;
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onProgress(current, dataSource, audioPlayerManager);
                }
            }
        }

        @Override
        public void onBufferingUpdate(int percent, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onBufferingUpdate(percent, audioPlayerManager);
                }
            }
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onPause(dataSource, audioPlayerManager);
                }
            }
        }

        // After listeners hear that playback began, checkSpeed pushes currentSpeed to the player,
        // covering speeds chosen while the player was not in the playing state.
        @Override
        public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onPlaying(dataSource, audioPlayerManager);
                }
            }

            //检查播放倍速
            checkSpeed();
        }

        @Override
        public void onSeeking(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onSeeking(dataSource, audioPlayerManager);
                }
            }
        }

        @Override
        public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onStop(dataSource, audioPlayerManager);
                }
            }
        }

        @Override
        public void onRelease(Object dataSource, AudioPlayerManager audioPlayerManager) {
            for (PlayerCallback callback : playerCallBacks) {
                if (callback != null) {
                    callback.onRelease(dataSource, audioPlayerManager);
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        XesLog.dt(TAG, "onBind");
        // A new binder is returned for each bind; every binder hands back this same service
        // instance.
        return new AudioPlayerBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        XesLog.dt(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    //region service生命周期

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is obtained only here, which is why every public action checks it for null
        // before use.
        audioPlayerManager = AudioPlayerManager.get(getBaseContext());
        // Registration makes onPlayListPlay receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayerManager != null) {
            audioPlayerManager.release();
        }
        XesLog.dt(TAG, "onDestroy");
        lifecycleObserver = null;
        EventBus.getDefault().unregister(this);
    }

    //endregion

    public AudioPlayerManager getAudioPlayerManager() {
        return audioPlayerManager;
    }

    public int getAudioPlayerManagerState() {
        if (audioPlayerManager == null) {
            // With no manager the state is reported as 0.
            return 0;
        }
        return audioPlayerManager.getState();
    }

    public AudioPlayerAudioInfoBean getAudioPlayerInfo() {
        return audioPlayerInfo;
    }

    public float getSpeed() {
        return currentSpeed;
    }

    /**
     * * add player callback
     *
     * @param playerCallback
     */
    public void addPlayerCallBack(PlayerCallbackEx playerCallback) {
        // A listener already in the list is ignored, so adding it twice neither duplicates events
        // nor replays state again.
        if (playerCallback != null && !playerCallBacks.contains(playerCallback)) {
            // The new listener is immediately given the current info, playlist, duration, speed
            // and position; the position replay passes null data source and manager, so onProgress
            // implementations must accept nulls.
            playerCallBacks.add(playerCallback);
            if (playerCallback != null) {
                //刷新当前的播放信息
                playerCallback.onAudioInfoUpdate(audioPlayerInfo);

                //刷新播放列表
                playerCallback.onPlayListUpdate(playList);

                //刷新最大时长
                playerCallback.onGetMaxDuration(audioMaxDuration);

                //刷新倍速
                playerCallback.onSpeedUpdate(currentSpeed);

                //刷新当前的播放进度
                playerCallback.onProgress(currentProgress, null, null);
            }
        }
    }

    /**
     * * remove player callback
     *
     * @param playerCallback
     */
    public void removePlayerCallBack(PlayerCallbackEx playerCallback) {
        // Removing a listener that was never added has no effect.
        playerCallBacks.remove(playerCallback);
    }

    /**
     * * start play audio
     *
     * @param audioPlayerAudioInfoBean
     */
    public void startPlay(AudioPlayerAudioInfoBean audioPlayerAudioInfoBean) {
        // A null bean is logged and ignored, leaving the current track and listeners unchanged.
        if (audioPlayerAudioInfoBean == null) {
            XesLog.wt(TAG, "startPlay() AudioPlayerAudioInfoBean is null");
            return;
        }

        if (audioPlayerManager != null) {
            // Clears the previous source before the new URL is started.
            audioPlayerManager.setDataSource(null);

            // Duration is reset and the info replaced before start, so anything reading the
            // service during startup already sees the new track.
            audioMaxDuration = -1;
            audioPlayerInfo = audioPlayerAudioInfoBean;

            //返回音频信息
            audioPlayerManager.start(audioPlayerAudioInfoBean.getUrl(), playerCallbackInternal);
            // Listeners learn of the new track only after the player has been asked to start it.
            for (PlayerCallbackEx playerCallback : playerCallBacks) {
                if (playerCallback != null) {
                    playerCallback.onAudioInfoUpdate(audioPlayerInfo);
                }
            }

            XesLog.dt(TAG, "startPlay() url:" + audioPlayerAudioInfoBean);
        } else {
            XesLog.dt(TAG, "startPlay() audioPlayerManager is null");
        }
    }

    /**
     * * action stop
     */
    public void stopPlay() {
        if (audioPlayerManager != null) {
            audioPlayerManager.stop();
            XesLog.dt(TAG, "stopPlay()");
        } else {
            XesLog.dt(TAG, "stopPlay() audioPlayerManager is null");
        }
    }

    /**
     * * action pause
     */
    public void pausePlay() {
        if (audioPlayerManager != null) {
            audioPlayerManager.pause();
            XesLog.dt(TAG, "pausePlay()");
        } else {
            XesLog.dt(TAG, "pausePlay() audioPlayerManager is null");
        }
    }

    /**
     * * action resume
     */
    public void resumePlay() {
        if (audioPlayerManager != null) {
            audioPlayerManager.resume();
            XesLog.dt(TAG, "resumePlay()");
        } else {
            XesLog.dt(TAG, "resumePlay() audioPlayerManager is null");
        }
    }

    /**
     * * action release play instance
     */
    public void releasePlay() {
        if (audioPlayerManager != null) {
            audioPlayerManager.release();
            XesLog.dt(TAG, "release()");
        } else {
            XesLog.dt(TAG, "releasePlay() audioPlayerManager is null");
        }
    }

    /**
     * * action seek to
     *
     * @param targetTime
     */
    public void seekTo(int targetTime) {
        if (audioPlayerManager != null) {
            // The position is set before the player seeks, so listeners added in between get the
            // target rather than the old position.
            currentProgress = targetTime;
            audioPlayerManager.seekTo(targetTime);

            for (PlayerCallbackEx playerCallback : playerCallBacks) {
                if (playerCallback != null) {
                    playerCallback.onSeekTo(targetTime);
                }
            }
            XesLog.dt(TAG, "seekTo()");
        } else {
            XesLog.dt(TAG, "seekTo() audioPlayerManager is null");
        }
    }

    /**
     * * set player speed
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        if (audioPlayerManager != null) {
            // The speed is always stored and announced; the player only receives it right away in
            // state 4, which the code treats as playing, and otherwise gets it from checkSpeed on
            // the next onPlaying.
            currentSpeed = speed;

            //播放中时直接设置倍速
            if (audioPlayerManager.getState() == 4) {
                audioPlayerManager.setSpeed(speed);
            }

            for (PlayerCallbackEx playerCallback : playerCallBacks) {
                if (playerCallback != null) {
                    playerCallback.onSpeedUpdate(currentSpeed);
                }
            }
            XesLog.dt(TAG, "setSpeed() speed:" + currentSpeed);
        } else {
            XesLog.dt(TAG, "setSpeed() audioPlayerManager is null");
        }
    }

    /**
     * * get current audio index in playlist
     */
    public int getCurrentAudioIndex() {
        // Finds the current track by comparing ids with each playlist entry; it returns 0 both for
        // a match at the first position and when nothing matches or the list is empty.
        if (audioPlayerInfo != null && playList.size() != 0) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i) != null && Objects.equals(playList.get(i).getId(), audioPlayerInfo.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * * check some audio if in playList
     */
    public boolean isAudioInPlayList() {
        if (audioPlayerInfo != null && playList.size() != 0) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i) != null && Objects.equals(playList.get(i).getId(), audioPlayerInfo.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * * 当前播放的音频是否属于播放列表，并且在播放列表不是最后一个音频
     */
    public boolean hasNext() {
        // The album check converts the first entry's album id to a string before comparing, e.g.
        // album id 12 becomes "12", which must equal the current track's album id; the last
        // condition needs at least one entry after the current index.
        return audioPlayerInfo != null && playList.size() != 0
                && playList.get(0) != null
                && Objects.equals(audioPlayerInfo.getAlbumId(), "" + playList.get(0).getAlbumId())
                && playList.size() > (getCurrentAudioIndex() + 1);
    }

    /**
     * * 当前播放的音频是否属于播放列表，并且在播放列表不是第一个音频
     */
    public boolean hasPrevious() {
        // True whenever the current index is not 0, relying on getCurrentAudioIndex returning 0
        // for both the first entry and a missing track.
        return getCurrentAudioIndex() != 0;
    }

    /**
     * * play next audio in playlist
     */
    public boolean playNext() {
        if (audioPlayerInfo != null && playList.size() != 0) {
            int currentAudioPosition = getCurrentAudioIndex();
            // With five entries and the current track at index 2, entry 3 is converted and
            // started; at index 4 nothing plays and false is returned.
            if (playList.size() > (currentAudioPosition + 1)) {
                AudioPlayerAudioInfoBean info = AudioPlayerUtil.convertToAudioInfo(playList.get(currentAudioPosition + 1));
                if (info != null) {
                    startPlay(info);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * * play previous audio in playlist
     */
    public boolean playPrevious() {
        if (audioPlayerInfo != null && playList.size() != 0) {
            int currentAudioPosition = getCurrentAudioIndex();
            // Index 0 has no predecessor, so only positions 1 and above step back, e.g. index 3
            // plays entry 2.
            if (playList.size() > (currentAudioPosition - 1) && currentAudioPosition != 0) {
                AudioPlayerAudioInfoBean info = AudioPlayerUtil.convertToAudioInfo(playList.get(currentAudioPosition - 1));
                if (info != null) {
                    startPlay(info);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * * set audio play list
     *
     * @param audioEntityList
     */
    public void setPlayList(List<AudioZoneCardEntity.AudioEntity> audioEntityList) {
        // Entries are copied into the existing list object, so any reference previously handed out
        // by getPlayList or onPlayListUpdate sees the change; a null argument leaves the list
        // empty.
        playList.clear();
        if (audioEntityList != null) {
            playList.addAll(audioEntityList);
        }

        for (PlayerCallbackEx playerCallback : playerCallBacks) {
            if (playerCallback != null) {
                playerCallback.onPlayListUpdate(playList);
            }
        }
    }

    /**
     * * get audio play list
     */
    public List<AudioZoneCardEntity.AudioEntity> getPlayList() {
        // The service's own list is returned, so changes made by the caller alter the playlist
        // without notifying listeners.
        return playList;
    }

    /**
     * * 注册页面的生命周期监听器，当所有的监听页面都不可见时，暂停音频播放
     */
    private void onActivityBind(FragmentActivity activity) {
        // The same observer instance is attached to every bound activity and tells them apart by
        // class name.
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    private void onPlayCompletion() {
    }

    public class AudioPlayerBinder extends Binder {
        /**
         * 获取service
         *
         * @param activity fragment activity
         */
        public AudioPlayerService getService(Activity activity) {
            // Only FragmentActivity callers are tracked for auto-pause; other activities still get
            // the service but never trigger shouldPauseAudio.
            if (activity instanceof FragmentActivity) {
                onActivityBind((FragmentActivity) activity);
            }
            return AudioPlayerService.this;
        }
    }

    /**
     * Adds service-level notifications to PlayerCallback with empty default bodies, so subclasses
     * override only what they need.
     */
    public abstract static class PlayerCallbackEx extends PlayerCallback {

        public void onAudioInfoUpdate(AudioPlayerAudioInfoBean info) {

        }

        public void onPlayListUpdate(List<AudioZoneCardEntity.AudioEntity> playList) {

        }

        /**
         * * seekTo方法驱动的回调
         *
         * @param targetTime
         */
        public void onSeekTo(int targetTime) {

        }

        public void onSpeedUpdate(float newSpeed) {

        }
    }

    public enum LoopPlayConfig {
        NORMAL,
    }

    /**
     * 管理activity生命周期,当所有activity都不可见时，暂停播放
     */
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate(LifecycleOwner lifecycleOwner) {
            XesLog.dt(TAG, "lifecycleObserver=== " + lifecycleOwner.getClass().getSimpleName() + " ON_CREATE");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart(LifecycleOwner lifecycleOwner) {
            XesLog.dt(TAG, "lifecycleObserver=== " + lifecycleOwner.getClass().getSimpleName() + " ON_START");
            // Marks the activity visible, which blocks pausing while it stays in this state.
            boundActivitiesState.put(lifecycleOwner.getClass().getSimpleName(), Lifecycle.Event.ON_START);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop(LifecycleOwner lifecycleOwner) {
            XesLog.dt(TAG, "lifecycleObserver=== " + lifecycleOwner.getClass().getSimpleName() + " ON_STOP");
            // The state is recorded before checking, so the activity that just stopped counts
            // toward the all-stopped test.
            boundActivitiesState.put(lifecycleOwner.getClass().getSimpleName(), Lifecycle.Event.ON_STOP);

            shouldPauseAudio();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            // Removing the entry stops a destroyed activity from keeping playback alive, though
            // removal alone does not trigger a pause.
            XesLog.dt(TAG, "lifecycleObserver=== " + lifecycleOwner.getClass().getSimpleName() + " ON_DESTROY");

            //从列表中移除
            boundActivitiesState.remove(lifecycleOwner.getClass().getSimpleName());
        }
    };

    /**
     * 所有绑定的页面都已经不可见时，暂停音频播放
     */
    private void shouldPauseAudio() {
        // Any entry not at ON_STOP cancels the pause; e.g. A at ON_START and B just stopped means
        // no pause, while both at ON_STOP pauses.
        for (Map.Entry<String, Lifecycle.Event> entry : boundActivitiesState.entrySet()) {
            if (entry.getValue() != Lifecycle.Event.ON_STOP) {
                return;
            }
        }

        pausePlay();
    }

    /**
     * 同步播放器播放倍速
     */
    private void checkSpeed() {
        // The player is only updated when its speed differs from the stored one, so repeated
        // onPlaying calls do not reset an unchanged speed.
        if (audioPlayerManager != null && currentSpeed != audioPlayerManager.getSpeed()) {
            audioPlayerManager.setSpeed(currentSpeed);
        }
    }

    /**
     * * 在音频不同时，播放该音频；相同时，更改其播放状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListPlay(AudioPlayerPlayListPlayEvent event) {
        //参数校验
        if (audioPlayerManager == null) {
            return;
        }

        //播放器和事件都有基本信息时，判断是否播放同一个音频
        if (event.audioInfo != null && audioPlayerInfo != null && Objects.equals(event.audioInfo.getId(), audioPlayerInfo.getId())) {
            //同一个音频，更改播放状态
            if (audioPlayerManager.getState() == 5) {//暂停时恢复
                // For the same track id, state 5 resumes, state 6 restarts from the beginning, and
                // otherwise playback pauses only when the event's uniqueId is "pause" and the
                // state is 4.
                resumePlay();
            } else if (audioPlayerManager.getState() == 6) {//停止时从头播放
                startPlay(event.audioInfo);
            } else {
                if (Objects.equals(event.uniqueId, "pause") && audioPlayerManager.getState() == 4) {//指定暂停时，暂停播放
                    pausePlay();
                }
            }
        } else {//不是同一个音频，从头播放
            // Reached when the ids differ or either info is null; startPlay ignores a null event
            // info, so such an event does nothing.
            startPlay(event.audioInfo);
        }
    }
}
