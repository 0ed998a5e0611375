/*
 * A checked exception for permission failures, built from either a message or a cause.
 */
package com.garrora.app.permission;

public class PermissionException extends Exception {
    public PermissionException(String msg) {
        super(msg);
    }

    public PermissionException(Throwable throwable) {
        super(throwable);
    }
}
