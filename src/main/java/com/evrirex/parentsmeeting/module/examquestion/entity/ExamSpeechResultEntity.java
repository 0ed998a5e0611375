/*
 * Plain public fields for one speech result. Praise starts at -1, the other numbers start at 0 and
 * isAnswered starts false.
 */
package com.evrirex.parentsmeeting.module.examquestion.entity;

public class ExamSpeechResultEntity {
    public String name;
    public String headUrl;
    public int gold;
    public int energy;
    public int accuracy;
    public int fluency;
    public int score;
    public String content;
    public int progress;
    public int praise = -1;
    public boolean isAnswered;
}
