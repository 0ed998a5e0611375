/*
 * Binds a Presenter to a View through IPresenter; neither interface declares anything beyond its
 * base.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookUserInfoAvatarCameraContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<BookUserInfoAvatarCameraContract.View> {

    }

}
