/*
 * Holds a compile-time switch; false keeps mock mode off.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.config;

public class Constants {
    /*是否是 mock*/
    public static final boolean ENABLE_MOCK = false;
}
