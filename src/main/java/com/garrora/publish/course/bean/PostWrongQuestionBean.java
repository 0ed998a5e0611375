/*
 * Wraps the list of wrong-question upload entries under nry_question_info.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class PostWrongQuestionBean {
    public ArrayList<UploadWrongQuestionBean> nry_question_info;
}
