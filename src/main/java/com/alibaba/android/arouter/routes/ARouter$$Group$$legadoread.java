package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.legado.XesReadBookActivity;

import java.util.Map;

/**
 * Fills the "legadoread" group: the reader screen of com.evrirex.legado, which the picture book's detail opens on the
 * book's unpacked file (book_id, bookName, bookAuthor, bookCover, bookUrl).
 */
public class ARouter$$Group$$legadoread implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/legadoread/book/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, XesReadBookActivity.class, "/legadoread/book/xrsmodule", "legadoread", null, -1, -2147483648));
  }
}
