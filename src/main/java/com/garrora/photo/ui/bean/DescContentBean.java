/*
 * Serializable holder for an image id, a question payload kept as one String, and a total count,
 * each read and written through plain getters and setters with no checks or defaults beyond
 * Java's.
 */
package com.garrora.photo.ui.bean;

import java.io.Serializable;

public class DescContentBean implements Serializable{
    private String image_id;
    private String questionArr;
    private int total;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getQuestionArr() {
        return questionArr;
    }

    public void setQuestionArr(String questionArr) {
        this.questionArr = questionArr;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
