package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.activity.ExpressInfomationActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;

import java.util.Map;

/**
 * Route table for the "pcenter" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the order list and express query, opened from the mine page.
 */
public class ARouter$$Group$$pcenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pcenter/expressQuery/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ExpressInfomationActivity.class, "/pcenter/expressquery/xrsmodule", "pcenter", null, -1, -2147483648));
    // The OrderListActivity that carries this @Route (in xesmall/activity) is another version, out of
    // the build; this is the built copy of it, which reads the extras the callers pass.
    atlas.put("/pcenter/orderList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/pcenter/orderlist/xrsmodule", "pcenter", null, -1, -2147483648));
  }
}
