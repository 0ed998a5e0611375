package com.evrirex.parentsmeeting.modules.xesmall.business;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;

/**
 * A teacher on a course detail page was tapped.
 */
public interface OnTeacherClickListener {

    void onClick(CourseMallTeacherEntity entity);
}
