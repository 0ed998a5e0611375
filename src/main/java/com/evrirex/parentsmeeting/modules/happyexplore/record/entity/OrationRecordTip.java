package com.evrirex.parentsmeeting.modules.happyexplore.record.entity;

import java.io.Serializable;

/**
 * 录制提示：内容及其拼音（含 {0|...}/{1|...} 填空标记时按填空提示显示）
 */
public class OrationRecordTip implements Serializable {
    private String content;
    private String contentPinYin;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentPinYin() {
        return contentPinYin;
    }

    public void setContentPinYin(String contentPinYin) {
        this.contentPinYin = contentPinYin;
    }
}
