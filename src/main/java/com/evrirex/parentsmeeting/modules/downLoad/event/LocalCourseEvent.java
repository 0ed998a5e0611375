/*
 * Collects the payload types the local-course and download screens exchange. Every nested class
 * extends LocalCourseEvent, which extends BaseEvent, so a receiver can tell the events apart by
 * their concrete type. Each constructor stores its arguments as references without copying them,
 * and the getters hand back those same references, so later changes to a passed list, map or
 * builder are visible to every holder. Several types carry no data at all, and their type alone is
 * the message. Only OnGetDownLoadCourseEvent and OnLoadLivePlayBackVideo allow a value to be
 * changed after construction.
 */
package com.evrirex.parentsmeeting.modules.downLoad.event;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalCourseEvent extends BaseEvent {
    /**
     * 获取本地课程数据
     *
     */
    public static class OnGetLocalCourseEvent extends LocalCourseEvent {
        /**
         * The list of grouped local courses as handed in by the sender. It may be null if the
         * sender passes null.
         */
        private List<LocalVideoCourseEntity.ShowLocalVideoCourseList> data;
        /**
         * The initializer value 0 is never observed, because the only constructor always
         * overwrites it. This class gives the number no meaning of its own.
         */
        private int dataType = 0;

        public OnGetLocalCourseEvent(List<LocalVideoCourseEntity.ShowLocalVideoCourseList> data, int dataType) {
            this.data = data;
            this.dataType = dataType;
        }

        public List<LocalVideoCourseEntity.ShowLocalVideoCourseList> getData() {
            return data;
        }

        public int getDataType() {
            return dataType;
        }
    }

    /**
     * 获取下载课程资源回调
     *
     */
    public static class OnGetDownLoadCourseEvent extends LocalCourseEvent {
        private List<VideoCourseEntity.ShowVideoCourseList> data;
        /**
         * Not set by the constructor, so it stays null until setVideoCourseEntity is called.
         * Receivers must allow for null.
         */
        private VideoCourseEntity mVideoCourseEntity;
        /**
         * Like dataType above, the default is always replaced by the constructor argument.
         */
        private int downloadingNum = 0;

        public OnGetDownLoadCourseEvent(List<VideoCourseEntity.ShowVideoCourseList> data, int downloadingNum) {
            this.downloadingNum = downloadingNum;
            this.data = data;
        }

        public void setVideoCourseEntity(VideoCourseEntity mVideoCourseEntity) {
            this.mVideoCourseEntity = mVideoCourseEntity;
        }

        public VideoCourseEntity getVideoCourseEntity() {
            return mVideoCourseEntity;
        }

        public List<VideoCourseEntity.ShowVideoCourseList> getData() {
            return data;
        }

        public int getDownloadingNum() {
            return downloadingNum;
        }
    }

    /**
     * 获取m3u8地址成功，加入下载列表
     *
     */
    public static class OnGetM3u8Success extends LocalCourseEvent {
        /**
         * Carries no fields; receiving this type is the whole signal.
         */
        public OnGetM3u8Success() {
        }
    }

    /**
     * 下载课程操作回调
     *
     */
    public static class OnDownLoadCourseEvent extends LocalCourseEvent {
        /**
         * Passed through untouched; nothing in this class interprets its values.
         */
        private int editType;
        private View view;
        private ArrayList<VideoSectionEntity> data;
        /**
         * A list of views alongside the single view above. Both are kept as live View references
         * for as long as the event is referenced.
         */
        private List<View> viewLst;

        public OnDownLoadCourseEvent(ArrayList<VideoSectionEntity> data, int editType, View view, List<View> viewLst) {
            this.data = data;
            this.editType = editType;
            this.view = view;
            this.viewLst = viewLst;
        }

        public View getView() {
            return view;
        }

        public List<View> getViewLst() {
            return viewLst;
        }

        public ArrayList<VideoSectionEntity> getData() {
            return data;
        }

        public int getEditType() {
            return editType;
        }
    }

    /**
     * 删除本地课程回调
     *
     */
    public static class OnDeleteLocalCourseEvent extends LocalCourseEvent {
        private int editType;
        /**
         * Because the caller's map is stored directly, entries removed or added after posting also
         * change what getData returns.
         */
        private Map<String, LocalVideoSectionEntity> data;//待删除的本地课程列表

        public OnDeleteLocalCourseEvent(Map<String, LocalVideoSectionEntity> data, int editType) {
            this.data = data;
            this.editType = editType;
        }

        public Map<String, LocalVideoSectionEntity> getData() {
            return data;
        }

        public int getEditType() {
            return editType;
        }
    }

    /**
     * 下载课程ViewPager滑动
     *
     */
    public static class OnDownloadCoursePageScrollEvent extends LocalCourseEvent {
        /**
         * Overwritten by the constructor; the getter below is spelled getPostion, and callers must
         * use that name.
         */
        private int position = 0;

        public OnDownloadCoursePageScrollEvent(int position) {
            this.position = position;
        }

        public int getPostion() {
            return position;
        }
    }

    /**
     * 本地课程ViewPager滑动
     *
     */
    public static class OnLocalCoursePageScrollEvent extends LocalCourseEvent {
        /**
         * Same shape as OnDownloadCoursePageScrollEvent, but it is a separate type, so a type
         * check distinguishes local-course page scrolls from download-course ones.
         */
        private int position = 0;

        public OnLocalCoursePageScrollEvent(int position) {
            this.position = position;
        }

        public int getPostion() {
            return position;
        }
    }

    /**
     * 下载完成回调
     *
     */
    public static class OnDownloadCompleteEvent extends LocalCourseEvent {
        /**
         * The single section entity handed in at construction, returned unchanged by the getter.
         */
        private LocalVideoSectionEntity localSectionEntity;

        public OnDownloadCompleteEvent(LocalVideoSectionEntity localSectionEntity) {
            this.localSectionEntity = localSectionEntity;
        }

        public LocalVideoSectionEntity getLocalVideoSectionEntity() {
            return localSectionEntity;
        }
    }

    /**
     * 播放完成列表播放下一节
     *
     */
    public static class OnLocalVideoPlayNext extends LocalCourseEvent {
        private LocalVideoSectionEntity sectionEntity;
        private List<LocalVideoCourseEntity.ShowLocalVideoCourseList> data;
        /**
         * The constructor takes the list first, then the section, then this flag, which is not the
         * order the fields are declared in.
         */
        private boolean isNextSection;

        public OnLocalVideoPlayNext(List<LocalVideoCourseEntity.ShowLocalVideoCourseList> data, LocalVideoSectionEntity sectionEntity, boolean isNextSection) {
            this.data = data;
            this.isNextSection = isNextSection;
            this.sectionEntity = sectionEntity;
        }

        public boolean isNextSection() {
            return isNextSection;
        }

        public LocalVideoSectionEntity getPlaySectionEntity() {
            return sectionEntity;
        }

        public List<LocalVideoCourseEntity.ShowLocalVideoCourseList> getData() {
            return data;
        }
    }

    /**
     * 检查本地课程是否过期
     *
     */
    public static class OnChkCourseOutofDate extends LocalCourseEvent {
        /**
         * Holds whole LocalVideoCourseEntity objects, unlike OnGetLocalCourseEvent, which holds
         * ShowLocalVideoCourseList groups.
         */
        private List<LocalVideoCourseEntity> data;

        public OnChkCourseOutofDate(List<LocalVideoCourseEntity> data) {
            this.data = data;
        }

        public List<LocalVideoCourseEntity> getData() {
            return data;
        }
    }

    public static class OnLocalCourseSelect extends LocalCourseEvent {
        /**
         * An int passed through as given, with no range check.
         */
        private int state;

        public OnLocalCourseSelect(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public static class OnLocalCourseSize extends LocalCourseEvent {
        /**
         * Package-private fields, readable directly within this package as well as through the
         * getters.
         */
        long surplusSpace = 0;
        long localCourseSize = 0;
        boolean isIntern;

        /**
         * Takes isIntern first and then two longs in the order space left, course size. Since both
         * longs have the same type, swapping them at a call site compiles without error. No unit
         * is fixed by this class.
         */
        public OnLocalCourseSize(boolean isIntern, long surplusSpace, long localCourseSize) {
            this.isIntern = isIntern;
            this.localCourseSize = localCourseSize;
            this.surplusSpace = surplusSpace;
        }

        public long getSurplusSpace() {
            return surplusSpace;
        }

        public long getLocalCourseSize() {
            return localCourseSize;
        }

        public boolean getIsIntern() {
            return isIntern;
        }
    }

    /**
     * 无wifi提示
     */

    public static class OnNoWIFIInUse extends LocalCourseEvent {

        /**
         * Carries no fields; the type alone signals the condition.
         */
        public OnNoWIFIInUse() {

        }
    }

    /**
     * 下载课程操作回调
     *
     */
    public static class OnDownLoadListEvent extends LocalCourseEvent {
        /**
         * Kept as an int rather than a boolean, so any value the sender passes is preserved.
         */
        private int isDownload;
        private VideoSectionEntity videoSectionEntity;
        private View view;
        private int position;

        /**
         * The argument order (entity, flag, position, view) differs from the field order above, so
         * positional calls must follow this signature.
         */
        public OnDownLoadListEvent(VideoSectionEntity videoSectionEntity, int isDownload, int position, View view) {
            this.videoSectionEntity = videoSectionEntity;
            this.isDownload = isDownload;
            this.view = view;
            this.position = position;
        }

        public int getIsDownload() {
            return isDownload;
        }

        public VideoSectionEntity getVideoSectionEntity() {
            return videoSectionEntity;
        }

        public View getView() {
            return view;
        }

        public int getPosition() {
            return position;
        }

    }

    /**
     * 下载直播回放
     *
     *
     */
    public static class OnDownLoadLivePlaybackEvent extends LocalCourseEvent {
        private int editType;
        private View view;
        /**
         * Same payload as OnDownLoadCourseEvent except that it has no list of views.
         */
        private ArrayList<VideoSectionEntity> data;

        public OnDownLoadLivePlaybackEvent(ArrayList<VideoSectionEntity> data, int editType, View view) {
            this.data = data;
            this.editType = editType;
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public ArrayList<VideoSectionEntity> getData() {
            return data;
        }

        public int getEditType() {
            return editType;
        }
    }

    /**
     * 积分不足提示
     */

    public static class OnGoleEnough extends LocalCourseEvent {

        /**
         * Returned by getData below, together with the result entity and view given at
         * construction.
         */
        private ArrayList<VideoSectionEntity> lstVideoSectionEntity;
        private VideoResultEntity result;
        private View view;

        public OnGoleEnough(ArrayList<VideoSectionEntity> lstVideoSectionEntity, VideoResultEntity result, View view) {
            this.lstVideoSectionEntity = lstVideoSectionEntity;
            this.result = result;
            this.view = view;

        }

        public View getView() {
            return view;
        }

        public ArrayList<VideoSectionEntity> getData() {
            return lstVideoSectionEntity;
        }

        public VideoResultEntity getResult() {
            return result;
        }

    }

    /**
     * 积分扣除失败
     */

    public static class OnDeductGoldError extends LocalCourseEvent {
        /**
         * Holds only the section list; no result or view travels with this event.
         */
        private ArrayList<VideoSectionEntity> lstVideoSectionEntity;

        public OnDeductGoldError(ArrayList<VideoSectionEntity> lstVideoSectionEntity) {
            this.lstVideoSectionEntity = lstVideoSectionEntity;
        }

        public ArrayList<VideoSectionEntity> getData() {
            return lstVideoSectionEntity;
        }
    }

    /**
     * 答题成功提示
     */

    public static class OnQuestionAnswerScuess extends LocalCourseEvent {
        /**
         * SpannableStringBuilder is mutable, and the same instance is returned by
         * getAnswerSucessMessage. Edits made by one holder are seen by all holders.
         */
        private SpannableStringBuilder builder;

        public OnQuestionAnswerScuess(SpannableStringBuilder builder) {
            this.builder = builder;
        }

        public SpannableStringBuilder getAnswerSucessMessage() {
            return builder;
        }
    }

    /**
     * 直播回放 视频播放
     *
     */
    public static class OnLoadLivePlayBackVideo extends LocalCourseEvent {
        private VideoSectionEntity data;
        /**
         * Can be replaced after construction through setPlayWebPath. Receivers sharing this
         * instance then see the new path.
         */
        private String playWebPath;

        public OnLoadLivePlayBackVideo(VideoSectionEntity data, String playWebPath) {
            this.data = data;
            this.playWebPath = playWebPath;
        }

        public String getPlayWebPath() {
            return playWebPath;
        }

        public void setPlayWebPath(String playWebPath) {
            this.playWebPath = playWebPath;
        }


        public VideoSectionEntity getData() {
            return data;
        }
    }

    /**
     * 上传答案结果
     *
     */
    public static class OnSaveQuestionResult extends LocalCourseEvent {
        /**
         * The default 0 is always replaced by the constructor argument.
         */
        private int goldNum = 0;

        public OnSaveQuestionResult(int goldNum) {
            this.goldNum = goldNum;
        }

        public int getGoldNum() {
            return goldNum;
        }
    }

    public static class OnPutQuestionResult extends LocalCourseEvent {
        /**
         * A raw string passed through without parsing.
         */
        private String result;

        public OnPutQuestionResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }

    public static class OnGetRedPacket extends LocalCourseEvent {
        /**
         * Same shape as OnAnswerReslut; only the type differs, which lets receivers handle the two
         * separately.
         */
        private VideoResultEntity resultEntity;

        public OnGetRedPacket(VideoResultEntity resultEntity) {
            this.resultEntity = resultEntity;
        }

        public VideoResultEntity getVideoResultEntity() {
            return resultEntity;
        }
    }


    /**
     * 答题结果
     *
     */
    public static class OnAnswerReslut extends LocalCourseEvent {

        private VideoResultEntity resultEntity;

        public OnAnswerReslut(VideoResultEntity resultEntity) {
            this.resultEntity = resultEntity;
        }

        public VideoResultEntity getVideoResultEntity() {
            return resultEntity;
        }
    }


    /**
     * 获取直播回放M3U8网址
     *
     */
    public static class OnLiveBackVideoWebPath extends LocalCourseEvent {

        /**
         * Exposed through the getter getVidePathLst, spelled as it stands.
         */
        private List<VideoSectionEntity> videoLst;

        public OnLiveBackVideoWebPath(List<VideoSectionEntity> videoLst) {
            this.videoLst = videoLst;
        }

        public List<VideoSectionEntity> getVidePathLst() {
            return this.videoLst;
        }
    }

    /**
     * 直播回放 视频加载错误
     *
     */
    public static class OnLivePlayBackWebErrorEvent extends LocalCourseEvent {

        /**
         * Public with no getter, so receivers read the field directly, and anyone holding the
         * event can also change it.
         */
        public boolean isLoadingVideoError = false;

        public OnLivePlayBackWebErrorEvent(boolean isLoadingVideoError) {
            this.isLoadingVideoError = isLoadingVideoError;
        }

    }

    /**
     * 直播回放播放
     */
    public static class OnLiveBackVideoPlay extends LocalCourseEvent {

        private LocalVideoSectionEntity localVideoSection;
        /**
         * Package-private and left null when the one-argument constructor is used, so
         * getLocalVideoChapterEntity can return null.
         */
        LocalVideoChapterEntity localVideoChapter;

        public OnLiveBackVideoPlay(LocalVideoSectionEntity localVideoSection) {
            this.localVideoSection = localVideoSection;
        }

        public OnLiveBackVideoPlay(LocalVideoSectionEntity localVideoSection, LocalVideoChapterEntity localVideoChapter) {
            this.localVideoSection = localVideoSection;
            this.localVideoChapter = localVideoChapter;
        }


        public LocalVideoSectionEntity getLocalVideoSectionEntity() {
            return localVideoSection;
        }

        public LocalVideoChapterEntity getLocalVideoChapterEntity() {
            return localVideoChapter;
        }

    }

    public static class OnQuesionDown extends LocalCourseEvent {

        /**
         * Carries no fields; the type alone is the message.
         */
        public OnQuesionDown() {

        }


    }


    /**
     * 学习已下载课程
     *
     *
     */
    public static class OnStudyLocalCourse extends LocalCourseEvent {

        /**
         * The null initializers are always replaced by the constructor arguments, which may
         * themselves be null.
         */
        LocalVideoCourseEntity courseentity = null;
        LocalVideoSectionEntity sectionEntity = null;

        public OnStudyLocalCourse(LocalVideoCourseEntity courseentity, LocalVideoSectionEntity sectionEntity) {
            this.courseentity = courseentity;
            this.sectionEntity = sectionEntity;

        }

        public LocalVideoCourseEntity getCourseentity() {
            return courseentity;
        }

        public LocalVideoSectionEntity getSectionEntity() {
            return sectionEntity;
        }


    }

}
