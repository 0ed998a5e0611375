package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity;

/**
 * 拍照答题里的一张图片：本地路径、上传后的 http 地址、宽高、来源（拍照/本地上传）、审核状态，
 * 以及列表项类型（TYPE_1 为添加按钮，TYPE_2 为图片）和是否显示删除。
 */
public class PhotoEntity {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public static final int PICK_TYPE_PICTURE = 1;
    public static final int PICK_TYPE_UPLOAD = 2;

    /** 审核未通过 */
    public static final int AUDITSTATUS_3 = 3;

    private int type;
    private int pickType;
    private int auditStatus;
    private boolean hasDelete;
    private String path;
    private String httpFilePath;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPickType() {
        return pickType;
    }

    public void setPickType(int pickType) {
        this.pickType = pickType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHttpFilePath() {
        return httpFilePath;
    }

    public void setHttpFilePath(String httpFilePath) {
        this.httpFilePath = httpFilePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
