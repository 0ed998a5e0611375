package com.evrirex.lib.imageprocessor.album.entity;

/**
 * 相册中的一张图片
 */
public class PhotoEntity {
    /** 图片在本地的绝对路径 */
    private String imageUri;
    /** 图片加入媒体库的时间（秒） */
    private long dateAdded;

    public PhotoEntity(String imageUri, long dateAdded) {
        this.imageUri = imageUri;
        this.dateAdded = dateAdded;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }
}
