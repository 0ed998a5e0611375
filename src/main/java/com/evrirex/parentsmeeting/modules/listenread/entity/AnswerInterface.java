package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * A page that holds the student's written answers, one per blank.
 */
public interface AnswerInterface {
    String[] getAnswer();
}
