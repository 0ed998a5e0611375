/*
 * Holds one shared string constant, VIDEO_HANDLE_LOG, for other classes.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

public class TagConfig {

    public static final String VIDEO_HANDLE_LOG = "#_keqing$_";
}
