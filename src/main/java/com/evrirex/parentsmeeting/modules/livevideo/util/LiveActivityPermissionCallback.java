package com.evrirex.parentsmeeting.modules.livevideo.util;

import com.evrirex.common.permission.PermissionCallback;

/**
 * Permission callback of the live room: a granted permission needs no answer, so only the end
 * of the check and a refusal have to be handled.
 */
public abstract class LiveActivityPermissionCallback implements PermissionCallback {

    @Override
    public void onGuarantee(String permission, int position) {
    }
}
