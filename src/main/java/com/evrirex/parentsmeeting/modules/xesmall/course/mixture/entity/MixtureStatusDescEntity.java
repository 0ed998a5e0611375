package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;

/**
 * The status text of a mixture outline chapter (id, name, text colour): the same status as a
 * course outline chapter's ChapterStatusDesc.
 */
public class MixtureStatusDescEntity extends CourseOutlineEntity.ChapterStatusDesc {
}
