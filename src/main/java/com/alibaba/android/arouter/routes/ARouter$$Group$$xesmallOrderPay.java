package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;

import java.util.Map;

/**
 * Route table for the "xesmallOrderPay" group, in the form the router's annotation processor writes: the order's
 * payment page, which the browser bridge's pay call opens with its extrakey_jsonparam (orderNum, broadcastMsgWhatId),
 * the extras that the course shop's OrderPayActivity of biz/trade reads.
 */
public class ARouter$$Group$$xesmallOrderPay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xesmallOrderPay/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/xesmallorderpay/xrsmodule", "xesmallorderpay", null, -1, -2147483648));
  }
}
