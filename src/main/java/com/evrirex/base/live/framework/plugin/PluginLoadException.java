/*
 * Unchecked exception carrying the reason a plugin driver failed to load.
 */
package com.evrirex.base.live.framework.plugin;

public class PluginLoadException extends IllegalArgumentException {

    public PluginLoadException(String s) {

        super(s);

    }
}
