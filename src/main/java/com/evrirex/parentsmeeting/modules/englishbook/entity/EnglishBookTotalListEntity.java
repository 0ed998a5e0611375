package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页绘本列表：总数、每页数量、当前页与最后一页，以及按行分好的绘本
 */
public class EnglishBookTotalListEntity {
    private int totalNum;
    private int perPage;
    private int currentPage;
    private int lastPage;
    private List<EnglishBookAdapterEntity> englishBookAdapterList = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public List<EnglishBookAdapterEntity> getEnglishBookAdapterList() {
        return englishBookAdapterList;
    }

    public void setEnglishBookAdapterList(List<EnglishBookAdapterEntity> englishBookAdapterList) {
        this.englishBookAdapterList = englishBookAdapterList;
    }
}
