/*
 * Holds one course's detail data for the video player: ids, names, study and playback positions,
 * feature flags and the ordered chapter list. Teacher data lives in one delimited string that
 * setAddCourseTeacherData appends to and getlstCorrectTeacherGroup parses back into objects.
 * fetchShowVideoCourseList and fetchShowLivePlayBackList split the chapters into pages of ten with
 * range titles, and record in firstChapterIndex and firstSectionIndex which page and position to
 * open. Both read currentPlayerChapterID to find that position and vCourseLastStudyChapter to
 * decide whether to fall back to the first chapter that has sections. In that fallback they can
 * overwrite the current player ids, so callers should read those ids after the fetch.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;

/**
 * 课程详情 实体
 */
public class VideoCourseEntity extends BaseEntity {
    String TAG = "VideoCourseEntityLog";

    //延期订单状态  0：没延期  1：可以延期且点击跳转到延期页面  2：可以延期但不能点击  3:已经延期
    public class DelayCourseStatus{
        public static final int NO_DELAY = 0;
        public static final int ENABLE_DELAY_CLICK = 1;
        public static final int ENABLE_DELAY_NO_CLICK = 2;
        public static final int ALREADY_DELAY = 3;
    }

    //课程状态  0：开始学习 1:继续学习 2:已学完 3:失效 4.测试号课程
    public class  VideoCourseStudyStatus implements Serializable{
        public static final int BEGIN_STUDY = 0;
        public static final int GO_TO_STUDY = 1;
        public static final int FINISHED_STUDY = 2;
        public static final int LEAVING = 3;
        public static final int TEST_COURSE = 4;
    }

    private String onceCardUrl;

    /**
     * Web地址
     */
    public String getOnceCardUrl() {
        return onceCardUrl;
    }

    public void setOnceCardUrl(String onceCardUrl) {
        this.onceCardUrl = onceCardUrl;
    }

    //源学科类型
    private String sourceType;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 课程ID
     */
    private String vCourseID;
    public String getvCourseID() {
        return vCourseID;
    }
    public void setvCourseID(String vCourseID) {
        this.vCourseID = vCourseID;
    }

    /**
     * 课程名称
     */
    private String vCourseName;

    /**
     * 学生课程ID
     */
    private String vStuCourseID;
    public String getvCourseName() {
        return vCourseName;
    }

    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    public void setvCourseName(String vCourseName) {
        this.vCourseName = vCourseName;
    }

    /**
     * 离失效时间还可以看几天 days
     */
    private int vCourseOutOfDays;
    public int getvCourseOutOfDays() {
        return vCourseOutOfDays;
    }
    public void setvCourseOutOfDays(int vCourseOutOfDays) {
        this.vCourseOutOfDays = vCourseOutOfDays;
    }

    /**
     * One parsed teacher group. The fields start as empty strings, but the constructor overwrites
     * them with whatever is passed, including null.
     */
    public static class TeacherGroupEntity implements Serializable {
        public String headImgUrl="";
        public String teacherName="";
        public String teacherNickName="";

        public TeacherGroupEntity(String headImgUrl, String teacherName, String teacherNickName) {
            this.headImgUrl = headImgUrl;
            this.teacherName = teacherName;
            this.teacherNickName = teacherNickName;
        }
    }

    //课程播放次数
    private int  vClickNum;
    /**
     * 课程详情
     */
    private String vCourseDescription;

    /**
     * 老师图片的拼接字段，以<!:!> 分割每一组
     * 然后组与组内部以 #:# 分割
     */
    private String vCourseTeacherData;

    public String getvCourseTeacherData() {
        return vCourseTeacherData;
    }

    public void setvCourseTeacherData(String vCourseTeacherData) {
        this.vCourseTeacherData = vCourseTeacherData;
    }

    /**
     * 学科名称
     */
    private String vSubjectName;


    public void setvSubjectName(String vSubjectName) {
        this.vSubjectName = vSubjectName;
    }

    public String getvSubjectName() {
        return vSubjectName;
    }

