/*
 * Holds the data behind a course-detail banner: a list of banner items, barrage messages with
 * their show-tracking id and parameters, and a header-teacher flag. Each BannerItemEntity carries
 * media URLs, an image type, an optional TeacherTag and its own show and click tracking ids. A
 * BannerEntity's equality depends on its template id and item list, and list equality in turn uses
 * BannerItemEntity.equals, which compares only media fields. Apart from these comparisons, the
 * item hash and the derived isHaveBanner check, the classes only store and return values.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Extends TemplateEntity, which supplies the templateId used in equals.
 */
public class BannerEntity extends TemplateEntity {

    /**
     * bannerItem列表
     */
    private List<BannerItemEntity> bannerItemList;

    /**
     * 弹幕显示的id
     */
    private String barrageShowId;

    /**
     * 弹幕显示需要的参数
     */
    private Map<String, Object> barrageShowParams;

    /**
     * Unlike isHaveBanner, this flag is stored and changes only through setHaveHeaderTeacher.
     */
    private boolean isHaveHeaderTeacher;

    private List<BarrageEntity> barrageList;

    /**
     * Computed from bannerItemList on each call instead of stored, so it follows any list later
     * passed to setBannerItemList.
     */
    public boolean isHaveBanner() {
        return XesEmptyUtils.isNotEmpty(bannerItemList);
    }

    public boolean isHaveHeaderTeacher() {
        return isHaveHeaderTeacher;
    }

    public void setHaveHeaderTeacher(boolean haveHeaderTeacher) {
        isHaveHeaderTeacher = haveHeaderTeacher;
    }

    public List<BarrageEntity> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<BarrageEntity> barrageList) {
        this.barrageList = barrageList;
    }

    public List<BannerItemEntity> getBannerItemList() {
        return bannerItemList;
    }

    public void setBannerItemList(List<BannerItemEntity> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    public String getBarrageShowId() {
        return barrageShowId;
    }

    public void setBarrageShowId(String barrageShowId) {
        this.barrageShowId = barrageShowId;
    }

    public Map<String, Object> getBarrageShowParams() {
        return barrageShowParams;
    }

    public void setBarrageShowParams(Map<String, Object> barrageShowParams) {
        this.barrageShowParams = barrageShowParams;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof BannerEntity)) {
            return false;
        }
        BannerEntity equalsObj = (BannerEntity) obj;

        // Barrage list, barrage tracking fields and the header-teacher flag play no part here, so
        // two entities that differ only in those compare equal; Objects.equals accepts null on
        // either side.
        return Objects.equals(templateId, equalsObj.templateId)
                && Objects.equals(bannerItemList, equalsObj.bannerItemList);
    }

    @Override
    public int hashCode() {
        // Hashes only the banner list; entities that are equal always have equal lists, so they
        // hash alike, and Objects.hash handles a null list.
        return Objects.hash(bannerItemList);
    }

    /**
     * A teacher's name with a list of tag strings, attached to a banner item through teacherTag.
     */
    public static class TeacherTag {
        private String teacherName;
        private List<String> tagList;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }
    }

    /**
     * One barrage line: its text content and an icon URL.
     */
    public static class BarrageEntity {

        private String content;
        private String iconUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * One banner slide; equality and hashing look only at its media fields, so tracking ids,
     * params, teacherTag and the getSuYang flag can differ between items that compare equal.
     */
    public static class BannerItemEntity {

        public static final int TEACHER_PORTRAIT = 1;
        public static final int NOT_TEACHER_PORTRAIT = 2;
        public static final int VIDEO_TYPE = 3;

        private boolean isSuYang;
        private boolean isVideo;
        private String videoPreviewImg;
        private String videoUrl;
        private int imgType;
        private String imgUrl;
        private String bgImageUrl;
        private TeacherTag teacherTag;
        private String showId;
        private String clickId;
        private Map<String, Object> showParams;
        private Map<String, Object> clickParams;

        /**
         * Show tracking for the teacher tag, kept apart from the slide's own showId and
         * showParams.
         */
        private String teacherTagShowId;
        private Map<String, Object> teacherTagShowParams;

        public boolean getSuYang() {
            return isSuYang;
        }

        public void setSuYang(boolean suYang) {
            isSuYang = suYang;
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public String getVideoPreviewImg() {
            return videoPreviewImg;
        }

        public void setVideoPreviewImg(String videoPreviewImg) {
            this.videoPreviewImg = videoPreviewImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBgImageUrl() {
            return bgImageUrl;
        }

        public void setBgImageUrl(String bgImageUrl) {
            this.bgImageUrl = bgImageUrl;
        }

        public TeacherTag getTeacherTag() {
            return teacherTag;
        }

        public void setTeacherTag(TeacherTag teacherTag) {
            this.teacherTag = teacherTag;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public Map<String, Object> getShowParams() {
            return showParams;
        }

        public void setShowParams(Map<String, Object> showParams) {
            this.showParams = showParams;
        }

        public Map<String, Object> getClickParams() {
            return clickParams;
        }

        public void setClickParams(Map<String, Object> clickParams) {
            this.clickParams = clickParams;
        }

        public String getTeacherTagShowId() {
            return teacherTagShowId;
        }

        public void setTeacherTagShowId(String teacherTagShowId) {
            this.teacherTagShowId = teacherTagShowId;
        }

        public Map<String, Object> getTeacherTagShowParams() {
            return teacherTagShowParams;
        }

        public void setTeacherTagShowParams(Map<String, Object> teacherTagShowParams) {
            this.teacherTagShowParams = teacherTagShowParams;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof BannerItemEntity)) {
                return false;
            }
            BannerItemEntity equalsObj = (BannerItemEntity) obj;

            // Primitive fields are compared with ==, and reference fields with Objects.equals, so
            // null matches null.
            return isVideo == equalsObj.isVideo
                    && imgType == equalsObj.imgType
                    && Objects.equals(videoPreviewImg, equalsObj.videoPreviewImg)
                    && Objects.equals(videoUrl, equalsObj.videoUrl)
                    && Objects.equals(imgUrl, equalsObj.imgUrl)
                    && Objects.equals(bgImageUrl, equalsObj.bgImageUrl);
        }

        @Override
        public int hashCode() {
            // Uses videoUrl when it is not empty, otherwise imgUrl, e.g. videoUrl "" and imgUrl
            // "a.png" hash as "a.png"; String.valueOf turns a null imgUrl into "null", so no
            // exception is thrown, and equal items share both URLs, so they get the same hash.
            return TextUtils.isEmpty(videoUrl) ? String.valueOf(imgUrl).hashCode() : videoUrl.hashCode();
        }
    }
}
