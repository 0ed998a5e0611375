package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.TimesCardActivity;

import java.util.Map;

/**
 * Route table for the "MyTimesCard" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the times card, opened from the pay-success page.
 */
public class ARouter$$Group$$MyTimesCard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MyTimesCard/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, TimesCardActivity.class, "/mytimescard/xrsmodule", "mytimescard", null, -1, -2147483648));
  }
}
