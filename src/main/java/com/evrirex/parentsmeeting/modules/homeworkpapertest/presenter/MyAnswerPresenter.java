/*
 * Holds the view passed to its constructor as the presenter side of the answer contract.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.MyAnswerContract;

public class MyAnswerPresenter implements MyAnswerContract.Presenter {
    private MyAnswerContract.View mView;

    public MyAnswerPresenter(MyAnswerContract.View view) {
        this.mView = view;
    }

    @Override
    public void submit() {
    }

}
