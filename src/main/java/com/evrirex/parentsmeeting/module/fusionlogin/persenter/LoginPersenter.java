package com.evrirex.parentsmeeting.module.fusionlogin.persenter;

import com.evrirex.parentsmeeting.module.fusionlogin.mvp.IPersenter;

/**
 * Login presenter type. It adds nothing beyond the IPersenter marker.
 */
public interface LoginPersenter extends IPersenter {

}
