/*
 * Holds the hot-fix configuration fields described below: data version, enable switch, minimum and
 * maximum versions, and path code. toString prints all five fields for logging.
 */
package com.evrirex.common.hotfix;

public class HotFixConfigEntity {

    /**
     * 此次上传fix对应的版本号
     */
    public String dataVersion;
    /**
     * 版本开关，false:配置文件更新后，不再走patch修复流程
     */
    public boolean enable;
    /**
     * 最小修复版本号 程序版本号，不用这个版本号做控制
     */
    public long minVersion;
    /**
     * 最大修复版本号，程序版本号，不用这个版本号做控制
     */
    public long maxVersion;
    /**
     * 后台发给的uploadPathCode 对比这个code来鉴定是不是武装
     */
    public int pathCode;

    @Override
    public String toString() {
        return "HotFixConfigEntity{" +
                "dataVersion='" + dataVersion + '\'' +
                ", enable=" + enable +
                ", minVersion=" + minVersion +
                ", maxVersion=" + maxVersion +
                ", pathCode=" + pathCode +
                '}';
    }
}