    /**
     * 学科ID
     */
    private String vSubjectId;

    public void setvSubjectId(String vSubjectId) {
        this.vSubjectId = vSubjectId;
    }

    public String getvSubjectId() {
        return vSubjectId;
    }

    /**
     * 学期ID
     */
    private String vTermId;

    public void setvTermId(String vTermId) {
        this.vTermId = vTermId;
    }

    public String getvTermId() {
        return vTermId;
    }

    /**
     * tagOne separates teacher groups and tagTwo separates the three fields inside a group.
     * String.split treats both as regular expressions, and since none of their characters is
     * special they match literally.
     */
    private static final String tagOne = "<!:!>";
    private static final String tagTwo = "#:#";

    /**
     * Appends one group and adds a tagOne separator only when data already exists. Two calls with
     * (a,B,b) and (c,C,c) give "a#:#B#:#b<!:!>c#:#C#:#c". String concatenation turns a null
     * argument into the text "null".
     */
    public void setAddCourseTeacherData(String headImgUrl, String teacherName, String teacherNickName) {
        if (TextUtils.isEmpty(vCourseTeacherData)) {
            vCourseTeacherData = headImgUrl + tagTwo + teacherName + tagTwo + teacherNickName;
        } else {
            vCourseTeacherData = vCourseTeacherData + tagOne + headImgUrl + tagTwo + teacherName + tagTwo + teacherNickName;
        }
    }

    /**
     * 当前学习的Section
     */
    private String vCourseLastStudySection;

    public String getvCourseLastStudySection() {
        return vCourseLastStudySection;
    }

    public void setvCourseLastStudySection(String vCourseLastStudySection) {
        this.vCourseLastStudySection = vCourseLastStudySection;
    }

    /**
     * 当前学习的Chapter
     */
    private String vCourseLastStudyChapter;

    public String getvCourseLastStudyChapter() {
        return vCourseLastStudyChapter;
    }

    public void setvCourseLastStudyChapter(String vCourseLastStudyChapter) {
        this.vCourseLastStudyChapter = vCourseLastStudyChapter;
    }

    /**
     * 课程类型
     */
    private int courseType;

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * 当前正在播放的Section
     */
    private String currentPlayerSectionID;

    public String getCurrentPlayerSectionID() {
        return currentPlayerSectionID;
    }

    public void setCurrentPlayerSectionID(String currentPlayerSectionID) {
        this.currentPlayerSectionID = currentPlayerSectionID;
    }

    /**
     * 当前正在播放的Chapter
     */
    private String currentPlayerChapterID;

    public String getCurrentPlayerChapterID() {
        return currentPlayerChapterID;
    }

    public void setCurrentPlayerChapterID(String currentPlayerChapterID) {
        this.currentPlayerChapterID = currentPlayerChapterID;
    }

    /**
     * A single list instance that getlstCorrectTeacherGroup clears and refills on each call. A
     * list returned earlier therefore changes when the method is called again.
     */
    private List<TeacherGroupEntity> lstTeacherGroup = new ArrayList<>();
    /**
     * The chapters in course order. The page-building methods read this list and also write a page
     * title into each chapter.
     */
    private List<VideoChapterEntity> lstVideoChapter = new ArrayList<>();

    private boolean isPlayFirstVideo = false;

    /**
     * After a fetch, this holds the index of the page in the returned list, not a raw chapter
     * index.
     */
    private int firstChapterIndex;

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
     * After a fetch, this holds the position of the chapter inside its page, not a section index,
     * despite the name.
     */
    private int firstSectionIndex;

    public List<VideoChapterEntity> getLstVideoChapter() {
        return lstVideoChapter;
    }

    public void setLstVideoChapter(List<VideoChapterEntity> lstVideoChapter) {
        this.lstVideoChapter = lstVideoChapter;
    }

    /**
     * One display page: a title and the chapters shown under it. Because it is a non-static inner
     * class, each instance also holds a hidden reference to the enclosing entity, in addition to
     * vCourseEntity.
     */
    public class ShowVideoCourseList implements Serializable {

