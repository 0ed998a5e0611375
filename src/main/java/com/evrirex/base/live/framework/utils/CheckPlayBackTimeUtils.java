/*
 * Decides whether the current playback position falls inside the time window carried by a JSON
 * message.
 */
package com.evrirex.base.live.framework.utils;

import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPlayBackTimeUtils {

    /**
     * 判断当前回放时间是否处于消息的开始与结束时间之间
     */
    public static boolean isPlayBackMessageStart(ILiveRoomProvider mRoomProvider, String messageStr) {
        boolean isStartEvent = false;
        if (mRoomProvider != null && !TextUtils.isEmpty(messageStr)) {
            JSONObject msgObj = null;
            try {
                msgObj = new JSONObject(messageStr);
                long beginTime = msgObj.optLong("beginTime");
                long endTime = msgObj.optLong("endTime");
                // The play time is divided by 1000 before comparing, so beginTime and endTime must
                // be in units 1000 times larger than what getCurrentPlaytime() returns; a missing
                // key reads as 0.
                long curPlayTime = mRoomProvider.getPlaybackProvider().getCurrentPlaytime() / 1000;
                // The window is half-open: a position equal to endTime already counts as outside.
                if (curPlayTime >= beginTime && curPlayTime < endTime) {
                    isStartEvent = true;
                } else if (curPlayTime < beginTime || curPlayTime >= endTime) {
                    isStartEvent = false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isStartEvent;
    }
}
