/*
 * Plain fields for a reply; data is typed Object to hold any shape.
 */
package com.garrora.imonkey.mkai.eval.tal;

public class TalAsrResult {
    public String action;
    public Object data;
    public Integer modId;
    public String modName;
    public String msg;
    public Integer code;
    public String requestId;
}
