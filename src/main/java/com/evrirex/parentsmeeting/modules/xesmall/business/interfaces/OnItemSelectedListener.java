package com.evrirex.parentsmeeting.modules.xesmall.business.interfaces;

import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

/**
 * A course row of the additional-course list was checked or unchecked (onSelected), or its card
 * was tapped (onClickCard).
 */
public interface OnItemSelectedListener {

    void onSelected(CourseListItemEntity courseListItemEntity);

    void onClickCard(CourseListItemEntity courseListItemEntity);
}
