/*
 * Static helper that opens CourseMessageActivity from a given activity.
 */
package com.evrirex.parentsmeeting.modules.comment.manager;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.comment.ui.activity.CourseMessageActivity;

/**
 * 跳转到本工程的activity
 */
public class MoudleActionMgr {
    /**
     * 跳转到课程消息页面
     *
     * @param activity
     */
    public static void startCourseMessageActivity(Activity activity) {
        // An explicit Intent with no extras, so the target starts without arguments.
        Intent intent = new Intent(activity, CourseMessageActivity.class);
        activity.startActivity(intent);
    }
}
