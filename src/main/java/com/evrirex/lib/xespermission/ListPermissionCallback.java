/*
 * Forwards every permission event to each registered callback, in the order they were added.
 * onFinish also empties the list, so callbacks from a finished flow receive nothing more.
 */
package com.evrirex.lib.xespermission;

import java.util.ArrayList;

public class ListPermissionCallback extends PermissionCallback {

    ArrayList<PermissionCallback> callbacks = new ArrayList<>();

    public ListPermissionCallback() {
    }

    /**
     * Null is ignored, while the same callback added twice is called twice per event.
     */
    public void addCallback(PermissionCallback permissionCallback) {
        if (permissionCallback != null) {
            callbacks.add(permissionCallback);
        }
    }

    @Override
    public void onFinish() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onFinish();
        }
        // The list is cleared only after every callback has run. Later events reach no one until
        // callbacks are added again.
        callbacks.clear();
    }

    @Override
    public void onDeny(String permission, int position) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onDeny(permission, position);
        }
    }

    @Override
    public void onGuarantee(String permission, int position) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onGuarantee(permission, position);
        }
    }

    @Override
    public void onNoAlert(String permission, String msg) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onNoAlert(permission, msg);
        }
    }

    @Override
    public void onClose() {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onClose();
        }
    }
}
