package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

import java.util.List;

/**
 * One question of the "testResult" array of a result page: its id and the answers of its
 * blanks / choices.
 */
public class ResultItem {
    private String id;
    private List<ResultDetailItem> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ResultDetailItem> getDetail() {
        return detail;
    }

    public void setDetail(List<ResultDetailItem> detail) {
        this.detail = detail;
    }
}
