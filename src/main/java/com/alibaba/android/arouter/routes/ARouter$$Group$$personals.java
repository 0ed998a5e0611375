package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.CashCouponActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.ImageListActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.MineV2Fragment;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.MsgCollectActivity;

import java.util.Map;

/**
 * Route table for the "personals" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the home's mine tab; and the coupon list and the user info page at the paths the code's
 * route names give them (PersonalsRoute.CASH_COUPON_ACTIVITY, MINE_INFO_ACTIVITY), which the mine page's coupon tile
 * and its user's name open; and the message centre at PersonalsRoute.MSG_COLLECT_ACTIVITY, which the home's message
 * icon opens; and the teacher dynamics' picture viewer at /personals/bigimagelist.
 */
public class ARouter$$Group$$personals implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personals/bigimagelist", RouteMeta.build(RouteType.ACTIVITY, ImageListActivity.class, "/personals/bigimagelist", "personals", null, -1, -2147483648));
    atlas.put("/personals/coupon/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CashCouponActivity.class, "/personals/coupon/xrsmodule", "personals", null, -1, -2147483648));
    atlas.put("/personals/editUserInfo/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, MineInfoActivity.class, "/personals/editUserInfo/xrsmodule", "personals", null, -1, -2147483648));
    atlas.put("/personals/msgCollect/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, MsgCollectActivity.class, "/personals/msgCollect/xrsmodule", "personals", null, -1, -2147483648));
    atlas.put("/personals/mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineV2Fragment.class, "/personals/mine_fragment", "personals", null, -1, -2147483648));
  }
}
