package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CourseCartListActivity;

import java.util.Map;

/**
 * Route table for the "shoppingCart" group, as the router's annotation processor writes it: the cart list, where
 * XesPathReplaceService sends the cart's older path /mall/shoppingCartList/xrsmodule.
 */
public class ARouter$$Group$$shoppingCart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The cart screen of this path (in xesmall/biz/cart) is another version, out of the build; this is the built
    // copy, which the older path opens and which reads the callers' "from".
    atlas.put("/shoppingCart/List/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseCartListActivity.class, "/shoppingcart/list/xrsmodule", "shoppingcart", null, -1, -2147483648));
  }
}
