package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

/**
 * The state prompt of a precision-learning plan: its text and type (1 and 2 are styled differently).
 */
public class PromptEntity {
    private String tip;
    private int type;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
