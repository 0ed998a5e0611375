package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.util.List;

/**
 * 绘本的一道测验题（由绘本的 quiz JSON 解析，字段名即 JSON 字段名）：题目、解析与选项
 */
public class BookQuizEntity {
    /**
     * 题目
     */
    public String import_title;
    /**
     * 解析
     */
    public String detail;
    /**
     * 选项
     */
    public List<TdataBean> tdata;

    /**
     * 一个选项
     */
    public static class TdataBean {
        public String title;
        /**
         * 是否正确选项
         */
        public boolean is_answer;
        /**
         * 作答状态：0 未选，1 选对（或标出的正确项），2 选错
         */
        public int selectState;
    }
}
