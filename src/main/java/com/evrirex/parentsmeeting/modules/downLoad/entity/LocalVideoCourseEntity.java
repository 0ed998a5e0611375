/*
 * Models a locally stored video course as an xUtils row in table local_video_course_entity,
 * holding IDs, counts, study progress, status, teacher text and last-studied positions. Its
 * chapter list, filled by callers, feeds two grouping methods. One splits chapters into tabs of
 * ten and records which tab and position hold the current chapter, falling back to the first
 * chapter that has sections when no last-studied chapter is known. The other puts every chapter
 * into a single group. Several values are derived on read or write: the live-playback flag from
 * the course ID, the line course ID by stripping markers, the course type from remark, and the
 * study status from status and percent.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @className 本地视频课程
 */
@Table(name = "local_video_course_entity")
public class LocalVideoCourseEntity extends BaseEntity {

    @Column(name = "vsubject_name")
    private String vSubjectName;

    @Column(name = "vsubject_id")
    private String vSubjectID;

    @Column(name = "vterm_id")
    private String vTermID;

    @Column(name = "vcourse_id")
    private String vCourseID;

    @Column(name = "vcourse_name")
    private String vCourseName;

    @Column(name = "vstu_course_id")
    private String vStuCourseID;

    @Column(name = "vcourse_chapter_count")
    private int vCourseChapterCount;

    @Column(name = "vcourse_all_section_count")
    private int vCourseAllSectionCount;

    @Column(name = "vcourse_already_online_section_count")
    private int vCourseAlreadyOnlineSectionCount;

    @Column(name = "vcourse_out_of_days")
    private int vCourseOutOfDays;

    /*
    * 课程是否过期
    * */
    @Column(name = "viscourse_outof_date")
    private int vIsCourseOutOfDate;

    @Column(name = "vcourse_tips")
    private String vCourseTips;

    @Column(name = "vcourse_tips_status")
    private String vCourseTipsStatus;

    @Column(name = "vcourse_teacher_data")
    private String vCourseTeacherData;

    /**
     * Drives getCurrentStudyStatus once the status checks have passed: 0, 1 to 99, and anything
     * else each give a different result.
     */
    @Column(name = "vcourse_study_percent")
    private int vCourseStudyPercent;

    @Column(name = "vcourse_study_message")
    private String vCourseStudyMessage;

    /**
     * Checked against LEAVING (3) and TEST_COURSE (4) before the percent is looked at.
     */
    @Column(name = "vcourse_status")
    private int vCourseStatus;

    @Column(name = "vcourse_last_study_section")
    private String vCourseLastStudySection;

    @Column(name = "vcourse_last_study_chapter")
    private String vCourseLastStudyChapter;

    @Column(name = "addition")
    private String addition;

    /**
     * Also carries the course type as a decimal string, written by setCourseType and read by
     * getCourseType.
     */
    @Column(name = "remark")
    private String remark;

    private boolean isLivePlayBack;

    private List<VideoCourseEntity.TeacherGroupEntity> lstTeacherGroup = new ArrayList<>();
    /**
     * Chapters in display order; not a column, so callers must fill it before either fetch method
     * runs.
     */
    private List<LocalVideoChapterEntity> lstVideoChapter = new ArrayList<>();

    public String getvCourseID() {
        return vCourseID;
    }

    /**
     * The flag becomes true when "lpb" appears anywhere in the ID, e.g. "lpb123" gives true and
     * "123" gives false; the ID must be non-null, or contains throws NullPointerException.
     */
    public void setvCourseID(String vCourseID) {
        if (vCourseID.contains("lpb")) {
            isLivePlayBack = true;
        } else {
            isLivePlayBack = false;
        }
        this.vCourseID = vCourseID;
    }

    public String getvSubjectName() {
        return vSubjectName;
    }

    public void setvSubjectName(String vSubjectName) {
        this.vSubjectName = vSubjectName;
    }

    public String getvSubjectID() {
        return vSubjectID;
    }

    public void setvSubjectID(String vSubjectID) {
        this.vSubjectID = vSubjectID;
    }

    public String getvTermID() {
        return vTermID;
    }

    public void setvTermID(String vTermID) {
        this.vTermID = vTermID;
    }

    public String getvCourseName() {
        return vCourseName;
    }

