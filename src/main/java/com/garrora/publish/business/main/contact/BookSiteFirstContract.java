/*
 * Pairs a settings menu presenter with its view. The Presenter offers a logout-info fetch and a
 * recommend switch keyed by a class id and a hide flag. The View has loading, error and content
 * states, success and BookException failure callbacks, cache size and clear notices, and
 * settings-config results.
 */
package com.garrora.publish.business.main.contact;

import androidx.annotation.NonNull;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.network.rxjava.BookException;

/**
 * 注释: 智学设置页面第一级菜单协议
 */

public interface BookSiteFirstContract {

    interface Presenter extends IPresenter<BookSiteFirstContract.View> {

        public void getLogoutInfo();

        void switchRecommend(String classId,boolean isHide);
    }

    interface View extends IView {

        public void showLoadingView();

        public void serverOnSuccess();

        public void serverOnFailure(@NonNull BookException exception);

        public void onGetCacheSize(String sizeText);

        public void onClearCacheComplete();

        public void onGetSettingConfigSuccess(UserSettingsBean userSetting);

        public void onGetSettingConfigError();

        public void showErrorView();

        public void showContentView();

        /**
         * Each of the four switch callbacks receives an isOpen flag. Only the error variant also
         * gets the BookException.
         */
        void onSwitchRecommendSuccess(boolean isOpen);
        void onSwitchRecommendControlSuccess(boolean isOpen);
        void onSwitchRecommendControlFailure(boolean isOpen);
        void onSwitchRecommendError(boolean isOpen,BookException error);
    }



}
