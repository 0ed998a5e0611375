package com.evrirex.common.http;

/**
 * Base of the request bodies sent as JSON by BaseHttpBusiness.sendJsonPost. Subclasses add their
 * own fields; the log fields below are filled from the calling page before the body is turned
 * into JSON.
 */
public class BaseHttpBodyParam {
    /** The page's current log id; set only when the page has one. */
    public String logid;
    /** Time of the request in milliseconds, set together with logid. */
    public String requesttime;
    /** Log id of this request, made from its URL. */
    public String datalogid;
    /** Simple class name of the activity sending the request. */
    public String pageid;
}
