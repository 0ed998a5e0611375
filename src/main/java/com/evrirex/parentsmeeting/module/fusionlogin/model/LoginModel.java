package com.evrirex.parentsmeeting.module.fusionlogin.model;

import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IModel;

/**
 * Login model type. It adds nothing beyond the IModel marker.
 */
public interface LoginModel extends IModel{

}
