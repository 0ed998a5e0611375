package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.reader.activity.ReaderMainActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.RdSearchBookActivity;

import java.util.Map;

/**
 * Fills the "reader" group: the reader home (the path ReaderRouter.READER_MAIN names) and the book search its search
 * box opens.
 */
public class ARouter$$Group$$reader implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reader/Home/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ReaderMainActivity.class, "/reader/home/xrsmodule", "reader", null, -1, -2147483648));
    atlas.put("/reader/bookSearch/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RdSearchBookActivity.class, "/reader/booksearch/xrsmodule", "reader", null, -1, -2147483648));
  }
}
