package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * 上传文件的标记，以 JSON 放进 UploadResource.mark：id 是题目在 testInfo 中的下标，type 1 是图片、2 是录音
 */
public class ResourceMark {

    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
