package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * 待上传或已上传的文件：本地路径或上传后的地址、标记（ResourceMark 的 JSON）和类型（1 图片，其余为录音）
 */
public class UploadResource {

    private String url;
    private String mark;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
