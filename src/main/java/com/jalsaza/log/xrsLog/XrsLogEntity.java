/*
 * A minimal log record: shared public parameters, a numeric type and a data string.
 */
package com.jalsaza.log.xrsLog;

public class XrsLogEntity {
    public XrsLogPublicParam pp;
    public int type;
    public String data;
}
