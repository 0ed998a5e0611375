package com.evrirex.parentsmeeting.modules.happyexplore.record.view;

/**
 * 一格拼音提示：first 为文字（"\n" 换行，"@" 为填空），second 为其拼音（可为空），
 * count 为所占格数，blank 为 1 时是填空格。
 */
public class PingYinSplitTempEntity {
    public String first;
    public String second;
    public int count;
    public int blank;

    public PingYinSplitTempEntity(String first, String second, int count) {
        this(first, second, count, 0);
    }

    public PingYinSplitTempEntity(String first, String second, int count, int blank) {
        this.first = first;
        this.second = second;
        this.count = count;
        this.blank = blank;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
