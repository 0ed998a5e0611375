package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseListActivity;
import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseVideoActivity;

import java.util.Map;

/**
 * Route table for the "freecourse" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the free course list and its video screen.
 */
public class ARouter$$Group$$freecourse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/freecourse/FreeCourseListActivity", RouteMeta.build(RouteType.ACTIVITY, FreeCourseListActivity.class, "/freecourse/freecourselistactivity", "freecourse", null, -1, -2147483648));
    atlas.put("/freecourse/FreeCourseVideoActivity", RouteMeta.build(RouteType.ACTIVITY, FreeCourseVideoActivity.class, "/freecourse/freecoursevideoactivity", "freecourse", null, -1, -2147483648));
  }
}
