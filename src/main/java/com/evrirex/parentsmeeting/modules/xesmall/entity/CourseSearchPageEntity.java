package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The request of one course search page: keyword, search type, page size and page number, and
 * whether it is the first page (which shows the loading state).
 */
public class CourseSearchPageEntity {
    private String keyword;
    private int type;
    private int perpage;
    private int curpage;
    private boolean first;

    public CourseSearchPageEntity(String keyword, int type, int perpage, int curpage, boolean first) {
        this.keyword = keyword;
        this.type = type;
        this.perpage = perpage;
        this.curpage = curpage;
        this.first = first;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }

    public int getPerpage() {
        return perpage;
    }

    public int getCurpage() {
        return curpage;
    }

    public boolean isFirst() {
        return first;
    }
}
