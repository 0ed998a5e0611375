package com.evrirex.parentsmeeting.modules.happyexplore.record.view;

import java.util.List;

/**
 * 领读提示：逐字拆开的汉字与空格分隔的拼音
 */
public class LeadReadEntity {
    private List<String> contentHanZiArr;
    private String contentPinYin;

    public List<String> getContentHanZiArr() {
        return contentHanZiArr;
    }

    public void setContentHanZiArr(List<String> contentHanZiArr) {
        this.contentHanZiArr = contentHanZiArr;
    }

    public String getContentPinYin() {
        return contentPinYin;
    }

    public void setContentPinYin(String contentPinYin) {
        this.contentPinYin = contentPinYin;
    }
}
