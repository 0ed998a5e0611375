// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.listener;

public interface VideoWindowListener {
    /** The item now playing (0-based) and how many items the source holds. */
    void onCurrentIndex(int index, int count);
}
