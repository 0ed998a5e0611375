package com.synevex.bury;

/**
 * One bury event as BaseBury builds it before it is written to the unified log.
 */
public class BuryEntity {

    /**
     * 父id（上一个事件的id）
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
     * 这次事件的业务参数
     */
    Object p;
    /**
     * 公共参数（json）
     */
    String pp;
    /**
     * 0 page, 1 click, 2 show
     */
    public int t;
    /**
     * 采集时间
     */
    long lt;
    /**
     * 开始、结束时间（毫秒）
     */
    long start;
    long end;
    /**
     * 开始、结束时间（System.nanoTime）
     */
    long nano_start;
    long nano_end;
    /**
     * 时长：d 由 nanoTime 计算（毫秒），old_d 由墙上时间计算
     */
    long d;
    long old_d;
    /**
     * 点击或者页面当前页面的id
     */
    String cpi;
    /**
     * 日志唯一id
     */
    String loguniId;

    @Override
    public String toString() {
        return "BuryEntity{" +
                "pi='" + pi + '\'' +
                ", ppi='" + ppi + '\'' +
                ", i='" + i + '\'' +
                ", p=" + p +
                ", pp='" + pp + '\'' +
                ", t=" + t +
                ", lt=" + lt +
                ", start=" + start +
                ", end=" + end +
                ", d=" + d +
                ", old_d=" + old_d +
                ", cpi='" + cpi + '\'' +
                ", loguniId='" + loguniId + '\'' +
                '}';
    }
}
