/*
 * Wraps the single url string of a PDF download request.
 */
package com.garrora.publish.common.web.bean;

public class DownLoadPdfBean {
    public String url;
}
