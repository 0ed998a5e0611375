/*
 * Declares a presenter whose only call is an argument-less upload, bound through IPresenter to a
 * View that adds nothing to IView.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookNewGuideContract {

    public interface Presenter extends IPresenter<BookNewGuideContract.View> {
        public void uploadHaveShownNewGuide();
    }

    public interface View extends IView {

    }
}
