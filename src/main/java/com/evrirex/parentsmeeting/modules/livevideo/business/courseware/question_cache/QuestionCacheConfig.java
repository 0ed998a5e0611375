package com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;

/**
 * Debug switches of the courseware cache of the live room; handed on to the live business
 * one (debug off in this build).
 */
public class QuestionCacheConfig {
    public static final boolean isDebug = com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionCacheConfig.isDebug;

    /** the debug view of the cache, in the room's views */
    public static void debugView(Context context, LiveViewAction liveViewAction) {
        com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionCacheConfig.debugView(context);
    }

    /** a debug tip (e.g. whether the courseware came from the local cache) */
    public static void debugToast(String msg) {
        com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionCacheConfig.debugToast(msg);
    }
}
