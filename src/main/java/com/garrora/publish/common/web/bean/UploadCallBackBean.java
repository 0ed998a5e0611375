/*
 * Reports one upload's outcome: source, resulting URL, index, status, local uri and message.
 */
package com.garrora.publish.common.web.bean;

public class UploadCallBackBean {

    public String from;
    public String resourceUrl;
    public String index;
    public String status;
    public String uri;
    public String message;
}
