package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The answer of the study room entry: the study room itself, in the shape the course list gives
 * it as StudyCenterResponse.RoomBean (its button, icon, plan, start time and title), which is
 * also what a course row keeps as its study room (CourseInfo.setStudyRoomResponse).
 */
public class StudyRoomResponse extends StudyCenterResponse.RoomBean {
}
