/*
 * Declares shared constants: two record module ids, a share module id, and three string tags used
 * as plugin load-timing values.
 */
package com.evrirex.base.live.framework.plugin.constant;

public class PluginConstants {

    public static final int MODULE_RECORD_TRIPLE = 198;
    public static final int MODULE_RECORD_HALFBODY = 199;

    public static final String PLUGIN_LOAD_ENTER = "enter";
    public static final String PLUGIN_LOAD_DELAY = "delay";
    public static final String PLUGIN_LOAD_INITMODULE = "initmodule";

    public static final int MODULE_SHARE = 1011;
}
