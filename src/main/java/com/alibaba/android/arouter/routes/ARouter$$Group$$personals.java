package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.CashCouponActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.MineV2Fragment;

import java.util.Map;

/**
 * Route table for the "personals" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the home's mine tab; and the coupon list at the path the code's route names give it
 * (PersonalsRoute.CASH_COUPON_ACTIVITY), which the mine page's coupon tile opens.
 */
public class ARouter$$Group$$personals implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personals/coupon/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CashCouponActivity.class, "/personals/coupon/xrsmodule", "personals", null, -1, -2147483648));
    atlas.put("/personals/mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineV2Fragment.class, "/personals/mine_fragment", "personals", null, -1, -2147483648));
  }
}
