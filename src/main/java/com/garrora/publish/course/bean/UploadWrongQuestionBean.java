/*
 * Upload data for a wrong question; source defaults to 1 and is_right to 2.
 */
package com.garrora.publish.course.bean;

public class UploadWrongQuestionBean {
    /**
     * uploda System
     */
    public int source = 1 ;
    public int is_right = 2 ;
    public String nry_question_id ;
    public String response_img ;
}
