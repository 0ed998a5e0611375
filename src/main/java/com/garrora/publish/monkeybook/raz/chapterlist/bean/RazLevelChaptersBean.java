/*
 * Groups a list of RazChapterBean entries under one title.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean;

import java.io.Serializable;
import java.util.List;

public class RazLevelChaptersBean implements Serializable {

    public List<RazChapterBean> column_list;
    public String column_title;
}
