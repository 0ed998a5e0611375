/*
 * Titled column with its id and nested small columns.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class BigColumnBean implements Serializable {
    public Integer column_id;
    public List<SmallColumnBean> small_column;
    public String title;
}
