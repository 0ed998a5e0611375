package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.evrirex.lib.xespermission.PermissionCallback;

/**
 * Permission callback of the live room (for lib.xespermission's checks): a granted permission
 * needs no answer, so only the end of the check and a refusal have to be handled.
 */
public abstract class LiveActivityPermissionCallback extends PermissionCallback {

    @Override
    public void onGuarantee(String permission, int position) {
    }
}
