package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

/**
 * Fetches the AI score of one student's oration video for a course and plan.
 */
public interface ISyncScoreTask {
    void sync(String stuID, String courseId, String planId);
}
