/*
 * Describes one collected item as a row of the collection_entity table through xUtils database
 * annotations, with each field bound to the column named in its @Column. Besides identifiers and
 * room, author and collector names, it keeps the title, link, size, time and several integer
 * codes. The nested CollectionType and CollectionPostType interfaces hold the integer codes for
 * the collection type and for posting. They share codes 1 and 2, but posting has a single link
 * code where CollectionType has three.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 收藏资料的实体类
 */
@Table(name = "collection_entity")
public class CollectionEntity extends EntityBase{

    /**
     * Fixed serialization version; changing it stops previously serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 1L;
    /**主键id*/
    @Column(column = "collection_id")
    private String collectionId;
    /**资料id*/
    @Column(column = "collection_datum_id")
    private String collectionDatumId;
    /**房间名称*/
    @Column(column = "collection_room_name")
    private String collectionRoomName;
    /**房间ID*/
    @Column(column = "collection_room_id")
    private String collectionRoomId;
    /**作者名称*/
    @Column(column = "collection_author")
    private String collectionAuthor;
    /**收藏人名称*/
    @Column(column = "collection_stu_name")
    private String collectionStuName;
    /**收藏时间*/
    @Column(column = "collection_time")
    private Long collectionTime;
    /**收藏标题*/
    @Column(column = "collection_title")
    private String collectionTitle;
    /**收藏链接*/
    @Column(column = "collection_url")
    private String collectionUrl;
    /**收藏大小*/
    @Column(column = "collection_size")
    private String collectionSize;
    /**是否需要转码*/
    @Column(column = "is_url_encode")
    private int isUrlNeedEncode;
    /**作者头像*/
    @Column(column = "collection_author_head_img")
    private String collectionAuthorHeadImg;
    /**收藏类型*/
    @Column(column = "collection_type")
    private int collectionType;
    /**备注*/
    @Column(column = "remark")
    private String remark;
    /**附加字段*/
    @Column(column = "addition")
    private String addition;
    /**
     * The column name is spelled collention_format, and the mapping uses this exact string, so
     * changing it would no longer match the column in existing tables.
     */
    @Column(column = "collention_format")
    private int collentionFormat;
    
    /**
	 * @return the collentionFormat
	 */
	public int getCollentionFormat() {
		// Returns 0 when no format was set, as with the other int fields.
		return collentionFormat;
	}
	/**
	 * @param collentionFormat the collentionFormat to set
	 */
	public void setCollentionFormat(int collentionFormat) {
		this.collentionFormat = collentionFormat;
	}


    //-----getters and setters---------
    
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


    /**
     * Returns a boxed Long that is null until set, and unboxing it to a long while it is null
     * throws NullPointerException.
     */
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


    /**
     * Size is text rather than a number, so callers must parse it before comparing or adding
     * sizes.
     */
    public String getCollectionSize() {
        return collectionSize;
    }


    public void setCollectionSize(String collectionSize) {
        this.collectionSize = collectionSize;
    }


    /**
     * This is an int flag rather than a boolean, and this class does not say which values mean
     * encoding is needed.
     */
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


    /**
     * The setter accepts any int. The CollectionType constants cover 1 to 5, and an unset field
     * reads 0, which matches none of them.
     */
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


    /**
     * remark and addition are free-text columns with no structure enforced here.
     */
    public String getAddition() {
        return addition;
    }


    public void setAddition(String addition) {
        this.addition = addition;
    }


    /**
     * 收藏类型
     *
     */
    public interface CollectionType{
        /**资料文件*/
        int DATUM_FILE_TYPE = 1;
        /**资料链接*/
        int DATUM_LINK_TYPE = 2;
        /**题目链接*/
        int LINK_QUESTION_TYPE = 3;
        /**报名链接*/
        int LINK_SIGNUP_TYPE = 4;
        /**通用链接*/
        int LINK_COMMON_TYPE = 5;
        
    }
    
    /**
     * 收藏提交类型
     *         
     */
    public interface CollectionPostType{
        /**资料文件*/
        int DATUM_FILE_TYPE = 1;
        /**资料链接*/
        int DATUM_LINK_TYPE = 2;
        /**
         * Posting uses this single code 3 for links. Because 3 also equals
         * CollectionType.LINK_QUESTION_TYPE, a bare 3 needs context to tell which interface it
         * came from.
         */
        int LINK_TYPE = 3;
        
    }
}
