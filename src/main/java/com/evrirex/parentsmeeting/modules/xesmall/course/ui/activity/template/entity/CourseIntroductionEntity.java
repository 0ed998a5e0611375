package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

/**
 * The introduction section of a course detail page (notes, services, declaration...): its rows,
 * each an IntroductionItemBaseEntity of one construct type.
 */
public class CourseIntroductionEntity extends TemplateEntity<IntroductionItemBaseEntity> {
}
