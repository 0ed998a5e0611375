/*
 * Remembers a play duration per video key. The constructor loads saved pairs from shared data into
 * an ExploreVideoPlayCache, and get and put then touch only that in-memory cache. flushCache must
 * be called to persist the data. It rewrites the whole stored value as a JSON array of objects
 * with "key" and "value" fields, the same format init parses back.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExploreVideoPlayHelper {

    private static final String SP_KEY_VIDEO_PLAY_DURATION = "explore_video_play_duration";

    private ExploreVideoPlayCache<String , Long> cache = new ExploreVideoPlayCache<>(30);

    public ExploreVideoPlayHelper() {
        init();
    }

    private void init() {
        // init cache
        String j = ShareDataManager
                .getInstance()
                .getString(SP_KEY_VIDEO_PLAY_DURATION,
                        "",
                        1);

        if(!TextUtils.isEmpty(j)){
            try {
                JSONArray jsonArray = new JSONArray(j);
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject o = (JSONObject) jsonArray.get(i);
                    String key = o.optString("key");
                    long value = o.optLong("value");

                    // optString and optLong give "" and 0 for missing fields. A JSONException
                    // stops loading at that element, keeping the entries already put.
                    cache.put(key,value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public long getVideoPlayDuration(String key){
        // An unknown key returns 0, which callers cannot tell apart from a stored duration of
        // zero.
        Long longValue = cache.get(key);
        if(longValue != null){
            return longValue;
        }

        return 0 ;
    }

    public void putVideoPlayDuration(String key , long value){
        cache.put(key, value);
    }

    /**
     * 将缓存写入 SharedPreferences
     * */
    public void flushCache(){

        // The array is fully built before put runs, so a JSONException leaves the previously
        // stored value unchanged.
        try {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, Long> entry : cache.entrySet()) {
                JSONObject jo = new JSONObject();
                jo.put("key", entry.getKey());
                jo.put("value", entry.getValue());

                jsonArray.put(jo);
            }

            ShareDataManager
                    .getInstance()
                    .put(SP_KEY_VIDEO_PLAY_DURATION,
                            jsonArray.toString(),
                            1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
