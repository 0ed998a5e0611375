package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * 课程详情页的分割线章节：不带数据，只占一个模板位置
 */
public class DividerLineEntity extends TemplateEntity {
}
