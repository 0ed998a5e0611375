/*
 * Fills the route map passed into loadInto with the bookcommon group's eight entries. Seven map a
 * key to an activity class, covering the web view screens, a Flutter test page and an update
 * dialog. One maps a key to a provider class. Every stored path is the lowercase form of its key,
 * and each entry names bookcommon as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.common.network.NetWorkServiceImpl;
import com.garrora.publish.common.web.DsWebViewActivity;
import com.garrora.publish.common.web.HorizontalWebViewActivity;
import com.garrora.publish.common.web.NewDsWebViewActivity;
import com.garrora.publish.common.web.NewHorizontalWebViewActivity;
import com.garrora.publish.common.web.WebTestLinkActivity;
import com.garrora.publish.flutter.testPage.FlutterTestActivity;
import com.garrora.publish.update.UpdateDialogActivity;

import java.util.Map;

public class ARouter$$Group$$bookcommon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys here carry no xrsmodule suffix, unlike most other groups, so a lookup must use exactly
    // this form.
    atlas.put("/bookcommon/DsWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, DsWebViewActivity.class, "/bookcommon/dswebviewactivity", "bookcommon", null, -1, -2147483648));
    atlas.put("/bookcommon/FlutterTestActivity", RouteMeta.build(RouteType.ACTIVITY, FlutterTestActivity.class, "/bookcommon/fluttertestactivity", "bookcommon", null, -1, -2147483648));
    atlas.put("/bookcommon/HorizontalWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, HorizontalWebViewActivity.class, "/bookcommon/horizontalwebviewactivity", "bookcommon", null, -1, -2147483648));
    // The only PROVIDER entry in this group. The key says NetWorkProviderImpl but the class it
    // points to is NetWorkServiceImpl, so a search by class name will not match the key.
    atlas.put("/bookcommon/NetWorkProviderImpl", RouteMeta.build(RouteType.PROVIDER, NetWorkServiceImpl.class, "/bookcommon/networkproviderimpl", "bookcommon", null, -1, -2147483648));
    atlas.put("/bookcommon/NewDsWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, NewDsWebViewActivity.class, "/bookcommon/newdswebviewactivity", "bookcommon", null, -1, -2147483648));
    atlas.put("/bookcommon/NewHorizontalWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, NewHorizontalWebViewActivity.class, "/bookcommon/newhorizontalwebviewactivity", "bookcommon", null, -1, -2147483648));
    atlas.put("/bookcommon/UpdateDialogActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateDialogActivity.class, "/bookcommon/updatedialogactivity", "bookcommon", null, -1, -2147483648));
    // The web test link route sits next to the production web view routes in the same map, so
    // loading this group always makes it reachable.
    atlas.put("/bookcommon/WebTestLinkActivity", RouteMeta.build(RouteType.ACTIVITY, WebTestLinkActivity.class, "/bookcommon/webtestlinkactivity", "bookcommon", null, -1, -2147483648));
  }
}
