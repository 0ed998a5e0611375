package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * The server's answer to a submitted topic: the step state it now has ("15" for a right answer,
 * anything else wrong) and the right answer. The pages add the chosen and the right options
 * for the analysis view.
 */
public class TopicSubmitResult {
    private String status;
    private String answer;
    private transient List<QuestionOption> lstUserMultyText;
    private transient List<QuestionOption> lstRightMultyText;

    public String getStatus() {
        return status;
    }

    public String getAnswer() {
        return answer;
    }

    public List<QuestionOption> getLstUserMultyText() {
        return lstUserMultyText;
    }

    public void setLstUserMultyText(List<QuestionOption> lstUserMultyText) {
        this.lstUserMultyText = lstUserMultyText;
    }

    public List<QuestionOption> getLstRightMultyText() {
        return lstRightMultyText;
    }

    public void setLstRightMultyText(List<QuestionOption> lstRightMultyText) {
        this.lstRightMultyText = lstRightMultyText;
    }
}
