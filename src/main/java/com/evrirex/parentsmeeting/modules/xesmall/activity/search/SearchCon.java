/*
 * Search type codes that tag result entities; each result item's isShowView matches one of the
 * three type values to claim a row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search;

public class SearchCon {

    public static final int SEARCH_TYPE_COURSE = 1; ///搜索课程
    public static final int SEARCH_TYPE_OP = 2; ////运营
    public static final int SEARCH_TYPE_RECOMMEND = 3;///推荐关键词
    public static final String SEARCH_KEY_SORT_TYPE = "sortType";


}
