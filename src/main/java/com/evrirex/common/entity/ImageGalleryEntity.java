/*
 * Describes a set of images for a gallery view: normal and original URL lists, a list of Rect
 * bounds, the currently shown position, a display type, and optional commenter, title, local path
 * and share URL data. As a Parcelable it can be handed between Android components. writeToParcel
 * and the Parcel constructor process the same fields in one fixed order, and CREATOR rebuilds
 * instances from that stream.
 */
package com.evrirex.common.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageGalleryEntity implements Parcelable {
    public static final String KEY_ENTITY = "KEY_ENTITY";
    public static final String KEY_SHOW_COUNT = "KEY_SHOW_COUNT";

    /**
     * Values for type: 0 for plain images, 1 when comment data goes with them.
     */
    public static int TYPE_IMAGE = 0;
    //带评论
    public static int TYPE_IMAGE_WITH_COMMENT = 1;
    //当前显示的图片位置
    private int currentPosition;
    //大图
    private List<String> normalImgUrls;
    //原图
    private List<String> originalImgUrls;
    //类型
    private int type;

    private List<Rect> imgBounds;

    private String avatarUrl;
    private String nickName;
    private String commentContent;

    private String localPath;
    private String titleName;
    private String shareUrl;

    /**
     * Reads in the same order that writeToParcel writes: three lists, two ints, then six strings.
     * Any change to one method must be mirrored in the other, or later fields receive the wrong
     * values.
     */
    protected ImageGalleryEntity(Parcel in) {
        normalImgUrls = in.createStringArrayList();
        originalImgUrls = in.createStringArrayList();
        // Rect is itself Parcelable, so the list is rebuilt through Rect.CREATOR; a null list
        // written by writeTypedList reads back as null.
        imgBounds = in.createTypedArrayList(Rect.CREATOR);
        currentPosition = in.readInt();
        type = in.readInt();

        avatarUrl = in.readString();
        nickName = in.readString();
        commentContent = in.readString();
        // titleName comes before localPath here and in writeToParcel, even though the blank-line
        // groupings differ.
        titleName = in.readString();

        localPath = in.readString();
        shareUrl = in.readString();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(normalImgUrls);
        dest.writeStringList(originalImgUrls);
        dest.writeTypedList(imgBounds);

        dest.writeInt(currentPosition);
        dest.writeInt(type);

        dest.writeString(avatarUrl);
        dest.writeString(nickName);
        dest.writeString(commentContent);
        dest.writeString(titleName);
        dest.writeString(localPath);
        dest.writeString(shareUrl);
    }

    public static final Creator<ImageGalleryEntity> CREATOR = new Creator<ImageGalleryEntity>() {
        @Override
        public ImageGalleryEntity createFromParcel(Parcel in) {
            return new ImageGalleryEntity(in);
        }

        @Override
        public ImageGalleryEntity[] newArray(int size) {
            return new ImageGalleryEntity[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this entity; the other
     * list getters behave the same way.
     */
    public List<String> getNormalImgUrls() {
        return normalImgUrls;
    }

    public void setNormalImgUrls(List<String> normalImgUrls) {
        this.normalImgUrls = normalImgUrls;
    }

    public List<String> getOriginalImgUrls() {
        return originalImgUrls;
    }

    public void setOriginalImgUrls(List<String> originalImgUrls) {
        this.originalImgUrls = originalImgUrls;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<Rect> getImgBounds() {
        return imgBounds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImgBounds(List<Rect> imgBounds) {
        this.imgBounds = imgBounds;
    }

    /**
     * Leaves every list null until a setter runs; writing and reading such an entity through a
     * Parcel restores those nulls.
     */
    public ImageGalleryEntity() {
    }

    public void setTitleName(String titleName){
        this.titleName = titleName;
    }

    public String getTitleName(){
        return titleName;
    }

    public void setLocalPath(String localPath){
        this.localPath = localPath;
    }

    public String getLocalPath(){
        return localPath;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
