package com.evrirex.parentsmeeting.modules.livebusiness.entity;

/**
 * One question of a big question page: id, type, number of options and choice type.
 */
public class BigQuestionOneQuestionInfo {
    private int id;
    private int type;
    private int num;
    private int choiceType;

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

}
