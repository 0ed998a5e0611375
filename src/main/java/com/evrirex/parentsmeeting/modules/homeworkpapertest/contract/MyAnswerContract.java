/*
 * submit() reports back only through submitSuccess or submitFailure, neither of which carries any
 * data.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

public interface MyAnswerContract {
    interface View {
        void submitSuccess();

        void submitFailure();
    }

    interface Presenter {
        void submit();
    }
}
