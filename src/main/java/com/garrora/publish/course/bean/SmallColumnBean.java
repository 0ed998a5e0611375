/*
 * Groups a column id and title with the list of e-books it holds.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.EBookBean;

import java.io.Serializable;
import java.util.List;

public class SmallColumnBean implements Serializable {
    public Integer column_id;
    public String title;
    public List<EBookBean> ebooks;
}
