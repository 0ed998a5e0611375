/*
 * Declares the view/presenter pair for one paged book list. The presenter fetches a page for a
 * given index and page number, and the view gets the combined list entity or a failure message.
 */
package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookTotalListEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;

public interface EnglishBookListPagerContract {

    interface View {
        void getEnglishBookListsSuccess(EnglishBookTotalListEntity response);

        void getEnglishBookListsFailure(String msg);
    }

    interface Presenter {

        /**
         * 获取英文绘本列表
         */
        void getEnglishBookLists(Context context, final int index, int pageIndex, PageDataLoadEntity pageLoadEntity);
    }
}
