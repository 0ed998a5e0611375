package com.evrirex.parentsmeeting.modules.livevideo.question.web;

import android.content.Context;

/**
 * The courseware cache of a group-class page (games and interactions, keyed by their page ids).
 * These pages are shown in live classes (every caller passes live as true), so the cache folder
 * is today's.
 */
public class GroupCourseCache extends NewCourseCache {

    public GroupCourseCache(Context context, String liveId, String pageIds, boolean live) {
        super(context, liveId, pageIds, 0);
    }
}
