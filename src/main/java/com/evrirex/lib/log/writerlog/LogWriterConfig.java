package com.evrirex.lib.log.writerlog;

/**
 * 写文件日志的配置
 */
public class LogWriterConfig {
    /** 日志目录，以分隔符结尾；启动时由 InitXutilsTask 设置 */
    public static String FILE_ALL_PATH = "";
}
