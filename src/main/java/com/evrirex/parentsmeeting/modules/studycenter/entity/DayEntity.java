package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * One day of a {@link WeekEntity}. Nothing in the tree reads a day's fields, so the day carries
 * none yet: WeekEntity only keeps the list of them.
 */
public class DayEntity {
}
