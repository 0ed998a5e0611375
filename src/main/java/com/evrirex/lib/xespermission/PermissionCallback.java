/*
 * Defines the events a permission flow reports. onFinish, onDeny and onGuarantee must be
 * implemented, while onNoAlert and onClose do nothing unless overridden.
 */
package com.evrirex.lib.xespermission;

import java.io.Serializable;

public abstract class PermissionCallback implements Serializable {

    public abstract void onFinish();

    public abstract void onDeny(String permission, int position);

    public abstract void onGuarantee(String permission, int position);

    public void onNoAlert(String permission, String msg) {

    }

    public void onClose() {

    }
}
