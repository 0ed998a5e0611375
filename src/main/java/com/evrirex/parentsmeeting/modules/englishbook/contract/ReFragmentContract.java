package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

/**
 * 描述:绘本目录页（Re 分类）的契约
 */
public class ReFragmentContract {

    public interface View {

        void getCatalogSuccess(PicBookCatEntity entity);

        void getCatalogFailure(String msg);
    }

    public interface Presenter {

        void getCatalog(android.content.Context context);
    }
}
