package com.evrirex.lib.xesrouter.route.module.startParam;

import java.io.Serializable;

/**
 * Names the dispatcher class DispatcherActivity hands to runDispatcher, plus its request code.
 */
public class DispatcherActivityParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String dispatcherClassName;
    public int requestCode;

}
