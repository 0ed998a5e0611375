/*
 * Parses recommended lecture data. lectureList becomes RecommendLectureCourse entries, each with a
 * list of TeacherInfo, and lectureLog becomes LectureLog entries that carry a RankInfo.
 * getToPublicLiveCourses converts the lecture entries into PublicLiveCourseEntity objects. It
 * reads each entry through its getters and takes teacher data only from the first teacher.
 * RecommendLectureCourse also has per-field teacher shortcuts that return an empty string when no
 * teacher is listed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class WxHomeRecommendLectureCoursesEntity {

    @SerializedName("lectureList")
    private List<RecommendLectureCourse> lectureCourses;
    @SerializedName("lectureLog")
    private List<LectureLog> lectureLogs;

    public List<RecommendLectureCourse> getLectureCourses() {
        return lectureCourses;
    }

    /**
     * Builds a new list on every call, with one PublicLiveCourseEntity per lecture in source
     * order. A null lectureCourses gives an empty list, never null. Several fields change name on
     * the way: courseDesc goes to notice, isSeries to isBelongToSeries and studyReportUrl to
     * studyreportUrl. reserveStatus, isNeedLogin and officialAccount are not copied.
     */
    public List<PublicLiveCourseEntity> getToPublicLiveCourses() {
        List<PublicLiveCourseEntity> publicLiveCourses = new ArrayList<>();
        if (lectureCourses != null) {
            for (RecommendLectureCourse lecture : lectureCourses) {
                PublicLiveCourseEntity course = new PublicLiveCourseEntity();
                course.setCourseName(lecture.getCourseName());
                course.setCourseId(lecture.getCourseId());
                course.setImageUrl(lecture.getImageUrl());
                course.setBigImageUrl(lecture.getBigImageUrl());
                course.setActiveUrl(lecture.getActiveUrl());
                course.setNotice(lecture.getCourseDesc());
                course.setStatus(lecture.getStatus());
                // Turns the int count into text by concatenation, so 12 becomes "12" and a count
                // missing from the payload becomes "0".
                course.setReservationNum("" + lecture.getReservationNum());
                course.setSeriesId(lecture.getSeriesId());
                course.setStudyreportUrl(lecture.getStudyReportUrl());
                course.setIsBelongToSeries(lecture.getIsSeries());
                course.setScheduleTime(lecture.getScheduleTime());
                course.setLiveRoomType(lecture.getLiveRoomType());

                // The teacher setters run only when at least one teacher exists. Otherwise those
                // fields keep the values a new PublicLiveCourseEntity starts with.
                TeacherInfo teacher = lecture.getFirstTeacherInfo();
                if (teacher != null) {
                    course.setTeacherName(teacher.getName());
                    course.setTeacherHeadUrl(teacher.getImage());
                    course.setTeacherDescriptionUrl(teacher.getPageUrl());
                    course.setTeacherId(teacher.getId());
                }
                publicLiveCourses.add(course);
            }
        }
        return publicLiveCourses;
    }

    public List<LectureLog> getLectureLogs() {
        return lectureLogs;
    }

    /**
     * Has no accessors, so its fields can be reached only by reflection, which is how Gson fills
     * them from the snake_case keys.
     */
    public static class RankInfo {
        @SerializedName("rank_type")
        private String rankType;
        @SerializedName("subject_ids")
        private String subjectIds;
        private String weight;
        @SerializedName("recommend_subject")
        private String recommendSubject;
    }

    /**
     * Only rankInfo has a getter. id, series_id and lectureType are filled from the payload but
     * not exposed.
     */
    public static class LectureLog {

        @SerializedName("rank_info")
        private RankInfo rankInfo;
        private String id;
        @SerializedName("series_id")
        private String seriesId;
        @SerializedName("lectureType")
        private String lectureType;

        public RankInfo getRankInfo() {
            return rankInfo;
        }
    }

    /**
     * One lecture as Gson parses it. Field names serve as JSON keys, so the values arrive under id
     * and name even though the getters are called getCourseId and getCourseName.
     */
    public static class RecommendLectureCourse {
        private String id;
        private String seriesId;

        private String bigImageUrl;
        private String activeUrl;
        private String imageUrl;
        private String isSeries;
        private String studyReportUrl;
        private String name;
        private String scheduleTime;
        private int status;
        private int reserveStatus;

        private int reservationNum;
        private String courseDesc;
        /**
         * Parsed from the key teacherInfos. Only the first element is read, by getFirstTeacherInfo
         * and by everything built on it.
         */
        private List<TeacherInfo> teacherInfos;

        private int isNeedLogin;
        private String officialAccount;
        /**
         * Starts at -1. The class has an implicit no-argument constructor, so Gson runs this
         * initializer and -1 remains when the payload has no liveRoomType. The value is then
         * passed on unchanged to PublicLiveCourseEntity.
         */
        private int liveRoomType = -1;

        /**
         * Returns element 0, or null for a null or empty list. A list of three teachers still
         * yields only the first.
         */
        public TeacherInfo getFirstTeacherInfo() {
            if (teacherInfos != null && teacherInfos.size() > 0) {
                return teacherInfos.get(0);
            }
            return null;
        }

        public String getCourseId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public String getActiveUrl() {
            return activeUrl;
        }

        public void setActiveUrl(String activeUrl) {
            this.activeUrl = activeUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsSeries() {
            return isSeries;
        }

        public void setIsSeries(String isSeries) {
            this.isSeries = isSeries;
        }

        public String getStudyReportUrl() {
            return studyReportUrl;
        }

        public void setStudyReportUrl(String studyReportUrl) {
            this.studyReportUrl = studyReportUrl;
        }

        public String getCourseName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReserveStatus() {
            return reserveStatus;
        }

        public void setReserveStatus(int reserveStatus) {
            this.reserveStatus = reserveStatus;
        }

        public int getReservationNum() {
            return reservationNum;
        }

        public void setReservationNum(int reservationNum) {
            this.reservationNum = reservationNum;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public List<TeacherInfo> getTeacherInfos() {
            return teacherInfos;
        }

        public void setTeacherInfos(List<TeacherInfo> teacherInfos) {
            this.teacherInfos = teacherInfos;
        }

        /**
         * Each teacher shortcut returns "" when there is no teacher. It can still return null if
         * the first teacher lacks that field.
         */
        public String getTeacherId() {
            TeacherInfo teacherInfo = getFirstTeacherInfo();
            return teacherInfo == null ? "" : teacherInfo.getId();
        }

        public String getTeacherHeadUrl() {
            TeacherInfo teacherInfo = getFirstTeacherInfo();
            return teacherInfo == null ? "" : teacherInfo.getImage();
        }

        public String getTeacherName() {
            TeacherInfo teacherInfo = getFirstTeacherInfo();
            return teacherInfo == null ? "" : teacherInfo.getName();
        }

        public String getTeacherDescriptionUrl() {
            TeacherInfo teacherInfo = getFirstTeacherInfo();
            return teacherInfo == null ? "" : teacherInfo.getPageUrl();
        }

        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getOfficialAccount() {
            return officialAccount;
        }

        public void setOfficialAccount(String officialAccount) {
            this.officialAccount = officialAccount;
        }

        public int getLiveRoomType() {
            return liveRoomType;
        }

        public void setLiveRoomType(int liveRoomType) {
            this.liveRoomType = liveRoomType;
        }
    }

    /**
     * getToPublicLiveCourses copies id, name, image and pageUrl into the teacher id, name, head
     * URL and description URL.
     */
    public static class TeacherInfo {
        private String id;
        private String name;
        private String image;
        private String pageUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