    public void setvCourseName(String vCourseName) {
        this.vCourseName = vCourseName;
    }

    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    public int getvCourseAllSectionCount() {
        return vCourseAllSectionCount;
    }

    public void setvCourseAllSectionCount(int vCourseAllSectionCount) {
        this.vCourseAllSectionCount = vCourseAllSectionCount;
    }

    public int getvCourseAlreadyOnlineSectionCount() {
        return vCourseAlreadyOnlineSectionCount;
    }

    public void setvCourseAlreadyOnlineSectionCount(int vCourseAlreadyOnlineSectionCount) {
        this.vCourseAlreadyOnlineSectionCount = vCourseAlreadyOnlineSectionCount;
    }

    public int getvCourseOutOfDays() {
        return vCourseOutOfDays;
    }

    public void setvCourseOutOfDays(int vCourseOutOfDays) {
        this.vCourseOutOfDays = vCourseOutOfDays;
    }

    public String getvCourseTips() {
        return vCourseTips;
    }

    public void setvCourseTips(String vCourseTips) {
        this.vCourseTips = vCourseTips;
    }

    public String getvCourseTipsStatus() {
        return vCourseTipsStatus;
    }

    public void setvCourseTipsStatus(String vCourseTipsStatus) {
        this.vCourseTipsStatus = vCourseTipsStatus;
    }

    public String getvCourseTeacherData() {
        return vCourseTeacherData;
    }

    public void setvCourseTeacherData(String vCourseTeacherData) {
        this.vCourseTeacherData = vCourseTeacherData;
    }

    public void setAddCourseTeacherData(String teacherHeadImg, String teacherName, String teacherNickName) {
        // Joins one teacher's fields with tagTwo and teachers with tagOne: ("a","b","c") on empty
        // data gives "a#:#b#:#c", then ("d","e","f") appends "<!:!>d#:#e#:#f".
        if (TextUtils.isEmpty(vCourseTeacherData))
            vCourseTeacherData = teacherHeadImg + tagTwo + teacherName + tagTwo + teacherNickName;
        else
            vCourseTeacherData += tagOne + teacherHeadImg + tagTwo + teacherName + tagTwo + teacherNickName;
    }


    private final static String tagOne = "<!:!>";
    private final static String tagTwo = "#:#";

    public int getvCourseStudyPercent() {
        return vCourseStudyPercent;
    }

    public void setvCourseStudyPercent(int vCourseStudyPercent) {
        this.vCourseStudyPercent = vCourseStudyPercent;
    }

    public String getvCourseStudyMessage() {
        return vCourseStudyMessage;
    }

    public void setvCourseStudyMessage(String vCourseStudyMessage) {
        this.vCourseStudyMessage = vCourseStudyMessage;
    }

    public int getvCourseStatus() {
        return vCourseStatus;
    }

    public void setvCourseStatus(int vCourseStatus) {
        this.vCourseStatus = vCourseStatus;
    }

    public String getvCourseLastStudySection() {
        return vCourseLastStudySection;
    }

    public void setvCourseLastStudySection(String vCourseLastStudySection) {
        this.vCourseLastStudySection = vCourseLastStudySection;
    }

    public String getvCourseLastStudyChapter() {
        return vCourseLastStudyChapter;
    }

