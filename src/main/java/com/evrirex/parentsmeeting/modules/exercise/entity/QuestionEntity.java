/*
 * Serializable question holder with a practice flag and a list of mark values.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实体类 - 题目
 */
public class QuestionEntity implements Serializable{
    //==========================题目实体属性==========================

    private boolean isPraticle;

    //==========================答案实体属性==========================
    /**打标签，0：未打标签，1:打过标签*/

    private ArrayList<Integer> arrMarks;

    public boolean isPraticle() {
        return isPraticle;
    }

    public void setPraticle(boolean praticle) {
        isPraticle = praticle;
    }

    /**
     * Creates an empty list while the field is null, so callers always get a list; after
     * setArrMarks(null) the next call makes a new one.
     */
    public ArrayList<Integer> getArrMarks() {
        if (arrMarks == null) {
            arrMarks = new ArrayList<>();
        }
        return arrMarks;
    }

    public void setArrMarks(ArrayList<Integer> arrMarks) {
        this.arrMarks = arrMarks;
    }
}
