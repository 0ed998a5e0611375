package com.evrirex.parentsmeeting.module.fusionlogin.view;

import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IView;

/**
 * The login screen as its presenter drives it.
 */
public interface LoginView extends IView {

    /** The sign-in code was sent to the number. */
    void onCodeSent();

    /** Signed in: the user is the app's. */
    void onSignedIn();

    /** The account service refused the call, or could not be reached: its message. */
    void onFailure(String message);
}
