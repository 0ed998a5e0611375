package com.evrirex.common.entity;

/**
 * 点赞/收藏的当前状态
 */
public class CollectInitEntity {
    /** 点赞/收藏数 */
    private int collectionNum;
    /** 是否已点赞/收藏，1 是 */
    private int isCollection;
    /** 是否可以点赞/收藏，1 可以 */
    private int canCollection;

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getCanCollection() {
        return canCollection;
    }

    public void setCanCollection(int canCollection) {
        this.canCollection = canCollection;
    }
}
