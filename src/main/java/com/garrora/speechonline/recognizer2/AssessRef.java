package com.garrora.speechonline.recognizer2;

/**
 * 评测参考：评测文本、评测题型、满分、是否支持重读、打分松紧、是否拼音、是否返回词边界
 */
public class AssessRef {

    private String text;
    private String core_type;
    private int rank;
    private boolean support_repeat;
    private int grade_tight;
    private boolean is_pinyin;
    private boolean support_wb;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCore_type() {
        return core_type;
    }

    public void setCore_type(String core_type) {
        this.core_type = core_type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isSupport_repeat() {
        return support_repeat;
    }

    public void setSupport_repeat(boolean support_repeat) {
        this.support_repeat = support_repeat;
    }

    public int getGrade_tight() {
        return grade_tight;
    }

    public void setGrade_tight(int grade_tight) {
        this.grade_tight = grade_tight;
    }

    public boolean isIs_pinyin() {
        return is_pinyin;
    }

    public void setIs_pinyin(boolean is_pinyin) {
        this.is_pinyin = is_pinyin;
    }

    public boolean isSupport_wb() {
        return support_wb;
    }

    public void setSupport_wb(boolean support_wb) {
        this.support_wb = support_wb;
    }
}
