package com.evrirex.common.anr;

/**
 * 主线程一条消息的处理记录，按处理顺序串成链表
 */
public class RasterMessage {
    /** Looper 打印的消息描述 */
    public String msg;
    /** 开始处理的时间（elapsedRealtime，毫秒） */
    public long start;
    /** 处理结束的时间 */
    public long end;
    /** 处理耗时 */
    public long dur;
    /** 下一条消息 */
    public RasterMessage next;
}
