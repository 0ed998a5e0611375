package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import java.util.List;
import java.util.Map;

/**
 * The evaluation section of a course detail page: title, rate, tags, the evaluations shown, the
 * footer link and the bury ids of its clicks and shows.
 */
public class CourseEvaluationEntity extends TemplateEntity {

    private String clickId;
    private Map<String,Object> clickParams;
    private List<Tag> evaluateTag;
    private List<EvaluationItem> evaluationItemList;
    private String evaluationRate;
    private String footerClickBuryId;
    private String footerShowBuryId;
    private String footerTitle;
    private int isHavePicture;
    private String moreEvaluation;
    private String title;

    public String getClickId() {
        return clickId;
    }

    public List<Tag> getEvaluateTag() {
        return evaluateTag;
    }

    public String getEvaluationRate() {
        return evaluationRate;
    }

    public String getFooterClickBuryId() {
        return footerClickBuryId;
    }

    public String getFooterShowBuryId() {
        return footerShowBuryId;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public int getIsHavePicture() {
        return isHavePicture;
    }

    public String getMoreEvaluation() {
        return moreEvaluation;
    }

    public String getTitle() {
        return title;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setClickParams(Map<String,Object> clickParams) {
        this.clickParams = clickParams;
    }

    public void setEvaluateTag(List<Tag> evaluateTag) {
        this.evaluateTag = evaluateTag;
    }

    /** The evaluations set by setEvaluationItemList. */
    public List<EvaluationItem> getEvaluateItemList() {
        return evaluationItemList;
    }

    public boolean isHaveEvaluation() {
        return XesEmptyUtils.isNotEmpty(evaluationItemList);
    }

    public void setEvaluationItemList(List<EvaluationItem> evaluationItemList) {
        this.evaluationItemList = evaluationItemList;
    }

    public void setEvaluationRate(String evaluationRate) {
        this.evaluationRate = evaluationRate;
    }

    public void setFooterClickBuryId(String footerClickBuryId) {
        this.footerClickBuryId = footerClickBuryId;
    }

    public void setFooterShowBuryId(String footerShowBuryId) {
        this.footerShowBuryId = footerShowBuryId;
    }

    public void setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
    }

    public void setIsHavePicture(int isHavePicture) {
        this.isHavePicture = isHavePicture;
    }

    public void setMoreEvaluation(String moreEvaluation) {
        this.moreEvaluation = moreEvaluation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** One evaluation: writer, text, time, type, title and evaluation tags, images. */
    public static class EvaluationItem {

        private String avatar;
        private String content;
        private List<Tag> evaluateTag;
        private int evaluateType;
        private List<String> imgList;
        private List<Tag> mainTitleList;
        private String name;
        private String subTitle;
        private List<String> thumbnailList;
        private String time;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<Tag> getMainTitleList() {
            return mainTitleList;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<String> getThumbnailList() {
            return thumbnailList;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /** The tags set by setEvaluateTag. */
        public List<Tag> getEvaluateTagList() {
            return evaluateTag;
        }

        public void setEvaluateTag(List<Tag> evaluateTag) {
            this.evaluateTag = evaluateTag;
        }

        public void setEvaluateType(int evaluateType) {
            this.evaluateType = evaluateType;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setMainTitleList(List<Tag> mainTitleList) {
            this.mainTitleList = mainTitleList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setThumbnailList(List<String> thumbnailList) {
            this.thumbnailList = thumbnailList;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /** A tag: name, type and the page it links to. */
    public static class Tag {

        private String jumpUrl;
        private String name;
        private int type;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
