package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.examquestion.activity.MainActivity;

import java.util.Map;

/**
 * Route table for the "examquestion" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the exam question host screen.
 */
public class ARouter$$Group$$examquestion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/examquestion/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/examquestion/main", "examquestion", null, -1, -2147483648));
  }
}
