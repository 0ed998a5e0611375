/*
 * Carries one picture-search request from capture onward: the image path, the rotation angle,
 * whether compression is allowed, the pixel size, the request code, the session id, frame and item
 * data, and where the picture came from. The timestamp is read from ServerTimeUtils in the
 * constructor, so it marks when the bean was created rather than when any setter runs. Most fields
 * are set by plain setters after construction, and no setter checks its input. The bean is
 * Serializable, so FrameBean and PsItemEntity must be serializable too for the whole object to
 * serialize.
 */
package com.garrora.ssw.lib.search.take.bean;

import com.garrora.http.util.ServerTimeUtils;

import java.io.Serializable;

public class PicSearchBean implements Serializable {

    //请求拍照的requestCode
    private int requestCode;
    //拍图时间
    private long time;
    //拍图保存的图片路径
    private String filePath;
    private FrameBean frameBean;
    private PsItemEntity itemEntity;
    //0是未识别 1相机业务 2相册业务
    private int picSource;
    private String sessionId;
    //旋转的角度
    private int rotateAngle;
    private boolean ableCompress;

    private int width;
    private int height;

    /**
     * Used when the picture file already exists; the other constructor leaves filePath null.
     */
    public PicSearchBean(String filePath, int rotateAngle, boolean ableCompress) {
        this.filePath = filePath;
        this.rotateAngle = rotateAngle;
        this.ableCompress = ableCompress;
        time = ServerTimeUtils.getCurrentTime();
    }

    public PicSearchBean(int rotateAngle, boolean ableCompress) {
        this.rotateAngle = rotateAngle;
        this.ableCompress = ableCompress;
        time = ServerTimeUtils.getCurrentTime();
    }

    /**
     * Sets both dimensions in one call, despite the name.
     */
    public void setWidth(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long getTime() {
        return time;
    }

    /**
     * Maps the flag to picSource 1 for camera and 2 for album; until this is called, picSource
     * stays 0, meaning unknown.
     */
    public void setPicSource(boolean isFromCamera) {
        picSource = isFromCamera ? 1 : 2;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPicSource() {
        return picSource;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public boolean isAbleCompress() {
        return ableCompress;
    }

    public FrameBean getFrameBean() {
        return frameBean;
    }

    public void setFrameBean(FrameBean frameBean) {
        this.frameBean = frameBean;
    }

    public void setItemEntity(PsItemEntity itemEntity) {
        this.itemEntity = itemEntity;
    }

    public PsItemEntity getItemEntity() {
        return itemEntity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
