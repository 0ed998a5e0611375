/*
 * Stores one favourited item as a row of the collection_entity table through xUtils annotations.
 * Each field with @Column maps to the named column, holding ids, the live room, author, title,
 * URL, size, type, format and spare text. voiceIsplay and mSourceType have no @Column, so they
 * live only in memory on the object. CollectionPostType defines the integer codes 1, 2, 3 and 6
 * for use with this record. toString prints the column-backed fields only.
 */
package com.evrirex.common.entity;

import com.evrirex.common.base.BaseEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 收藏实体信息
 */

@Table(name = "collection_entity")
public class CollectionEntity extends BaseEntity {

    private static final long SERIAL_VERSION_UID = 1l;

    @Column(name = "collection_id")
    private String collectionId;// 收藏id
    @Column(name = "collection_datum_id")
    private String collectionDatumId;// 资料id
    @Column(name = "collection_room_name")
    private String collectionRoomName;// 直播间名称
    @Column(name = "collection_room_id")
    private String collectionRoomId;// 直播间ID
    @Column(name = "collection_author")
    private String collectionAuthor;// 作者
    @Column(name = "collection_stu_name")
    private String collectionStuName;// 学生自己的名字
    /**
     * A boxed Long, so it can be null for an unset time. A caller that unboxes it to a long would
     * then throw.
     */
    @Column(name = "collection_time")
    private Long collectionTime;// 收藏时间

    @Column(name = "collection_title")
    private String collectionTitle;// 收藏标题
    @Column(name = "collection_url")
    private String collectionUrl;// 收藏URL
    @Column(name = "collection_size")
    private String collectionSize;// 收藏文件大小
    /**
     * An int flag rather than a boolean; 0 is the default for a new object.
     */
    @Column(name = "is_url_encode")
    private int isUrlNeedEncode;// url是否需要加密
    @Column(name = "collection_author_head_img")
    private String collectionAuthorHeadImg;// 作者头像
    @Column(name = "collection_type")
    private int collectionType;// 收藏类型（资料文件，资料链接，普通网络链接）
    /**
     * The column name must stay spelled exactly as it is, because it is the key used to read
     * existing rows. Changing it would leave old data in an unmapped column.
     */
    @Column(name = "collention_format")
    private int collentionFormat;// 收藏文件格式（image文本ppt等）
    @Column(name = "remark")
    private String remark;//备注
    @Column(name = "addition")
    private String addition;//保留字段

    public boolean isVoiceIsplay() {
        return voiceIsplay;
    }

    public void setVoiceIsplay(boolean voiceIsplay) {
        this.voiceIsplay = voiceIsplay;
    }

    private boolean voiceIsplay;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionDatumId() {
        return collectionDatumId;
    }

    public void setCollectionDatumId(String collectionDatumId) {
        this.collectionDatumId = collectionDatumId;
    }

    public String getCollectionRoomName() {
        return collectionRoomName;
    }

    public void setCollectionRoomName(String collectionRoomName) {
        this.collectionRoomName = collectionRoomName;
    }

    public String getCollectionRoomId() {
        return collectionRoomId;
    }

    public void setCollectionRoomId(String collectionRoomId) {
        this.collectionRoomId = collectionRoomId;
    }

    public String getCollectionAuthor() {
        return collectionAuthor;
    }

    public void setCollectionAuthor(String collectionAuthor) {
        this.collectionAuthor = collectionAuthor;
    }

    public String getCollectionStuName() {
        return collectionStuName;
    }

    public void setCollectionStuName(String collectionStuName) {
        this.collectionStuName = collectionStuName;
    }

    public Long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(Long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }

    public String getCollectionSize() {
        return collectionSize;
    }

    public void setCollectionSize(String collectionSize) {
        this.collectionSize = collectionSize;
    }

    public int getIsUrlNeedEncode() {
        return isUrlNeedEncode;
    }

    public void setIsUrlNeedEncode(int isUrlNeedEncode) {
        this.isUrlNeedEncode = isUrlNeedEncode;
    }

    public String getCollectionAuthorHeadImg() {
        return collectionAuthorHeadImg;
    }

    public void setCollectionAuthorHeadImg(String collectionAuthorHeadImg) {
        this.collectionAuthorHeadImg = collectionAuthorHeadImg;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public int getCollentionFormat() {
        return collentionFormat;
    }

    public void setCollentionFormat(int collentionFormat) {
        this.collentionFormat = collentionFormat;
    }

    @Override
    public String toString() {
        // Lists every @Column field in declaration order and leaves out voiceIsplay and
        // mSourceType.
        return "CollectionEntity [collectionId=" + collectionId + ", collectionDatumId=" + collectionDatumId + ", collectionRoomName=" + collectionRoomName + ", collectionRoomId=" + collectionRoomId + ", collectionAuthor=" + collectionAuthor + ", collectionStuName=" + collectionStuName + ", collectionTime=" + collectionTime + ", collectionTitle=" + collectionTitle + ", collectionUrl=" + collectionUrl + ", collectionSize=" + collectionSize + ", isUrlNeedEncode=" + isUrlNeedEncode + ", collectionAuthorHeadImg=" + collectionAuthorHeadImg + ", collectionType=" + collectionType + ", collentionFormat=" + collentionFormat + ", remark=" + remark + ", addition=" + addition + "]";
    }

    /** 收藏数据来源 */
    private int mSourceType;

    public int getSourceType() {
        return mSourceType;
    }

    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
    }

    /**
     * Interface fields are implicitly public static final, so these codes are used as
     * CollectionPostType.LINK_TYPE and so on. The values jump from 3 to 6, and no codes 4 or 5 are
     * defined here.
     */
    public interface CollectionPostType {
        int DATUM_FILE_TYPE = 1;
        int DATUM_LINK_TYPE = 2;
        int LINK_TYPE = 3;
        int TextVoiceImg_TYPE = 6;
    }

}
