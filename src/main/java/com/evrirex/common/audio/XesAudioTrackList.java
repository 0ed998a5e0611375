/*
 * Records every registered AudioTrack and SoundPool together with the call stack at registration,
 * and after an activity is destroyed, reports any that are still registered as an error log.
 * Callers pair addAudioTrack/addSoundPool with removeAudioTrack/removeSoundPool, and an object
 * removed before a report never appears in it. The first add of either kind also registers an
 * activity-lifecycle listener whose onActivityDestroyed schedules uploadLog(Activity) 5.5 seconds
 * later. That task fills a map through uploadLog(Map), empties all four collections and sends the
 * map as a system log.
 */
package com.evrirex.common.audio;

import android.app.Activity;
import android.app.Application;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XesAudioTrackList {

    static String TAG = "XesAudioTrackList";

    private static final String EVENT_ID = "audio_track_v4";

    /**
     * Kept in step with the two maps below: every add inserts into a list and its map, and every
     * remove deletes from both.
     */
    private static ArrayList<AudioTrack> audioTracks = new ArrayList<>();
    private static ArrayList<SoundPool> soundPools = new ArrayList<>();

    private static HashMap<AudioTrack, AudioEntity> audioExceptionHashMap = new HashMap<>();
    private static HashMap<SoundPool, AudioEntity> soundPoolExceptionHashMap = new HashMap<>();


    /**
     * A running count of adds of either kind that is never reset; each new entry takes it as its
     * index, so indexes show the order of registration.
     */
    private static int times = 0;

    private static long startTime = 0;

    private static boolean isInit = false;

    public static void addAudioTrack(AudioTrack audioTrack) {
        audioTracks.add(audioTrack);
        times++;
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setIndex(times);
        int playState = audioTrack.getState();
        audioEntity.setState(playState);
        // A new Exception captures the current call stack without being thrown, so the report
        // shows where this track was registered.
        audioEntity.setException(new Exception());
        audioExceptionHashMap.put(audioTrack, audioEntity);
        Log.e(TAG, "addAudioTrack:audioTracks=" + audioTracks.size() + "," + "isInit=" + isInit);
        // isInit guards the one-time listener registration and fixes startTime at the first add,
        // whether of an AudioTrack or a SoundPool.
        if (!isInit) {
            startTime = System.currentTimeMillis();
            isInit = true;
            Application application = ContextManager.getApplication();
            init(application);
        }
    }

    public static void addSoundPool(SoundPool soundPool) {
        // A null SoundPool is ignored, so it neither changes times nor triggers init.
        if (soundPool == null) {
            return;
        }
        soundPools.add(soundPool);
        times++;
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setIndex(times);
        audioEntity.setException(new Exception());
        soundPoolExceptionHashMap.put(soundPool, audioEntity);
        Log.e(TAG, "addSoundPool:soundPools=" + soundPools.size() + "," + "isInit=" + isInit);
        if (!isInit) {
            startTime = System.currentTimeMillis();
            isInit = true;
            Application application = ContextManager.getApplication();
            init(application);
        }
    }

    public static void removeAudioTrack(AudioTrack audioTrack) {
        audioTracks.remove(audioTrack);
        audioExceptionHashMap.remove(audioTrack);
        Log.e(TAG, "removeAudioTrack:audioTracks=" + audioTracks.size());
    }

    public static void removeSoundPool(SoundPool soundPool) {
        if (soundPool == null) {
            return;
        }
        soundPools.remove(soundPool);
        soundPoolExceptionHashMap.remove(soundPool);
        Log.e(TAG, "removeSoundPool:soundPools=" + soundPools.size());
    }

    public static void init(Application application) {
        // Only onActivityDestroyed does work; the other callbacks are required by the interface
        // and left empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                uploadLog(activity);
            }
        });
    }

    public static void uploadLog(final Activity activity) {
        final Class name = activity.getClass();
        // The report runs on the main handler 5500 ms after the destroy, so objects removed within
        // that window are not reported.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                Log.e(TAG, "uploadLog:exception=" + audioExceptionHashMap.size() + "," + soundPoolExceptionHashMap.size() + ",name=" + name);
                    // Nothing is sent when both maps are empty, so destroying an activity with no
                    // leftover players produces no log.
                    if (!audioExceptionHashMap.isEmpty() || !soundPoolExceptionHashMap.isEmpty()) {
                    if (AppConfig.DEBUG) {
                        XesToastUtils.showToast("audio异常 " + name);
                    }
                    Map<String, String> map = new HashMap<>();
                    uploadLog(map);
                        // clear only after the entries have been collected into the log
                        audioExceptionHashMap.clear();
                        soundPoolExceptionHashMap.clear();
                        audioTracks.clear();
                        soundPools.clear();
                        // These keys are added to the same map that uploadLog(Map) has already
                        // filled with the entry data.
                        map.put("logtype", "error");
                        map.put("name", "" + name);
                    UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, map);
                    }
                } catch (Exception e) {
                    // Any exception while building or sending the report is printed and swallowed,
                    // so it does not escape the main-thread task.
                    e.printStackTrace();
                }
            }
        }, 5500);
    }

    public static void uploadLog(Map<String, String> mParams) {
        // Example: after three adds and one remove, times is 3 while size1 plus size2 is 2,
        // showing how many registered objects are still held.
        mParams.put("times", "" + times);
        mParams.put("startTime", "" + startTime);
        mParams.put("size1", "" + audioExceptionHashMap.size());
        Set<AudioTrack> audioTrackSet = audioExceptionHashMap.keySet();
        JSONArray array = new JSONArray();
        for (AudioTrack audioTrack : audioTrackSet) {
            AudioEntity audioEntity = audioExceptionHashMap.get(audioTrack);
            // A key without an entity is skipped rather than written as an empty entry.
            if (audioEntity == null) {
                continue;
            }
            int index = audioEntity.getIndex();
            JSONObject object = new JSONObject();
            try {
                object.put("index", index);
                // getStackTraceString turns the registration-time exception into text for the
                // entry's "exception" field.
                String exceptionStr = Log.getStackTraceString(audioEntity.getException());
                object.put("exception", "" + exceptionStr);
                object.put("state", "" + audioEntity.getState());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array key is added only when at least one entry was written, so a report can carry
        // size1 without errarr_audio.
        if (array.length() > 0) {
            mParams.put("errarr_audio", array.toString());
        }
        mParams.put("size2", "" + soundPoolExceptionHashMap.size());
        Set<SoundPool> soundPoolSet = soundPoolExceptionHashMap.keySet();
        array = new JSONArray();
        for (SoundPool soundPool : soundPoolSet) {
            AudioEntity audioEntity = soundPoolExceptionHashMap.get(soundPool);
            if (audioEntity == null) {
                continue;
            }
            int index = audioEntity.getIndex();
            JSONObject object = new JSONObject();
            try {
                object.put("index", index);
                String exceptionStr = Log.getStackTraceString(audioEntity.getException());
                object.put("exception", "" + exceptionStr);
                // SoundPool entries use the same layout as AudioTrack entries, but addSoundPool
                // never sets a state on them.
                object.put("state", "" + audioEntity.getState());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (array.length() > 0) {
            mParams.put("errarr_sound", array.toString());
        }
    }
}
