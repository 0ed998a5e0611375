package com.evrirex.parentsmeeting.modules.livebusiness.plugin.useronline.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.entity.UserOnLineRequestParam;

/**
 * 录播课的在线上报：在回放的上报内容上加单元、章节、小节。
 */
public class RecordUserOnLineRequestParam extends UserOnLineRequestParam {
    /** 是不是新录播课 */
    private boolean isNewRecord;
    private int unitId;
    private int chapterId;
    private String sectionId;

    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
