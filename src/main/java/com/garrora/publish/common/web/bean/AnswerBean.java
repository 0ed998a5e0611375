/*
 * Holds the answer data for one submission together with its status code and the correct answer.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {


    public AnswerPostBean data;
    public String answer_status;//答案状态 1:学生答对,2:学生答错 ,3:未作答
    public String right_answer;//正确答案

}
