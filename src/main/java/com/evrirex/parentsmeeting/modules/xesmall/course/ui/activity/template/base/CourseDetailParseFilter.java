package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

/**
 * 普通课程详情页接受的模板：801 到 810（banner、腰封、须知、老师、评价、大纲、留言板、课程介绍、分割线、服务），
 * 其余模板id返回 -1 被忽略。
 */
public class CourseDetailParseFilter implements ParseFilter {

    @Override
    public int accept(int templateId) {
        if (templateId >= 801 && templateId <= 810) {
            return 1;
        }
        return -1;
    }
}
