package com.evrirex.parentsmeeting.modules.schoolwork.entity;

import java.io.Serializable;

/**
 * 一次课的作业：课后作业和随堂练习
 */
public class Schoolwork implements Serializable {

    private Homework homework;
    private Classwork classwork;

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public Classwork getClasswork() {
        return classwork;
    }

    public void setClasswork(Classwork classwork) {
        this.classwork = classwork;
    }
}
