/*
 * Holds one chapter of a video course: its ids, names, teacher fields, study-status entries and
 * the ordered list of its sections. fetchShowVideoCourseList splits that section list into display
 * groups of up to ten and titles each group with its number range. As a side effect it records
 * which group, and which slot within that group, holds currentSectionId, storing them in
 * positionTabIndex and positionTabSectionIndex. Callers must therefore set lstVideoSection and
 * currentSectionId first, call fetchShowVideoCourseList, and only then read the two position
 * getters.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoChapterEntity extends BaseEntity {
    public VideoCourseEntity mVideoCourseEntity;

    private String vChapterID;
    private String vChapterName;
    private String validDate;
    /**
     * 章节学习状态
     */
    private int chapterStudyStatus;
    private int planPattern;
    private String lastSectionId;
    private String addition;
    /**
     * 当前章节section id
     */
    private String currentSectionId;

    /**
     * Index, in the list returned by fetchShowVideoCourseList, of the group that holds the current
     * section; set by that method or by setPositionTabIndex, and 0 until then.
     */
    private int positionTabIndex;

    /**
     * Zero-based slot of the current section within its group; when computed by
     * fetchShowVideoCourseList it lies between 0 and 9, because groups hold at most ten sections.
     */
    private int positionTabSectionIndex;

    private ArrayList<String> sectionIds = new ArrayList<>();

    /**
     * Starts as an empty list, so fetchShowVideoCourseList returns an empty result instead of
     * failing when setLstVideoSection was never called.
     */
    private List<VideoSectionEntity> lstVideoSection = new ArrayList<VideoSectionEntity>();

    /**
     * One display group of sections. Being an inner class, each instance also keeps a hidden
     * reference to the chapter that created it, besides the explicit videoChapterEntity field.
     */
    public class ShowVideoSectionsList implements Serializable {
        /**
         * Range label such as "01-10" or "21-23", built in fetchShowVideoCourseList from one-based
         * section numbers.
         */
        public String title;
        public List<VideoSectionEntity> lstVideoSections = new ArrayList<>();
        public VideoChapterEntity videoChapterEntity;

        public ShowVideoSectionsList(VideoChapterEntity videoChapterEntity) {
            this.videoChapterEntity = videoChapterEntity;
        }
    }
    private int status;

    private String vCourseID;

    private List<StudyStatus> mStudyStatusList;

    private String vShowCourseTitle;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSubCardId() {
        return subCardId;
    }

    public void setSubCardId(String subCardId) {
        this.subCardId = subCardId;
    }

    private String subCardId;

    public int getPositionTabIndex() {
        return positionTabIndex;
    }

    public void setPositionTabIndex(int positionTabIndex) {
        this.positionTabIndex = positionTabIndex;
    }

    public int getPositionTabSectionIndex() {
        return positionTabSectionIndex;
    }

    public void setPositionTabSectionIndex(int positionTabSectionIndex) {
        this.positionTabSectionIndex = positionTabSectionIndex;
    }

    public VideoChapterEntity() {
    }

    public String getCurrentSectionId() {
        return currentSectionId;
    }

    public void setCurrentSectionId(String currentSectionId) {
        this.currentSectionId = currentSectionId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public ArrayList<String> getSectionIds() {
        return sectionIds;
    }

    public void setSectionIds(ArrayList<String> sectionIds) {
        this.sectionIds = sectionIds;
    }

    public int getChapterStudyStatus() {
        return chapterStudyStatus;
    }

    public void setChapterStudyStatus(int chapterStudyStatus) {
        this.chapterStudyStatus = chapterStudyStatus;
    }

    private String teacherId;
    private String teacherName;
    private String teacherImg;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getvChapterID() {
        return vChapterID;
    }

    public void setvChapterID(String vChapterID) {
        this.vChapterID = vChapterID;
    }

    public String getvChapterName() {
        return vChapterName;
    }

    public void setvChapterName(String vChapterName) {
        this.vChapterName = vChapterName;
    }


    private String showName;

    private String chapterSectionInfo;

    public String getChapterSectionInfo() {
        return chapterSectionInfo;
    }

    public void setChapterSectionInfo(String chapterSectionInfo) {
        this.chapterSectionInfo = chapterSectionInfo;
    }

    public int getPlanPattern() {
        return planPattern;
    }

    public void setPlanPattern(int planPattern) {
        this.planPattern = planPattern;
    }

    public String getLastSectionId() {
        return lastSectionId;
    }

    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so null, "1" or "yes"
     * all yield false.
     */
    public boolean isAdditionalChapter() {
        try {
            return Boolean.parseBoolean(addition);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the lowercase text form, so isAdditionalChapter reads back the same value;
     * setAddition, by contrast, can store any other string.
     */
    public void setIsAdditionalChapter(boolean addition) {
        this.addition = addition ? "true" : "false";
    }

    public String getvCourseID() {
        return vCourseID;
    }

    public void setvCourseID(String vCourseID) {
        this.vCourseID = vCourseID;
    }

    public String getAddition() {
        return addition;
    }

    public List<StudyStatus> getStudyStatusList() {
        return mStudyStatusList;
    }

    public void setStudyStatusList(List<StudyStatus> studyStatusList) {
        mStudyStatusList = studyStatusList;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public List<VideoSectionEntity> getLstVideoSection() {
        return lstVideoSection;
    }

    public void setLstVideoSection(List<VideoSectionEntity> lstVideoSection) {
        this.lstVideoSection = lstVideoSection;
    }



    public List<ShowVideoSectionsList> fetchShowVideoCourseList() {
        List<ShowVideoSectionsList> showVideoSectionsLists = new ArrayList<>();
        // The group being filled. It is added to the result only when the next group starts or
        // after the loop ends, so its index always equals the number of groups already added.
        ShowVideoSectionsList showVideoSectionsList = null;
        for (int i = 0; i < lstVideoSection.size(); i++) {
            // 每10个小节分为一组
            if (i % 10 == 0) {
                // A new group begins at every tenth index (0, 10, 20, ...), so the finished
                // previous group is appended first.
                if (showVideoSectionsList != null) {
                    showVideoSectionsLists.add(showVideoSectionsList);
                }
                showVideoSectionsList = new ShowVideoSectionsList(this);
                // The last group's title ends at the total count, and only a total under ten is
                // padded with a zero. For example, 7 sections give "01-07", while 23 sections give
                // "01-10", "11-20" and "21-23".
                if (i + 10 >= lstVideoSection.size()) {
                    showVideoSectionsList.title = (i + 1 == 1 ? "01" : i + 1) + "-" + (lstVideoSection.size() < 10 ? "0" + lstVideoSection.size() : lstVideoSection.size());
                } else {
                    showVideoSectionsList.title = (i + 1 == 1 ? "01" : i + 1) + "-" + (i + 10);
                }
            }
            showVideoSectionsList.lstVideoSections.add(lstVideoSection.get(i));
            // When the section id equals currentSectionId, both positions are recorded. A
            // duplicate id later in the list overwrites them, so the last match wins. If
            // currentSectionId is non-empty but matches no id, the earlier position values are
            // kept.
            if (lstVideoSection.get(i).getvSectionID().equals(currentSectionId)) {
                // The current group is not yet in showVideoSectionsLists, so that list's size is
                // this group's index. For example, at i = 12 one group has been added, giving
                // index 1 and slot 12 - 10 = 2.
                setPositionTabIndex(showVideoSectionsLists.size());
                setPositionTabSectionIndex(showVideoSectionsList.lstVideoSections.size() - 1);
            }
        }
        // Appends the final, possibly short group. When lstVideoSection is empty no group was
        // created, so the result stays empty and both positions are left untouched.
        if (showVideoSectionsList != null) {
            showVideoSectionsLists.add(showVideoSectionsList);
        }
        // With no current section, every non-empty group overwrites the positions in turn, so they
        // end on the first section of the last non-empty group. Each group built above holds at
        // least one section, so for a non-empty list this is simply the last group.
        if (TextUtils.isEmpty(currentSectionId)) {
            for (int index = 0; index < showVideoSectionsLists.size(); index++) {
                ShowVideoSectionsList video = showVideoSectionsLists.get(index);
                if (video.lstVideoSections.size() > 0) {
                    positionTabIndex = index;
                    positionTabSectionIndex = 0;
                }
            }
        }
        return showVideoSectionsLists;
    }

    /**
     * Type, name and status triple for one entry of the chapter's study-status list, with plain
     * accessors only.
     */
    public static class StudyStatus {
        public static final int STUDY_TYPE_CHINESE_RECITE = 106;
        private int type;

        private String name;

        private int status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getvShowCourseTitle() {
        return vShowCourseTitle;
    }

    public void setvShowCourseTitle(String vShowCourseTitle) {
        this.vShowCourseTitle = vShowCourseTitle;
    }
}
