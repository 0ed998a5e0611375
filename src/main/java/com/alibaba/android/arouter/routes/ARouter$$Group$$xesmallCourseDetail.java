package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;

import java.util.Map;

/**
 * Route table for the "xesmallCourseDetail" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the course shop's course detail.
 */
public class ARouter$$Group$$xesmallCourseDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The CourseDetailMallActivity that carries this @Route (in xesmall/activity) is another version, out of
    // the build; this is the built copy of it, which reads the extras the callers pass.
    atlas.put("/xesmallCourseDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseDetailMallActivity.class, "/xesmallcoursedetail/xrsmodule", "xesmallcoursedetail", null, -1, -2147483648));
  }
}
