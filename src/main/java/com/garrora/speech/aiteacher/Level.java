package com.garrora.speech.aiteacher;

/**
 * 日志级别：只输出不低于当前级别的日志，CLOSE 关闭全部输出
 */
public enum Level {
    VERBOSE, DEBUG, INFO, WARN, ERROR, CLOSE
}
