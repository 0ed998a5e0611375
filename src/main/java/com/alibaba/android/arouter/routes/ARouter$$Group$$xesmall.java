package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustCoursePlanActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyAdjustCourseActivity;

import java.util.Map;

/**
 * Route table for the "xesmall" group, in the form the router's annotation processor writes: the course changes
 * that the study centre's course pages and menus open, the mall's screens of xesmall/biz/adjust: a course change
 * ("courseId", "stuCourseId"), the plan change ("v_stu_course_id", "ruleId", "courseId", "isFromPersonal"), the
 * cross-difficulty change ("stuCouId", "ruleId", "isFromPersonal", "comeType") and the same-outline change
 * ("courseId", "stuCourseId", "comeType").
 */
public class ARouter$$Group$$xesmall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xesmall/adjustCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AdjustCourseActivity.class, "/xesmall/adjustcourse/xrsmodule", "xesmall", null, -1, -2147483648));
    atlas.put("/xesmall/adjustCoursePlan/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AdjustCoursePlanActivity.class, "/xesmall/adjustcourseplan/xrsmodule", "xesmall", null, -1, -2147483648));
    atlas.put("/xesmall/changeCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CrossDifficultyAdjustCourseActivity.class, "/xesmall/changecourse/xrsmodule", "xesmall", null, -1, -2147483648));
    atlas.put("/xesmall/changeCourseSameOutline/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AdjustSameOutlineCourseActivity.class, "/xesmall/changecoursesameoutline/xrsmodule", "xesmall", null, -1, -2147483648));
  }
}
