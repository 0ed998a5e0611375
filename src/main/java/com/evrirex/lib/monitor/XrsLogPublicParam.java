package com.evrirex.lib.monitor;

/**
 * 监控日志的公共参数：在日志库公共参数之外，加上网络、内存、CPU、地区、进程等监控用的字段
 */
public class XrsLogPublicParam extends com.jalsaza.log.xrsLog.XrsLogPublicParam {
    /** 网络类型 */
    public String access;
    /** 总内存 */
    public String allMemory;
    public String androidId;
    /** 城市 */
    public String cit;
    /** 省份 */
    public String pro;
    public String cpuCount;
    /** 设备档次 */
    public String devLevel;
    public String isRoot;
    /** 本机内网 IP */
    public String lip;
    /** 进程名 */
    public String pricessName;
    public String sub_version;
    /** 应用版本名 */
    public String vn;
    /** 参数生成时间 */
    public long time;
}
