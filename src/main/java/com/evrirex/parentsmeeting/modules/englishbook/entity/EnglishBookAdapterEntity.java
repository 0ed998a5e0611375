package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本列表的一行：这一行显示的几本绘本
 */
public class EnglishBookAdapterEntity {

    private List<EnglishBookListEntity> englishBookList = new ArrayList<>();

    public List<EnglishBookListEntity> getEnglishBookList() {
        return englishBookList;
    }

    public void setEnglishBookList(List<EnglishBookListEntity> englishBookList) {
        this.englishBookList = englishBookList;
    }
}
