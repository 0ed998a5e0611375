package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseDetailActivity;

import java.util.Map;

/**
 * Route table for the "studycenterCourseDetail" group, in the form the router's annotation processor writes: the
 * live course's detail ({@code StudyCenterRoute.COURSE_DETAIL_ACTIVITY}), which the course rows open with "stuCouId",
 * "planId", "courseId", "title", "from" and "courseType": the study centre's {@code CourseDetailActivity}.
 */
public class ARouter$$Group$$studycenterCourseDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/studycenterCourseDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/studycentercoursedetail/xrsmodule", "studycenterCourseDetail", null, -1, -2147483648));
  }
}
