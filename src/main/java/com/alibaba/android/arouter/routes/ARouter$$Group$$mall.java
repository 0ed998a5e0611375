package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSpecialFilterActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.TeacherDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CourseCartListActivity;

import java.util.Map;

/**
 * Route table for the "mall" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the course shop's cart, course search and special course list, and the teacher detail.
 */
public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The CourseSearchIndexActivity that carries this @Route (in xesmall/activity) is another version, out of
    // the build; this is the built copy of it, which reads the extras the callers pass.
    atlas.put("/mall/searchList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseSearchIndexActivity.class, "/mall/searchlist/xrsmodule", "mall", null, -1, -2147483648));
    atlas.put("/mall/specialCourseList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseSpecialFilterActivity.class, "/mall/specialcourselist/xrsmodule", "mall", null, -1, -2147483648));
    atlas.put("/mall/shoppingCartList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseCartListActivity.class, "/mall/shoppingcartlist/xrsmodule", "mall", null, -1, -2147483648));
    // The TeacherDetailActivity that carries this @Route (in xesmall/activity) is another version, out of the
    // build; this is the built copy, which reads the search's "teacherPinyin".
    atlas.put("/mall/teacherdetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, TeacherDetailActivity.class, "/mall/teacherdetail/xrsmodule", "mall", null, -1, -2147483648));
  }
}
