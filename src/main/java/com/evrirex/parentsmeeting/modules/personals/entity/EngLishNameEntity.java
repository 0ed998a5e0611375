package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.List;

/**
 * One row of the English name list: a name with its audio, an index letter row, or (view type 1)
 * the row of recommended names.
 */
public class EngLishNameEntity {

    /** 名字 */
    private String name;
    /** 名字读音地址 */
    private String audioPath;
    /** 索引字母 */
    private String wordIndex;
    /** 索引对应的名字列表位置 */
    private int indexPostion;
    /** 是否是索引行 */
    private boolean isIndex;
    /** 索引是否选中 */
    private boolean isSelect;
    /** 0 名字, 1 推荐 */
    private int viewType;
    /** 搜索文字 */
    private String searchText;
    /** 表格中占的列数 */
    private int spanNum = 1;
    /** 推荐名字 */
    private List<EngLishNameEntity> listRecommendName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(String wordIndex) {
        this.wordIndex = wordIndex;
    }

    public int getIndexPostion() {
        return indexPostion;
    }

    public void setIndexPostion(int indexPostion) {
        this.indexPostion = indexPostion;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getSpanNum() {
        return spanNum;
    }

    public void setSpanNum(int spanNum) {
        this.spanNum = spanNum;
    }

    public List<EngLishNameEntity> getListRecommendName() {
        return listRecommendName;
    }

    public void setListRecommendName(List<EngLishNameEntity> listRecommendName) {
        this.listRecommendName = listRecommendName;
    }
}
