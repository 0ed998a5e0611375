/*
 * Describes a column's PDF content: id, title, scan-result items, a union id and a type string.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnPdfBean implements Serializable {

    public String content_id;
    public String title;
    public List<BookScanResultBean.Items> items;
    public String unionid;
    public String type;

}
