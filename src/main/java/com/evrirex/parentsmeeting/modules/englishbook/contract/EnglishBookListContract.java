/*
 * Declares the view/presenter pair for the book list screen. The presenter loads student reading
 * info from a parameter map and the book catalog with a DataLoadEntity, and for each request the
 * view gets either a success callback with the parsed entity or a failure callback with no
 * arguments.
 */
package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.StuReadInfoEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

/**
 * 描述:电子书列表的契约
 */
public class EnglishBookListContract {

    public interface View {

        void getStuReadInfoSuccess(StuReadInfoEntity response);

        void getStuReadInfoFailure();

        void getPicBookCatalogSuccess(PicBookCatEntity response);

        void getPicBookCatalogFailure();
    }

    public interface Presenter {

        void getStuReadInfo(Context context, Map<String, Object> map);

        /**
         * 英语书籍列表
         */
        void getEnglishBookCatalogs(Context context, final DataLoadEntity englishBookLoadEntity);
    }
}
