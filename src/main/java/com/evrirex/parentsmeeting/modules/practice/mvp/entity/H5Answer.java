/*
 * Holds one list of user answer content items, reached through a single getter and setter pair.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.util.List;

public class H5Answer {

    private List<H5AnswerContent>userAnswerContent;

    public List<H5AnswerContent> getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(List<H5AnswerContent> userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }
}
