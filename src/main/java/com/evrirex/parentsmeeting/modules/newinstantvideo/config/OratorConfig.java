/*
 * Holds one process-wide mutable flag, isEnglish, false until reassigned.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.config;

public class OratorConfig {
    public static boolean isEnglish = false;
}
