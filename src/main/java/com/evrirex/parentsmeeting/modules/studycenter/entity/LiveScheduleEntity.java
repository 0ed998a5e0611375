package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;

/**
 * The live schedule of a date range (CourseInfoHttpResponseParser.parseLiveScheduleData): the days
 * that have live plans ("yyyy-MM-dd", marked on the calendar) and the day nearest to today that has
 * one (empty when the range has none).
 */
public class LiveScheduleEntity {
    public ArrayList<String> date;
    public String recentDate;
}
