package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.LocalCourseActivity;

import java.util.Map;

/**
 * Route table for the "localcourse" group, in the form the router's annotation processor writes: the downloaded
 * courses ({@code StudyCenterRoute.LOCAL_COURSE_ACTIVITY}), which the course download pages' key opens outside the
 * edit mode: the study centre's {@code LocalCourseActivity}, holding the local course fragment.
 */
public class ARouter$$Group$$localcourse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/localcourse/studycenter", RouteMeta.build(RouteType.ACTIVITY, LocalCourseActivity.class, "/localcourse/studycenter", "localcourse", null, -1, -2147483648));
  }
}
