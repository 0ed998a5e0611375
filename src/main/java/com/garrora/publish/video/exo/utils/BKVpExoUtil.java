/*
 * Filters a MediaItem list through checkMedia into a new ArrayList. checkMedia returns true for
 * every item, so the result is a fresh copy holding all input items, null entries included.
 */
package com.garrora.publish.video.exo.utils;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class BKVpExoUtil {

    private static final String TAG = "BKVpExoUtil";

    /**
     * Null or empty input returns a new empty list, never null.
     */
    public static List<MediaItem> checkMedias(List<MediaItem> medias) {
        List<MediaItem> newMedias = new ArrayList<>();
        if(medias != null && !medias.isEmpty()){
            for(MediaItem item : medias){
                if(checkMedia(item)){
                    newMedias.add(item);
                }
            }
        }
        return newMedias;
    }

    public static boolean checkMedia(MediaItem mediaItem){
        return true;
    }
}
