package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;

/**
 * Hears a click on a course row of the course list, with the row's position and course.
 */
public interface RecordItemClickListener {
    void onItemClick(int position, CourseInfo courseInfo);
}
