/*
 * Integer template ids in the 8xx range for the sections of the detail page. A section's
 * templateId selects its parser and its controller, and it also serves as the section's
 * RecyclerView view type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

/**
 * 课程详情模板id定义
 */
public class MixtureTemplateConstant {

    /*--------------------详情模板 8xx start-----------------*/
    public static final int MIXTURE_TOP_BANNER = 801;

    public static final int MIXTURE_COURSE_DESC = 803;//课程简介

    public static final int MIXTURE_COURSE_OUTLINE = 806;//课程大纲


    public static final int MIXTURE_DIVIDER_LINE = 809;//分隔线

    public static final int MIXTURE_SERVICE = 810;//服务承诺

    public static final int MIXTURE_SELECT_COURSE = 811;


    public static final int MIXTURE_QUESTION_AND_ANSWER = 813;//常见问题

    public static final int MIXTURE_DESCRIPTION_GENERAL = 814;
    /*--------------------详情模板 end-----------------*/
}
