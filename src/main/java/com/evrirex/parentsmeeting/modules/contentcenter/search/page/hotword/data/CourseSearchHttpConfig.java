package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data;

/**
 * Search endpoints of the content-center search page: the mall search's endpoints
 * (HOT_WORDS, SEARCH_RESULT, SEARCH_RESULT_MORE_COURSE, MORE_CREATOR), plus the hot search list.
 */
public class CourseSearchHttpConfig extends com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.data.CourseSearchHttpConfig {

    // Hot search list of the search page: the same hot word endpoint the mall search's getHotWord uses.
    public static final String HOT_SEARCH_LIST = HOT_WORDS;
}
