package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity;

import java.util.List;

/**
 * The result of one courseware page (fastjson from "pageResults"): the page id and its question
 * lines.
 */
public class QuestionAnswerResult {
    private int pageId;
    private List<QuestionAnswerResultItem> list;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public List<QuestionAnswerResultItem> getList() {
        return list;
    }

    public void setList(List<QuestionAnswerResultItem> list) {
        this.list = list;
    }

}
