package com.jalsaza.logan;

public class LogEntity {
    public int f;//类型
    public long l;//日志时间
    public long i;//序号
    public String n;//标签
    public Object c;//内容
    public int m;//写入模式
}
