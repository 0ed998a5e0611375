/*
 * Defines the events for loading a course's video list and moving through it. Each nested subclass
 * extends CourseVideoListEvent and carries its list or section payload, and subscribers tell the
 * events apart by class. Error events carry only an int code.
 */
package com.evrirex.parentsmeeting.modules.studycenter.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;

import java.util.List;

/**
 * 课程列表数据操作
 */
public class CourseVideoListEvent extends BaseEvent {

    public static class OnSectionVideoEvent extends CourseVideoListEvent {

        private VideoSectionEntity data;

        public VideoSectionEntity getData() {
            return data;
        }

        /**
         * The only setter among these events, so a receiver can swap the section object in an
         * event that is already posted.
         */
        public void setData(VideoSectionEntity data) {
            this.data = data;
        }

        public OnSectionVideoEvent(VideoSectionEntity data) {
            this.data = data;
        }

    }

    /**
     * 接口报错
     */
    public static class OnGetDataErrorEvent extends CourseVideoListEvent {

        private int iError;

        public int getiError() {
            return iError;
        }

        public OnGetDataErrorEvent(int iError) {
            this.iError = iError;
        }
    }

    /**
     * 获取课程列表数据
     */
    public static class OnGetDataEvent extends CourseVideoListEvent {
        private VideoCourseEntity mCourseEntity;
        private List<VideoCourseEntity.ShowVideoCourseList> data;
        /**
         * The value comes straight from the constructor; the event itself does not say how
         * receivers should treat extra data.
         */
        private boolean isAdditional = false;

        public OnGetDataEvent(VideoCourseEntity courseEntity, List<VideoCourseEntity.ShowVideoCourseList> data, boolean isAdditional) {
            this.mCourseEntity = courseEntity;
            this.data = data;
            this.isAdditional = isAdditional;
        }

        public List<VideoCourseEntity.ShowVideoCourseList> getData() {
            return data;
        }

        public VideoCourseEntity getCourseEntity() {
            return mCourseEntity;
        }

        public boolean isAdditional() {
            return isAdditional;
        }
    }

    /**
     * 点击 ，下一个播放课程
     */
    public static class OnVideoPlayNext extends CourseVideoListEvent {
        private boolean isChangeTabIndex = false;
        /**
         * A public field, while isChangeTabIndex is private behind a getter; receivers read this
         * one directly.
         */
        public boolean isAdditional = false;
        private List<VideoCourseEntity.ShowVideoCourseList> data;

        public boolean isChangeTabIndex() {
            return isChangeTabIndex;
        }

        public List<VideoCourseEntity.ShowVideoCourseList> getData() {
            return data;
        }

        public OnVideoPlayNext(List<VideoCourseEntity.ShowVideoCourseList> data, boolean isChangeTabIndex, boolean isAdditional) {
            this.data = data;
            this.isChangeTabIndex = isChangeTabIndex;
            this.isAdditional = isAdditional;
        }
    }
}
