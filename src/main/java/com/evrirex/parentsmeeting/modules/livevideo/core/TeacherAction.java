/*
 * Reports whether a named user is present and exposes two teacher strings.
 */
package com.evrirex.parentsmeeting.modules.livevideo.core;

/**
 * 讲台上的老师
 */
public interface TeacherAction {
    boolean isPresent(String userName);

    String getmMainTeacherStr();

    String getmCounTeacherStr();

}
