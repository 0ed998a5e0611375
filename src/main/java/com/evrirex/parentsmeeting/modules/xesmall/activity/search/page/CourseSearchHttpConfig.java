/*
 * Holds the fixed address used to request search hot words.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

public class CourseSearchHttpConfig {
    /**
     * 获取热词
     */
    public static final String HOT_WORDS = "https://mall.example/search/hotwords";
}
