/*
 * Binds a presenter that takes a QR code as a Base64 string, plus a code type and a channel, to a
 * View. The View has loading, error and content states, a success callback that receives a
 * BookRewakeCode, and a failure that carries a message.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.business.main.bean.BookRewakeCode;
import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookRewakeCameraContract {

    interface Presenter extends IPresenter<BookRewakeCameraContract.View> {

        void getScanRewakeCode(String codeQRBase64, String codeType, String codeChannel);

    }

    interface View extends IView {

        void showLoadingView();

        void showErrorView();

        void showContentView();

        void serverDataSuccess(BookRewakeCode start);

        void serverDataFailure(String msg);
    }
}
