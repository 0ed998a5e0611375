package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitResult;

/**
 * 初中语文预习：提交答案的回调
 */
public interface JuniorPaperContract {

    interface ViewCallback {
        void onSubmitSuccess(SubmitResult submitResult);

        void onSubmitFailure(String errorMsg);
    }
}
