package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

/**
 * Actions of the "question_tag" module dispatched through PageManager.
 */
public class QuestionActions {
    public static final String question_start = "question_start";
    public static final String question_stop = "question_stop";
    public static final String question_urge = "question_urge";
}
