package com.evrirex.parentsmeeting.util;

/**
 * The older shell's name for the app's network state helper
 * ({@link com.evrirex.lib.framework.utils.NetWorkHelper}: checkNetState, isNetworkAvailable).
 */
public class NetWorkHelper extends com.evrirex.lib.framework.utils.NetWorkHelper {
}
