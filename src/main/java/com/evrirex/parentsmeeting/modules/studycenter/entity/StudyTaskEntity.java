package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;

/**
 * Today's study tasks on the course page: the day (as shown and as sent on), the tasks, how many
 * there are, and whether there are tasks now, later and earlier (1).
 */
public class StudyTaskEntity {
    public String date;
    public String dateDisplay;
    public int taskNum;
    public int taskNow;
    public int taskFuture;
    public int taskPast;
    public ArrayList<StudyTaskItemEntity> tasks;
}
