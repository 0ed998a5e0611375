/*
 * Activity link and article, two int fields, and logging data.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdInfo {
    public String activity_link;
    public DdActivityArticle activity_article;
    public int first_entry;
    public int free_time;
    public DdLogMsg log_msg;
}
