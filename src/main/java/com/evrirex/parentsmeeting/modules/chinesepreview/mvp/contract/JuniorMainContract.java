package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;

/**
 * 初中语文预习：预习数据的回调
 */
public interface JuniorMainContract {

    interface ViewCallback {
        void onPreparationSuccess(JuniorPreload preload);

        void onPreparationFailure(String errorMsg);
    }
}