    public void setvCourseLastStudyChapter(String vCourseLastStudyChapter) {
        this.vCourseLastStudyChapter = vCourseLastStudyChapter;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Not columns; fetchShowDownLoadVideoCourseList reads the chapter ID to find the current tab
     * and may overwrite both IDs.
     */
    private String currentPlayerSectionID;
    private String currentPlayerChapterID;

    public String getCurrentPlayerSectionID() {
        return currentPlayerSectionID;
    }

    public void setCurrentPlayerSectionID(String currentPlayerSectionID) {
        this.currentPlayerSectionID = currentPlayerSectionID;
    }

    public String getCurrentPlayerChapterID() {
        return currentPlayerChapterID;
    }

    public void setCurrentPlayerChapterID(String currentPlayerChapterID) {
        this.currentPlayerChapterID = currentPlayerChapterID;
    }

    public int getvCourseChapterCount() {
        return vCourseChapterCount;
    }

    public void setvCourseChapterCount(int vCourseChapterCount) {
        this.vCourseChapterCount = vCourseChapterCount;
    }

    public int getvIsCourseOutOfDate() {
        return vIsCourseOutOfDate;
    }

    public void setvIsCourseOutOfDate(int vIsCourseOutOfDate) {
        this.vIsCourseOutOfDate = vIsCourseOutOfDate;
    }

    /**
     * Written by fetchShowDownLoadVideoCourseList: the tab index and the chapter's position within
     * that tab.
     */
    private int firstChapterIndex;
    private int firstSectionIndex;

    public int getFirstChapterIndex() {
        return firstChapterIndex;
    }

    public void setFirstChapterIndex(int firstChapterIndex) {
        this.firstChapterIndex = firstChapterIndex;
    }

    public int getFirstSectionIndex() {
        return firstSectionIndex;
    }

    public void setFirstSectionIndex(int firstSectionIndex) {
        this.firstSectionIndex = firstSectionIndex;
    }

    /**
     * Static, so one value is shared by every instance, and each grouping call that finds a match
     * overwrites it with that tab's title.
     */
    public static String mCurrentVideoCourseTab;

    /**
     * Result codes returned by getCurrentStudyStatus; LEAVING and TEST_COURSE also match raw
     * vCourseStatus values.
     */
    public class VideoCourseStudyStatus {
        public static final int BEGIN_STUDY = 0;
        public static final int GO_TO_STUDY = 1;
        public static final int FINISHED_STUDY = 2;
        public static final int LEAVING = 3;
        public static final int TEST_COURSE = 4;


    }

    /**
     * 获取课程的学习状态
     *
     * @return VideoCourseStudyStatus 中的一个值
     */
    public int getCurrentStudyStatus() {
        // Status overrides come first, so a course with status 3 returns LEAVING even at 50
        // percent.
        if (vCourseStatus == VideoCourseStudyStatus.LEAVING)
            return VideoCourseStudyStatus.LEAVING;
        if (vCourseStatus == VideoCourseStudyStatus.TEST_COURSE)
            return VideoCourseStudyStatus.TEST_COURSE;
        // Percent 0 gives BEGIN_STUDY and 1 to 99 gives GO_TO_STUDY; any other value, including
        // 100 or more and negatives, falls through to FINISHED_STUDY.
        if (vCourseStudyPercent == 0)
            return VideoCourseStudyStatus.BEGIN_STUDY;
        else if (vCourseStudyPercent > 0 && vCourseStudyPercent < 100)
            return VideoCourseStudyStatus.GO_TO_STUDY;
        else
            return VideoCourseStudyStatus.FINISHED_STUDY;
    }

    public List<LocalVideoChapterEntity> getLstVideoChapter() {
        return lstVideoChapter;
    }

    public void setLstVideoChapter(List<LocalVideoChapterEntity> lstChapter) {
        this.lstVideoChapter = lstChapter;
    }

    /**
     * One display tab: a title such as "11-20", the chapters it shows, and the course it came
     * from.
     */
    public static class ShowLocalVideoCourseList implements Serializable {
        public String title;
        public List<LocalVideoChapterEntity> lstVideoChapter = new ArrayList<>();
        public LocalVideoCourseEntity vCourseEntity;

        public ShowLocalVideoCourseList(LocalVideoCourseEntity video) {
            vCourseEntity = video;
        }
    }

    /**
     * 把章节按每 10 个一组分页，并定位当前（或第一个有小节的）章节
     */
    public List<ShowLocalVideoCourseList> fetchShowDownLoadVideoCourseList() {
        // Empty chapter list leaves both loops idle and returns an empty list.
        List<ShowLocalVideoCourseList> lstShowVideoList = new ArrayList<>();
        ShowLocalVideoCourseList showLocalVideoCourse = null;
        for (int i = 0; i < this.lstVideoChapter.size(); i++) {
            int interval = 10;
            // Every tenth index opens a new tab and first flushes the finished one, so at i = 0
            // nothing is flushed and the tab variable is non-null for every later add.
            if (i % interval == 0) {
                if (showLocalVideoCourse != null) {
                    lstShowVideoList.add(showLocalVideoCourse);
                }
                showLocalVideoCourse = new ShowLocalVideoCourseList(this);
                // The last tab ends at the list size, others at i+10: with 25 chapters the titles
                // are "01-10", "11-20", "21-25"; with 5 chapters it is "01-05", the end padded
                // only when the total is under 10.
                if ((i + 10) >= this.lstVideoChapter.size()) {
                    showLocalVideoCourse.title = (((i + 1) == 1) ? "01" : (i + 1) + "") + "-" + (lstVideoChapter.size() < 10 ? ("0" + lstVideoChapter.size()) : lstVideoChapter.size());
                } else {
                    showLocalVideoCourse.title = (((i + 1) == 1) ? "01" : (i + 1) + "") + "-" + (i + 10);
                }
            }
            showLocalVideoCourse.lstVideoChapter.add(this.lstVideoChapter.get(i));
            // Each chapter ID must be non-null here, since equals is called on it.
            if (this.lstVideoChapter.get(i).getvChapterID().equals(this.currentPlayerChapterID)) {
                // The current tab has not been added yet, so the list size equals its index; e.g.
                // a match at chapter 13 gives tab 1, position 2.
                this.firstChapterIndex = lstShowVideoList.size();
                this.firstSectionIndex = showLocalVideoCourse.lstVideoChapter.size() - 1;
                this.mCurrentVideoCourseTab = showLocalVideoCourse.title;
            }
        }
        // Adds the last tab, which the loop never flushes.
        if (showLocalVideoCourse != null) {
            lstShowVideoList.add(showLocalVideoCourse);
        }

        // Only when no last-studied chapter is stored, this overrides any earlier match and
        // selects the first chapter whose section list is non-empty.
        if (TextUtils.isEmpty(vCourseLastStudyChapter))
            for (int i = 0; i < lstShowVideoList.size(); i++) {
                for (int j = 0; j < lstShowVideoList.get(i).lstVideoChapter.size(); j++) {
                    if (lstShowVideoList.get(i).lstVideoChapter.get(j).getLstVideoSection().size() > 0) {

                        this.firstChapterIndex = i;
                        this.firstSectionIndex = j;
                        this.mCurrentVideoCourseTab = lstShowVideoList.get(i).title;
                        this.currentPlayerChapterID = lstShowVideoList.get(i).lstVideoChapter.get(j).getvChapterID();
                        // The chosen section is that chapter's first one, so it always exists at
                        // this point.
                        this.currentPlayerSectionID = lstShowVideoList.get(i).lstVideoChapter.get(j).getLstVideoSection().get(0).getvLocalSectionId();
                        return lstShowVideoList;
                    }
                }
            }
        return lstShowVideoList;
    }

    /**
     * 把全部章节放进同一个分组返回
     */
    public List<ShowLocalVideoCourseList> fetchShowLocalVideoCourseList() {
        // Always returns exactly one group with a null title, even with no chapters, unlike the
        // tabbed version, which returns an empty list in that case.
        List<ShowLocalVideoCourseList> lstShowVideoList = new ArrayList<>();
        ShowLocalVideoCourseList showLocalVideoCourse = new ShowLocalVideoCourseList(this);
        lstShowVideoList.add(showLocalVideoCourse);

        for (int i = 0; i < this.lstVideoChapter.size(); i++) {
            showLocalVideoCourse.lstVideoChapter.add(this.lstVideoChapter.get(i));
        }
        return lstShowVideoList;
    }

    public boolean isLivePlayBack() {
        return isLivePlayBack;
    }

    public void setLivePlayBack(boolean livePlayBack) {
        isLivePlayBack = livePlayBack;
    }

    private String lineCourseId;

    public String getLineCourseId() {
        // Removes every "ac" and "lpb" from the ID, e.g. "ac123" gives "123" and "lpb456" gives
        // "456"; with an empty ID it returns whatever setLineCourseId last stored.
        if (!TextUtils.isEmpty(vCourseID)) {
            lineCourseId = vCourseID.replace("ac", "");
            lineCourseId = lineCourseId.replace("lpb", "");
        }
        return lineCourseId;
    }

    public void setLineCourseId(String lineCourseId) {
        this.lineCourseId = lineCourseId;
    }

    /**
     * 课程Type：保存在 remark 中，remark 为空或 "0" 时为 0，否则为 1
     */
    private int courseType;

    public int getCourseType() {
        // The result comes only from remark, so setCourseType(2) stores "2" and this then returns
        // 1.
        if (XesStringUtils.isSpace(remark) || "0".equals(remark))
            return 0;
        return 1;
    }

    public void setCourseType(int courseType) {
        // Writes the type into remark, replacing any other text held there.
        this.remark = String.valueOf(courseType);
        this.courseType = courseType;
    }
}
