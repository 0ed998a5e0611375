/*
 * Holds one question's settings as plain fields with a getter and a setter for each. It covers the
 * id, type and count, the choice and answer types, a page-overflow flag, the answer area and
 * display type, the input type, and a list of describing strings. Nothing is validated or derived;
 * every value is stored and returned as given.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

import java.util.List;

/**
 * 题目信息
 */

public class QuestionInfo {
    /**
     * Package-private, so classes in this package can set them directly. All numeric fields except
     * answerType start at 0.
     */
    int id;
    int type;
    int num;

    int choiceType;
    /**
     * Starts at -1, which the getter documents as unknown, so an unset value can be told apart
     * from a real 0.
     */
    int answerType=-1;
    /**
     * The accessors are named isOverPage() and setOverPage(), so in bean terms the property is
     * overPage even though the field is isOverPage.
     */
    boolean isOverPage;
    int answerArea;
    int answerShowType;
    /**
     * Null until set; the getter and setter pass the same list reference through without copying.
     */
    List<String> answerDescribe;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    /**
     * @return -1:未知
     */
    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
    /**
     * Declared mid-class like the rest; it is 0 until setInputType is called.
     */
    int inputType;
    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public boolean isOverPage() {
        return isOverPage;
    }

    public void setOverPage(boolean overPage) {
        isOverPage = overPage;
    }

    public int getAnswerArea() {
        return answerArea;
    }

    public void setAnswerArea(int answerArea) {
        this.answerArea = answerArea;
    }

    public int getAnswerShowType() {
        return answerShowType;
    }

    public void setAnswerShowType(int answerShowType) {
        this.answerShowType = answerShowType;
    }

    public List<String> getAnswerDescribe() {
        return answerDescribe;
    }

    public void setAnswerDescribe(List<String> answerDescribe) {
        this.answerDescribe = answerDescribe;
    }
}
