package com.evrirex.lib.log.newlog;

/**
 * 把一项数据格式化成日志文本
 */
public interface XesLogFormatter<T> {
    String format(T data);
}
