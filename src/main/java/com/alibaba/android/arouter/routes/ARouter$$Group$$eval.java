/*
 * Registers the eval group's one route, mapping "/eval/EvalAccuracySetActivity" to that activity,
 * with a lowercased stored path, group "eval", no parameter map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.monkeybook.eval.EvalAccuracySetActivity;

import java.util.Map;

public class ARouter$$Group$$eval implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eval/EvalAccuracySetActivity", RouteMeta.build(RouteType.ACTIVITY, EvalAccuracySetActivity.class, "/eval/evalaccuracysetactivity", "eval", null, -1, -2147483648));
  }
}
