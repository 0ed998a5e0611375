/*
 * Adds the contentbase group's three activity routes to the route map passed into loadInto. Two
 * keys lead to the parental supervision mode and password screens, and one leads to the
 * anti-addiction mode switch screen. Each stored path is the lowercase form of its key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.lib.contentbase.antiaddiction.SwitchModeActivity;
import com.evrirex.lib.contentbase.antiaddiction.parental.ParentalSupervisionModelActivity;
import com.evrirex.lib.contentbase.antiaddiction.parental.ParentalSupervisionPasswordActivity;

import java.util.Map;

public class ARouter$$Group$$contentbase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two parental supervision keys differ only by Model versus Password, and each points to
    // its own activity class.
    atlas.put("/contentbase/ParentalSupervisionModelActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ParentalSupervisionModelActivity.class, "/contentbase/parentalsupervisionmodelactivity/xrsmodule", "contentbase", null, -1, -2147483648));
    atlas.put("/contentbase/ParentalSupervisionPasswordActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ParentalSupervisionPasswordActivity.class, "/contentbase/parentalsupervisionpasswordactivity/xrsmodule", "contentbase", null, -1, -2147483648));
    // This key has two segments after the group, antiAddiction and settings, yet it opens
    // SwitchModeActivity; the camel-case letters appear only in the key.
    atlas.put("/contentbase/antiAddiction/settings/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, SwitchModeActivity.class, "/contentbase/antiaddiction/settings/xrsmodule", "contentbase", null, -1, -2147483648));
  }
}
