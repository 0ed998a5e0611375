/*
 * Keeps one process-wide registry of audio players keyed by play id, plus a bounded pool of idle
 * players for reuse. Each full play method takes a player from the pool or builds one, resets it,
 * and hooks an internal listener so that the player's stop or error callback calls stopWithId. It
 * then registers the player under an id and starts it inside the mSyncPlay lock. The stop methods
 * stop and reset a player, hand it to addFreePlay and drop it from the map, while pause and resume
 * only forward to the player and leave the map as is. releaseAll instead releases every player,
 * playing or pooled, and empties both collections.
 */
package com.garrora.publish.monkeybook.common.audio.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 音频播放管理器
 */
public class AudioPlayerManager{

    private static final String TAG = "AudioPlayerManager";

    /**
     * The nested holder class is initialized by the JVM only when getInstance first touches it,
     * giving a lazily created single instance without explicit locking.
     */
    private static class Holder{

        private static final AudioPlayerManager instance = new AudioPlayerManager();
    }

    public static AudioPlayerManager getInstance(){

        return AudioPlayerManager.Holder.instance;
    }

    /**缓存的audio*/
    private ArrayMap<String,AudioPlayer> mPlayingMap = new ArrayMap<>();
    /**
     * Lock held around the map iteration, lookups and insertions of the stop, pause, resume and
     * play methods, and around id generation.
     */
    private Object mSyncPlay = new Object();
    /**
     * Idle players ready for reuse; filled by addFreePlay and drained by getFreePlay, both of
     * which lock on the manager instance rather than on mSyncPlay.
     */
    private ArrayList<AudioPlayer> mFreePlayers = new ArrayList<>();
    /**
     * Upper bound on pooled players; a player returned while the pool already holds this many is
     * released instead of kept.
     */
    private int MAX_CACHE_NUMBER = 8;
    /**
     * Set by the first setMAX_CACHE_NUMBER call so that later calls leave the limit unchanged.
     */
    private boolean mIsModifyCacheNumber=false;
    /**Last time value used for a generated id, guarded by mSyncPlay*/
    private long mLastIdTime = 0;

    /**
     * Ids come from the wall clock but never repeat or go backwards: if the clock reads 1000 twice
     * and mLastIdTime is already 1000, the second id uses 1001.
     */
    private String newPlayId() {
        long time = Math.max(System.currentTimeMillis(), mLastIdTime + 1);
        mLastIdTime = time;
        return "monkey_prefix_" + time;
    }

    private AudioPlayerManager(){
    }

    /**
     * Lowering the limit below the current pool size does not trim players already pooled; it only
     * blocks further additions until the pool shrinks.
     */
    public void setMAX_CACHE_NUMBER(int playerCount) {
        if(mIsModifyCacheNumber){
            return;
        }
        mIsModifyCacheNumber = true;
        this.MAX_CACHE_NUMBER = playerCount;
        BookLogger.e(TAG,"音频的最大缓存数量是："+MAX_CACHE_NUMBER);
    }

    /**
     * Reads the map without taking mSyncPlay; an id is present from the moment a play method
     * registers it until a stop method or releaseAll removes it.
     */
    public boolean isPlaying(String playId){

        return mPlayingMap.containsKey(playId);
    }


