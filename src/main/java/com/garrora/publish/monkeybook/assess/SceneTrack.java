/*
 * Sends the mute tracking event through BookTrackUtil with an empty JSON payload; any exception is
 * printed and swallowed.
 */
package com.garrora.publish.monkeybook.assess;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONObject;

public class SceneTrack {

    /**
     * 静音上报打点
     */
    public static void hmkMuteCount() {
        try {
            JSONObject object = new JSONObject();
            BookTrackUtil.track("hmk_micro_data_muted", object);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
