/*
 * A business log entry; XrsBusiLog puts message text in e and public parameters in pp, and every
 * field except pp is package-private.
 */
package com.jalsaza.log.xrsBusiLog;

import com.jalsaza.log.xrsLog.XrsLogPublicParam;

import java.util.Map;

public class BisiLogEntity {
    Map p;
    String i;
    String l;
    String logKey1;
    String m;
    String e;
    int c;
    public XrsLogPublicParam pp;
}
