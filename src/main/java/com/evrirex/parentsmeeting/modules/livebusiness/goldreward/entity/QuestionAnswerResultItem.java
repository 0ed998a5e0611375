package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity;

import java.util.List;

/**
 * One question line of a page result: the answers of its blanks / choices.
 */
public class QuestionAnswerResultItem {
    private List<QuestionResultDetailItemDetail> detail;

    public List<QuestionResultDetailItemDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<QuestionResultDetailItemDetail> detail) {
        this.detail = detail;
    }

}