    /**
     * 根据path停止播放
     * @param path 路径
     */
    public void stop(String path){
        if (TextUtils.isEmpty(path)) {
            BookLogger.e(TAG, "stop path 路径为空:path=" + path);
            return;
        }

        boolean removeRes = false;

        // Every entry whose player has this path is stopped and pooled, so two ids playing the
        // same file both end.
        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();
                if (path.equals(mediaPlayer.getPath())) {
                    mediaPlayer.stop();
                    //优化性能
                    mediaPlayer.reset();
                    //回收到空闲池子
                    addFreePlay(mediaPlayer);

                    // Removal goes through the iterator so the loop position stays valid while
                    // entries are dropped.
                    iterator.remove();
                    removeRes = true;
                }
            }
        }

        // Finding no match only logs; the caller gets no signal.
        if (!removeRes) {
            BookLogger.e(TAG, "stop path error 无法找到:path = " + path);
        }
    }


    /**
     * A null excludePath still gives a one-element list, so it takes the filtering branch and
     * spares only players whose path is null.
     */
    public void stopAll(String excludePath) {
        BookLogger.e(TAG, "STOPALL excludePath = " + excludePath);
        List<String> excludePathList = new ArrayList<>();
        excludePathList.add(excludePath);
        stopAll(excludePathList);
    }
    public void stopAll(List<String> excludePaths){
        BookLogger.e(TAG, "STOPALL list");
        // With no exclusions, this falls back to stopAll(), which also pools the players.
        if(excludePaths==null || excludePaths.size()==0){
            stopAll();
        }else {
            synchronized (mSyncPlay) {
                Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AudioPlayer> entry = iterator.next();
                    AudioPlayer mediaPlayer = entry.getValue();
                    // Matching is by exact string equality, so any player whose path is in the
                    // list keeps playing and stays in the map.
                    if (!excludePaths.contains(mediaPlayer.getPath())) {
                        mediaPlayer.stop();
                        //优化性能
                        mediaPlayer.reset();
                        //回收到空闲池子
                        addFreePlay(mediaPlayer);

                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Like stop and stopWithId, players here are stopped, reset, put back in the free pool and
     * dropped from the map.
     */
    public void stopAll(){
        BookLogger.e(TAG, "STOPALL");
        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();

                mediaPlayer.stop();
                mediaPlayer.reset();
                addFreePlay(mediaPlayer);
            }
            // The map is cleared once after the loop, which is why this loop does not remove
            // through the iterator.
            mPlayingMap.clear();
        }
    }

    /**
     * An unknown id only logs, and the remove below is then a no-op. The internal listeners call
     * this when a player reports stop or error, so the entry also goes away when playback ends on
     * its own.
     */
    public void stopWithId(String playId){

        if (TextUtils.isEmpty(playId)) {
            return;
        }
        BookLogger.e(TAG, "1111 stopWithId id = " + playId);


        synchronized (mSyncPlay) {
            AudioPlayer mediaPlayer = mPlayingMap.get(playId);
            if (mediaPlayer != null) {
                BookLogger.e(TAG, "stopWithId 停止音频播放id = " + playId + ",path=" + mediaPlayer.getPath());
                mediaPlayer.stop();
                //优化性能
                mediaPlayer.reset();
                //回收到空闲池子
                addFreePlay(mediaPlayer);
            } else {
                BookLogger.e(TAG, "stopWithId 音频播放器为空，id = " + playId);
            }

            mPlayingMap.remove(playId);
        }
    }

    /**
     * Pausing leaves the entry in the map, so isPlaying still reports true for a paused id.
     */
    public void pause(String path){
        BookLogger.e(TAG, "音频暂停播放 path= " + path);
        if (TextUtils.isEmpty(path)) {

            return;
        }

        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();
                if (mediaPlayer != null && path.equals(mediaPlayer.getPath())) {
                    mediaPlayer.pause();
                }
            }
        }
    }

    /**
     * Mirrors pause: every registered player whose path matches is resumed.
     */
    public void resume(String path){
        BookLogger.e(TAG, "音频恢复播放 path= " + path);
        if (TextUtils.isEmpty(path)) {

            return;
        }

        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();
                if (mediaPlayer != null && path.equals(mediaPlayer.getPath())) {
                    mediaPlayer.resume();

                }
            }
        }

    }

    /**
     * Unknown ids are ignored without logging, unlike stopWithId.
     */
    public void pauseWithId(String playId){
        if (TextUtils.isEmpty(playId)) {

            return;
        }

        synchronized (mSyncPlay) {
            AudioPlayer mediaPlayer = mPlayingMap.get(playId);
            if(mediaPlayer!=null){
                mediaPlayer.pause();
            }
        }

    }

    public void resumeWithId(String playId){
        if (TextUtils.isEmpty(playId)) {
            return;
        }

        synchronized (mSyncPlay) {
            AudioPlayer mediaPlayer = mPlayingMap.get(playId);
            if(mediaPlayer!=null){
                mediaPlayer.resume();
            }
        }
    }

    /**
     * Unlike the stop methods, players are released rather than pooled, and the free pool is
     * emptied too; the finally block clears both collections even if a release throws part way
     * through.
     */
    public void releaseAll(){
        try {
            synchronized (mSyncPlay) {
                Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AudioPlayer> entry = iterator.next();
                    AudioPlayer mediaPlayer = entry.getValue();
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                }
            }
            // Pooled players were reset when they were pooled, so here they are only released.
            for (AudioPlayer player : mFreePlayers) {
                player.release();
            }

        } catch (Exception e){
            e.printStackTrace();
        } finally{
            mFreePlayers.clear();
            mPlayingMap.clear();
        }

    }

    /**
     * Pauses every registered player without changing the map; resumeAll undoes this.
     */
    public void pauseAll() {

        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();
                mediaPlayer.pause();
            }
        }

    }

    public void resumeAll() {

        synchronized (mSyncPlay) {
            Iterator<Map.Entry<String, AudioPlayer>> iterator = mPlayingMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AudioPlayer> entry = iterator.next();
                AudioPlayer mediaPlayer = entry.getValue();
                mediaPlayer.resume();
            }
        }

    }

    //根据path播放网络音频
    public String playPath(String playId, String path, int loop, float volume,AudioPlayerListen listener) {

            BookLogger.e(TAG, "playPath 音频开始播放 url= " + path + ",loopCount=" + loop);

            // A caller-supplied id that is already registered is stopped first, so the new player
            // takes over the id instead of leaving the old one running without a map entry.
            playForCheckRepeat(playId);
            // Reuses the oldest pooled player when one exists, otherwise builds a new one.
            AudioPlayer mediaPlayer = getFreePlay();
            if (mediaPlayer == null) {
                mediaPlayer = new AudioPlayer();
            }
            // Reset runs for pooled and new players alike, so every play starts from the same
            // state.
            mediaPlayer.reset();
            // This internal listener is separate from the caller's listener passed to playPath
            // below; it ties the player's stop and error events to stopWithId, which pools the
            // player and frees the id.
            mediaPlayer.setManagerList(new AudioPlayerListen() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop(String playId) {

                    stopWithId(playId);
                }

                @Override
                public void onError(String playId, String error) {

                    stopWithId(playId);
                }
            });

            synchronized (mSyncPlay) {
                if(TextUtils.isEmpty(playId)){
                    // A generated id is time-based and always larger than the previous one, so
                    // two calls in the same millisecond still get different ids.
                    playId = newPlayId();
                }
                mPlayingMap.put(playId, mediaPlayer);
                // The id is registered before playback starts, so a stop or error reported from
                // inside playPath finds the entry to remove.
                mediaPlayer.playPath(playId,path, loop,volume, listener);
                // Returns the caller's id, or the generated one when the caller passed an empty
                // id.
                return playId;
            }

    }

    /**
     * Empty ids skip the check because they will get a fresh generated id.
     */
    private void playForCheckRepeat(String playId) {

        if(TextUtils.isEmpty(playId)){
            return;
        }
        synchronized (mSyncPlay){
            if(mPlayingMap.containsKey(playId)){
                stopWithId(playId);
            }
        }
    }

    /**
     * Plays with a generated id, a loop count of 1 and a volume of 1.
     */
    public String playPath(String path, AudioPlayerListen listener) {
        return playPath("",path,1,1,listener);
    }


    public String playPath(String path, boolean isLoop, float volume, AudioPlayerListen listener){

        // isLoop true is passed as loop count 0 and false as 1; how the count is played out is
        // left to AudioPlayer.
        return playPath("",path,!isLoop?1:0,volume,listener);
    }

    /**
     * 播放assets资源下的音频
     *
     * @param context
     * @param loop
     * @param volume
     * @param listener
     * @return playId
     */
    public String playAssets(Context context, String assetFilePath, int loop, float volume, AudioPlayerListen listener) {

            // Unlike playPath, there is no repeat check, because every call gets a freshly
            // generated id.
            AudioPlayer mediaPlayer = getFreePlay();
            if (mediaPlayer == null) {
                mediaPlayer = new AudioPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setManagerList(new AudioPlayerListen() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop(String playId) {

                    stopWithId(playId);
                }

                @Override
                public void onError(String playId, String error) {
                    stopWithId(playId);
                }
            });
            // Id generation, registration and the start of playback happen under one lock, so a
            // concurrent stopAll cannot run between them.
            synchronized (mSyncPlay) {
                String playId = newPlayId();
                mPlayingMap.put(playId, mediaPlayer);
                mediaPlayer.playAssets(context,playId, assetFilePath, loop,volume, listener);
                return playId;
            }

    }

    public String playAssets(Context context, String assetFilePath, AudioPlayerListen listener) {
        return playAssets(context,assetFilePath,1,1,listener);
    }


    /**
     * Same loop mapping as the boolean playPath overload: true gives 0 and false gives 1.
     */
    public String playAssets(Context context, String assetFilePath, boolean isLoop, float volume, AudioPlayerListen listener) {
        return playAssets(context,assetFilePath,!isLoop?1:0,volume,listener);
    }

    /**
     * 播放res/raw资源下的音频
     *
     * @param context
     * @param resId
     * @param loop
     * @param volume
     * @param listener
     * @return playId
     */
    public String playRaw(Context context, int resId, int loop, float volume, AudioPlayerListen listener) {


            // Follows the same acquire, reset, hook and register steps as playAssets, with a raw
            // resource id as the source.
            AudioPlayer mediaPlayer = getFreePlay();
            if (mediaPlayer == null) {
                mediaPlayer = new AudioPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setManagerList(new AudioPlayerListen() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop(String playId) {

                    stopWithId(playId);
                }

                @Override
                public void onError(String playId, String error) {
                    stopWithId(playId);
                }
            });

            synchronized (mSyncPlay) {
                String playId = newPlayId();
                mPlayingMap.put(playId, mediaPlayer);
                mediaPlayer.playRaw(context,playId, resId, loop,volume, listener);
                return playId;
            }

    }

    public String playRaw(Context context, int resId, AudioPlayerListen listener) {
        return playRaw(context,resId,1,1,listener);
    }

    /**
     * Takes the application context from ContextManager, so callers without a Context can still
     * play raw resources.
     */
    public String playRaw(int resId, AudioPlayerListen listener) {
        return playRaw(ContextManager.getApplication(),resId,1,1,listener);
    }

    public String playRaw(Context context, int resId, boolean isLoop, float volume, AudioPlayerListen listener) {
        return playRaw(context,resId,!isLoop?1:0,volume,listener);
    }

    /**
     * A player already in the pool is ignored, so the pool cannot hand it out twice. With the
     * default limit of 8, a ninth distinct player returned while eight sit idle is released at
     * once. A duplicate is neither added nor released.
     */
    private synchronized void addFreePlay(AudioPlayer mediaPlayer) {

        BookLogger.e(TAG, "addFreePlay");
        if (mFreePlayers != null && !mFreePlayers.contains(mediaPlayer)) {
            if (mFreePlayers.size() < MAX_CACHE_NUMBER) {
                mFreePlayers.add(mediaPlayer);
                BookLogger.e(TAG, "addFreePlay add ,size =" + mFreePlayers.size());
            } else {
                long sTime = System.currentTimeMillis();
                mediaPlayer.release();
                BookLogger.e(TAG, "addFreePlay release diff = " + (System.currentTimeMillis() - sTime));
            }
        } else {
            if (mFreePlayers == null) {
                mediaPlayer.release();
                BookLogger.e(TAG, "addFreePlay release, freePlayer is null");
            }
        }

    }

    /**
     * Hands out the oldest pooled player and removes it from the pool so no two plays share it;
     * returns null when the pool is empty, and the play methods then build a new player.
     */
    private synchronized AudioPlayer getFreePlay() {

        AudioPlayer result = null;
        if (mFreePlayers != null && mFreePlayers.size() > 0) {
            result = mFreePlayers.get(0);
            mFreePlayers.remove(result);
            BookLogger.e(TAG, "getFreePlay get ,remain size = " + mFreePlayers.size());

        }

        return result;
    }


}
