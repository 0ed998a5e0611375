package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import java.io.Serializable;

/**
 * One item of the explore result grid. type 1 is a picture (imagePath), type 2 a video (videoPath
 * and its first frame); -1 and -2 are the "拍照片" / "拍视频" entries, which carry an icon, a title
 * and, for the new record page, a background and a title colour (0 keeps the view's own).
 */
public class ImageBean implements Serializable {
    /** 上传时的资源 id */
    private int id;
    private int type;
    private String imagePath;
    private String videoPath;
    private String videoFirstFramePath;
    private String title;
    private int icon;
    private int bgResId;
    private int titleColor;
    /** 图片或视频的尺寸，上传时填入 */
    private String size;

    public ImageBean(int type) {
        this.type = type;
    }

    public ImageBean(String imagePath, int type) {
        this.imagePath = imagePath;
        this.type = type;
    }

    public ImageBean(String videoPath, String videoFirstFramePath, int type) {
        this.videoPath = videoPath;
        this.videoFirstFramePath = videoFirstFramePath;
        this.type = type;
    }

    public ImageBean(int type, int icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    public ImageBean(int type, int icon, String title, int bgResId, int titleColor) {
        this(type, icon, title);
        this.bgResId = bgResId;
        this.titleColor = titleColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoFirstFramePath() {
        return videoFirstFramePath;
    }

    public void setVideoFirstFramePath(String videoFirstFramePath) {
        this.videoFirstFramePath = videoFirstFramePath;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
