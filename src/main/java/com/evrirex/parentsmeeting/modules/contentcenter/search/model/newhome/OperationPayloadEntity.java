package com.evrirex.parentsmeeting.modules.contentcenter.search.model.newhome;

import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Description : 运营矩阵模板里的一项（课程卡、运营位等）
 */
public class OperationPayloadEntity implements Serializable {
    private int id;
    /** 学科 */
    private String subject;
    /** 头图 */
    private ImageEntity avatar;
    /** 补充说明 */
    private String supplement;
    /** 描述 */
    private String description;
    /** 状态 */
    private int status;
    /** 类型 */
    private int type;
    /** 跳转地址 */
    private String href;
    /** 文案 */
    private String txt;
    /** 查看更多 */
    private ExploreEntity explore;
    /** 1 为强直播课 */
    private int operationLiveType;
    /** 强直播课信息 */
    private LectureInfo lecture_infos;
    /** 课程属性 */
    private AttributeEntity attribute;
    /** 价格 */
    private CoursePriceEntity price;
    /** 主讲老师 */
    private List<TeacherEntity> master;
    /** 辅导老师 */
    private List<TeacherEntity> assistant;
    /** 班级库存 */
    private ClassInfo stock;
    /** 是否满班 */
    private int isfull;
    /** 是否展开 */
    private int stretch;
    /** 推荐属性原文 */
    private String attr;
    /** 推荐属性 */
    private AttrEntity attrEntity;
    /** 课程特性 */
    private List<CourseAttributeEntity> properties;
    /** 售卖标签 */
    private List<CourseAttributeEntity> saleLabel;
    /** 在所在模板中的位置（埋点用） */
    private int payloadIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ImageEntity getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageEntity avatar) {
        this.avatar = avatar;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public ExploreEntity getExplore() {
        return explore;
    }

    public void setExplore(ExploreEntity explore) {
        this.explore = explore;
    }

    public int getOperationLiveType() {
        return operationLiveType;
    }

    public void setOperationLiveType(int operationLiveType) {
        this.operationLiveType = operationLiveType;
    }

    public LectureInfo getLecture_infos() {
        return lecture_infos;
    }

    public void setLecture_infos(LectureInfo lecture_infos) {
        this.lecture_infos = lecture_infos;
    }

    public AttributeEntity getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeEntity attribute) {
        this.attribute = attribute;
    }

    public CoursePriceEntity getPrice() {
        return price;
    }

    public void setPrice(CoursePriceEntity price) {
        this.price = price;
    }

    public List<TeacherEntity> getMaster() {
        return master;
    }

    public void setMaster(List<TeacherEntity> master) {
        this.master = master;
    }

    public List<TeacherEntity> getAssistant() {
        return assistant;
    }

    public void setAssistant(List<TeacherEntity> assistant) {
        this.assistant = assistant;
    }

    public ClassInfo getStock() {
        return stock;
    }

    public void setStock(ClassInfo stock) {
        this.stock = stock;
    }

    public int getIsfull() {
        return isfull;
    }

    public void setIsfull(int isfull) {
        this.isfull = isfull;
    }

    public int getStretch() {
        return stretch;
    }

    public void setStretch(int stretch) {
        this.stretch = stretch;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public AttrEntity getAttrEntity() {
        return attrEntity;
    }

    public void setAttrEntity(AttrEntity attrEntity) {
        this.attrEntity = attrEntity;
    }

    public List<CourseAttributeEntity> getProperties() {
        return properties;
    }

    public void setProperties(List<CourseAttributeEntity> properties) {
        this.properties = properties;
    }

    public List<CourseAttributeEntity> getSaleLabel() {
        return saleLabel;
    }

    public void setSaleLabel(List<CourseAttributeEntity> saleLabel) {
        this.saleLabel = saleLabel;
    }

    public int getPayloadIndex() {
        return payloadIndex;
    }

    public void setPayloadIndex(int payloadIndex) {
        this.payloadIndex = payloadIndex;
    }

    /**
     * 强直播课信息（接口 lecture_infos）
     */
    public static class LectureInfo implements Serializable {
        private int liveId;
        /** 直播状态：0 未开始，1 直播中，2 已结束 */
        private int liveStatus;
        private String liveStatusText;
        private String liveName;
        private long liveStartTime;
        private long serverTime;
        private String videoId;
        private String videoUrl;
        private String lectureLiveUrl;
        private String diversionUrl;

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveStatusText() {
            return liveStatusText;
        }

        public void setLiveStatusText(String liveStatusText) {
            this.liveStatusText = liveStatusText;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getLectureLiveUrl() {
            return lectureLiveUrl;
        }

        public void setLectureLiveUrl(String lectureLiveUrl) {
            this.lectureLiveUrl = lectureLiveUrl;
        }

        public String getDiversionUrl() {
            return diversionUrl;
        }

        public void setDiversionUrl(String diversionUrl) {
            this.diversionUrl = diversionUrl;
        }
    }
}
