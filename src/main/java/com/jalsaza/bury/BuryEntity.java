/*
 * Holds one tracking record that BaseBury fills field by field and hands to the log writer; most
 * fields are package-private, so code in this package sets them directly.
 */
package com.jalsaza.bury;

public class BuryEntity {

    /**
     * 父id
     */
    String pi;
    /**
     * 前一个page的Id
     */
    String ppi;
    /**
     * 本id
     */
    String i;
    /**
     * 这次点击事件发生时（上报时）编辑的参数
     */
    Object p;

    /**
     * 公共参数
     */
    String pp;

    /**
     * 0 page, 1 click, 2 show
     */
    public int t;
    /**
     * 上传时间
     */
    long ut = 0;

    /**
     * 上次采集上报的时间
     */
    long lt;

    /**
     * Milliseconds: start is set when a timed event begins, end when it ends, and d is end minus
     * start, left 0 for one-off records.
     */
    long start;
    long end;
    long d;
    /**
     *  0 未传输 1 成功传输
     */
    int tf;
    /**
     * 点击或者页面当前页面的id
     */
    String cpi;

    /**
     * cpi is not included in this text.
     */
    @Override
    public String toString() {
        return "BuryEntity{" +
                "pi='" + pi + '\'' +
                ", ppi='" + ppi + '\'' +
                ", i='" + i + '\'' +
                ", p=" + p +
                ", pp='" + pp + '\'' +
                ", t=" + t +
                ", ut=" + ut +
                ", lt=" + lt +
                ", start=" + start +
                ", end=" + end +
                ", d=" + d +
                ", tf=" + tf +
                '}';
    }
}