        public VideoCourseEntity vCourseEntity;

        // 显示在列表中的title
        public String title;
        // 点击出现的列表
        public List<VideoChapterEntity> lstVideoChapter = new ArrayList<>();


        public ShowVideoCourseList(VideoCourseEntity vCourseEntity) {
            this.vCourseEntity = vCourseEntity;
        }
    }

    /**
     * Splits lstVideoChapter into pages of ten and returns them in order. For 23 chapters the
     * titles are "01-10", "11-20" and "21-23". When vCourseLastStudyChapter is empty, the page and
     * position are reset to a chapter that has sections. If isAdditional is false, the current
     * player ids are also set and the method returns at the first such chapter.
     */
    public List<ShowVideoCourseList> fetchShowVideoCourseList(boolean isAdditional) {
        List<ShowVideoCourseList> lstShowChapterList = new ArrayList<>();
        ShowVideoCourseList currentShowChapterList = null;
        for (int i = 0; i < lstVideoChapter.size(); i++) {

            // Starts a new page at every tenth chapter, first storing the page being filled. This
            // works because the previous page is only added to the result when the next one
            // begins.
            if (i % 10 == 0) {
                if (currentShowChapterList != null) {
                    lstShowChapterList.add(currentShowChapterList);
                }
                currentShowChapterList = new ShowVideoCourseList(this);

                // This is the last page, so its range ends at the total count, which gets a
                // leading zero only when the total is under 10. With 7 chapters the title is
                // "01-07", and with 10 chapters it is "01-10". Only the very first start number is
                // padded, so a second page starts at "11".
                if (i + 10 >= lstVideoChapter.size()) {
                    currentShowChapterList.title = (i + 1 == 1 ? "0" + 1 : i + 1) + "-"
                            + (lstVideoChapter.size() < 10 ? "0" + lstVideoChapter.size() :
                            lstVideoChapter.size());
                } else {
                    currentShowChapterList.title = (i + 1 == 1 ? "0" + 1 : i + 1) + "-" + (i + 10);
                }
            }

            // Each chapter remembers the title of the page it was placed on.
            lstVideoChapter.get(i).setvShowCourseTitle(currentShowChapterList.title);
            currentShowChapterList.lstVideoChapter.add(lstVideoChapter.get(i));
            // getvChapterID must be non-null for every chapter, because equals is called on it.
            // The page index is lstShowChapterList.size() because the current page has not been
            // added yet. For example, the chapter at i = 13 gives page 1, position 3.
            if (lstVideoChapter.get(i).getvChapterID().equals(
                    currentPlayerChapterID)) {
                setFirstChapterIndex(lstShowChapterList.size());
                setFirstSectionIndex(currentShowChapterList.lstVideoChapter.size() - 1);
            }
        }
        // Stores the last, possibly partial, page. An empty chapter list returns an empty list and
        // leaves both indexes unchanged.
        if (currentShowChapterList != null) {
            lstShowChapterList.add(currentShowChapterList);
        }

        // 说明没有学习
        if (TextUtils.isEmpty(vCourseLastStudyChapter)) {
            // With no last-studied chapter, the scan walks every page in order looking for
            // chapters whose section list is non-empty. That list must be non-null.
            int count = lstShowChapterList.size();
            for (int i = 0; i < count; i++) {
                int vVideoChapterCount = lstShowChapterList.get(i).lstVideoChapter
                        .size();
                for (int j = 0; j < vVideoChapterCount; j++) {
                    if (lstShowChapterList.get(i).lstVideoChapter.get(j)
                            .getLstVideoSection().size() > 0) {
                        setFirstChapterIndex(i);
                        setFirstSectionIndex(j);
                        // When isAdditional is false, the first chapter with sections becomes the
                        // current chapter and its first section the current section, and the
                        // method returns. When it is true the loop keeps going, so the indexes end
                        // on the last chapter with sections across all pages and the player ids
                        // stay unchanged.
                        if (!isAdditional) {

                            setCurrentPlayerChapterID(lstShowChapterList.get(i).lstVideoChapter.get(j)
                                    .getvChapterID());
                            setCurrentPlayerSectionID(lstShowChapterList.get(i).lstVideoChapter.get(j)
                                    .getLstVideoSection().get(0).getvSectionID());
                            return lstShowChapterList;
                        }
                    }
                }
            }
        }
        return lstShowChapterList;
    }


