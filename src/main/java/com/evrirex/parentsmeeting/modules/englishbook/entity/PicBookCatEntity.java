package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.List;

/**
 * Picture-book categories plus the isReading flag (0: no reading course, 1: show the list).
 */
public class PicBookCatEntity {

    public List<ListBean> list;
    public int isReading;

    /**
     * One category; isSelected marks the one picked in the category grid.
     */
    public static class ListBean {
        public int catId;
        public String catName;
        public boolean isSelected;
    }
}
