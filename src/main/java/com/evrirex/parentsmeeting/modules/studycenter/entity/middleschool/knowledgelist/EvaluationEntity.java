package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

/**
 * The diagnosis row of a knowledge node: its name, button text, status (2 is done), a toast shown instead of opening, and the page it opens.
 */
public class EvaluationEntity {
    private String name;
    private String buttonText;
    private int status;
    private String toast;
    private Action action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
