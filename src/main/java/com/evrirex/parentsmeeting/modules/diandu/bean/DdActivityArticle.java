/*
 * Holds the two title lines of an activity article that DdInfo refers to.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

public class DdActivityArticle {
    public String title_first;
    public String title_second;
}
