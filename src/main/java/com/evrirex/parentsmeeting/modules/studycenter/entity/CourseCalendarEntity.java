package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The course calendar of one month (parsed by CourseInfoHttpResponseParser.parserEnglishYMD and
 * posted in CourseInfoEvent.OnGetCalendarDataEvent). No first-commit line reads a member of it.
 */
public class CourseCalendarEntity {
}
