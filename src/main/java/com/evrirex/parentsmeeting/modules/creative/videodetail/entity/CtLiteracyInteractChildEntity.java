package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * One interaction item: its type code, name, count with tip, like flag and share parameters.
 */
public class CtLiteracyInteractChildEntity {
    private String itemType;
    private String itemName;
    private String itemNum;
    private String itemNumTip;
    private boolean likeFlag;
    private CtLiteracyShareEntity shareParams;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemNumTip() {
        return itemNumTip;
    }

    public void setItemNumTip(String itemNumTip) {
        this.itemNumTip = itemNumTip;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public CtLiteracyShareEntity getShareParams() {
        return shareParams;
    }

    public void setShareParams(CtLiteracyShareEntity shareParams) {
        this.shareParams = shareParams;
    }
}
