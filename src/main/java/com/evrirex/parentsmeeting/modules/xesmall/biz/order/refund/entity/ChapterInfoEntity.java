/*
 * Carries chapter-based refund pricing: a learned count, a total count, a total chapter price, a
 * deducted prepaid card amount and a per-chapter breakdown list. There are no serialization
 * annotations, so each JSON key must match its field name. Every count and amount is kept as a
 * string, so any arithmetic needs parsing first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.util.List;

public class ChapterInfoEntity {
    /**
     * learnCnt and totalCnt are text, not ints; a caller comparing them must parse both, and
     * non-numeric text would fail at that parse, not here.
     */
    private String learnCnt;
    private String totalCnt;
    private String chapterTotalPrice;
    private String deductedPrepaidCardPrice;
    /**
     * Null when the source has no breakdown; nothing here substitutes an empty list.
     */
    private List<ChapterDetailEntity> chapterDetail;

    public String getLearnCnt() {
        return learnCnt;
    }

    public void setLearnCnt(String learnCnt) {
        this.learnCnt = learnCnt;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getChapterTotalPrice() {
        return chapterTotalPrice;
    }

    public void setChapterTotalPrice(String chapterTotalPrice) {
        this.chapterTotalPrice = chapterTotalPrice;
    }

    public List<ChapterDetailEntity> getChapterDetail() {
        return chapterDetail;
    }

    public void setChapterDetail(List<ChapterDetailEntity> chapterDetail) {
        this.chapterDetail = chapterDetail;
    }

    public String getDeductedPrepaidCardPrice() {
        return deductedPrepaidCardPrice;
    }

    public void setDeductedPrepaidCardPrice(String deductedPrepaidCardPrice) {
        this.deductedPrepaidCardPrice = deductedPrepaidCardPrice;
    }

    /**
     * One breakdown row; the inline samples show its shapes: a tag such as "kewen", a lecture
     * name, a lecture list and a plain price such as "100".
     */
    public static class ChapterDetailEntity {
        private String chapterTag;// "kewen" 章节类型
        private String chapterName;// "第三讲"
        /**
         * The sample shows a single comma-separated display string holding many lecture numbers;
         * it is stored whole and never split into a list here.
         */
        private String chapterTime;//"第11,37,52,7,11,37,52,7讲"
        private String chapterPrice; // "100"

        public String getChapterTag() {
            return chapterTag;
        }

        public void setChapterTag(String chapterTag) {
            this.chapterTag = chapterTag;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getChapterTime() {
            return chapterTime;
        }

        public void setChapterTime(String chapterTime) {
            this.chapterTime = chapterTime;
        }

        public String getChapterPrice() {
            return chapterPrice;
        }

        public void setChapterPrice(String chapterPrice) {
            this.chapterPrice = chapterPrice;
        }
    }
}
