/*
 * Collects plan entries in four lists: lectures, live courses, live-back courses and lecture
 * live-back. Each list is created on its first add, so a list that is never added to stays null.
 * Every add method ignores a null planId and skips an entry equal to one already in its list.
 * Equality compares both planId and stuCouId.
 */
package com.evrirex.parentsmeeting.share.business.biglive.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticePreLoadLiveVideoEntity {

    /**
     * 讲座列表
     */
    private List<LiveInfo> lecture;
    /**
     * 直播课列表
     */
    private List<LiveInfo> livecourse;
    private List<LiveInfo> livebackcourse;

    private List<LiveInfo> lectureliveback;


    /**
     * Lecture entries carry a null stuCouId, so duplicates are detected by planId alone.
     */
    public void addLecture(String planId) {
        if (planId == null) {
            return;
        }
        if (lecture == null) {
            lecture = new ArrayList<>();
        }
        LiveInfo liveInfo = new LiveInfo(planId);
        if (!lecture.contains(liveInfo)) {
            lecture.add(liveInfo);
        }
    }

    /**
     * The same planId with a different stuCouId counts as a distinct entry, and both are kept. A
     * null stuCouId is allowed.
     */
    public void addLiveCourse(String planId, String stuCouId) {
        if (planId == null) {
            return;
        }
        if (livecourse == null) {
            livecourse = new ArrayList<>();
        }
        LiveInfo liveInfo = new LiveInfo(planId, stuCouId);
        if (!livecourse.contains(liveInfo)) {
            livecourse.add(liveInfo);
        }
    }

    public void addLivebackcourse(String planId, String stuCouId) {
        if (planId == null) {
            return;
        }
        if (livebackcourse == null) {
            livebackcourse = new ArrayList<>();
        }
        LiveInfo liveInfo = new LiveInfo(planId, stuCouId);
        if (!livebackcourse.contains(liveInfo)) {
            livebackcourse.add(liveInfo);
        }
    }

    /**
     * Like addLecture: entries are keyed by planId only, with stuCouId left null.
     */
    public void addlectureliveback(String planId) {
        if (planId == null) {
            return;
        }
        if (lectureliveback == null) {
            lectureliveback = new ArrayList<>();
        }
        LiveInfo liveInfo = new LiveInfo(planId);
        if (!lectureliveback.contains(liveInfo)) {
            lectureliveback.add(liveInfo);
        }
    }

    public static class LiveInfo {
        private String planId;
        private String stuCouId;

        public LiveInfo(String planId, String stuCouId) {
            this.planId = planId;
            this.stuCouId = stuCouId;
        }

        public LiveInfo(String planId) {
            this.planId = planId;
        }

        /**
         * List.contains relies on this method. TextUtils.equals treats two nulls as equal, so two
         * planId-only entries with the same planId match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof LiveInfo) {
                LiveInfo liveInfo = (LiveInfo) obj;
                return TextUtils.equals(liveInfo.planId, planId) && TextUtils.equals(liveInfo.stuCouId, stuCouId);
            }
            // For anything that is not a LiveInfo this falls back to identity comparison, which
            // gives false.
            return super.equals(obj);
        }
    }
}
