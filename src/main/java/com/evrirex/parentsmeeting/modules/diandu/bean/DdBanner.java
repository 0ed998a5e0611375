/*
 * Banner entry with image size and URL, logging data, a link and a scheme.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdBanner {

    public int id;
    public int width;
    public int height;
    public String img_url;
    public DdLogMsg log_msg;
    public String url;
    public String scheme;
}
