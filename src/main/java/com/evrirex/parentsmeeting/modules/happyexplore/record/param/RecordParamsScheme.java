package com.evrirex.parentsmeeting.modules.happyexplore.record.param;

/**
 * 录制提示方案（extrakey_jsonparam 的 JSON）：提示类型、提示文字与拼音、正反方观点、最短/最长录制时长（秒）
 */
public class RecordParamsScheme {
    private int tipType;
    private String words;
    private String wordsPinYin;
    private Opposite opposite;
    private int minRecordTime;
    private int maxRecordTime;

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getWordsPinYin() {
        return wordsPinYin;
    }

    public void setWordsPinYin(String wordsPinYin) {
        this.wordsPinYin = wordsPinYin;
    }

    public Opposite getOpposite() {
        return opposite;
    }

    public int getMinRecordTime() {
        return minRecordTime;
    }

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    /** 正方、反方两段提示 */
    public static class Opposite {
        private String positive;
        private String negative;

        public String getPositive() {
            return positive;
        }

        public String getNegative() {
            return negative;
        }
    }
}