    /**
     * Rebuilds the cached teacher list from vCourseTeacherData. When the data is empty, the result
     * is one group of three empty strings rather than an empty list.
     */
    public List<TeacherGroupEntity> getlstCorrectTeacherGroup() {
        String teacher = vCourseTeacherData;
        if (lstTeacherGroup != null) {
            lstTeacherGroup.clear();
            if (!TextUtils.isEmpty(vCourseTeacherData)) {

                String[] strTeacher = teacher.split(tagOne);
                for (String str : strTeacher) {
                    String[] strSub = str.split(tagTwo);
                    // Groups that do not split into exactly three parts are skipped. split drops
                    // trailing empty strings, so a group saved with an empty nickname, such as
                    // "a#:#B#:#", yields two parts and is lost. The same happens to a value that
                    // itself contains #:#.
                    if (strSub.length == 3) {
                        lstTeacherGroup.add(new TeacherGroupEntity(strSub[0], strSub[1], strSub[2]));
                    }
                }
                return lstTeacherGroup;
            } else {
                lstTeacherGroup.add(new TeacherGroupEntity("", "", ""));
                return lstTeacherGroup;
            }
        } else {
            return null;
        }
    }


    /**
     * 最后观看的直播回放Section
     */
    @Column(name = "vcourse_last_liveplayback_section")
    private String vCourseLastLivePlayBackSection;
    /**
     * 最后观看的直播回放Chapter
     */
    @Column(name = "vcourse_last_liveplayback_chapter")
    private String vCourseLastLivePlayBackChapter;

    public String getvCourseLastLivePlayBackChapter() {
        return vCourseLastLivePlayBackChapter;
    }

    public void setvCourseLastLivePlayBackChapter(String vCourseLastLivePlayBackChapter) {
        this.vCourseLastLivePlayBackChapter = vCourseLastLivePlayBackChapter;
    }

    public String getvCourseLastLivePlayBackSection() {
        return vCourseLastLivePlayBackSection;
    }

    public void setvCourseLastLivePlayBackSection(String vCourseLastLivePlayBackSection) {
        this.vCourseLastLivePlayBackSection = vCourseLastLivePlayBackSection;
    }

    /**
     * Sets the stored flag to true when a playback section is present but never sets it back to
     * false. Once true, it stays true until setHasLivePlayBack(false) is called.
     */
    public boolean isHasLivePlayBack() {
        if (!TextUtils.isEmpty(vCourseLastLivePlayBackSection)) {
            hasLivePlayBack = true;
        }
        return hasLivePlayBack;
    }

    public void setHasLivePlayBack(boolean hasLivePlayBack) {
        this.hasLivePlayBack = hasLivePlayBack;
    }

    private boolean hasLivePlayBack;

