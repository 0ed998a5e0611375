/*
 * Groups the events that drive video course playback, including live replays. Each nested subclass
 * extends CourseVideoEvent and carries its own payload, so a subscriber tells events apart by
 * their class. Every payload is set through the constructor. Only OnLoadQuestionList can change
 * its payload afterwards, through its setter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.event;

import android.text.SpannableStringBuilder;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;

import java.util.List;

/**
 * 操作视频播放课程（包括直播回放等）
 */
public class CourseVideoEvent extends BaseEvent {

    /**
     * Carries styled text built by the sender; the getter returns that builder itself, so changes
     * made by one receiver show for any other receiver of the same event.
     */
    public static class OnQuestionAnswerScuess extends CourseVideoEvent {

        private SpannableStringBuilder builder;

        public SpannableStringBuilder getAnswerSucessMessage() {
            return builder;
        }

        public OnQuestionAnswerScuess(SpannableStringBuilder builder) {
            this.builder = builder;
        }
    }

    /***
     * 完成学习
     */
    public static class OnFinishLookCourseVideoEvent extends CourseVideoEvent {
        private SpannableStringBuilder builder;

        public SpannableStringBuilder getMessageBuilder() {
            return builder;
        }

        public OnFinishLookCourseVideoEvent(SpannableStringBuilder builder) {
            this.builder = builder;
        }

        /**
         * This constructor leaves builder null, so getMessageBuilder returns null and receivers
         * must check before showing the text.
         */
        public OnFinishLookCourseVideoEvent() {
        }

    }

    /**
     * 小节数据报错
     */
    public static class OnVideoCourseDataErrorEvent extends CourseVideoEvent {
        private int mError = 0;

        public int getError() {
            return mError;
        }

        public OnVideoCourseDataErrorEvent(int iError) {
            this.mError = iError;
        }
    }

    /**
     * 加载错误
     */
    public static class OnWebErrorEvent extends CourseVideoEvent {
        /**
         * A public field set once by the constructor; receivers read it directly, and it starts
         * false only until the constructor runs.
         */
        public boolean isLoadingVideoError = false;

        public OnWebErrorEvent(boolean isLoadingError) {
            isLoadingVideoError = isLoadingError;
        }
    }

    /**
     * 回放列表
     */
    public static class OnLiveBackListEvent extends CourseVideoEvent {
        private List<VideoCourseEntity.ShowVideoCourseList> data;
        /**
         * The flag is passed on exactly as the sender gave it; the event does not check it against
         * data.
         */
        private boolean isWebData = false;

        public OnLiveBackListEvent(List<VideoCourseEntity.ShowVideoCourseList> data, boolean isWebData) {
            this.data = data;
            this.isWebData = isWebData;
        }

        public List<VideoCourseEntity.ShowVideoCourseList> getData() {
            return data;
        }

        public boolean isWebData() {
            return isWebData;
        }
    }

    /**
     * 本地题目加载完成
     * 返回播放数据url
     */
    public static class OnLoadQuestionList extends CourseVideoEvent {
        private VideoSectionEntity data;
        /**
         * Unlike the other payloads in this class, the path can be replaced after construction
         * through setPlayWebPath.
         */
        private String playWebPath;

        public String getPlayWebPath() {
            return playWebPath;
        }

        public void setPlayWebPath(String playWebPath) {
            this.playWebPath = playWebPath;
        }

        public VideoSectionEntity getData() {
            return data;
        }

        public OnLoadQuestionList(VideoSectionEntity data, String webPath) {
            this.data = data;
            this.playWebPath = webPath;
        }
    }

    /**
     * 播放直播回放
     */
    public static class OnPlayLivePlayBack extends CourseVideoEvent {
        private VideoSectionEntity sectionEntity;

        public VideoSectionEntity getData() {
            return sectionEntity;
        }

        public OnPlayLivePlayBack(VideoSectionEntity sectionEntit) {
            this.sectionEntity = sectionEntit;
        }
    }

    /**
     * Pairs a section with its result object; either one may be null if the sender passed null.
     */
    public static class OnGoleEnough extends CourseVideoEvent {
        private VideoSectionEntity sectionEntity;
        private VideoResultEntity result;

        public VideoSectionEntity getData() {
            return sectionEntity;
        }

        public VideoResultEntity getResult() {
            return result;
        }

        public OnGoleEnough(VideoSectionEntity sectionEntit, VideoResultEntity result) {
            this.sectionEntity = sectionEntit;
            this.result = result;
        }
    }
}
