/*
 * Pairs the main screen's view with its presenter: the presenter starts info, book and purchase
 * requests, and reports back through the view's loading toggle and its success, failure and empty
 * callbacks.
 */
package com.evrirex.parentsmeeting.modules.diandu.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.diandu.bean.DdAllBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdData;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;

import java.util.List;

public interface MainContract {
    interface IMainView {
        void showLoading(boolean show);

        Context getContext();

        void onPurchaseListSuccess(List<DdPurchasedBook> purchasedBooks);

        /**
         * MainPresenter calls this only when both requests of one reqData round succeeded.
         */
        void onDataSuccess(DdData ddData, DdAllBook ddAllBook);

        void onDataFail(String msg);

        void onPurchaseListFail(String msg);

        void onPurchaseEmpty();
    }

    interface IMainPresenter {
        void reqDianDuInfo();

        void reqAllBook();

        void reqData();

        void reqPurchaseList();

        void onDestroy();
    }
}
