package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.reader.activity.RdBookDetailActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.RdBookShelfActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.ReaderMainActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.RdSearchBookActivity;

import java.util.Map;

/**
 * Fills the "reader" group with the paths of ReaderRouter whose screen is in the tree: the reader home
 * (READER_MAIN), the book search its search box opens, a book's detail (READER_BOOK_DETAIL, the book id in
 * extrakey_jsonparam) and the bookshelf (READER_BOOKSHELF). The book list (bookFilter) and the collection detail
 * (collectionDetail) have no screen in the tree.
 */
public class ARouter$$Group$$reader implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reader/Home/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ReaderMainActivity.class, "/reader/home/xrsmodule", "reader", null, -1, -2147483648));
    atlas.put("/reader/bookSearch/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RdSearchBookActivity.class, "/reader/booksearch/xrsmodule", "reader", null, -1, -2147483648));
    atlas.put("/reader/bookDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RdBookDetailActivity.class, "/reader/bookdetail/xrsmodule", "reader", null, -1, -2147483648));
    atlas.put("/reader/bookShelf/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RdBookShelfActivity.class, "/reader/bookshelf/xrsmodule", "reader", null, -1, -2147483648));
  }
}
