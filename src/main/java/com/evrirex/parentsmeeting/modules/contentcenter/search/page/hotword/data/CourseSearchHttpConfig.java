package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data;

/**
 * Endpoint constants for the mall search: hot words, search results, and the "more courses" and
 * "more teachers" lists.
 */
public class CourseSearchHttpConfig {

    //热词
    public static final String HOT_WORDS = "https://api.learning.example/mall/search/hotwords";

    // Hot search list of the search page: the same hot word endpoint the mall search's getHotWord uses.
    public static final String HOT_SEARCH_LIST = HOT_WORDS;

    //搜索结果
    public static final String SEARCH_RESULT = "https://api.learning.example/mall/search/result";

    //搜索-更多课程
    public static final String SEARCH_RESULT_MORE_COURSE = "https://api.learning.example/mall/search/courses";

    //搜索-更多老师
    public static final String MORE_CREATOR = "https://api.learning.example/mall/search/creators";
}
