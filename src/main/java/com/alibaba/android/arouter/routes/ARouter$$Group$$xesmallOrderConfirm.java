package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;

import java.util.Map;

/**
 * Route table for the "xesmallOrderConfirm" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the course shop's order confirmation.
 */
public class ARouter$$Group$$xesmallOrderConfirm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The OrderConfirmActivity that carries this @Route (in xesmall/activity) is another version, out of
    // the build; this is the built copy of it, which reads the extras the callers pass.
    atlas.put("/xesmallOrderConfirm/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/xesmallorderconfirm/xrsmodule", "xesmallorderconfirm", null, -1, -2147483648));
  }
}
