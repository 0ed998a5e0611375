/*
 * Describes an interaction result for one piece of book content, identified by book, chapter and
 * content union ids, with a list of per-item details that carry a star count and a score.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerPostNewBean implements Serializable {

    /**
     * interact_time : 1
     * content_type : 2
     * book_union_id : 10001
     * chapter_union_id : 10002
     * content_union_id : 10003
     * interact_type : 1
     * interact_sub_type : 1
     * detail : [{"item_id":"111","star":1,"score":1}]
     */

    public Integer interact_time;
    public String content_type;
    public String book_union_id;
    public String chapter_union_id;
    public String content_union_id;
    public String interact_type;
    public String interact_sub_type;
    public List<Detail> detail;

    public static class Detail implements Serializable {
        /**
         * item_id : 111
         * star : 1
         * score : 1
         */

        public String item_id;
        /**
         * star and score are primitive ints, so a missing value reads as 0 rather than null,
         * unlike the String fields above.
         */
        public int star;
        public int score;
    }
}
