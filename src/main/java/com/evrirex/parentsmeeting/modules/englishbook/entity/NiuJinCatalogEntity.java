/*
 * Holds a catalog response: a list of categories, each an id and a name, plus a reading flag.
 */
package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.List;

public class NiuJinCatalogEntity {

    public List<ListBean> list;
    public int isReading;
    public static class ListBean {
        public int catId;
        public String catName;
    }
}