    /**
     * Pages chapters exactly like fetchShowVideoCourseList, with the same titles and the same
     * index tracking from currentPlayerChapterID. The difference is that isAdditional is ignored.
     * When no chapter has been studied, it always sets the current chapter and section to the
     * first chapter with sections and returns there.
     */
    public List<ShowVideoCourseList> fetchShowLivePlayBackList(boolean isAdditional) {
        List<ShowVideoCourseList> lstShowChapterList = new ArrayList<>();
        ShowVideoCourseList currentShowChapterList = null;
        for (int i = 0; i < lstVideoChapter.size(); i++) {

            if (i % 10 == 0) {
                if (currentShowChapterList != null) {
                    lstShowChapterList.add(currentShowChapterList);
                }
                currentShowChapterList = new ShowVideoCourseList(this);

                if (i + 10 >= lstVideoChapter.size()) {
                    currentShowChapterList.title = (i + 1 == 1 ? "0" + 1 : i + 1) + "-"
                            + (lstVideoChapter.size() < 10 ? "0" + lstVideoChapter.size() :
                            lstVideoChapter.size());
                } else {
                    currentShowChapterList.title = (i + 1 == 1 ? "0" + 1 : i + 1) + "-" + (i + 10);
                }
            }

            lstVideoChapter.get(i).setvShowCourseTitle(currentShowChapterList.title);
            currentShowChapterList.lstVideoChapter.add(lstVideoChapter.get(i));
            if (lstVideoChapter.get(i).getvChapterID().equals(
                    currentPlayerChapterID)) {
                setFirstChapterIndex(lstShowChapterList.size());
                setFirstSectionIndex(currentShowChapterList.lstVideoChapter.size() - 1);
            }
        }
        if (currentShowChapterList != null) {
            lstShowChapterList.add(currentShowChapterList);
        }

        // 说明没有学习
        if (TextUtils.isEmpty(vCourseLastStudyChapter)) {
            int count = lstShowChapterList.size();
            for (int i = 0; i < count; i++) {
                int vVideoChapterCount = lstShowChapterList.get(i).lstVideoChapter
                        .size();
                for (int j = 0; j < vVideoChapterCount; j++) {
                    if (lstShowChapterList.get(i).lstVideoChapter.get(j)
                            .getLstVideoSection().size() > 0) {
                        setFirstChapterIndex(i);
                        setFirstSectionIndex(j);
                        // Assigns the fields directly instead of through the setters, with the
                        // same effect.
                        currentPlayerChapterID = lstShowChapterList.get(i).lstVideoChapter.get(j)
                                .getvChapterID();
                        currentPlayerSectionID = lstShowChapterList.get(i).lstVideoChapter.get(j)
                                .getLstVideoSection().get(0).getvSectionID();
                        return lstShowChapterList;
                    }
                }
            }
        }
        return lstShowChapterList;
    }


    /**
     * Builds two fixed pages: an outline page holding every chapter (a new list of the same
     * chapter objects), and an empty introduction page. It changes neither the indexes nor the
     * chapter titles.
     */
    public List<ShowVideoCourseList> fetchFreeCourseList() {
        List<ShowVideoCourseList> lstShowChapterList = new ArrayList<>();
        ShowVideoCourseList target = new ShowVideoCourseList(this);

        target.title = "录播大纲";
        target.lstVideoChapter.addAll(lstVideoChapter);
        lstShowChapterList.add(target);

        target = new ShowVideoCourseList(this);

        target.title = "课程介绍";
        lstShowChapterList.add(target);
        return lstShowChapterList;

    }

    /**
     * Unlike isHasLivePlayBack, this uses no stored flag and is recomputed from
     * vCourseLastLivePlayBackSection on each call. It is true unless XesStringUtils.isSpace
     * reports the value as space, and any exception from that check yields false.
     */
    public boolean hasLivePlayBack() {
        boolean haslive = false;
        try {
            haslive = !XesStringUtils.isSpace(vCourseLastLivePlayBackSection);
        } catch (Exception e) {
            return false;
        }
        return haslive;
    }

    public String getvLastLivePlayBackSectionName() {
        return vLastLivePlayBackSectionName;
    }

    public void setvLastLivePlayBackSectionName(String vLastLivePlayBackSectionName) {
        this.vLastLivePlayBackSectionName = vLastLivePlayBackSectionName;
    }

    private String vLastLivePlayBackSectionName;


    public boolean isPlayFirstVideo() {
        return isPlayFirstVideo;
    }

    public void setPlayFirstVideo(boolean isPlayFirstVideo) {
        this.isPlayFirstVideo = isPlayFirstVideo;
    }

    public int getvCourseSendPlayVideoTime() {
        return vCourseSendPlayVideoTime;
    }

    public void setvCourseSendPlayVideoTime(int vCourseSendPlayVideoTime) {
        this.vCourseSendPlayVideoTime = vCourseSendPlayVideoTime;
    }

