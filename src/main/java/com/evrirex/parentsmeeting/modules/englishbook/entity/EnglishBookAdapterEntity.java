package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.ArrayList;

/**
 * 绘本列表的一行：这一行显示的几本绘本
 */
public class EnglishBookAdapterEntity {

    private ArrayList<EnglishBookListEntity> englishBookList = new ArrayList<>();

    public ArrayList<EnglishBookListEntity> getEnglishBookList() {
        return englishBookList;
    }

    public void setEnglishBookList(ArrayList<EnglishBookListEntity> englishBookList) {
        this.englishBookList = englishBookList;
    }
}
