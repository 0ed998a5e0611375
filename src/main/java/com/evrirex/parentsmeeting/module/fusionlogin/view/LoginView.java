package com.evrirex.parentsmeeting.module.fusionlogin.view;

import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IView;

/**
 * Login view type. It adds nothing beyond the IView marker.
 */
public interface LoginView extends IView {

}
