package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

/**
 * 描述:绘本 A-Z 分级目录页的契约
 */
public class AzFragmentContract {

    public interface View {

        void getPicBookCatalogSuccess(PicBookCatEntity picBookCatEntity);

        void getPicBookCatalogFailure();
    }

    /**
     * 请求 A-Z 目录
     */
    public interface Presenter {

        void getEnglishBookCatalogs(android.content.Context context);
    }
}
