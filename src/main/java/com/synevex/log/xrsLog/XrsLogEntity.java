/*
 * Public-field holder pairing an integer type and a data string with pp.
 */
package com.synevex.log.xrsLog;

public class XrsLogEntity {
    public int type;
    public String data;
    public XrsLogPublicParam pp;
}
