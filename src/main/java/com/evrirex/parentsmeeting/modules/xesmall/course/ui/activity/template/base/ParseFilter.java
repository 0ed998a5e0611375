package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

/**
 * 模板过滤：Template.parseTemplateList 跳过 accept 返回非正数的模板id。
 */
public interface ParseFilter {

    int accept(int templateId);
}
