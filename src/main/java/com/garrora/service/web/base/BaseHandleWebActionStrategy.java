/*
 * Strategy base that adds pause and resume hooks; finish does nothing unless overridden.
 */
package com.garrora.service.web.base;

public abstract class BaseHandleWebActionStrategy implements IHandleWebActionStrategy {

    public abstract void onPause();

    public abstract void onResume();

    public void finish() {

    }
}
