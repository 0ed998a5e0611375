/*
 * Presenter for the avatar camera screen; it adds no members of its own and only forwards the
 * lifecycle owner to BasePresenter.
 */
package com.garrora.publish.business.main.activity.userinfo;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.business.main.contact.BookUserInfoAvatarCameraContract;
import com.garrora.publish.common.base.BasePresenter;

public class BookUserInfoAvatarCameraActivityPresenter extends BasePresenter<BookUserInfoAvatarCameraContract.View> implements BookUserInfoAvatarCameraContract.Presenter {
    public BookUserInfoAvatarCameraActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }
}
