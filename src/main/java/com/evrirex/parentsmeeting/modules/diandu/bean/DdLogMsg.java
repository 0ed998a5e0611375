/*
 * Click and show ids, each with an untyped business-info object.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdLogMsg {
    public String clickId;
    public Object clickBusinessInfo;
    public String showId;
    public Object showBusinessInfo;
}