    // 发送收集播放视频信息接口的时间
    private int vCourseSendPlayVideoTime;

    public String getvLiveCourse() {
        return vLiveCourse;
    }

    public void setvLiveCourse(String vLiveCourse) {
        this.vLiveCourse = vLiveCourse;
    }

    public String getvLiveCourseName() {
        return vLiveCourseName;
    }

    public void setvLiveCourseName(String vLiveCourseName) {
        this.vLiveCourseName = vLiveCourseName;
    }

    public String getvLiveClassId() {
        return vLiveClassId;
    }

    public void setvLiveClassId(String vLiveClassId) {
        this.vLiveClassId = vLiveClassId;
    }

    private String vLiveCourse;
    private String vLiveCourseName;
    private String vLiveClassId;

    public String getvCourseDescription() {
        return vCourseDescription;
    }

    /**
     * Returns this so setters can be chained.
     */
    public VideoCourseEntity setvCourseDescription(String vCourseDescription) {
        this.vCourseDescription = vCourseDescription;
        return this;
    }

    public int getvClickNum() {
        return vClickNum;
    }

    public VideoCourseEntity setvClickNum(int vClickNum) {
        this.vClickNum = vClickNum;
        return this;
    }

    private int isHaveHomeworkOnline;

    /**
     * 是否有在线测试
     */
    public int getIsHaveHomeworkOnline() {
        return isHaveHomeworkOnline;
    }

    public void setIsHaveHomeworkOnline(int isHaveHomeworkOnline) {
        this.isHaveHomeworkOnline = isHaveHomeworkOnline;
    }

    /**
     * 是否有在线测试
     */
    public boolean isHaveHomeworkOnline() {
        // Only the value 1 counts as having online homework, and any other number gives false.
        return isHaveHomeworkOnline == 1 ? true : false;
    }

    /**
     * 是否有上课报告
     */
    private boolean isHaveStudyReport;

    public boolean isHaveStudyReport() {
        return isHaveStudyReport;
    }

    public void setHaveStudyReport(boolean haveStudyReport) {
        isHaveStudyReport = haveStudyReport;
    }

    /**
     * 上课报告url
     */
    private String reportLiveUrl;

    public String getReportLiveUrl() {
        return reportLiveUrl;
    }

    public void setReportLiveUrl(String reportLiveUrl) {
        this.reportLiveUrl = reportLiveUrl;
    }

    /**
     * 是否有辅导老师
     */
    private boolean isHaveLiveTutor;

    public boolean isHaveLiveTutor() {
        return isHaveLiveTutor;
    }

    public void setHaveLiveTutor(boolean haveLiveTutor) {
        isHaveLiveTutor = haveLiveTutor;
    }

    /**
     * 是否有赠送课程
     */
    private boolean isHaveGiveChapter;

    public boolean isHaveGiveChapter() {
        return isHaveGiveChapter;
    }

    public void setHaveGiveChapter(boolean haveGiveChapter) {
        isHaveGiveChapter = haveGiveChapter;
    }

    /**
     * 延期订单状态
     */
    private int delayCourseStatus;

    public int getDelayCourseStatus() {
        return delayCourseStatus;
    }

    public void setDelayCourseStatus(int delayCourseStatus) {
        this.delayCourseStatus = delayCourseStatus;
    }

    /**
     *现在班次的剩余课时信息
     */
    private  String currentLastendTime;

    public String getCurrentLastendTime() {
        return currentLastendTime;
    }

    public void setCurrentLastendTime(String currentLastendTime) {
        this.currentLastendTime = currentLastendTime;
    }

    /**
     *现在班次的剩余天数信息
     */
    private  String currentLastendDayCnt;

    public String getCurrentLastendDayCnt() {
        return currentLastendDayCnt;
    }

    public void setCurrentLastendDayCnt(String currentLastendDayCnt) {
        this.currentLastendDayCnt = currentLastendDayCnt;
    }
}
